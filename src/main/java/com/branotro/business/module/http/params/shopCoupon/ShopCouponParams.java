/*
 * Shop-coupon activity fields: the no-argument constructor plus setters builds a full activity,
 * while the id constructor builds a request that carries only id.
 */
package com.branotro.business.module.http.params.shopCoupon;

import com.branotro.business.module.http.params.BaseParams;

/**
 * 店铺券 activity; amounts in cents.
 */
public class ShopCouponParams extends BaseParams {

    /**
     * id has no setter; only the one-argument constructor fills it.
     */
    private Integer id;
    private Integer shopId;
    /**
     * Start and end times are plain strings; nothing here checks their format or that start comes
     * before end.
     */
    private String actStartTime;
    private String actEndTime;
    private Integer prizeAmount;
    private Integer prizeDiscountAmount;
    /**
     * prizeQuantity and stockQuantity are separate fields, both unchecked Integers that may be
     * null, zero or negative.
     */
    private Integer prizeQuantity;
    private Integer stockQuantity;
    private String targetUserType;

    public ShopCouponParams() {
    }

    /**
     * The activity to stop, as the other invalid requests send it.
     */
    public ShopCouponParams(Integer id) {
        this.id = id;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public void setActStartTime(String actStartTime) {
        this.actStartTime = actStartTime;
    }

    public void setActEndTime(String actEndTime) {
        this.actEndTime = actEndTime;
    }

    public void setPrizeAmount(Integer prizeAmount) {
        this.prizeAmount = prizeAmount;
    }

    public void setPrizeDiscountAmount(Integer prizeDiscountAmount) {
        this.prizeDiscountAmount = prizeDiscountAmount;
    }

    public void setPrizeQuantity(Integer prizeQuantity) {
        this.prizeQuantity = prizeQuantity;
    }

    public void setStockQuantity(Integer stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public void setTargetUserType(String targetUserType) {
        this.targetUserType = targetUserType;
    }
}
