/*
 * Holds one delivery time range with its integer fee and can travel through Android Parcels:
 * writeToParcel writes the range then the fee, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.branotro.business.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

public final class TimeSlotCostBean implements Parcelable {

    private String deliverTimeRange;

    private int deliverFee;

    public TimeSlotCostBean(String deliverTimeRange, int deliverFee) {
        this.deliverTimeRange = deliverTimeRange;
        this.deliverFee = deliverFee;
    }

    public int getDeliverFee() {
        return deliverFee;
    }

    public String getDeliverTimeRange() {
        return deliverTimeRange;
    }

    public void setDeliverFee(int deliverFee) {
        this.deliverFee = deliverFee;
    }

    public void setDeliverTimeRange(String deliverTimeRange) {
        this.deliverTimeRange = deliverTimeRange;
    }

    @Override
    public String toString() {
        return "TimeSlotCostBean{" +
                "deliverTimeRange='" + deliverTimeRange + '\'' +
                ", deliverFee=" + deliverFee +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here and the read order in the Parcel constructor must match, so any new
     * field has to be added at the same position in both or every later value is read wrongly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deliverTimeRange);
        dest.writeInt(this.deliverFee);
    }

    protected TimeSlotCostBean(Parcel in) {
        this.deliverTimeRange = in.readString();
        this.deliverFee = in.readInt();
    }

    /**
     * Parcelable requires this static CREATOR field; newArray only allocates an empty array of the
     * requested size.
     */
    public static final Creator<TimeSlotCostBean> CREATOR = new Creator<TimeSlotCostBean>() {
        @Override
        public TimeSlotCostBean createFromParcel(Parcel source) {
            return new TimeSlotCostBean(source);
        }

        @Override
        public TimeSlotCostBean[] newArray(int size) {
            return new TimeSlotCostBean[size];
        }
    };
}
