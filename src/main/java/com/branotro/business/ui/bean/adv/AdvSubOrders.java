/*
 * Carries four sale date and time strings for an advertising sub-order and lets Android pass them
 * between components inside a Parcel. writeToParcel and the Parcel constructor handle the fields
 * in one fixed order, so the two must always be changed together.
 */
package com.branotro.business.ui.bean.adv;

import android.os.Parcel;
import android.os.Parcelable;

import com.branotro.business.ui.bean.BaseBean;

public class AdvSubOrders extends BaseBean implements Parcelable {

    /**
     * Android rebuilds instances through this: createFromParcel goes through the protected Parcel
     * constructor, and newArray returns an array of the given size whose slots are all null.
     */
    public static final Creator<AdvSubOrders> CREATOR = new Creator<AdvSubOrders>() {
        @Override
        public AdvSubOrders createFromParcel(Parcel in) {
            return new AdvSubOrders(in);
        }

        @Override
        public AdvSubOrders[] newArray(int size) {
            return new AdvSubOrders[size];
        }
    };

    private String saleTimeRange;
    private String saleDate;
    private String saleDay;
    private String saleRangeTime;


    public AdvSubOrders() {
    }

    /**
     * Reads the four strings in exactly the order writeToParcel writes them; reordering either
     * side swaps values, for example saleDate would then receive the saleTimeRange text.
     */
    protected AdvSubOrders(Parcel in) {

        saleTimeRange = in.readString();
        saleDate = in.readString();
        saleDay = in.readString();
        saleRangeTime = in.readString();

    }

    public String getSaleDate() {
        return saleDate;
    }

    public String getSaleDay() {
        return saleDay;
    }

    public String getSaleRangeTime() {
        return saleRangeTime;
    }

    public String getSaleTimeRange() {
        return saleTimeRange;
    }

    public void setSaleDate(String saleDate) {
        this.saleDate = saleDate;
    }

    public void setSaleDay(String saleDay) {
        this.saleDay = saleDay;
    }

    public void setSaleRangeTime(String saleRangeTime) {
        this.saleRangeTime = saleRangeTime;
    }

    public void setSaleTimeRange(String saleTimeRange) {
        this.saleTimeRange = saleTimeRange;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // same order as the Parcel constructor reads
        dest.writeString(this.saleTimeRange);
        dest.writeString(this.saleDate);
        dest.writeString(this.saleDay);
        dest.writeString(this.saleRangeTime);

    }
}
