/*
 * Holds a start and an end time as plain strings and lets Android pass them between components by
 * writing and reading them through a Parcel. Nothing checks the format or that the start comes
 * before the end.
 */
package com.branotro.business.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

public final class TimeRangeBean implements Parcelable {

    /**
     * 开始营业时间，格式为HH:mm，如10:00
     */
    private String timeStart;

    /**
     * 结束营业时间，格式为HH:mm，如10:00
     */
    private String timeEnd;

    public String getTimeEnd() {
        return timeEnd;
    }

    public TimeRangeBean() {
    }

    public TimeRangeBean(String timeStart, String timeEnd) {
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }

    @Override
    public String toString() {
        return "TimeRangeBean{" +
                "timeStart='" + timeStart + '\'' +
                ", timeEnd='" + timeEnd + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, start then end, must match the read order in the Parcel constructor, or
        // the two times come back swapped.
        dest.writeString(this.timeStart);
        dest.writeString(this.timeEnd);
    }

    protected TimeRangeBean(Parcel in) {
        this.timeStart = in.readString();
        this.timeEnd = in.readString();
    }

    /**
     * Android uses this creator to rebuild beans from a Parcel and to allocate typed arrays of the
     * requested size with null slots.
     */
    public static final Parcelable.Creator<TimeRangeBean> CREATOR = new Parcelable.Creator<TimeRangeBean>() {
        @Override
        public TimeRangeBean createFromParcel(Parcel source) {
            return new TimeRangeBean(source);
        }

        @Override
        public TimeRangeBean[] newArray(int size) {
            return new TimeRangeBean[size];
        }
    };
}
