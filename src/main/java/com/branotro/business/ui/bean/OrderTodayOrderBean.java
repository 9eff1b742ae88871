/*
 * Holds seven independent order counts, one per order state, as plain int fields with a getter and
 * setter each, and extends BaseBean. No logic ties the counts together: no total is computed and
 * nothing keeps them consistent with each other.
 */
package com.branotro.business.ui.bean;

public class OrderTodayOrderBean extends BaseBean {

    /**
     * Each counter is a primitive int, so a count that was never set reads as 0 and cannot be told
     * apart from a real zero; there is no null state.
     */
    private int cancelOrderCount;
    private int completedOrderCount;
    private int deliveringOrderCount;
    private int waitAcceptOrderCount;
    private int waitFaceOrderCount;
    private int waitReadyOrderCount;
    private int waitTakeOrderCount;

    public int getCancelOrderCount() {
        return cancelOrderCount;
    }

    public int getCompletedOrderCount() {
        return completedOrderCount;
    }

    public int getDeliveringOrderCount() {
        return deliveringOrderCount;
    }

    public int getWaitAcceptOrderCount() {
        return waitAcceptOrderCount;
    }

    public int getWaitFaceOrderCount() {
        return waitFaceOrderCount;
    }

    public int getWaitReadyOrderCount() {
        return waitReadyOrderCount;
    }

    public int getWaitTakeOrderCount() {
        return waitTakeOrderCount;
    }

    /**
     * Setters store the value as given with no range check, so negative numbers are kept as they
     * are.
     */
    public void setCancelOrderCount(int cancelOrderCount) {
        this.cancelOrderCount = cancelOrderCount;
    }

    public void setCompletedOrderCount(int completedOrderCount) {
        this.completedOrderCount = completedOrderCount;
    }

    public void setDeliveringOrderCount(int deliveringOrderCount) {
        this.deliveringOrderCount = deliveringOrderCount;
    }

    public void setWaitAcceptOrderCount(int waitAcceptOrderCount) {
        this.waitAcceptOrderCount = waitAcceptOrderCount;
    }

    public void setWaitFaceOrderCount(int waitFaceOrderCount) {
        this.waitFaceOrderCount = waitFaceOrderCount;
    }

    public void setWaitReadyOrderCount(int waitReadyOrderCount) {
        this.waitReadyOrderCount = waitReadyOrderCount;
    }

    public void setWaitTakeOrderCount(int waitTakeOrderCount) {
        this.waitTakeOrderCount = waitTakeOrderCount;
    }
}
