/*
 * Request parameters naming a new shop; the constructor always sets the shop type to the same
 * fixed literal.
 */
package com.branotro.business.module.http.params;

public final class ContractShopCreateParams extends BaseParams {

    private String shopName;
    private String shopType;

    public ContractShopCreateParams(String shopName) {
        this.shopName = shopName;
        this.shopType = "contractShop";
    }
}
