/*
 * Carries the fields of a payment or charge request: identifiers, amounts, a trade number and
 * detail, an origin IP, a charge type and an app name. Every field is public, so the setters and
 * the three getters are only one of two ways to reach the same values.
 */
package com.branotro.business.module.http.params;

public class PayParams extends BaseParams {
    public Integer id;
    public String solutionId;
    public String platform;
    /**
     * Both amounts are Strings, so the text passed in is kept exactly, with no numeric parsing or
     * rounding in this class.
     */
    public String presentMoney;
    public String money;
    public String tradeNo;
    public String tradeDetail;
    public String originIp;
    /**
     * Boxed, so it stays null until setChargeType is called.
     */
    public Integer chargeType;
    public String wxAppName;
    public String orderSerialNo;
    public String orderNo;

    public Integer getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getWxAppName() {
        return wxAppName;
    }

    public void setChargeType(Integer chargeType) {
        this.chargeType = chargeType;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderSerialNo(String orderSerialNo) {
        this.orderSerialNo = orderSerialNo;
    }

    public void setOriginIp(String originIp) {
        this.originIp = originIp;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPresentMoney(String presentMoney) {
        this.presentMoney = presentMoney;
    }

    public void setSolutionId(String solutionId) {
        this.solutionId = solutionId;
    }

    public void setTradeDetail(String tradeDetail) {
        this.tradeDetail = tradeDetail;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setWxAppName(String wxAppName) {
        this.wxAppName = wxAppName;
    }
}
