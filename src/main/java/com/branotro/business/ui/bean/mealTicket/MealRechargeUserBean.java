/*
 * Holds one user's recharge record: photo, recharge time, status, usable balance and mobile
 * number. Every getter returns its field unchanged, including null when unset, and status is a raw
 * string that is not checked against the values listed next to it.
 */
package com.branotro.business.ui.bean.mealTicket;

import com.branotro.business.ui.bean.BaseBean;

public class MealRechargeUserBean extends BaseBean {
    private String photoResource;
    private String rechargeTime;
    //状态，INVALID," +已失效,VALID," +生效中,NO_RECHARGE," +未充值
    private String status;
    private Integer usableBalance;
    private String userMobile;

    public String getPhotoResource() {
        return photoResource;
    }

    /**
     * The time is kept as text and never parsed.
     */
    public String getRechargeTime() {
        return rechargeTime;
    }

    public String getStatus() {
        return status;
    }

    /**
     * An Integer with no default here, so null means never set rather than a zero balance.
     */
    public Integer getUsableBalance() {
        return usableBalance;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setPhotoResource(String photoResource) {
        this.photoResource = photoResource;
    }

    public void setRechargeTime(String rechargeTime) {
        this.rechargeTime = rechargeTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUsableBalance(Integer usableBalance) {
        this.usableBalance = usableBalance;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }
}
