/*
 * Holds an order number, a shop id, a status list and paging and sort values for one request
 * object. Callers build it with either constructor and fill the filters through setters.
 */
package com.branotro.business.module.http.params.mall;

import com.branotro.business.module.http.params.BaseParams;

import java.util.List;

public class MallExposureCheckParams extends BaseParams {

    private String orderNo;
    private Integer shopId;
    private List<String> statusList;
    /**
     * limitRows, startRow and sortField are private and have no accessor, so only the
     * three-argument constructor sets them. With the no-argument constructor they stay null.
     */
    private Integer limitRows;
    private Integer startRow;
    private String sortField;


    /**
     * Arguments come start row first, then row limit.
     */
    public MallExposureCheckParams(Integer startRow, Integer limitRows, String sortField) {
        this.limitRows = limitRows;
        this.startRow = startRow;
        this.sortField = sortField;
    }

    public MallExposureCheckParams() {
    }


    public String getOrderNo() {
        return orderNo;
    }

    public Integer getShopId() {
        return shopId;
    }

    public List<String> getStatusList() {
        return statusList;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public void setStatusList(List<String> statusList) {
        this.statusList = statusList;
    }
}
