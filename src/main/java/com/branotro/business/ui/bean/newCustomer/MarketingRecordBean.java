/*
 * Carries one marketing record's results for display. It combines coupon identification, issue and
 * use counts, order figures and ratio values. tagString turns the stored crowdTag code into a
 * Chinese display label, and every other member just stores or returns its field unchanged. The
 * amount fields are boxed Integer and may be null, whereas the counts and ratios are primitives
 * that default to 0.
 */
package com.branotro.business.ui.bean.newCustomer;

import com.branotro.business.ui.bean.BaseBean;

public class MarketingRecordBean extends BaseBean {

    private int giveCouponCount;
    private int useCouponCount;
    /**
     * useCouponRate is stored as supplied and is not derived here from useCouponCount and
     * giveCouponCount.
     */
    private double useCouponRate;
    private int shopOrderCount;
    /**
     * shopOrderUnitAmount, shopOrderPayAmount and shopPartDiscountAmount are Integer, so they stay
     * null until set. Auto-unboxing a null one into an int throws NullPointerException.
     */
    private Integer shopOrderUnitAmount;
    private String couponPayLimitLabel;
    private String couponName;
    private String couponType;
    private String createTime;
    private double roi;
    private double marketingEffort;
    private String couponValueLabel;
    private String couponUseStartDate;
    private String couponUseEndDate;
    private Integer shopOrderPayAmount;
    private String couponCode;
    private Integer shopPartDiscountAmount;
    /**
     * crowdTag holds an uppercase code string that tagString matches exactly, so its case and
     * spelling must equal one of the switch labels to get a label.
     */
    private String crowdTag;
    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponPayLimitLabel() {
        return couponPayLimitLabel;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getCouponUseEndDate() {
        return couponUseEndDate;
    }

    public String getCouponUseStartDate() {
        return couponUseStartDate;
    }

    public String getCouponValueLabel() {
        return couponValueLabel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCrowdTag() {
        return crowdTag;
    }

    public int getGiveCouponCount() {
        return giveCouponCount;
    }

    public double getMarketingEffort() {
        return marketingEffort;
    }

    public double getRoi() {
        return roi;
    }

    public int getShopOrderCount() {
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

    public int getUseCouponCount() {
        return useCouponCount;
    }

    public double getUseCouponRate() {
        return useCouponRate;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponPayLimitLabel(String couponPayLimitLabel) {
        this.couponPayLimitLabel = couponPayLimitLabel;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public void setCouponUseEndDate(String couponUseEndDate) {
        this.couponUseEndDate = couponUseEndDate;
    }

    public void setCouponUseStartDate(String couponUseStartDate) {
        this.couponUseStartDate = couponUseStartDate;
    }

    public void setCouponValueLabel(String couponValueLabel) {
        this.couponValueLabel = couponValueLabel;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCrowdTag(String crowdTag) {
        this.crowdTag = crowdTag;
    }

    public void setGiveCouponCount(int giveCouponCount) {
        this.giveCouponCount = giveCouponCount;
    }

    public void setMarketingEffort(double marketingEffort) {
        this.marketingEffort = marketingEffort;
    }

    public void setRoi(double roi) {
        this.roi = roi;
    }

    public void setShopOrderCount(int shopOrderCount) {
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

    public void setUseCouponCount(int useCouponCount) {
        this.useCouponCount = useCouponCount;
    }

    public void setUseCouponRate(double useCouponRate) {
        this.useCouponRate = useCouponRate;
    }

    /**
     * Maps crowdTag to its display label by exact string match over eight codes: four prefixed
     * LOST_ and four without. For example, HIGH_FREQ_LOW_VALUE_USER yields its label, while a code
     * such as high_freq_low_value_user differs in case, falls through every case and returns the
     * initial empty result.
     */
    public String tagString(){
        String result = "";
        // A switch on a String calls hashCode on it, so a null crowdTag throws
        // NullPointerException here instead of returning an empty label.
        switch (crowdTag){
            case "LOST_LOW_FREQ_HIGH_VALUE_USER":
                result = "流失的低频高客单顾客";
                break;
            case "LOST_LOW_FREQ_LOW_VALUE_USER":
                result = "流失的低频低客单顾客";
                break;
            case "LOST_HIGH_FREQ_HIGH_VALUE_USER":
                result = "流失的高频高客单顾客";
                break;
            case "LOST_HIGH_FREQ_LOW_VALUE_USER":
                result = "流失的高频低客单顾客";
                break;
            case "LOW_FREQ_HIGH_VALUE_USER":
                result = "低频高客单顾客";
                break;
            case "LOW_FREQ_LOW_VALUE_USER":
                result = "低频低客单顾客";
                break;
            case "HIGH_FREQ_HIGH_VALUE_USER":
                result = "高频高客单顾客";
                break;
            case "HIGH_FREQ_LOW_VALUE_USER":
                result = "高频低客单顾客";
                break;
        }
        // Reached with result still empty whenever no case matched, since there is no default
        // branch.
        return result;
    }
}
