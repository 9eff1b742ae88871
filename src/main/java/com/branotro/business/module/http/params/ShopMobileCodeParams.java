/*
 * Pairs a shop id and a phone number, optionally with a verify code. The two-argument constructor
 * leaves verifyCode null, and no method changes the fields afterwards.
 */
package com.branotro.business.module.http.params;

public final class ShopMobileCodeParams extends BaseParams {
    private Integer shopId;
    private String phone;
    private String verifyCode;

    public ShopMobileCodeParams(Integer shopId, String phone) {
        this.shopId = shopId;
        this.phone = phone;
    }

    public ShopMobileCodeParams(Integer shopId, String phone,String verifyCode) {
        this.shopId = shopId;
        this.phone = phone;
        this.verifyCode = verifyCode;
    }}
