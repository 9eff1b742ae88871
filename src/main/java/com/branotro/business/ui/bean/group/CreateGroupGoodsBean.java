/*
 * Describes one goods spec for a group-buy setup, with a spec name, an optional group price and
 * two int prices, and is Parcelable so it can pass between Android components. The public
 * constructor fills all four fields; the Parcel constructor rebuilds them in the order
 * writeToParcel writes them: spec name, flag-guarded group price, origin price, discount price.
 */
package com.branotro.business.ui.bean.group;

import android.os.Parcel;
import android.os.Parcelable;

import com.branotro.business.ui.bean.BaseBean;

public class CreateGroupGoodsBean extends BaseBean implements Parcelable {
    private String specName;
    /**
     * Boxed Double, the only field here that may be null; the parcel marks that with a flag byte.
     */
    private Double groupPrice;

    public void setDisCountPrice(int disCountPrice) {
        this.disCountPrice = disCountPrice;
    }

    public void setGroupPrice(Double groupPrice) {
        this.groupPrice = groupPrice;
    }

    public void setOriginPrice(int originPrice) {
        this.originPrice = originPrice;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    /**
     * Primitive ints, written to the parcel unconditionally, so they default to 0 rather than
     * null.
     */
    private int originPrice;
    private int disCountPrice;

    public String getSpecName() {
        return specName;
    }

    public Double getGroupPrice() {
        return groupPrice;
    }

    public int getOriginPrice() {
        return originPrice;
    }

    public int getDisCountPrice() {
        return disCountPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.specName);
        // A flag byte of 0 means no double follows; 1 is followed by the value, e.g. 1 then 9.9
        // for a price of 9.9.
        if (this.groupPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.groupPrice);
        }
        dest.writeInt(this.originPrice);
        dest.writeInt(this.disCountPrice);
    }

    public CreateGroupGoodsBean(String specName, Double groupPrice, int originPrice, int disCountPrice) {
        this.specName = specName;
        this.groupPrice = groupPrice;
        this.originPrice = originPrice;
        this.disCountPrice = disCountPrice;
    }

    protected CreateGroupGoodsBean(Parcel in) {
        this.specName = in.readString();
        this.groupPrice = in.readByte() == 0 ? null : in.readDouble();
        this.originPrice = in.readInt();
        this.disCountPrice = in.readInt();
    }

    public static final Creator<CreateGroupGoodsBean> CREATOR = new Creator<CreateGroupGoodsBean>() {
        @Override
        public CreateGroupGoodsBean createFromParcel(Parcel source) {
            return new CreateGroupGoodsBean(source);
        }

        @Override
        public CreateGroupGoodsBean[] newArray(int size) {
            return new CreateGroupGoodsBean[size];
        }
    };
}
