/*
 * Holds one entry of an income breakdown: amount, frozen amount, organisation name, transaction
 * time, type code with its description, and a remark. Values come through one of two constructors
 * or the setters. Every field is a reference type, so any of them may be null.
 */
package com.branotro.business.ui.bean;

/**
 * @description: 入账明细类
 */
public final class InBreakdownBean {

    private Integer money;
    private Integer freeze;
    private String orgName; //机构名称
    private String transTime;
    private String transTypeDesc;
    private String remark;
    /**
     * Kept as a String even though its codes are numbers, so comparisons must use the string form,
     * for example "10" rather than 10.
     */
    private String transType; // 交易类型 -10充值 10消费 30退款 40提现


    public InBreakdownBean() {

    }

    /**
     * Parameter order is money, freeze, transTime, transTypeDesc, remark, transType, which differs
     * from the field order. Swapping adjacent String arguments still compiles, so call sites must
     * follow this order.
     */
    public InBreakdownBean(Integer money, Integer freeze, String transTime, String transTypeDesc, String remark, String transType) {
        this.money = money;
        this.transTime = transTime;
        this.transTypeDesc = transTypeDesc;
        this.remark = remark;
        this.transType = transType;
        this.freeze = freeze;
    }

    /**
     * Same as the six-argument form with orgName added last; the six-argument form leaves orgName
     * null.
     */
    public InBreakdownBean(Integer money, Integer freeze, String transTime, String transTypeDesc, String remark, String transType, String orgName) {
        this.money = money;
        this.transTime = transTime;
        this.transTypeDesc = transTypeDesc;
        this.remark = remark;
        this.transType = transType;
        this.freeze = freeze;
        this.orgName = orgName;
    }

    public Integer getFreeze() {
        return freeze;
    }

    public Integer getMoney() {
        return money;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getRemark() {
        return remark;
    }

    public String getTransTime() {
        return transTime;
    }

    public String getTransType() {
        return transType;
    }

    public String getTransTypeDesc() {
        return transTypeDesc;
    }

    public void setFreeze(Integer freeze) {
        this.freeze = freeze;
    }

    public void setMoney(Integer money) {
        this.money = money;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public void setTransTypeDesc(String transTypeDesc) {
        this.transTypeDesc = transTypeDesc;
    }

    @Override
    public String toString() {
        return "InBreakdownBean{" +
                "money=" + money +
                ", transTime='" + transTime + '\'' +
                ", transTypeDesc='" + transTypeDesc + '\'' +
                ", remark='" + remark + '\'' +
                ", transType='" + transType + '\'' +
                '}';
    }
}
