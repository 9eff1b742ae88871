/*
 * Carries an order id and, optionally, a shop id. The one-argument constructor leaves shopId null.
 */
package com.branotro.business.module.http.params;

public class OrdersDetailsParams extends BaseParams {
    private String orderId ;
    private Integer shopId;

        public OrdersDetailsParams(String orderId) {
        this.orderId = orderId;
    }

    public OrdersDetailsParams(String orderId, Integer shopId) {
        this.orderId = orderId;
        this.shopId = shopId;
    }


    public String getOrderId() {
        return orderId;
    }

    /**
     * Returns the boxed value, so it is null for objects built with the one-argument constructor
     * unless setShopId was called.
     */
    public Integer getShopId() {
        return shopId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }
}
