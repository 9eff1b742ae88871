/*
 * Identifies a shop order, its batch and its shop by three fields, all set only by the
 * constructor.
 */
package com.branotro.business.module.http.params;

public class NotifyToTakeParams extends BaseParams {
    /**
     * 订单id
     *
     */
    private String shopOrderId;
    private String batchId;
    private Integer shopId;


    public NotifyToTakeParams(String shopOrderId, String batchId, Integer shopId) {
        this.shopOrderId = shopOrderId;
        this.batchId = batchId;
        this.shopId = shopId;
    }


}
