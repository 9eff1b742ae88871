/*
 * Wraps one shop id, taken as an int and stored boxed, so it is never null.
 */
package com.branotro.business.module.http.params;

public final class ShopDetailParams extends BaseParams {

    private Integer id;

    public ShopDetailParams(int id) {
        this.id = id;
    }

}
