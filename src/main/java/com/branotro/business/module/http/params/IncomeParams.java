/*
 * Holds a starting row, a row count, a start and end time, a transaction type and an account type
 * for an income query. The constructor fixes all six, and this class provides no accessors for
 * them.
 */
package com.branotro.business.module.http.params;

public final class IncomeParams extends BaseParams {
    private int startRow;
    private int limitRows;
    private String startTime;
    private String endTime;
    private String queryTransType;
    private String accountType;

    public IncomeParams(int startRow, int limitRows, String startTime, String endTime, String queryTransType, String accountType) {
        this.startRow = startRow;
        this.limitRows = limitRows;
        this.startTime = startTime;
        this.endTime = endTime;
        this.queryTransType = queryTransType;
        this.accountType = accountType;
    }
}
