/*
 * Holds order fields with plain getters and setters, and can be passed between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor must write and read fields in exactly
 * the same sequence, since a Parcel carries no field names. Nullable Integer fields travel as a
 * presence byte followed, when present, by the int value. appendGoodsList is outside both methods,
 * so it is null on any instance rebuilt from a parcel.
 */
package com.branotro.business.module.http.params.adv;

import android.os.Parcel;
import android.os.Parcelable;

import com.branotro.business.module.http.params.BaseParams;

import java.util.List;

/**
 * 推荐订单参数
 */

public class AdvOrderParams extends BaseParams implements Parcelable {

    /**
     * The platform uses this to rebuild instances; newArray only allocates a null-filled array of
     * the requested size.
     */
    public static final Creator<AdvOrderParams> CREATOR = new Creator<AdvOrderParams>() {
        @Override
        public AdvOrderParams createFromParcel(Parcel in) {
            return new AdvOrderParams(in);
        }

        @Override
        public AdvOrderParams[] newArray(int size) {
            return new AdvOrderParams[size];
        }
    };
    private Integer orgId;
    private Integer adGoodsId;
    private List<SaleTimes> saleTimes;
    private String couponCode;
    private String adImageUrl;
    private String targetType;
    private String targetValue;


    private Integer id;
    private String saleType;
    private String referrerName;
    private String referrerMobile;
    /**
     * Not written to or read from the parcel, unlike every other field.
     */
    private List<AdvSuppleParams> appendGoodsList;

    public AdvOrderParams() {
    }

    /**
     * Reads in the order writeToParcel writes: orgId, adGoodsId, saleTimes, the four strings, id,
     * then the three trailing strings. Adding a field means adding it at the same position in both
     * methods.
     */
    protected AdvOrderParams(Parcel in) {
        // A zero flag byte means the writer saw null, so no int follows and the field stays null.
        if (in.readByte() == 0) {
            orgId = null;
        } else {
            orgId = in.readInt();
        }
        if (in.readByte() == 0) {
            adGoodsId = null;
        } else {
            adGoodsId = in.readInt();
        }
        // Returns null when the writer passed a null list, matching the null marker writeTypedList
        // writes; each element is rebuilt through SaleTimes.CREATOR.
        saleTimes = in.createTypedArrayList(SaleTimes.CREATOR);
        couponCode = in.readString();
        adImageUrl = in.readString();
        targetType = in.readString();
        targetValue = in.readString();
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        saleType = in.readString();
        referrerName = in.readString();
        referrerMobile = in.readString();
    }

    /**
     * Zero because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public Integer getAdGoodsId() {
        return adGoodsId;
    }

    public String getAdImageUrl() {
        return adImageUrl;
    }

    public List<AdvSuppleParams> getAppendGoodsList() {
        return appendGoodsList;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public Integer getId() {
        return id;
    }

    public Integer getOrgId() {
        return orgId;
    }

    public String getReferrerMobile() {
        return referrerMobile;
    }

    public String getReferrerName() {
        return referrerName;
    }

    public List<SaleTimes> getSaleTimes() {
        return saleTimes;
    }

    public String getSaleType() {
        return saleType;
    }

    public String getTargetType() {
        return targetType;
    }

    public String getTargetValue() {
        return targetValue;
    }

    public void setAdGoodsId(Integer adGoodsId) {
        this.adGoodsId = adGoodsId;
    }

    public void setAdImageUrl(String adImageUrl) {
        this.adImageUrl = adImageUrl;
    }

    public void setAppendGoodsList(List<AdvSuppleParams> appendGoodsList) {
        this.appendGoodsList = appendGoodsList;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    public void setReferrerMobile(String referrerMobile) {
        this.referrerMobile = referrerMobile;
    }

    public void setReferrerName(String referrerName) {
        this.referrerName = referrerName;
    }

    public void setSaleTimes(List<SaleTimes> saleTimes) {
        this.saleTimes = saleTimes;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public void setTargetValue(String targetValue) {
        this.targetValue = targetValue;
    }

    /**
     * Mirror of the Parcel constructor; the flags argument is not used here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: an orgId of 5 writes byte 1 and then int 5, while a null orgId writes only byte
        // 0, which the reader checks before reading an int.
        if (orgId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(orgId);
        }
        if (adGoodsId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(adGoodsId);
        }
        dest.writeTypedList(saleTimes);
        dest.writeString(couponCode);
        dest.writeString(adImageUrl);
        dest.writeString(targetType);
        dest.writeString(targetValue);
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        dest.writeString(saleType);
        dest.writeString(referrerName);
        dest.writeString(referrerMobile);
    }
}
