/*
 * Names an order to cancel. The one-argument constructor leaves cancel type and reason null, while
 * the three-argument form fills both. No field changes after construction.
 */
package com.branotro.business.module.http.params;

public final class ShopOrderCancelBean extends BaseParams {
    private String orderNo;
    private String cancelType;
    private String cancelReason;

    public ShopOrderCancelBean(String orderNo) {
        this.orderNo = orderNo;
    }

    public ShopOrderCancelBean(String orderNo, String cancelType, String cancelReason) {
        this.orderNo = orderNo;
        this.cancelType = cancelType;
        this.cancelReason = cancelReason;
    }
}
