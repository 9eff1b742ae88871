/*
 * Holds a shop id, a date type, a shop item id and an optional start/end date range for one
 * request. The three constructors build it in steps: shop only, shop plus date type, or shop, date
 * type and item. startDate and endDate are set only through setters.
 */
package com.branotro.business.module.http.params.mealTicket;

import com.branotro.business.module.http.params.BaseParams;

public class MealRechargeParams extends BaseParams {
    private String dateType;
    private Integer shopId;
    private Integer shopItemId;
    /**
     * Dates are plain strings, and nothing here parses them or checks start against end.
     */
    private String startDate;
    private String endDate;

    public MealRechargeParams(Integer shopId) {
        this.shopId = shopId;
    }

    /**
     * Fields that a constructor does not take, such as shopItemId here, stay null.
     */
    public MealRechargeParams(Integer shopId, String dateType) {
        this.shopId = shopId;
        this.dateType = dateType;
    }

    public MealRechargeParams(Integer shopId, String dateType, Integer shopItemId) {
        this.shopId = shopId;
        this.dateType = dateType;
        this.shopItemId = shopItemId;
    }

    public String getDateType() {
        return dateType;
    }

    public String getEndDate() {
        return endDate;
    }

    public Integer getShopId() {
        return shopId;
    }

    public Integer getShopItemId() {
        return shopItemId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public void setShopItemId(Integer shopItemId) {
        this.shopItemId = shopItemId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
