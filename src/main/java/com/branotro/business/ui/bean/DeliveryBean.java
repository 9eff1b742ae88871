/*
 * Plain holder for delivery-service settings, filled through its setters and read through its
 * getters. The constants give the expected string values for applyLevel and serviceChargeMode, and
 * faceToFaceSettlePrice is the only getter that replaces null with a default.
 */
package com.branotro.business.ui.bean;

/**
 * @类描述:配送服务
 */
public class DeliveryBean extends BaseBean {
    public static final String APPLYLEVEL_ORG = "org";//机构
    public static final String APPLYLEVEL_ALL = "all";//全部人员

    /**
     * These two strings are the expected values for serviceChargeMode, but nothing in this class
     * checks that the field holds one of them.
     */
    public static final String CHARGE_MODE_FIXED = "fixed";
    public static final String CHARGE_MODE_RATIO = "ratio";

    /**
     * A primitive int that is 0 until set, unlike faceToFaceSettlePrice, which is boxed and may be
     * null.
     */
    private int settlePrice;

    private String applyLevel;
    private String applyLevelDesc;
    private String applyValueDesc;
    private String startDate;
    private String endDate;
    private String merchantName;
    /**
     * serviceCharge is a double, while both settle prices here are whole numbers.
     */
    private double serviceCharge;
    private String serviceChargeMode;
    private Integer faceToFaceSettlePrice;

    public double getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(double serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public String getServiceChargeMode() {
        return serviceChargeMode;
    }

    public void setServiceChargeMode(String serviceChargeMode) {
        this.serviceChargeMode = serviceChargeMode;
    }

    public int getSettlePrice() {
        return settlePrice;
    }

    public void setSettlePrice(int settlePrice) {
        this.settlePrice = settlePrice;
    }

    public String getApplyLevel() {
        return applyLevel;
    }

    public void setApplyLevel(String applyLevel) {
        this.applyLevel = applyLevel;
    }

    public String getApplyLevelDesc() {
        return applyLevelDesc;
    }

    public void setApplyLevelDesc(String applyLevelDesc) {
        this.applyLevelDesc = applyLevelDesc;
    }

    public String getApplyValueDesc() {
        return applyValueDesc;
    }

    public void setApplyValueDesc(String applyValueDesc) {
        this.applyValueDesc = applyValueDesc;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    /**
     * An unset field comes back as 0, so code such as int p = getFaceToFaceSettlePrice() cannot
     * throw while unboxing null.
     */
    public Integer getFaceToFaceSettlePrice() {
        return faceToFaceSettlePrice != null ? faceToFaceSettlePrice : 0;
    }

    public void setFaceToFaceSettlePrice(Integer faceToFaceSettlePrice) {
        this.faceToFaceSettlePrice = faceToFaceSettlePrice;
    }
}
