/*
 * Holds one withdrawal record as read-only values: application time, target card and holder,
 * amount, remark, and a status code with two display texts.
 */
package com.branotro.business.ui.bean;

/**
 * 提现记录; money in cents.
 */
public class CashOutBean extends BaseBean {

    private String applyTime;
    private String bankCardNo;
    private String bankName;
    private String bankUserName;
    /**
     * Integer, so it can be null; unboxing a null to int throws NullPointerException.
     */
    private Integer money;
    private String remark;
    /**
     * A String, so compare it with equals, not ==.
     */
    private String status;
    private String statusDesc;
    private String transStatusDesc;

    public String getApplyTime() {
        return applyTime;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankUserName() {
        return bankUserName;
    }

    public Integer getMoney() {
        return money;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getTransStatusDesc() {
        return transStatusDesc;
    }
}
