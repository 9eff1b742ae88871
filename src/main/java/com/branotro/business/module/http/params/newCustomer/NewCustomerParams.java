/*
 * Holds an id, a shop id, paging and sort values and an auto-extend flag. Each constructor fills
 * one subset: nothing, shop only, shop plus paging and sort, or id plus flag.
 */
package com.branotro.business.module.http.params.newCustomer;

import com.branotro.business.module.http.params.BaseParams;

public class NewCustomerParams extends BaseParams {


    private Integer id;
    private Integer shopId;
    /**
     * startRow, limitRows, sortField and autoExtendSwitch have no accessors, so only the
     * constructors set them. The flag stays false unless the id-and-flag constructor passes true.
     */
    private Integer startRow;
    private Integer limitRows;
    private String sortField;
    private boolean autoExtendSwitch;

    public NewCustomerParams() {
    }

    public NewCustomerParams(Integer shopId) {
        this.shopId = shopId;
    }

    public NewCustomerParams(Integer shopId, Integer startRow, Integer limitRows, String sortField) {
        this.shopId = shopId;
        this.startRow = startRow;
        this.limitRows = limitRows;
        this.sortField = sortField;
    }

    public NewCustomerParams(Integer id, boolean autoExtendSwitch) {
        this.id = id;
        this.autoExtendSwitch = autoExtendSwitch;
    }

    public Integer getId() {
        return id;
    }

    public Integer getShopId() {
        return shopId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }
}
