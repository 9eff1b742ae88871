/*
 * Fields for creating a task; the no-argument constructor leaves all eight null and every value
 * arrives through its own setter.
 */
package com.branotro.business.module.http.params.task;

import com.branotro.business.module.http.params.BaseParams;

/**
 * 新建集点任务; prize amount in cents.
 */
public class TaskCreateParams extends BaseParams {

    private Integer shopId;
    private String actChannel;
    /**
     * Start and end times are free strings with no format or order check.
     */
    private String actStartTime;
    private String actEndTime;
    /**
     * collectPointTimes and singleMaxTimes are stored as passed; no rule here ties one to the
     * other or keeps them positive.
     */
    private Integer collectPointTimes;
    private Integer singleMaxTimes;
    /**
     * prizeAmount and prizeQuantity are boxed and stay null if their setters are not called.
     */
    private Integer prizeAmount;
    private Integer prizeQuantity;

    public TaskCreateParams() {
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public void setActChannel(String actChannel) {
        this.actChannel = actChannel;
    }

    public void setActStartTime(String actStartTime) {
        this.actStartTime = actStartTime;
    }

    public void setActEndTime(String actEndTime) {
        this.actEndTime = actEndTime;
    }

    public void setCollectPointTimes(Integer collectPointTimes) {
        this.collectPointTimes = collectPointTimes;
    }

    public void setSingleMaxTimes(Integer singleMaxTimes) {
        this.singleMaxTimes = singleMaxTimes;
    }

    public void setPrizeAmount(Integer prizeAmount) {
        this.prizeAmount = prizeAmount;
    }

    public void setPrizeQuantity(Integer prizeQuantity) {
        this.prizeQuantity = prizeQuantity;
    }
}
