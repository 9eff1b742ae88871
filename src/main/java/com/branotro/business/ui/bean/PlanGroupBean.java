/*
 * Pairs a delivery time range string with an int delivery fee and lets the pair travel between
 * Android components as a Parcelable. writeToParcel writes the two fields, and the Parcel
 * constructor, reached through CREATOR, reads them back in the same order.
 */
package com.branotro.business.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 配送时间区间
 */

public final class PlanGroupBean implements Parcelable{

    private String deliverTimeRange; //配送时间
    private int deliverFee;          //配送费

    /**
     * The reads must follow the order of writeToParcel, string first and then int. If either side
     * changes order, the fields are rebuilt from mismatched data.
     */
    protected PlanGroupBean(Parcel in) {
        deliverTimeRange = in.readString();
        deliverFee = in.readInt();
    }

    public static final Creator<PlanGroupBean> CREATOR = new Creator<PlanGroupBean>() {
        @Override
        public PlanGroupBean createFromParcel(Parcel in) {
            return new PlanGroupBean(in);
        }

        @Override
        public PlanGroupBean[] newArray(int size) {
            return new PlanGroupBean[size];
        }
    };

    public PlanGroupBean(String deliverTimeRange, int deliverFee) {
        this.deliverTimeRange = deliverTimeRange;
        this.deliverFee = deliverFee;
    }

    public String getDeliverTimeRange() {
        return deliverTimeRange;
    }

    public int getDeliverFee() {
        return deliverFee;
    }

    public void setDeliverTimeRange(String deliverTimeRange) {
        this.deliverTimeRange = deliverTimeRange;
    }

    public void setDeliverFee(int deliverFee) {
        this.deliverFee = deliverFee;
    }

    @Override
    public String toString() {
        return "PlanGroupBean{" +
                "deliverTimeRange='" + deliverTimeRange + '\'' +
                ", deliverFee=" + deliverFee +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deliverTimeRange);
        dest.writeInt(deliverFee);
    }
}
