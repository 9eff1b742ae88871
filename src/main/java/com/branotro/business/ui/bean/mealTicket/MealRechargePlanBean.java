/*
 * Describes one recharge plan: the card, recharge and gift amounts, a status string, a deadline
 * and sales figures. Only getTotalSales and getUserCount replace null with 0; every other getter
 * returns its field as stored. Status and offTime are kept as raw strings, and nothing here parses
 * or checks them.
 */
package com.branotro.business.ui.bean.mealTicket;

import com.branotro.business.ui.bean.BaseBean;

public class MealRechargePlanBean extends BaseBean {
    private Integer activityId;
    private Integer cardId;
    private String cardName;
    private Integer giftAmount;
    //截止时间
    private String offTime;
    private Integer rechargeAmount;
    //状态,ON_SHELVES," +上架中; RUN," +进行中;END," +已结束,STOP," +已终止,OFF_SHELVES," +已下架
    private String status;
    private Integer totalSales;
    private Integer userCount;

    public Integer getActivityId() {
        return activityId;
    }

    public Integer getCardId() {
        return cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public Integer getGiftAmount() {
        return giftAmount;
    }

    public String getOffTime() {
        return offTime;
    }

    public Integer getRechargeAmount() {
        return rechargeAmount;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Turns an unset total into 0, so an unset value and a plan with no sales cannot be told
     * apart.
     */
    public Integer getTotalSales() {
        return totalSales == null ? 0 : totalSales;
    }

    /**
     * Same null to 0 mapping as getTotalSales.
     */
    public Integer getUserCount() {
        return userCount == null ? 0 : userCount;
    }

    public void setActivityId(Integer activityId) {
        this.activityId = activityId;
    }

    public void setCardId(Integer cardId) {
        this.cardId = cardId;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setGiftAmount(Integer giftAmount) {
        this.giftAmount = giftAmount;
    }

    public void setOffTime(String offTime) {
        this.offTime = offTime;
    }

    public void setRechargeAmount(Integer rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    /**
     * Accepts any string; nothing checks that it is one of the values listed in the field's
     * comment.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalSales(Integer totalSales) {
        this.totalSales = totalSales;
    }

    public void setUserCount(Integer userCount) {
        this.userCount = userCount;
    }
}
