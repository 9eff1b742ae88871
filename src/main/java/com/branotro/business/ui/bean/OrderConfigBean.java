/*
 * Holds one compensation rule: an integer amount paired with a minute range from minMinutes to
 * maxMinutes. The three ints are stored exactly as given, with no ordering or range checks here.
 */
package com.branotro.business.ui.bean;

public class OrderConfigBean extends BaseBean {

    private int compensationAmount;
    private int maxMinutes;
    private int minMinutes;

    public int getCompensationAmount() {
        return compensationAmount;
    }

    public void setCompensationAmount(int compensationAmount) {
        this.compensationAmount = compensationAmount;
    }

    public int getMaxMinutes() {
        return maxMinutes;
    }

    public void setMaxMinutes(int maxMinutes) {
        this.maxMinutes = maxMinutes;
    }

    public int getMinMinutes() {
        return minMinutes;
    }

    public void setMinMinutes(int minMinutes) {
        this.minMinutes = minMinutes;
    }
}
