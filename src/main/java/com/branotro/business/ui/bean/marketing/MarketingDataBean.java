/*
 * Holds a set of marketing statistics as plain getter and setter pairs: coupon counts, order
 * counts and amounts, and three ratio values. Nothing is computed here, so roi, marketingEffort
 * and useCouponRate are stored exactly as set and are not kept in step with the counts. The
 * Integer fields start as null and their getters return null unchanged, while the double fields
 * start at 0.0.
 */
package com.branotro.business.ui.bean.marketing;

import com.branotro.business.ui.bean.BaseBean;

public class MarketingDataBean extends BaseBean {

    //发券，现金券张数
    private Integer giveCouponCount;
    //代金券／实付消费
    private double marketingEffort;
    //代金券成本/现金券带来的营收
    private double roi;
    //现金券带来的营收（订单总量）
    private Integer shopOrderCount;
    //现金券带来的营收（订单总净收）
    private Integer shopOrderPayAmount;
    //营收中的现金券抵扣
    private Integer shopOrderUnitAmount;
    //营收中的商铺满减（活动）优惠
    private Integer shopPartDiscountAmount;
    //核销券张数
    private Integer useCouponCount;
    //核销率
    private double useCouponRate;

    /**
     * Returns null when the value was never set, so unboxing the result into an int throws a
     * NullPointerException.
     */
    public Integer getGiveCouponCount() {
        return giveCouponCount;
    }

    public double getMarketingEffort() {
        return marketingEffort;
    }

    /**
     * Returns the stored ratio as given; changing shopOrderPayAmount or any other field does not
     * update it.
     */
    public double getRoi() {
        return roi;
    }

    public Integer getShopOrderCount() {
        return shopOrderCount;
    }

    public Integer getShopOrderPayAmount() {
        return shopOrderPayAmount;
    }

    public Integer getShopOrderUnitAmount() {
        return shopOrderUnitAmount;
    }

    public Integer getShopPartDiscountAmount() {
        return shopPartDiscountAmount;
    }

    public Integer getUseCouponCount() {
        return useCouponCount;
    }

    /**
     * Not recomputed from useCouponCount and giveCouponCount, so setting those counts leaves this
     * rate unchanged.
     */
    public double getUseCouponRate() {
        return useCouponRate;
    }


    /**
     * Accepts null, and getGiveCouponCount then returns null.
     */
    public void setGiveCouponCount(Integer giveCouponCount) {
        this.giveCouponCount = giveCouponCount;
    }

    public void setMarketingEffort(double marketingEffort) {
        this.marketingEffort = marketingEffort;
    }

    public void setRoi(double roi) {
        this.roi = roi;
    }

    public void setShopOrderCount(Integer shopOrderCount) {
        this.shopOrderCount = shopOrderCount;
    }

    public void setShopOrderPayAmount(Integer shopOrderPayAmount) {
        this.shopOrderPayAmount = shopOrderPayAmount;
    }

    public void setShopOrderUnitAmount(Integer shopOrderUnitAmount) {
        this.shopOrderUnitAmount = shopOrderUnitAmount;
    }

    public void setShopPartDiscountAmount(Integer shopPartDiscountAmount) {
        this.shopPartDiscountAmount = shopPartDiscountAmount;
    }

    public void setUseCouponCount(Integer useCouponCount) {
        this.useCouponCount = useCouponCount;
    }

    public void setUseCouponRate(double useCouponRate) {
        this.useCouponRate = useCouponRate;
    }
}
