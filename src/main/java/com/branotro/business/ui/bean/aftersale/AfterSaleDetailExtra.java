/*
 * Bundles an after-sale id and a status string into a Parcelable so they can travel together
 * between Android components. The Parcel constructor reads the int and then the string, matching
 * writeToParcel, so both must be kept in step.
 */
package com.branotro.business.ui.bean.aftersale;

import android.os.Parcel;
import android.os.Parcelable;

public final class AfterSaleDetailExtra implements Parcelable {
    private int afterShopId;
    // 传过来的状态
    private String status;

    public AfterSaleDetailExtra() {
    }

    /**
     * The key argument is stored as status; a null key stays null and is later read back as an
     * empty string.
     */
    public AfterSaleDetailExtra(int afterShopId, String key) {
        this.afterShopId = afterShopId;
        this.status = key;
    }

    protected AfterSaleDetailExtra(Parcel in) {
        afterShopId = in.readInt();
        status = in.readString();
    }

    public static final Creator<AfterSaleDetailExtra> CREATOR = new Creator<AfterSaleDetailExtra>() {
        @Override
        public AfterSaleDetailExtra createFromParcel(Parcel in) {
            return new AfterSaleDetailExtra(in);
        }

        @Override
        public AfterSaleDetailExtra[] newArray(int size) {
            return new AfterSaleDetailExtra[size];
        }
    };

    public int getAfterShopId() {
        return afterShopId;
    }

    /**
     * Null becomes an empty string, so callers never receive null, including after a Parcel round
     * trip of an unset status.
     */
    public String getStatus() {
        if (status == null) {
            return "";
        }
        return status;
    }

    public void setAfterShopId(int afterShopId) {
        this.afterShopId = afterShopId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(afterShopId);
        dest.writeString(status);
    }
}
