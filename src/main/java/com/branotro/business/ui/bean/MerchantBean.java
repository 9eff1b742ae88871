/*
 * Holds one merchant's record (id, name, contact, phone, logo and licence URLs, type description)
 * and lets Android pass it between components as a Parcelable. Plain getters and setters expose
 * each field. writeToParcel and the protected Parcel constructor flatten and rebuild the object,
 * and CREATOR connects the two for the framework.
 */
package com.branotro.business.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describe: 平台商户 信息
 */
public final class MerchantBean implements Parcelable {
    private int id;
    private String merchantName;
    private String contact;
    private String phone;
    private String logoUrl;
    private String bizLicenseUrl;
    private String merchantTypeDesc;        // 商户类型描述

    public String getBizLicenseUrl() {
        return bizLicenseUrl;
    }

    public String getContact() {
        return contact;
    }

    public int getId() {
        return id;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantTypeDesc() {
        return merchantTypeDesc;
    }

    public String getPhone() {
        return phone;
    }

    public void setBizLicenseUrl(String bizLicenseUrl) {
        this.bizLicenseUrl = bizLicenseUrl;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMerchantTypeDesc(String merchantTypeDesc) {
        this.merchantTypeDesc = merchantTypeDesc;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the id first, then the six strings in a fixed order. The Parcel constructor must
        // read them in exactly this order, so a new field has to go in at the same position in
        // both places. writeString accepts null, so unset string fields come back as null.
        dest.writeInt(this.id);
        dest.writeString(this.merchantName);
        dest.writeString(this.contact);
        dest.writeString(this.phone);
        dest.writeString(this.logoUrl);
        dest.writeString(this.bizLicenseUrl);
        dest.writeString(this.merchantTypeDesc);
    }

    /**
     * Rebuilds the object field by field in the order writeToParcel wrote them. If one read is out
     * of order, every later value lands in the wrong field.
     */
    protected MerchantBean(Parcel in) {
        this.id = in.readInt();
        this.merchantName = in.readString();
        this.contact = in.readString();
        this.phone = in.readString();
        this.logoUrl = in.readString();
        this.bizLicenseUrl = in.readString();
        this.merchantTypeDesc = in.readString();
    }

    /**
     * The Parcelable machinery uses this to recreate instances. newArray only allocates a typed
     * array of nulls of the requested size.
     */
    public static final Parcelable.Creator<MerchantBean> CREATOR = new Parcelable.Creator<MerchantBean>() {
        @Override
        public MerchantBean createFromParcel(Parcel source) {
            return new MerchantBean(source);
        }

        @Override
        public MerchantBean[] newArray(int size) {
            return new MerchantBean[size];
        }
    };
}
