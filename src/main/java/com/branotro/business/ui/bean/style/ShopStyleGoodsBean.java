/*
 * Carries an item id and name and can be written to and read back from an Android Parcel.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, and
 * CREATOR is what the platform calls to rebuild instances.
 */
package com.branotro.business.ui.bean.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.branotro.business.ui.bean.BaseBean;

public class ShopStyleGoodsBean extends BaseBean implements Parcelable {

    /** 商品ID */
    private Integer itemId;
    /** 商品名称 */
    private String itemName;

    protected ShopStyleGoodsBean(Parcel in) {
        // The flag byte written by writeToParcel decides the case: 0 yields null, and any other
        // value means an int follows.
        if (in.readByte() == 0) {
            this.itemId = null;
        } else {
            this.itemId = in.readInt();
        }
        this.itemName = in.readString();
    }

    public ShopStyleGoodsBean(Integer itemId, String itemName) {
        this.itemId = itemId;
        this.itemName = itemName;
    }

    /**
     * Parcelable requires this static field. newArray returns an array of the given size with
     * every slot null.
     */
    public static final Creator<ShopStyleGoodsBean> CREATOR = new Creator<ShopStyleGoodsBean>() {
        @Override
        public ShopStyleGoodsBean createFromParcel(Parcel in) {
            return new ShopStyleGoodsBean(in);
        }

        @Override
        public ShopStyleGoodsBean[] newArray(int size) {
            return new ShopStyleGoodsBean[size];
        }
    };

    public Integer getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeInt cannot take a null Integer, so a flag byte goes first. For example, itemId 5
        // writes 1 then 5, and a null itemId writes only 0.
        if (itemId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(itemId);
        }
        dest.writeString(itemName);
    }
}
