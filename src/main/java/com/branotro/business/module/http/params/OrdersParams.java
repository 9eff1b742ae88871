/*
 * Holds the filter and paging values for an order query. Four constructors preset different
 * subsets: status plus a row window, optionally a shop id, or receiver building, site and mobile
 * filters with either a ship date or a dining type list. Setters fill the rest, and any field left
 * unset stays null. The only getter that substitutes a default is getDiningType, which returns an
 * empty list in place of null.
 */
package com.branotro.business.module.http.params;

import java.util.ArrayList;
import java.util.List;

public class OrdersParams extends BaseParams {

    private String queryStatus;
    /**
     * Boxed, so the no-arg constructor leaves it null rather than 0. The int arguments of the
     * other constructors are autoboxed into it, as with limitRows.
     */
    private Integer startRow;

    private Integer shopId;
    private Integer shopOrderShortno;
    private String shipDate;
    private String siteCode;
    private Integer limitRows;
    private String receiverBuildingCode;
    private String receiverMobile;
    private String receiverMobileSuffix;
    /**
     * Only setStatuses fills this field; no constructor does, and getStatuses returns it as
     * stored, possibly null.
     */
    private List<String> statuses;
    private String orderType;
    private List<Integer> diningTypes;


    public OrdersParams() {
    }

    /**
     * Pages by status alone, so shop, receiver and dining filters all stay null.
     */
    public OrdersParams(String queryStatus, int startRow, int limitRows) {
        this.queryStatus = queryStatus;
        this.startRow = startRow;
        this.limitRows = limitRows;
    }

    /**
     * Adds a shop id to the status and row window and leaves every receiver filter null.
     */
    public OrdersParams(String queryStatus, Integer shopId, int startRow, int limitRows) {
        this.queryStatus = queryStatus;
        this.shopId = shopId;
        this.startRow = startRow;
        this.limitRows = limitRows;
    }

    /**
     * Adds ship date, receiver building, site and mobile filters to the status and window.
     * diningTypes stays null, so getDiningType yields an empty list.
     */
    public OrdersParams(String shipDate, String receiverBuildingCode, String siteCode,
                        String receiverMobile, String queryStatus, int startRow, int limitRows) {
        this.shipDate = shipDate;
        this.receiverBuildingCode = receiverBuildingCode;
        this.siteCode = siteCode;
        this.receiverMobile = receiverMobile;
        this.queryStatus = queryStatus;
        this.startRow = startRow;
        this.limitRows = limitRows;
    }

    /**
     * Takes the same receiver filters without a ship date, plus dining types. The list is stored
     * by reference, so later changes to the caller's list show through this object.
     */
    public OrdersParams(final String receiverBuildingCode, String siteCode,
                        final String receiverMobile, final String queryStatus, final List<Integer> mDiningType, int startRow, int limitRows) {
        this.receiverBuildingCode = receiverBuildingCode;
        this.siteCode = siteCode;
        this.receiverMobile = receiverMobile;
        this.queryStatus = queryStatus;
        this.diningTypes = mDiningType;
        this.startRow = startRow;
        this.limitRows = limitRows;
    }

    /**
     * Returns a new empty ArrayList when no dining types are set, so callers need no null check.
     * That fresh list is not stored, so adding to it leaves this object unchanged.
     */
    public List<Integer> getDiningType() {
        return diningTypes == null ? new ArrayList<>() : diningTypes;
    }

    public Integer getLimitRows() {
        return limitRows;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getQueryStatus() {
        return queryStatus;
    }

    public String getReceiverBuildingCode() {
        return receiverBuildingCode;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public String getReceiverMobileSuffix() {
        return receiverMobileSuffix;
    }

    public String getShipDate() {
        return shipDate;
    }

    public Integer getShopId() {
        return shopId;
    }

    public Integer getShopOrderShortno() {
        return shopOrderShortno;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public Integer getStartRow() {
        return startRow;
    }

    public List<String> getStatuses() {
        return statuses;
    }

    /**
     * Accepts null, which getDiningType then turns into an empty list.
     */
    public void setDiningType(List<Integer> diningType) {
        this.diningTypes = diningType;
    }

    public void setLimitRows(Integer limitRows) {
        this.limitRows = limitRows;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setQueryStatus(String queryStatus) {
        this.queryStatus = queryStatus;
    }

    public void setReceiverBuildingCode(String receiverBuildingCode) {
        this.receiverBuildingCode = receiverBuildingCode;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public void setReceiverMobileSuffix(String receiverMobileSuffix) {
        this.receiverMobileSuffix = receiverMobileSuffix;
    }

    public void setShipDate(String shipDate) {
        this.shipDate = shipDate;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public void setShopOrderShortno(Integer shopOrderShortno) {
        this.shopOrderShortno = shopOrderShortno;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public void setStartRow(Integer startRow) {
        this.startRow = startRow;
    }

    public void setStatuses(List<String> statuses) {
        this.statuses = statuses;
    }
}
