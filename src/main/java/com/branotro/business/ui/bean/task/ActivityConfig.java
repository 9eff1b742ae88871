/*
 * Plain holder of two time strings and two Integer counts, with getters and setters and no parsing
 * or range checks.
 */
package com.branotro.business.ui.bean.task;

public class ActivityConfig {

    private String actEndTime;
    private String actStartTime;
    /**
     * Integer rather than int, so an unset value reads back as null, and unboxing it into an int
     * throws NullPointerException.
     */
    private Integer collectPointTimes;
    private Integer singleMaxTimes;

    public String getActEndTime() {
        return actEndTime;
    }

    public String getActStartTime() {
        return actStartTime;
    }

    public Integer getCollectPointTimes() {
        return collectPointTimes;
    }

    public Integer getSingleMaxTimes() {
        return singleMaxTimes;
    }

    public void setActEndTime(String actEndTime) {
        this.actEndTime = actEndTime;
    }

    public void setActStartTime(String actStartTime) {
        this.actStartTime = actStartTime;
    }

    public void setCollectPointTimes(Integer collectPointTimes) {
        this.collectPointTimes = collectPointTimes;
    }

    public void setSingleMaxTimes(Integer singleMaxTimes) {
        this.singleMaxTimes = singleMaxTimes;
    }
}
