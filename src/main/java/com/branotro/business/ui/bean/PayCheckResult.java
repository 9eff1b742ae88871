/*
 * Carries the outcome of a payment check: an order serial number, the amount as a double, and a
 * result code with its message, all read through getters.
 */
package com.branotro.business.ui.bean;

public class PayCheckResult extends BaseBean {
    private String orderSerialNo;
    /**
     * A double, so amounts with fractions may not be exact in binary.
     */
    private double money;
    private String result ;
    private String resultMsg ;


    public double getMoney() {

        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getOrderSerialNo() {
        return orderSerialNo;
    }

    public void setOrderSerialNo(String orderSerialNo) {
        this.orderSerialNo = orderSerialNo;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResultMsg() {
        return resultMsg;
    }
}
