package com.branotro.business.module.http.params.task;

import com.branotro.business.module.http.params.BaseParams;

/**
 * 任务 by id, or a page of tasks filtered by status and name.
 */
public class TaskCommonParams extends BaseParams {

    private Integer id;
    private Integer status;
    private String name;
    private Integer startRow;
    private Integer limitRows;

    public TaskCommonParams(Integer id) {
        this.id = id;
    }

    public TaskCommonParams(Integer status, String name, Integer startRow, Integer limitRows) {
        this.status = status;
        this.name = name;
        this.startRow = startRow;
        this.limitRows = limitRows;
    }
}
