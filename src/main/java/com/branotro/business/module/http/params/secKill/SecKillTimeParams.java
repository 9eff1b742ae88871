/*
 * One session of a date string and a time-range string, both fixed in the constructor;
 * SecKillParams carries a list of these.
 */
package com.branotro.business.module.http.params.secKill;

import com.branotro.business.module.http.params.BaseParams;

/**
 * A 秒杀 session: date and time range.
 */
public class SecKillTimeParams extends BaseParams {

    private String date;
    private String timeRange;

    public SecKillTimeParams(String date, String timeRange) {
        this.date = date;
        this.timeRange = timeRange;
    }
}
