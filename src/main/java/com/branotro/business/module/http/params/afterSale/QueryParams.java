/*
 * Holds a shop id, a query type, and a start-row and row-limit pair, all fixed by the single
 * constructor; only shopId and queryType can be null.
 */
package com.branotro.business.module.http.params.afterSale;

import com.branotro.business.module.http.params.BaseParams;

/**
 * 查询参数
 */

public final class QueryParams  extends BaseParams {

    private Integer shopId;
    private String queryType;
    private int startRow;
    private int limitRows;
    public QueryParams(Integer shopId, String queryType, int startRow, int limitRows) {
        this.shopId = shopId;
        this.queryType = queryType;
        this.startRow = startRow;
        this.limitRows = limitRows;
    }


}
