/*
 * Request parameters pairing an int shop id with a sale time range string, set once at
 * construction.
 */
package com.branotro.business.module.http.params;

public final class CheckTimeRangeParams extends BaseParams {

    private int shopId;

    private String saleTimeRange;

    public CheckTimeRangeParams(int shopId, String saleTimeRange) {
        this.shopId = shopId;
        this.saleTimeRange = saleTimeRange;
    }
}
