/*
 * Goods-list query in which shopId and categoryId can come from the constructor and every other
 * filter is set one by one; categoryId has no setter, so the two-argument constructor is its only
 * way in.
 */
package com.branotro.business.module.http.params;

/**
 * 商品列表 query: filters left unset are not sent.
 */
public class GoodsListParams extends BaseParams {

    private Integer shopId;
    private Integer categoryId;
    private String itemName;
    /**
     * startRow and limitRows page the list; neither is checked for range here.
     */
    private Integer startRow;
    private Integer limitRows;
    /**
     * Boxed Booleans and Integers allow a third state, null, beside true/false or a number.
     */
    private Boolean food;
    private Boolean forbidStatus;
    private Integer monthSoldGreaterCount;
    private String status;

    public GoodsListParams() {
    }

    public GoodsListParams(Integer shopId, Integer categoryId) {
        this.shopId = shopId;
        this.categoryId = categoryId;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setStartRow(Integer startRow) {
        this.startRow = startRow;
    }

    public void setLimitRows(Integer limitRows) {
        this.limitRows = limitRows;
    }

    public void setFood(Boolean food) {
        this.food = food;
    }

    public void setForbidStatus(Boolean forbidStatus) {
        this.forbidStatus = forbidStatus;
    }

    public void setMonthSoldGreaterCount(Integer monthSoldGreaterCount) {
        this.monthSoldGreaterCount = monthSoldGreaterCount;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
