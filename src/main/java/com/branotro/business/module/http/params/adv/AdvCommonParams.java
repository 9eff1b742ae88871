/*
 * A mutable set of optional query fields, each with a plain getter and setter and none validated.
 * Every field is a boxed or reference type, so anything not assigned stays null. The three
 * constructors differ only in which of the zone, shop and row-window fields they fill at once.
 */
package com.branotro.business.module.http.params.adv;

import com.branotro.business.module.http.params.BaseParams;

import java.util.List;

public class AdvCommonParams extends BaseParams {
    private Integer bizZoneId;
    private Integer shopId;
    /**
     * startRow and limitRows are kept as given; nothing here checks that they are non-negative or
     * consistent with each other.
     */
    private Integer startRow;
    private Integer limitRows;

    private String imageUrl;

    private Integer id;

    private String categoryCode;
    private List<String> categoryCodeList;
    private Integer parentGoodsId;
    private List<String> saleTypeList;
    private String subdivision;
    private String status;

    /**
     * Leaves every field null; callers fill what they need through the setters.
     */
    public AdvCommonParams() {
    }

    public AdvCommonParams(Integer bizZoneId, Integer shopId) {
        this.bizZoneId = bizZoneId;
        this.shopId = shopId;
    }

    /**
     * Same as the two-argument form but also sets startRow and limitRows; the remaining fields
     * stay null.
     */
    public AdvCommonParams(Integer bizZoneId, Integer shopId, Integer startRow, Integer limitRows) {
        this.bizZoneId = bizZoneId;
        this.shopId = shopId;
        this.startRow = startRow;
        this.limitRows = limitRows;
    }

    public Integer getBizZoneId() {
        return bizZoneId;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public List<String> getCategoryCodeList() {
        return categoryCodeList;
    }

    public Integer getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getLimitRows() {
        return limitRows;
    }

    public Integer getParentGoodsId() {
        return parentGoodsId;
    }

    public List<String> getSaleTypeList() {
        return saleTypeList;
    }

    public Integer getShopId() {
        return shopId;
    }

    public Integer getStartRow() {
        return startRow;
    }

    public String getStatus() {
        return status;
    }

    public String getSubdivision() {
        return subdivision;
    }

    public void setBizZoneId(Integer bizZoneId) {
        this.bizZoneId = bizZoneId;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through getCategoryCodeList; the same holds for setSaleTypeList.
     */
    public void setCategoryCodeList(List<String> categoryCodeList) {
        this.categoryCodeList = categoryCodeList;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLimitRows(Integer limitRows) {
        this.limitRows = limitRows;
    }

    public void setParentGoodsId(Integer parentGoodsId) {
        this.parentGoodsId = parentGoodsId;
    }

    public void setSaleTypeList(List<String> saleTypeList) {
        this.saleTypeList = saleTypeList;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public void setStartRow(Integer startRow) {
        this.startRow = startRow;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubdivision(String subdivision) {
        this.subdivision = subdivision;
    }
}
