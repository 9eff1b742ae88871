/*
 * Carries paging values for a request: a start row and a row count, both boxed Integers, so either
 * may be null.
 */
package com.branotro.business.module.http.params;

public class MsgParams extends BaseParams {

    private Integer startRow;


    private Integer limitRows;


    public MsgParams(Integer startRow, Integer limitRows) {
        this.startRow = startRow;
        this.limitRows = limitRows;
    }
}
