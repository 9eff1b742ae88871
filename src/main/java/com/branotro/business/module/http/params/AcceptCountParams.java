/*
 * Request parameters pairing a shop id with a ship date string, both fixed at construction.
 */
package com.branotro.business.module.http.params;

public class AcceptCountParams extends BaseParams {

    private Integer shopId;
    private String shipDate;

    public AcceptCountParams(Integer shopId, String shipDate) {
        this.shopId = shopId;
        this.shipDate = shipDate;
    }
}
