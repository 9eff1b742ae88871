/*
 * Holds a shop id, a status filter, paging values and an optional activity type and sort field for
 * one request. The single constructor takes the shop, the status and the two paging values.
 * activityType and sortField stay null until their setters run.
 */
package com.branotro.business.module.http.params.mealTicket;

import com.branotro.business.module.http.params.BaseParams;

public class MealRechargePlanParams extends BaseParams {
    private String activityType;
    private Integer limitRows;
    private Integer shopId;
    private String sortField;
    /**
     * startRow and limitRows are boxed Integers, and nothing here stops a caller from passing
     * null.
     */
    private Integer startRow;
    private String status;

    /**
     * The parameter order is shopId, status, startRow, limitRows, which differs from the field
     * order. Swapping the last two Integers would still compile.
     */
    public MealRechargePlanParams(Integer shopId, String status, Integer startRow, Integer limitRows) {
        this.status = status;
        this.startRow = startRow;
        this.limitRows = limitRows;
        this.shopId = shopId;
    }

    public String getActivityType() {
        return activityType;
    }

    public Integer getLimitRows() {
        return limitRows;
    }

    public Integer getShopId() {
        return shopId;
    }

    public String getSortField() {
        return sortField;
    }

    public Integer getStartRow() {
        return startRow;
    }

    public String getStatus() {
        return status;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setLimitRows(Integer limitRows) {
        this.limitRows = limitRows;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    public void setStartRow(Integer startRow) {
        this.startRow = startRow;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
