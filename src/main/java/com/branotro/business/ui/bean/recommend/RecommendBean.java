/*
 * Holds one recommendation record and hands its values to the UI in display-ready form. Each of
 * the three constructors fills a different subset of fields. The string getters turn null or empty
 * values into "" so callers can bind them without null checks, while money is kept as an Integer
 * and formatted on read.
 */
package com.branotro.business.ui.bean.recommend;

import android.text.TextUtils;

import com.branotro.business.utils.MoneyUtils;

/**
 * Fields not set by the chosen constructor stay null until a setter fills them.
 */
public class RecommendBean {
    /**
     * 唯一流水号
     * */
    private String bizOrderNo;
    /**
     * 金额 分
     * */
    private Integer money;
    /**
     * 推荐状态 UNDER_REVIEW-审核中,REVIEW_FAILED - 审核拒绝 SUCCESS - 申请成功，RETURN_SUCCESS - 已退款 RETURN_FAILED - 退款失败  REVIEW_SUCCESS - 审核通过
     * */
    private String status;
    /**
     * 开始时间
     * */
    private String recommendStartDate;
    /**
     * 结束时间
     * */
    private String recommendEndDate;

    public RecommendBean(Integer money) {
        this.money = money;
    }

    /**
     * Takes the status and the date range together, leaving bizOrderNo and money null.
     */
    public RecommendBean(String status,String startDate,String endDate) {
        this.status = status;
        this.recommendStartDate = startDate;
        this.recommendEndDate = endDate;
    }

    public RecommendBean(String bizOrderNo) {
        this.bizOrderNo = bizOrderNo;
    }

    public String getBizOrderNo() {
        return bizOrderNo;
    }

    /**
     * Returns "" when money is null; otherwise the stored Integer goes through
     * MoneyUtils.formatIntegerYuan, while getMoneyInt gives the raw value.
     */
    public String getMoney() {
        return money != null ? MoneyUtils.formatIntegerYuan(money) :"";
    }

    public Integer getMoneyInt() {
        return money;
    }

    public String getRecommendEndDate() {
        return TextUtils.isEmpty(recommendEndDate) ? "" :recommendEndDate;
    }

    public String getRecommendStartDate() {
        return TextUtils.isEmpty(recommendStartDate) ? "" : recommendStartDate;
    }

    public String getStatus() {
        return TextUtils.isEmpty(status) ? "" : status;
    }

    public void setBizOrderNo(String bizOrderNo) {
        this.bizOrderNo = bizOrderNo;
    }

    public void setMoney(Integer money) {
        this.money = money;
    }

    public void setRecommendEndDate(String recommendEndDate) {
        this.recommendEndDate = recommendEndDate;
    }

    public void setRecommendStartDate(String recommendStartDate) {
        this.recommendStartDate = recommendStartDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Prints only status and the two dates; bizOrderNo and money are left out.
     */
    @Override
    public String toString() {
        return "RecommendBean{" +
                "status='" + status + '\'' +
                ", recommendStartDate='" + recommendStartDate + '\'' +
                ", recommendEndDate='" + recommendEndDate + '\'' +
                '}';
    }
}
