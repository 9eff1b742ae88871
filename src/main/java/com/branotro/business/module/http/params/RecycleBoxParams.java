/*
 * Wraps a single shop order id, set once in the constructor.
 */
package com.branotro.business.module.http.params;

public class RecycleBoxParams extends BaseParams {

    private String shopOrderId;

    public RecycleBoxParams(String shopOrderId) {
        this.shopOrderId = shopOrderId;
    }
}
