/*
 * Holds a shop id together with either a serial number or month, sort and paging settings. Each of
 * the three constructors fills one of these combinations and leaves the other fields null.
 */
package com.branotro.business.module.http.params;

/**
 * <p>Description: 餐盒的请求参数
 */
public final class MealBoxListParams extends BaseParams {
    private Integer shopId;
    private String month;
    private String sortField;
    private Integer startRow;
    private Integer limitRows;
    private String serialNo;

    public MealBoxListParams(Integer shopId) {
        this.shopId = shopId;
    }

    /**
     * The serial number comes before shopId, while the one-argument form takes shopId alone.
     */
    public MealBoxListParams(String serialNo, Integer shopId) {
        this.serialNo = serialNo;
        this.shopId = shopId;
    }


    public MealBoxListParams(String month, Integer shopId, String sortField, Integer startRow, Integer limitRows) {
        this.month = month;
        this.sortField = sortField;
        this.startRow = startRow;
        this.limitRows = limitRows;
        this.shopId = shopId;
    }


    /**
     * Unboxes limitRows, so it throws NullPointerException for objects built by the first two
     * constructors unless setLimitRows was called.
     */
    public int getLimitRows() {
        return limitRows;
    }

    public String getMonth() {
        return month;
    }

    public String getSortField() {
        return sortField;
    }

    /**
     * Unboxes startRow the same way, so the same null rule applies.
     */
    public int getStartRow() {
        return startRow;
    }

    public void setLimitRows(int limitRows) {
        this.limitRows = limitRows;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }
}
