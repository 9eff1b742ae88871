/*
 * Describes one recharge activity: its name, start and end times, status, target user type, budget
 * and sales figures, plus a list of RechargeDetailBean tiers. The int fields default to 0, while
 * the strings and the list stay null until they are set. Budget, used budget and total sales are
 * stored separately, with no check that the used amount stays within the budget.
 */
package com.branotro.business.ui.bean.mealTicket;

import com.branotro.business.ui.bean.BaseBean;

import java.util.List;

public class MealTicketBean extends BaseBean {
    //截止时间
    private String actEndTime;
    //开始时间
    private String actStartTime;
    //活动名称
    private String activityName;
    //预算金额
    private int budgetAmount;
    //充值卡详情
    private List<RechargeDetailBean> detailList;
    /**
     * A primitive, so an unset id reads as 0 and cannot be told apart from an id of 0.
     */
    private int id;
    //状态
    private String status;
    // 目标类型
    private String targetUserType;
    // 总销售金额
    private int totalSales;
    // 使用预算金额
    private int usedBudgetAmount;

    public String getActEndTime() {
        return actEndTime;
    }

    public String getActStartTime() {
        return actStartTime;
    }

    public String getActivityName() {
        return activityName;
    }

    /**
     * Independent of usedBudgetAmount; setting one does not update the other.
     */
    public int getBudgetAmount() {
        return budgetAmount;
    }

    /**
     * Returns the stored list itself, which is null if no list was set.
     */
    public List<RechargeDetailBean> getDetailList() {
        return detailList;
    }

    public int getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getTargetUserType() {
        return targetUserType;
    }

    public int getTotalSales() {
        return totalSales;
    }

    public int getUsedBudgetAmount() {
        return usedBudgetAmount;
    }

    public void setActEndTime(String actEndTime) {
        this.actEndTime = actEndTime;
    }

    public void setActStartTime(String actStartTime) {
        this.actStartTime = actStartTime;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setBudgetAmount(int budgetAmount) {
        this.budgetAmount = budgetAmount;
    }

    /**
     * Keeps the caller's list reference, so later additions or removals on that list show up
     * through getDetailList.
     */
    public void setDetailList(List<RechargeDetailBean> detailList) {
        this.detailList = detailList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTargetUserType(String targetUserType) {
        this.targetUserType = targetUserType;
    }

    public void setTotalSales(int totalSales) {
        this.totalSales = totalSales;
    }

    public void setUsedBudgetAmount(int usedBudgetAmount) {
        this.usedBudgetAmount = usedBudgetAmount;
    }
}
