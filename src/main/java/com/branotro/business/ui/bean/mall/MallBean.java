/*
 * Holds one exposure order as received: order number and names, pay and refund amounts, pay time,
 * usable period, and two nested groups for exchange counts and coupon terms. status and
 * countDownTime are the only fields with setters, so they are the only values that can change
 * after the bean is filled. Amount and count fields are Integer objects, so any of them may be
 * null.
 */
package com.branotro.business.ui.bean.mall;

import com.branotro.business.ui.bean.BaseBean;

/**
 * 商城曝光 order; amounts in cents, countDownTime in seconds left to pay.
 */
public class MallBean extends BaseBean {

    private String orderNo;
    private String shopName;
    private String goodsName;
    private String status;
    /**
     * Integer, so it may be null; unboxing a null into an int throws NullPointerException.
     */
    private Integer countDownTime;
    private Integer exposureDay;
    private Integer payAmount;
    private Integer refundAmount;
    private String payTime;
    private String useStartTime;
    private String useEndTime;
    /**
     * Either nested object is null when its data is absent, so check it before reading counts or
     * terms.
     */
    private ReportMap reportMap;
    private ValueInfoMap valueInfoMap;

    public String getOrderNo() {
        return orderNo;
    }

    public String getShopName() {
        return shopName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getCountDownTime() {
        return countDownTime;
    }

    public void setCountDownTime(Integer countDownTime) {
        this.countDownTime = countDownTime;
    }

    public Integer getExposureDay() {
        return exposureDay;
    }

    public Integer getPayAmount() {
        return payAmount;
    }

    public Integer getRefundAmount() {
        return refundAmount;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getUseStartTime() {
        return useStartTime;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public ReportMap getReportMap() {
        return reportMap;
    }

    public ValueInfoMap getValueInfoMap() {
        return valueInfoMap;
    }

    /**
     * 兑换统计 of an exposure order.
     */
    public static class ReportMap extends BaseBean {

        /**
         * Both counts are Integer and may be null when missing.
         */
        private Integer exchangeUserCount;
        private Integer exchangeOrderCount;

        public Integer getExchangeUserCount() {
            return exchangeUserCount;
        }

        public Integer getExchangeOrderCount() {
            return exchangeOrderCount;
        }
    }

    /**
     * The exposed coupon's terms: how it is taken part in and when it can be got.
     */
    public static class ValueInfoMap extends BaseBean {

        private String partakeMode;
        /**
         * Because the field is named getStartDate, its getter reads getGetStartDate; the same
         * holds for getEndDate.
         */
        private String getStartDate;
        private String getEndDate;

        public String getPartakeMode() {
            return partakeMode;
        }

        public String getGetStartDate() {
            return getStartDate;
        }

        public String getGetEndDate() {
            return getEndDate;
        }
    }
}
