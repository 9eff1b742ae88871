/*
 * Plain holder of five int counters with getters and setters and no logic tying them together.
 */
package com.branotro.business.ui.bean.task;

public class ActivityData {

    /**
     * Primitive ints default to 0, so a field that was never set reads back as 0 rather than null,
     * unlike the Integer fields in ActivityConfig.
     */
    private int orderAmount;
    private int orderCount;
    private int prizeCount;
    private int successUserCount;
    private int userCount;

    public int getOrderAmount() {
        return orderAmount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public int getPrizeCount() {
        return prizeCount;
    }

    public int getSuccessUserCount() {
        return successUserCount;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setOrderAmount(int orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public void setPrizeCount(int prizeCount) {
        this.prizeCount = prizeCount;
    }

    public void setSuccessUserCount(int successUserCount) {
        this.successUserCount = successUserCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }
}
