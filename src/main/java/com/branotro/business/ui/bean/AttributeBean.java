package com.branotro.business.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品属性/规格: a name and its values as a JSON string. spec marks a specification, type "shop" an
 * attribute of the shop's own list. Parcelable, so screens can pass lists of it in an Intent.
 */
public class AttributeBean implements Parcelable {

    private String name;
    private String value;
    private String type;
    private boolean spec;

    /**
     * Empty constructor, so a bean can be built and then filled through the setters.
     */
    public AttributeBean() {
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them. Changing one order without
     * the other shifts values into the wrong fields.
     */
    protected AttributeBean(Parcel in) {
        name = in.readString();
        value = in.readString();
        type = in.readString();
        // spec travels as one byte: 1 for true, 0 for false.
        spec = in.readByte() != 0;
    }

    public static final Creator<AttributeBean> CREATOR = new Creator<AttributeBean>() {
        @Override
        public AttributeBean createFromParcel(Parcel in) {
            return new AttributeBean(in);
        }

        @Override
        public AttributeBean[] newArray(int size) {
            return new AttributeBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSpec(boolean spec) {
        this.spec = spec;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(value);
        dest.writeString(type);
        dest.writeByte((byte) (spec ? 1 : 0));
    }
}
