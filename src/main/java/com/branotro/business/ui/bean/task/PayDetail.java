/*
 * Plain holder of payment fields with getters and setters and no logic. The countdown and amount
 * are boxed Integers that may be null, while the status and times stay as text.
 */
package com.branotro.business.ui.bean.task;

public class PayDetail {

    /**
     * Unboxing a null countDownTime or payMoney into an int throws NullPointerException, so code
     * that reads them as numbers needs a null check first.
     */
    private Integer countDownTime;
    private String orderId;
    private String payChannelDesc;
    private Integer payMoney;
    private String payStatus;
    private String payTime;

    public Integer getCountDownTime() {
        return countDownTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayChannelDesc() {
        return payChannelDesc;
    }

    public Integer getPayMoney() {
        return payMoney;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setCountDownTime(Integer countDownTime) {
        this.countDownTime = countDownTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayChannelDesc(String payChannelDesc) {
        this.payChannelDesc = payChannelDesc;
    }

    public void setPayMoney(Integer payMoney) {
        this.payMoney = payMoney;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }
}
