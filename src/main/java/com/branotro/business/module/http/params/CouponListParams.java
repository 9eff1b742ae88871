/*
 * Query parameters for a coupon list built in one of three ways: empty, as a paged query by query
 * type with start row and row limit, or as a per-shop query with a sort field. category and code
 * are filled only through their setters.
 */
package com.branotro.business.module.http.params;

public class CouponListParams extends BaseParams {
    private String category;
    private String code;
    private String queryType;
    private Integer limitRows;
    private Integer shopId;
    private Integer startRow;
    private String sortField;

    public CouponListParams() {
    }

    public CouponListParams(String queryType, Integer startRow, Integer limitRows) {
        this.queryType = queryType;
        this.startRow = startRow;
        this.limitRows = limitRows;
    }

    /**
     * The third argument picks the overload: a String selects this form and an Integer selects the
     * paged one above. A literal null third argument matches both, so it does not compile.
     */
    public CouponListParams(String queryType, Integer shopId, String sortField) {
        this.queryType = queryType;
        this.shopId = shopId;
        this.sortField = sortField;
    }

    public String getCategory() {
        return category;
    }

    public String getCode() {
        return code;
    }

    public String getQueryType() {
        return queryType;
    }

    public Integer getShopId() {
        return shopId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }
}
