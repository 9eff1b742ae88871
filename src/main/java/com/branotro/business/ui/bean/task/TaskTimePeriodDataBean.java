/*
 * Plain holder of three int counters with getters and setters. Nothing relates
 * collectPointSuccessOrderCount to collectPointOrderCount, so a ratio of the two needs its own
 * guard against a zero divisor.
 */
package com.branotro.business.ui.bean.task;

import com.branotro.business.ui.bean.BaseBean;

public class TaskTimePeriodDataBean extends BaseBean {

    /**
     * Primitive ints read back as 0 when never set.
     */
    private int click;
    private int collectPointOrderCount;
    private int collectPointSuccessOrderCount;

    public int getClick() {
        return click;
    }

    public int getCollectPointOrderCount() {
        return collectPointOrderCount;
    }

    public int getCollectPointSuccessOrderCount() {
        return collectPointSuccessOrderCount;
    }

    public void setClick(int click) {
        this.click = click;
    }

    public void setCollectPointOrderCount(int collectPointOrderCount) {
        this.collectPointOrderCount = collectPointOrderCount;
    }

    public void setCollectPointSuccessOrderCount(int collectPointSuccessOrderCount) {
        this.collectPointSuccessOrderCount = collectPointSuccessOrderCount;
    }
}
