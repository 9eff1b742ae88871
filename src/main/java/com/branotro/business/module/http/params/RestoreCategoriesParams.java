/*
 * Identifies a category by shop and id, and the only constructor always sets status to true.
 */
package com.branotro.business.module.http.params;

public class RestoreCategoriesParams extends BaseParams {
    private int shopId;
    private int id;
    private boolean status;

    public RestoreCategoriesParams(int shopId, int id) {
        this.shopId = shopId;
        this.id = id;
        this.status = true;
    }
}
