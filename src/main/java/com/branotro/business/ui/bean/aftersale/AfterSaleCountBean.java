/*
 * Holds a pending after-sale count as an int and hands it out as text, so 3 becomes "3".
 */
package com.branotro.business.ui.bean.aftersale;

/**
 * 售后数量
 */
public final class AfterSaleCountBean {
    private int waitDealCount;


    public AfterSaleCountBean(int waitDealCount) {
        this.waitDealCount = waitDealCount;
    }

    public String getWaitDealCount() {
        return String.valueOf(waitDealCount);
    }

    public void setWaitDealCount(int waitDealCount) {
        this.waitDealCount = waitDealCount;
    }
}
