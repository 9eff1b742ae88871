/*
 * Holds recharge totals. The three count getters map null to 0, while the three amount getters
 * return null unchanged. For example, if cardCount is unset, getCardCount returns 0, but if
 * totalBalance is unset, getTotalBalance returns null.
 */
package com.branotro.business.ui.bean.mealTicket;

import com.branotro.business.ui.bean.BaseBean;

public class MealRechargeBean extends BaseBean {
    private Integer cardCount;
    private Integer payOrderCount;
    private Integer totalBalance;
    private Integer totalFaceValue;
    private Integer totalUseAmount;
    private Integer userCount;

    /**
     * Maps a null field to 0 so callers can unbox it without checking; a stored 0 and an unset
     * value read the same.
     */
    public Integer getCardCount() {
        return cardCount == null ? 0 : cardCount;
    }

    public Integer getPayOrderCount() {
        return payOrderCount == null ? 0 : payOrderCount;
    }

    /**
     * Unlike the count getters, this has no null default, so callers must handle null.
     */
    public Integer getTotalBalance() {
        return totalBalance;
    }

    public Integer getTotalFaceValue() {
        return totalFaceValue;
    }

    public Integer getTotalUseAmount() {
        return totalUseAmount;
    }

    public Integer getUserCount() {
        return userCount == null ? 0 : userCount;
    }

    /**
     * Storing null is allowed; getCardCount reads it back as 0.
     */
    public void setCardCount(Integer cardCount) {
        this.cardCount = cardCount;
    }

    public void setPayOrderCount(Integer payOrderCount) {
        this.payOrderCount = payOrderCount;
    }

    public void setTotalBalance(Integer totalBalance) {
        this.totalBalance = totalBalance;
    }

    public void setTotalFaceValue(Integer totalFaceValue) {
        this.totalFaceValue = totalFaceValue;
    }

    public void setTotalUseAmount(Integer totalUseAmount) {
        this.totalUseAmount = totalUseAmount;
    }

    public void setUserCount(Integer userCount) {
        this.userCount = userCount;
    }
}
