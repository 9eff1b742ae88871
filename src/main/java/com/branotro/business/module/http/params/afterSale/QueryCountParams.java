/*
 * Wraps a single shop id, which may be null, set only by the constructor and exposed through no
 * accessor.
 */
package com.branotro.business.module.http.params.afterSale;

import com.branotro.business.module.http.params.BaseParams;

/**
 * 查询退单数量
 */

public final class QueryCountParams  extends BaseParams {

    private Integer shopId;
    public QueryCountParams(Integer shopId) {
        this.shopId = shopId;
    }
}
