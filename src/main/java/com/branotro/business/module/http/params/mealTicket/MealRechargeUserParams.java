/*
 * Holds a shop id and paging values, plus one of a single status, a status list, a sort field or a
 * meal card id, for one request. Each of the four constructors fills a different subset and leaves
 * the rest null, so the constructor chosen decides which filters are present.
 */
package com.branotro.business.module.http.params.mealTicket;

import com.branotro.business.module.http.params.BaseParams;

import java.util.List;

public class MealRechargeUserParams extends BaseParams {

    private Integer limitRows;
    private Integer shopId;
    private Integer shopMealCardId;
    private String sortField;
    private Integer startRow;
    private String status;
    /**
     * statuses has no getter or setter, so only the constructor that takes a List can set it.
     */
    private List<String> statuses;

    public MealRechargeUserParams() {
    }

    public MealRechargeUserParams(Integer startRow, Integer limitRows, Integer shopId, List<String> statuses) {
        this.startRow = startRow;
        this.limitRows = limitRows;
        this.shopId = shopId;
        this.statuses = statuses;
    }

    /**
     * Both this constructor and the next take five arguments and begin with a String status. Here
     * the rest map to startRow, limitRows, shopId and sortField, and the last argument is a
     * String.
     */
    public MealRechargeUserParams(String status, Integer startRow, Integer limitRows, Integer shopId, String sortField) {
        this.status = status;
        this.startRow = startRow;
        this.limitRows = limitRows;
        this.shopId = shopId;
        this.sortField = sortField;
    }

    /**
     * Here the shop id comes second and the paging values come last, unlike the constructor above.
     * The middle arguments are all Integers, so a swapped order still compiles.
     */
    public MealRechargeUserParams(String status, Integer shopId, Integer shopMealCardId, Integer startRow, Integer limitRows) {
        this.status = status;
        this.startRow = startRow;
        this.limitRows = limitRows;
        this.shopId = shopId;
        this.shopMealCardId = shopMealCardId;
    }

    public Integer getLimitRows() {
        return limitRows;
    }

    public Integer getShopId() {
        return shopId;
    }

    public Integer getShopMealCardId() {
        return shopMealCardId;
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

    public void setLimitRows(Integer limitRows) {
        this.limitRows = limitRows;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public void setShopMealCardId(Integer shopMealCardId) {
        this.shopMealCardId = shopMealCardId;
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
