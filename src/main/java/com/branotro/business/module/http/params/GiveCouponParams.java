/*
 * Carries an order id and an optional coupon code. The one-argument constructor leaves couponCode
 * null, and setters can replace either field later.
 */
package com.branotro.business.module.http.params;

public class GiveCouponParams extends BaseParams {
    private String orderId;
    private String couponCode;

    public GiveCouponParams(String orderId) {
        this.orderId = orderId;
    }


    public GiveCouponParams(String orderId, String couponCode) {
        this.orderId = orderId;
        this.couponCode = couponCode;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
