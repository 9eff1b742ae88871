/*
 * Moves spec data between screens as a Parcelable. The constructor fills every field,
 * writeToParcel writes them, and the Parcel constructor reads them back in the same order. Prices
 * stay as strings, productId and type as ints, and the spec groups as a typed list of
 * SpeManageBean.
 */
package com.branotro.business.ui.eventbus.commodity;

import android.os.Parcel;
import android.os.Parcelable;

import com.branotro.business.ui.bean.SpeManageBean;

import java.util.List;

/**
 * What the goods editor hands to the specification screen: the group name, the single spec's
 * label and yuan prices, the store and category ids, and the spec groups already set.
 */
public class SpeStickyEvent implements Parcelable {
    /**
     * Parcel and Intent extras look up CREATOR to rebuild the object; createFromParcel delegates
     * to the Parcel constructor.
     */
    public static final Creator<SpeStickyEvent> CREATOR = new Creator<SpeStickyEvent>() {
        @Override
        public SpeStickyEvent createFromParcel(Parcel source) {
            return new SpeStickyEvent(source);
        }

        @Override
        public SpeStickyEvent[] newArray(int size) {
            return new SpeStickyEvent[size];
        }
    };

    private String speName;
    private String name;
    private String originPrice;
    private String price;
    private int productId;
    private int type;
    private List<SpeManageBean> speManageList;

    public SpeStickyEvent(String speName, String name, String originPrice, String price, int productId,
                          int type, List<SpeManageBean> speManageList) {
        this.speName = speName;
        this.name = name;
        this.originPrice = originPrice;
        this.price = price;
        this.productId = productId;
        this.type = type;
        this.speManageList = speManageList;
    }

    /**
     * Reads must follow writeToParcel exactly: four strings, two ints, then the list. Changing the
     * order on one side only shifts every later value.
     */
    protected SpeStickyEvent(Parcel in) {
        this.speName = in.readString();
        this.name = in.readString();
        this.originPrice = in.readString();
        this.price = in.readString();
        this.productId = in.readInt();
        this.type = in.readInt();
        // Needs SpeManageBean.CREATOR to rebuild each element. A list written as null comes back
        // as null, not as an empty list.
        this.speManageList = in.createTypedArrayList(SpeManageBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.speName);
        dest.writeString(this.name);
        dest.writeString(this.originPrice);
        dest.writeString(this.price);
        dest.writeInt(this.productId);
        dest.writeInt(this.type);
        // Writes the element count and then each element; a null list is written as -1.
        dest.writeTypedList(this.speManageList);
    }

    @Override
    public int describeContents() {
        // 0 because the content holds no file descriptors.
        return 0;
    }

    public String getSpeName() {
        return speName;
    }

    public String getName() {
        return name;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public String getPrice() {
        return price;
    }

    public int getProductId() {
        return productId;
    }

    public int getType() {
        return type;
    }

    public List<SpeManageBean> getSpeManageList() {
        return speManageList;
    }
}
