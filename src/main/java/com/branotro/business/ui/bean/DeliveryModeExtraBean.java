/*
 * Carries a store's delivery-mode settings and implements Parcelable so they can be passed between
 * Android components. These settings are the mode string, a zone id, a list of range strings,
 * several flags, a fee string and a list of TimeRangeBean entries, each of which holds
 * StepPricesBean entries. Both the outer class and TimeRangeBean read their fields from a Parcel
 * in the same order writeToParcel writes them, and that order differs from the order the fields
 * are declared in. Several getters hand back "" or a fresh empty list in place of null.
 */
package com.branotro.business.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class DeliveryModeExtraBean implements Parcelable {
    /**
     * {
     * "deliveryMode": "self",
     * "zoneId": 14,
     * "deliveryRange": [
     * "all_merchant",
     * "all_stall"
     * ],
     * "overRunBySelf": true
     * },
     */
    private int storeId = -1;
    private String deliveryMode;
    /**
     * Like storeId, zoneId starts at -1 rather than 0 when it is never set. The seven-argument
     * constructor and the Parcel constructor both overwrite it.
     */
    private int zoneId = -1;
    /**
     * The setter stores the caller's list reference, and a non-null list is returned as is, so
     * changes to the returned list also change this bean.
     */
    private ArrayList<String> deliveryRange;
    private boolean overRunBySelf;
    private boolean self = false;//有无自配
    private String shipFee;//配送费
    private boolean zoneAllowDeliverBySelf;//是否支持自配送（true，可以选择自配送，false不允许选择自配送）
    private ArrayList<TimeRangeBean> timeList;
    //团队外卖
    private boolean team = false;//有无团队外卖

    public boolean isZoneAllowDeliverBySelf() {
        return zoneAllowDeliverBySelf;
    }

    public void setZoneAllowDeliverBySelf(boolean zoneAllowDeliverBySelf) {
        this.zoneAllowDeliverBySelf = zoneAllowDeliverBySelf;
    }

    public ArrayList<TimeRangeBean> getTimeList() {
        // When timeList is null, each call returns a new empty list, so items added to that list
        // are not kept in the bean; use setTimeList to store a list.
        return timeList == null ? new ArrayList<>() : timeList;
    }

    public void setTimeList(ArrayList<TimeRangeBean> timeList) {
        this.timeList = timeList;
    }

    public DeliveryModeExtraBean() {
    }

    /**
     * Sets seven fields. self and team stay false and timeList stays null, which getTimeList
     * reports as an empty list.
     */
    public DeliveryModeExtraBean(int storeId, String deliveryMode, int zoneId, ArrayList<String> deliveryRange, boolean overRunBySelf, String shipFee, boolean zoneAllowDeliverBySelf) {
        this.storeId = storeId;
        this.deliveryMode = deliveryMode;
        this.zoneId = zoneId;
        this.deliveryRange = deliveryRange;
        this.overRunBySelf = overRunBySelf;
        this.shipFee = shipFee;
        this.zoneAllowDeliverBySelf = zoneAllowDeliverBySelf;
    }

    /**
     * Read order: storeId, deliveryMode, zoneId, deliveryRange, overRunBySelf, self, team,
     * shipFee, timeList, zoneAllowDeliverBySelf. writeToParcel must write in this exact sequence.
     */
    protected DeliveryModeExtraBean(Parcel in) {
        storeId = in.readInt();
        deliveryMode = in.readString();
        zoneId = in.readInt();
        // If a null list was written, this returns null, and getDeliveryRange then reports that
        // null as an empty list.
        deliveryRange = in.createStringArrayList();
        overRunBySelf = in.readByte() != 0;
        self = in.readByte() != 0;
        team = in.readByte() != 0;
        shipFee = in.readString();
        // Each element is rebuilt with TimeRangeBean's own CREATOR, so that class's read and write
        // order must also match.
        timeList = in.createTypedArrayList(TimeRangeBean.CREATOR);
        zoneAllowDeliverBySelf = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(storeId);
        dest.writeString(deliveryMode);
        dest.writeInt(zoneId);
        dest.writeStringList(deliveryRange);
        dest.writeByte((byte) (overRunBySelf ? 1 : 0));
        dest.writeByte((byte) (self ? 1 : 0));
        dest.writeByte((byte) (team ? 1 : 0));
        dest.writeString(shipFee);
        dest.writeTypedList(timeList);
        dest.writeByte((byte) (zoneAllowDeliverBySelf ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DeliveryModeExtraBean> CREATOR = new Creator<DeliveryModeExtraBean>() {
        @Override
        public DeliveryModeExtraBean createFromParcel(Parcel in) {
            return new DeliveryModeExtraBean(in);
        }

        @Override
        public DeliveryModeExtraBean[] newArray(int size) {
            return new DeliveryModeExtraBean[size];
        }
    };

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getStoreId() {
        return storeId;
    }

    /**
     * As with timeList, a null field gives a new empty list on each call, and anything added to
     * that list is not stored.
     */
    public ArrayList<String> getDeliveryRange() {
        return deliveryRange != null ? deliveryRange : new ArrayList<>();
    }

    public boolean isOverRunBySelf() {
        return overRunBySelf;
    }

    public void setOverRunBySelf(boolean overRunBySelf) {
        this.overRunBySelf = overRunBySelf;
    }

    public String getDeliveryMode() {
        return deliveryMode == null ? "" : deliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public int getZoneId() {
        return zoneId;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    public void setDeliveryRange(ArrayList<String> deliveryRange) {
        this.deliveryRange = deliveryRange;
    }

    public void setShipFee(String shipFee) {
        this.shipFee = shipFee;
    }

    /**
     * Prints only storeId, deliveryMode, zoneId, deliveryRange and overRunBySelf.
     */
    @Override
    public String toString() {
        return "DeliveryModeExtraBean{" +
                "storeId=" + storeId +
                ", deliveryMode='" + deliveryMode + '\'' +
                ", zoneId=" + zoneId +
                ", deliveryRange=" + deliveryRange +
                ", overRunBySelf=" + overRunBySelf +
                '}';
    }

    /**
     * Returns "" for an unset fee, so callers never receive null.
     */
    public String getShipFee() {
        return shipFee == null ? "" : shipFee;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public boolean isTeam() {
        return team;
    }

    public void setTeam(boolean team) {
        this.team = team;
    }

    /**
     * One entry of timeList, parcelled in the order solDetailId, deliverFee, stepPrices,
     * stepPriceSwitch, with step prices as a nested typed list.
     */
    public static class TimeRangeBean implements Parcelable {
        private int solDetailId;
        private int deliverFee;
        private List<StepPricesBean> stepPrices;
        private boolean stepPriceSwitch;

        public TimeRangeBean() {
        }

        /**
         * stepPrices is left null here, and getStepPrices reports that null as an empty list.
         */
        public TimeRangeBean(int solDetailId, int deliverFee, boolean stepPriceSwitch) {
            this.solDetailId = solDetailId;
            this.deliverFee = deliverFee;
            this.stepPriceSwitch = stepPriceSwitch;
        }

        protected TimeRangeBean(Parcel in) {
            solDetailId = in.readInt();
            deliverFee = in.readInt();
            stepPrices = in.createTypedArrayList(StepPricesBean.CREATOR);
            stepPriceSwitch = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(solDetailId);
            dest.writeInt(deliverFee);
            // Written as a typed list and read back with StepPricesBean.CREATOR, so that class has
            // to be Parcelable.
            dest.writeTypedList(stepPrices);
            dest.writeByte((byte) (stepPriceSwitch ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<TimeRangeBean> CREATOR = new Creator<TimeRangeBean>() {
            @Override
            public TimeRangeBean createFromParcel(Parcel in) {
                return new TimeRangeBean(in);
            }

            @Override
            public TimeRangeBean[] newArray(int size) {
                return new TimeRangeBean[size];
            }
        };

        public int getDeliverFee() {
            return deliverFee;
        }

        public void setDeliverFee(int deliverFee) {
            this.deliverFee = deliverFee;
        }

        // Despite its name, this stores the given id.
        public void getSolDetailId(int solDetailId) {
            this.solDetailId = solDetailId;
        }

        /**
         * Pairs with getSolDetailId(int) above: that method sets solDetailId and this one returns
         * it.
         */
        public int getolDetailId() {
            return solDetailId;
        }


        public boolean isStepPriceSwitch() {
            return stepPriceSwitch;
        }

        public void setStepPriceSwitch(boolean stepPriceSwitch) {
            this.stepPriceSwitch = stepPriceSwitch;
        }

        /**
         * Returns the stored list itself when it is set; otherwise it returns a new empty list
         * that is not kept in the bean.
         */
        public List<StepPricesBean> getStepPrices() {
            return stepPrices != null ? stepPrices : new ArrayList<>();
        }

        public void setStepPrices(List<StepPricesBean> stepPrices) {
            this.stepPrices = stepPrices;
        }
    }
}
