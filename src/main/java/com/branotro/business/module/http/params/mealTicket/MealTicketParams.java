/*
 * Holds one activity's settings: an id, a shop id, start and end times, a target user type, a list
 * of detail beans, a budget amount and a version string. The no-argument constructor leaves every
 * field at its default for the setters to fill. The id-only constructor sets just id.
 */
package com.branotro.business.module.http.params.mealTicket;

import com.branotro.business.module.http.params.BaseParams;
import com.branotro.business.ui.bean.mealTicket.RechargeDetailBean;

import java.util.List;

public class MealTicketParams extends BaseParams {
    /**
     * id has no getter or setter, so only the one-argument constructor can set it. Otherwise it
     * stays null.
     */
    private Integer id;
    /**
     * shopId and budgetAmount are primitive ints, so when unset they read as 0, not null. A zero
     * cannot be told apart from a missing value.
     */
    private int shopId;
    private String actStartTime;
    private String actEndTime;
    private String targetUserType;
    /**
     * The list is stored and returned as the same reference, so later changes to it show through
     * getDetailList.
     */
    private List<RechargeDetailBean> detailList;
    private int budgetAmount;
    private String activityVersion;

    public String getActEndTime() {
        return actEndTime;
    }

    public String getActStartTime() {
        return actStartTime;
    }

    public String getActivityVersion() {
        return activityVersion;
    }

    public int getBudgetAmount() {
        return budgetAmount;
    }

    public List<RechargeDetailBean> getDetailList() {
        return detailList;
    }

    public int getShopId() {
        return shopId;
    }

    public String getTargetUserType() {
        return targetUserType;
    }

    public void setActEndTime(String actEndTime) {
        this.actEndTime = actEndTime;
    }

    public MealTicketParams(Integer id) {
        this.id = id;
    }

    public MealTicketParams() {
    }

    public void setActStartTime(String actStartTime) {
        this.actStartTime = actStartTime;
    }

    public void setActivityVersion(String activityVersion) {
        this.activityVersion = activityVersion;
    }

    public void setBudgetAmount(int budgetAmount) {
        this.budgetAmount = budgetAmount;
    }

    public void setDetailList(List<RechargeDetailBean> detailList) {
        this.detailList = detailList;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setTargetUserType(String targetUserType) {
        this.targetUserType = targetUserType;
    }
}
