package com.branotro.business.module.http.params.secKill;

import com.branotro.business.module.http.params.BaseParams;

/**
 * 秒杀 goods of one session, paged and sorted.
 */
public class SecKillListParams extends BaseParams {

    private Integer sessionId;
    private String keyword;
    private Integer startRow;
    private Integer limitRows;
    private String sortField;

    public SecKillListParams(Integer sessionId, String keyword, Integer startRow, Integer limitRows, String sortField) {
        this.sessionId = sessionId;
        this.keyword = keyword;
        this.startRow = startRow;
        this.limitRows = limitRows;
        this.sortField = sortField;
    }
}
