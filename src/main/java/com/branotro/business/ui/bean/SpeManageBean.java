/*
 * Holds one specification entry (name, current price, alias label, sale price, a display label and
 * a list of FieldBean) and moves it between Android components through a Parcel. Every value is a
 * String or a list, so prices are kept as text rather than numbers. The constructors fill
 * different subsets of the fields, and the rest stay null until a setter runs. The Parcel
 * constructor and writeToParcel have to handle the fields in the same order, or values land in the
 * wrong field when the object is rebuilt.
 */
package com.branotro.business.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class SpeManageBean implements Parcelable {
    /**
     * Android calls this to rebuild the bean from a Parcel through the protected constructor;
     * newArray returns an array of the requested size with every slot null.
     */
    public static final Creator<SpeManageBean> CREATOR = new Creator<SpeManageBean>() {
        @Override
        public SpeManageBean createFromParcel(Parcel source) {
            return new SpeManageBean(source);
        }

        @Override
        public SpeManageBean[] newArray(int size) {
            return new SpeManageBean[size];
        }
    };

    private String speName;//规格名称
    private String price;//现价
    private String label;//规格别称
    private String salePrice;//特惠价
    /**
     * No public constructor sets showLabel or specs, so they are filled only by their setters or
     * by reading a Parcel.
     */
    private String showLabel;
    private List<FieldBean> specs;

    /**
     * Leaves price, showLabel and specs null.
     */
    public SpeManageBean(String speName, String label, String salePrice) {
        this.speName = speName;
        this.label = label;
        this.salePrice = salePrice;
    }

    /**
     * The parameters come in the order speName, label, price, salePrice, not the order of the
     * fields, so callers must not swap label and price.
     */
    public SpeManageBean(String speName, String label, String price, String salePrice) {
        this.speName = speName;
        this.price = price;
        this.label = label;
        this.salePrice = salePrice;
    }

    public SpeManageBean() {
    }

    /**
     * Reads speName, label, price, salePrice, showLabel, then specs, which is exactly the order
     * writeToParcel writes them. A list written as null comes back as null from
     * createTypedArrayList, not as an empty list.
     */
    protected SpeManageBean(Parcel in) {
        this.speName = in.readString();
        this.label = in.readString();
        this.price = in.readString();
        this.salePrice = in.readString();
        this.showLabel = in.readString();
        this.specs = in.createTypedArrayList(FieldBean.CREATOR);
    }

    /**
     * Changing the order here, or adding a field here only, breaks the matching read in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.speName);
        dest.writeString(this.label);
        dest.writeString(this.price);
        dest.writeString(this.salePrice);
        dest.writeString(this.showLabel);
        dest.writeTypedList(this.specs);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getLabel() {
        return label;
    }

    public String getPrice() {
        return price;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getShowLabel() {
        return showLabel;
    }

    public String getSpeName() {
        return speName;
    }

    public List<FieldBean> getSpecs() {
        return specs;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setShowLabel(String showLabel) {
        this.showLabel = showLabel;
    }

    public void setSpeName(String speName) {
        this.speName = speName;
    }

    public void setSpecs(List<FieldBean> specs) {
        this.specs = specs;
    }

    /**
     * Leaves out label, showLabel and specs, so two beans that differ only in those fields print
     * the same.
     */
    @Override
    public String toString() {
        return "SpeManageBean{" +
                "speName='" + speName + '\'' +
                ", price='" + price + '\'' +
                ", salePrice='" + salePrice + '\'' +
                '}';
    }
}
