/*
 * Wraps a list of status strings, kept by reference exactly as passed in.
 */
package com.branotro.business.module.http.params;

import java.util.List;

public class ShopParams extends BaseParams {
    private List<String> statuses;

    public ShopParams(List<String> statuses) {
        this.statuses = statuses;
    }
}
