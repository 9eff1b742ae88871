/*
 * Holds a priced label and can travel in a Parcel: its text, an optional original price, a
 * required money amount and a flag for system labels. writeToParcel and the Parcel constructor
 * must use the same field order: label, originPrice behind a presence byte, money, isSysLabel.
 */
package com.branotro.business.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

public final class FieldBean implements Parcelable {

    private String label;

    /**
     * Nullable and given no default, so getOriginPrice may return null, unlike getMoney.
     */
    private Integer originPrice;

    private int money;

    private boolean isSysLabel;

    protected FieldBean(Parcel in) {
        label = in.readString();
        if (in.readByte() == 0) {
            originPrice = null;
        } else {
            originPrice = in.readInt();
        }
        money = in.readInt();
        isSysLabel = in.readByte() != 0;
    }

    public static final Creator<FieldBean> CREATOR = new Creator<FieldBean>() {
        @Override
        public FieldBean createFromParcel(Parcel in) {
            return new FieldBean(in);
        }

        @Override
        public FieldBean[] newArray(int size) {
            return new FieldBean[size];
        }
    };

    /**
     * Does not set isSysLabel, so it stays false unless setSysLabel is called.
     */
    public FieldBean(String label, Integer originPrice, int money) {
        this.label = label;
        this.originPrice = originPrice;
        this.money = money;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getLabel() {
        return label;
    }

    public int getMoney() {
        return money;
    }

    public Integer getOriginPrice() {
        return originPrice;
    }

    public boolean isSysLabel() {
        return isSysLabel;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setOriginPrice(Integer originPrice) {
        this.originPrice = originPrice;
    }

    public void setSysLabel(boolean sysLabel) {
        isSysLabel = sysLabel;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        if (originPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(originPrice);
        }
        // money is a primitive, so it is written without a presence byte and always reads back as
        // an int.
        dest.writeInt(money);
        dest.writeByte((byte) (isSysLabel ? 1 : 0));
    }
}
