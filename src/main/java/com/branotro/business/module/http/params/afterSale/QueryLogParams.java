/*
 * Wraps one primitive int id fixed by the constructor; because it is primitive, it can never be
 * null.
 */
package com.branotro.business.module.http.params.afterSale;

import com.branotro.business.module.http.params.BaseParams;

/**
 * 查询售后退单日志
 */

public final class QueryLogParams  extends BaseParams {

    private int id;

    public QueryLogParams(int id) {
        this.id = id;
    }
}
