/*
 * Holds a shop id and a good id; the constructor takes shopId first, the reverse of the field
 * order.
 */
package com.branotro.business.module.http.params;

public final class DeleteGoodParams extends BaseParams {
    private int id;
    private int shopId;

    public DeleteGoodParams(int shopId, int id) {
        this.id = id;
        this.shopId = shopId;
    }
}
