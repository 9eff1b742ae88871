/*
 * Request fields for a contract or shop lookup; each constructor fills one subset (shop and item,
 * or shop, zone name and status), and the rest stay null.
 */
package com.branotro.business.module.http.params;

/**
 * 门店 id with the item, zone or status a contract/shop lookup is narrowed to.
 */
public class ContractParams extends BaseParams {

    /**
     * id and shopId also have setters; itemId, bizZoneName and status can only be set through a
     * constructor.
     */
    private Integer id;
    private Integer shopId;
    private Integer itemId;
    private String bizZoneName;
    private String status;

    public ContractParams() {
    }

    public ContractParams(Integer shopId, Integer itemId) {
        this.shopId = shopId;
        this.itemId = itemId;
    }

    public ContractParams(Integer shopId, String bizZoneName, String status) {
        this.shopId = shopId;
        this.bizZoneName = bizZoneName;
        this.status = status;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }
}
