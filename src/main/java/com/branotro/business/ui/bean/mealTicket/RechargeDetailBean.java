/*
 * Holds one recharge tier as a pair of recharge and gift amounts, the element type of
 * MealTicketBean's detail list. Both are Integer fields that return null when unset, with no
 * default.
 */
package com.branotro.business.ui.bean.mealTicket;

import com.branotro.business.ui.bean.BaseBean;

public class RechargeDetailBean extends BaseBean {
    private Integer giftAmount;

    private Integer rechargeAmount;

    public Integer getGiftAmount() {
        return giftAmount;
    }

    public Integer getRechargeAmount() {
        return rechargeAmount;
    }


    public void setGiftAmount(Integer giftAmount) {
        this.giftAmount = giftAmount;
    }

    public void setRechargeAmount(Integer rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }
}
