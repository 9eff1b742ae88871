/*
 * Paged list query whose five fields are all fixed by the one constructor; there are no setters,
 * so the values cannot change after construction.
 */
package com.branotro.business.module.http.params.secKill;

import com.branotro.business.module.http.params.BaseParams;

/**
 * 秒杀 goods of one shop in one status, paged and sorted.
 */
public class SecKillListParams extends BaseParams {

    private Integer shopId;
    private String queryStatus;
    /**
     * startRow and limitRows are stored as given, with no range check.
     */
    private Integer startRow;
    private Integer limitRows;
    private String sortField;

    public SecKillListParams(Integer shopId, String queryStatus, Integer startRow, Integer limitRows, String sortField) {
        this.shopId = shopId;
        this.queryStatus = queryStatus;
        this.startRow = startRow;
        this.limitRows = limitRows;
        this.sortField = sortField;
    }
}
