package com.branotro.business.module.http.params.task;

import com.branotro.business.module.http.params.BaseParams;

/**
 * 任务 by id, or a page of a shop's tasks filtered by their query status ("effective", "expired").
 */
public class TaskCommonParams extends BaseParams {

    private Integer id;
    private Integer shopId;
    private String queryStatus;
    private Integer startRow;
    private Integer limitRows;

    /**
     * Lookup by id: shopId, queryStatus and paging stay null.
     */
    public TaskCommonParams(Integer id) {
        this.id = id;
    }

    /**
     * List form: id stays null, and startRow and limitRows are passed through unchecked.
     */
    public TaskCommonParams(Integer shopId, String queryStatus, Integer startRow, Integer limitRows) {
        this.shopId = shopId;
        this.queryStatus = queryStatus;
        this.startRow = startRow;
        this.limitRows = limitRows;
    }
}
