/*
 * Carries a self-delivery choice: a flag, a delivery mode, a list of site strings and a shipping
 * fee. It is Parcelable, and writeToParcel and the Parcel constructor both use the order flag
 * byte, mode, site list, fee. Getters turn a null mode or fee into an empty string and a null list
 * into a fresh empty one.
 */
package com.branotro.business.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class SelfDeliveryExtraBean implements Parcelable {

    public static final Creator<SelfDeliveryExtraBean> CREATOR = new Creator<SelfDeliveryExtraBean>() {
        @Override
        public SelfDeliveryExtraBean createFromParcel(Parcel in) {
            return new SelfDeliveryExtraBean(in);
        }

        @Override
        public SelfDeliveryExtraBean[] newArray(int size) {
            return new SelfDeliveryExtraBean[size];
        }
    };
    /**
     * Explicit false, the same as the default.
     */
    private boolean isSelf = false;
    private String deliveryMode;
    private ArrayList<String> siteStr;
    private String shippingFee;

    public SelfDeliveryExtraBean() {
    }

    protected SelfDeliveryExtraBean(Parcel in) {
        isSelf = in.readByte() != 0;
        deliveryMode = in.readString();
        // A list that writeStringList wrote as null comes back as null here, not empty.
        siteStr = in.createStringArrayList();
        shippingFee = in.readString();
    }

    public SelfDeliveryExtraBean(boolean isSelf, String deliveryMode, ArrayList<String> siteStr, String shippingFee) {
        this.isSelf = isSelf;
        this.deliveryMode = deliveryMode;
        // The list is stored by reference, not copied.
        this.siteStr = siteStr;
        this.shippingFee = shippingFee;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDeliveryMode() {
        return deliveryMode == null ? "" : deliveryMode;
    }

    public String getShippingFee() {
        return shippingFee == null ? "" : shippingFee;
    }

    public ArrayList<String> getSiteStr() {
        // The empty list made for null is not kept, so items added to it are lost.
        return siteStr == null ? new ArrayList<>() : siteStr;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public void setShippingFee(String shippingFee) {
        this.shippingFee = shippingFee;
    }

    public void setSiteStr(ArrayList<String> siteStr) {
        this.siteStr = siteStr;
    }

    @Override
    public String toString() {
        // shippingFee is left out of this text.
        return "SelfDeliveryExtraBean{" +
                "isSelf=" + isSelf +
                ", deliveryMode='" + deliveryMode + '\'' +
                ", siteStr=" + siteStr +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Reordering these writes needs the same change in the Parcel constructor.
        dest.writeByte((byte) (isSelf ? 1 : 0));
        dest.writeString(deliveryMode);
        dest.writeStringList(siteStr);
        dest.writeString(shippingFee);
    }
}
