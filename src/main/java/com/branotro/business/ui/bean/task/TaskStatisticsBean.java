/*
 * Bundles three TaskTimePeriodDataBean values under separate getters and setters. The three are
 * independent objects, none computed from another, and each may be null if never set.
 */
package com.branotro.business.ui.bean.task;

import com.branotro.business.ui.bean.BaseBean;

public class TaskStatisticsBean extends BaseBean {
    /**
     * All three fields share one type, so passing a value to the wrong setter still compiles and
     * silently mixes up the periods.
     */
    private TaskTimePeriodDataBean oneHundredEighty;
    private TaskTimePeriodDataBean seven;
    private TaskTimePeriodDataBean yesterday;

    public TaskTimePeriodDataBean getOneHundredEighty() {
        return oneHundredEighty;
    }

    public TaskTimePeriodDataBean getSeven() {
        return seven;
    }

    public TaskTimePeriodDataBean getYesterday() {
        return yesterday;
    }

    public void setOneHundredEighty(TaskTimePeriodDataBean oneHundredEighty) {
        this.oneHundredEighty = oneHundredEighty;
    }

    public void setSeven(TaskTimePeriodDataBean seven) {
        this.seven = seven;
    }

    public void setYesterday(TaskTimePeriodDataBean yesterday) {
        this.yesterday = yesterday;
    }
}
