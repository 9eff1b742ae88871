package com.branotro.business.module.http.params;

import java.util.List;
import java.util.Map;

/**
 * New order of the shop's goods or categories.
 */
public class UpdateSortParams extends BaseParams {

    private List<Map<String, Object>> list;
    private Integer shopId;

    /**
     * The list is kept by reference, so edits made to it later change this request.
     */
    public UpdateSortParams(List<Map<String, Object>> list, Integer shopId) {
        this.list = list;
        this.shopId = shopId;
    }
}
