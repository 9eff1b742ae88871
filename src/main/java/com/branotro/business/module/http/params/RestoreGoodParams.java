/*
 * The constructor takes the shop id first and the item id second, the reverse of the field order.
 */
package com.branotro.business.module.http.params;

public final class RestoreGoodParams extends BaseParams {
    private int itemId;
    private int shopId;

    public RestoreGoodParams(int shopId, int itemId) {
        this.itemId = itemId;
        this.shopId = shopId;
    }
}
