/*
 * Carries one plan: its id, code, name, team, overrun time, service days, a self-delivery flag, a
 * list of PlanGroupBean time-fee ranges and a list of Detail rows. It is Parcelable, so an
 * instance can be written into an Android Parcel and rebuilt from it. writeToParcel and the Parcel
 * constructor must walk the fields in the same order. Detail repeats the pattern for each row,
 * with its own step price list. Several getters swap null for an empty string or a fresh list, so
 * callers can read them without checks.
 */
package com.branotro.business.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class ReleaseBean implements Parcelable {

    /**
     * Android rebuilds Parcelable objects through a public static field named CREATOR; this one
     * hands each Parcel to the protected constructor and makes typed arrays for newArray.
     */
    public static final Creator<ReleaseBean> CREATOR = new Creator<ReleaseBean>() {
        @Override
        public ReleaseBean createFromParcel(Parcel in) {
            return new ReleaseBean(in);
        }

        @Override
        public ReleaseBean[] newArray(int size) {
            return new ReleaseBean[size];
        }
    };

    private int solId;
    private String solCode;
    private String solName;
    private String teamName;
    private String overrunTime;
    /**
     * Backs both the DeliverTimeFeeRange and the DeliverTimeRange getter and setter pairs, so
     * either name reads and writes this same list.
     */
    private List<PlanGroupBean> deliverTimeFeeRange;
    private List<Detail> details;
    private String serviceDays;
    private boolean zoneAllowDeliverBySelf;

    public ReleaseBean(int solId, String solCode, String solName, String teamName, String overrunTime,
                       List<PlanGroupBean> deliverTimeFeeRange, List<Detail> details, String serviceDays, boolean zoneAllowDeliverBySelf) {
        // Lists are kept by reference, so later changes the caller makes to them show up here.
        this.solId = solId;
        this.solCode = solCode;
        this.solName = solName;
        this.teamName = teamName;
        this.overrunTime = overrunTime;
        this.deliverTimeFeeRange = deliverTimeFeeRange;
        this.details = details;
        this.serviceDays = serviceDays;
        this.zoneAllowDeliverBySelf = zoneAllowDeliverBySelf;
    }

    /**
     * Must read in writeToParcel's order: the int, then five strings with serviceDays last, then
     * the two typed lists, then the flag byte. Moving any read shifts every value after it.
     */
    protected ReleaseBean(Parcel in) {
        solId = in.readInt();
        solCode = in.readString();
        solName = in.readString();
        teamName = in.readString();
        overrunTime = in.readString();
        serviceDays = in.readString();
        deliverTimeFeeRange = in.createTypedArrayList(PlanGroupBean.CREATOR);
        details = in.createTypedArrayList(Detail.CREATOR);
        // Any nonzero byte is true, matching the 1 or 0 written.
        zoneAllowDeliverBySelf = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    public List<PlanGroupBean> getDeliverTimeFeeRange() {
        return deliverTimeFeeRange;
    }

    public List<PlanGroupBean> getDeliverTimeRange() {
        return deliverTimeFeeRange;
    }

    public List<Detail> getDetails() {
        // A null list yields a new empty list on each call, and that list is not stored, so adding
        // to it leaves the bean unchanged.
        return details == null ? new ArrayList<>() : details;
    }

    public String getOverrunTime() {
        return overrunTime;
    }

    public String getServiceDays() {
        // isEmpty covers both null and "", so either reads as an empty string.
        return TextUtils.isEmpty(serviceDays) ? "" : serviceDays;
    }

    public String getSolCode() {
        return solCode;
    }

    public int getSolId() {
        return solId;
    }

    public String getSolName() {
        return solName;
    }

    public String getTeamName() {
        return teamName;
    }

    public boolean isZoneAllowDeliverBySelf() {
        return zoneAllowDeliverBySelf;
    }

    public void setDeliverTimeFeeRange(List<PlanGroupBean> deliverTimeFeeRange) {
        this.deliverTimeFeeRange = deliverTimeFeeRange;
    }

    public void setDeliverTimeRange(List<PlanGroupBean> deliverTimeFeeRange) {
        this.deliverTimeFeeRange = deliverTimeFeeRange;
    }

    public void setDetails(List<Detail> details) {
        this.details = details;
    }

    public void setOverrunTime(String overrunTime) {
        this.overrunTime = overrunTime;
    }

    public void setServiceDays(String serviceDays) {
        this.serviceDays = serviceDays;
    }

    public void setSolCode(String solCode) {
        this.solCode = solCode;
    }

    public void setSolId(int solId) {
        this.solId = solId;
    }

    public void setSolName(String solName) {
        this.solName = solName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setZoneAllowDeliverBySelf(boolean zoneAllowDeliverBySelf) {
        this.zoneAllowDeliverBySelf = zoneAllowDeliverBySelf;
    }

    @Override
    public String toString() {
        // Shows only id, code, name, team and the time-fee list, under the label DeliveryPlanBean;
        // the list text comes from each element's own toString.
        return "DeliveryPlanBean{" +
                "solId=" + solId +
                ", solCode='" + solCode + '\'' +
                ", solName='" + solName + '\'' +
                ", teamName='" + teamName + '\'' +
                ", deliverTimeFeeRange='" + deliverTimeFeeRange + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(solId);
        dest.writeString(solCode);
        dest.writeString(solName);
        dest.writeString(teamName);
        dest.writeString(overrunTime);
        dest.writeString(serviceDays);
        // writeTypedList records a null list as a marker, and createTypedArrayList reads that back
        // as null, so a null list survives the round trip.
        dest.writeTypedList(deliverTimeFeeRange);
        dest.writeTypedList(details);
        dest.writeByte((byte) (zoneAllowDeliverBySelf ? 1 : 0));
    }


    /**
     * One fee row: fee, time range, group name, scope text, and an optional list of step prices
     * with a switch. It is parcelled in its own fixed order.
     */
    public static class Detail implements Parcelable {

        public static final Creator<Detail> CREATOR = new Creator<Detail>() {
            @Override
            public Detail createFromParcel(Parcel in) {
                return new Detail(in);
            }

            @Override
            public Detail[] newArray(int size) {
                return new Detail[size];
            }
        };
        /**
         * Kept as text but read back as an int through getDeliverFee.
         */
        private String deliverFee;
        private String deliverTimeRange;
        private String groupName;
        private String scopeValueDesc;

        /**
         * stepPriceSwitch is stored as given; setStepPriceSwitch can change it later.
         */
        public Detail(String deliverFee, String deliverTimeRange, String groupName, String scopeValueDesc, boolean stepPriceSwitch) {
            // The constructor takes no step prices, so stepPrices stays null until setStepPrices
            // is called; getStepPrices then gives an empty list.
            this.deliverFee = deliverFee;
            this.deliverTimeRange = deliverTimeRange;
            this.groupName = groupName;
            this.scopeValueDesc = scopeValueDesc;
            this.stepPriceSwitch = stepPriceSwitch;
        }

        /**
         * Reads the four strings, the StepPricesBean list and the switch byte in the order
         * writeToParcel writes them.
         */
        protected Detail(Parcel in) {
            deliverFee = in.readString();
            deliverTimeRange = in.readString();
            groupName = in.readString();
            scopeValueDesc = in.readString();
            stepPrices = in.createTypedArrayList(StepPricesBean.CREATOR);
            stepPriceSwitch = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public int getDeliverFee() {
            // Empty or null text gives 0, and "12" gives 12. Text that Integer.valueOf can't
            // parse, such as "1.5", throws NumberFormatException.
            return TextUtils.isEmpty(deliverFee) ? 0 : Integer.valueOf(deliverFee);
        }

        public String getDeliverTimeRange() {
            return deliverTimeRange == null ? "" : deliverTimeRange;
        }

        public String getGroupName() {
            return groupName == null ? "" : groupName;
        }

        public String getScopeValueDesc() {
            return scopeValueDesc == null ? "" : scopeValueDesc;
        }

        public List<StepPricesBean> getStepPrices() {
            // Same null handling as getDetails: a fresh list that isn't stored on the bean.
            return stepPrices == null ? new ArrayList<>() : stepPrices;
        }

        public boolean isStepPriceSwitch() {
            return stepPriceSwitch;
        }

        private List<StepPricesBean> stepPrices;
        private boolean stepPriceSwitch;

        public void setDeliverFee(String deliverFee) {
            this.deliverFee = deliverFee;
        }

        public void setDeliverTimeRange(String deliverTimeRange) {
            this.deliverTimeRange = deliverTimeRange;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setScopeValueDesc(String scopeValueDesc) {
            this.scopeValueDesc = scopeValueDesc;
        }

        public void setStepPriceSwitch(boolean stepPriceSwitch) {
            this.stepPriceSwitch = stepPriceSwitch;
        }

        public void setStepPrices(List<StepPricesBean> stepPrices) {
            this.stepPrices = stepPrices;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(deliverFee);
            dest.writeString(deliverTimeRange);
            dest.writeString(groupName);
            dest.writeString(scopeValueDesc);
            dest.writeTypedList(stepPrices);
            dest.writeByte((byte) (stepPriceSwitch ? 1 : 0));
        }

    }
}
