/*
 * Pairs a sale day with a time-range string, both kept as free text, and makes the pair Parcelable
 * so AdvOrderParams can write a typed list of them. The Parcel constructor reads saleDay and then
 * saleRangeTime, the same order writeToParcel writes them. Swapping either side would exchange the
 * two values.
 */
package com.branotro.business.module.http.params.adv;

import android.os.Parcel;
import android.os.Parcelable;

import com.branotro.business.module.http.params.BaseParams;

/**
 * 推荐时间
 */

public class SaleTimes extends BaseParams implements Parcelable {

    public static final Creator<SaleTimes> CREATOR = new Creator<SaleTimes>() {
        @Override
        public SaleTimes createFromParcel(Parcel in) {
            return new SaleTimes(in);
        }

        @Override
        public SaleTimes[] newArray(int size) {
            return new SaleTimes[size];
        }
    };
    private String saleDay;
    private String saleRangeTime;

    public SaleTimes() {
    }

    protected SaleTimes(Parcel in) {
        saleDay = in.readString();
        saleRangeTime = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getSaleDay() {
        return saleDay;
    }

    public String getSaleRangeTime() {
        return saleRangeTime;
    }

    public void setSaleDay(String saleDay) {
        this.saleDay = saleDay;
    }

    public void setSaleRangeTime(String saleRangeTime) {
        this.saleRangeTime = saleRangeTime;
    }

    /**
     * Example: saleDay "a" and saleRangeTime "b" give SaleTimes{saleDay='a', saleRangeTime='b'},
     * and a null field prints as null inside the quotes.
     */
    @Override
    public String toString() {
        return "SaleTimes{" +
                "saleDay='" + saleDay + '\'' +
                ", saleRangeTime='" + saleRangeTime + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(saleDay);
        dest.writeString(saleRangeTime);
    }
}
