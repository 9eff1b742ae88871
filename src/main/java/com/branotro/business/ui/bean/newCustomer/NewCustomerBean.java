/*
 * Holds one new-customer marketing activity's figures for the UI as plain properties: setters
 * store values unchanged and getters return them. Every field is a primitive except id and the
 * three strings. Unset numbers therefore read as 0 and the unset flag as false, while id and the
 * name and time strings start as null.
 */
package com.branotro.business.ui.bean.newCustomer;

import com.branotro.business.ui.bean.BaseBean;

public class NewCustomerBean extends BaseBean {

    private int totalSales;
    private int shopOrderPayAmount;
    /**
     * roi and marketingEffort are stored as supplied doubles and are not computed here from the
     * sales, order or discount fields.
     */
    private double roi;
    /**
     * usedBudgetAmount and budgetAmount are stored independently, and nothing here checks that the
     * used amount stays within the budget.
     */
    private int usedBudgetAmount;
    private int shopPartDiscountAmount;
    private boolean autoExtendSwitch;
    private int shopOrderCount;
    private int shopOrderUnitAmount;
    private int budgetAmount;
    /**
     * id is a boxed Integer, so it can be null. For the int fields, an unset value cannot be told
     * apart from a real 0.
     */
    private Integer id;
    /**
     * actStartTime and actEndTime are plain strings with no parsing and no check that the start
     * comes before the end.
     */
    private String actStartTime;
    private double marketingEffort;
    private String actEndTime;
    private String activityName;

    public String getActEndTime() {
        return actEndTime;
    }

    public String getActStartTime() {
        return actStartTime;
    }

    public String getActivityName() {
        return activityName;
    }

    public int getBudgetAmount() {
        return budgetAmount;
    }

    public Integer getId() {
        return id;
    }

    public double getMarketingEffort() {
        return marketingEffort;
    }

    public double getRoi() {
        return roi;
    }

    public int getShopOrderCount() {
        return shopOrderCount;
    }

    public int getShopOrderPayAmount() {
        return shopOrderPayAmount;
    }

    public int getShopOrderUnitAmount() {
        return shopOrderUnitAmount;
    }

    public int getShopPartDiscountAmount() {
        return shopPartDiscountAmount;
    }

    public int getTotalSales() {
        return totalSales;
    }

    public int getUsedBudgetAmount() {
        return usedBudgetAmount;
    }

    public boolean isAutoExtendSwitch() {
        return autoExtendSwitch;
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

    public void setAutoExtendSwitch(boolean autoExtendSwitch) {
        this.autoExtendSwitch = autoExtendSwitch;
    }

    public void setBudgetAmount(int budgetAmount) {
        this.budgetAmount = budgetAmount;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMarketingEffort(double marketingEffort) {
        this.marketingEffort = marketingEffort;
    }

    public void setRoi(double roi) {
        this.roi = roi;
    }

    public void setShopOrderCount(int shopOrderCount) {
        this.shopOrderCount = shopOrderCount;
    }

    public void setShopOrderPayAmount(int shopOrderPayAmount) {
        this.shopOrderPayAmount = shopOrderPayAmount;
    }

    public void setShopOrderUnitAmount(int shopOrderUnitAmount) {
        this.shopOrderUnitAmount = shopOrderUnitAmount;
    }

    public void setShopPartDiscountAmount(int shopPartDiscountAmount) {
        this.shopPartDiscountAmount = shopPartDiscountAmount;
    }

    public void setTotalSales(int totalSales) {
        this.totalSales = totalSales;
    }

    public void setUsedBudgetAmount(int usedBudgetAmount) {
        this.usedBudgetAmount = usedBudgetAmount;
    }
}
