/*
 * Plain holder of five prize strings with getters and setters. Dates and the time range stay as
 * text, and nothing here parses them or checks that the start comes before the end.
 */
package com.branotro.business.ui.bean.task;

public class ActivityPrize {

    private String prizeAmountDesc;
    private String prizeTypeDesc;
    /**
     * Stored exactly as given, including null or an empty string.
     */
    private String prizeUseEndDate;
    private String prizeUseStartDate;
    private String prizeUseTimeRange;

    public String getPrizeAmountDesc() {
        return prizeAmountDesc;
    }

    public String getPrizeTypeDesc() {
        return prizeTypeDesc;
    }

    public String getPrizeUseEndDate() {
        return prizeUseEndDate;
    }

    public String getPrizeUseStartDate() {
        return prizeUseStartDate;
    }

    public String getPrizeUseTimeRange() {
        return prizeUseTimeRange;
    }

    public void setPrizeAmountDesc(String prizeAmountDesc) {
        this.prizeAmountDesc = prizeAmountDesc;
    }

    public void setPrizeTypeDesc(String prizeTypeDesc) {
        this.prizeTypeDesc = prizeTypeDesc;
    }

    public void setPrizeUseEndDate(String prizeUseEndDate) {
        this.prizeUseEndDate = prizeUseEndDate;
    }

    public void setPrizeUseStartDate(String prizeUseStartDate) {
        this.prizeUseStartDate = prizeUseStartDate;
    }

    public void setPrizeUseTimeRange(String prizeUseTimeRange) {
        this.prizeUseTimeRange = prizeUseTimeRange;
    }
}
