/*
 * Holds one clock-in record (id, visit type, creator name, creation time, identity code) and lets
 * Android pass it between components as a Parcelable. writeToParcel and the Parcel constructor
 * must stay in step: the constructor reads fields in exactly the order they were written, and
 * CREATOR is the entry point the platform uses to rebuild an instance or allocate an array.
 */
package com.branotro.business.ui.bean.clockIn;

import android.os.Parcel;
import android.os.Parcelable;

import com.branotro.business.ui.bean.BaseBean;

public class ClockInBean extends BaseBean implements Parcelable {
    /**
     * Boxed so it can be null; the parcel marks that case with a flag byte instead of writing an
     * int.
     */
    private Integer id;
    private String visitType;
    private String creatorName;
    private String createTime;
    private String identityCode;

    public String getCreateTime() {
        return createTime;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public Integer getId() {
        return id;
    }

    public String getIdentityCode() {
        return identityCode;
    }

    public String getVisitType() {
        return visitType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIdentityCode(String identityCode) {
        this.identityCode = identityCode;
    }

    public void setVisitType(String visitType) {
        this.visitType = visitType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flag byte first: 0 means no int follows, 1 means the int comes next. For id 42 the
        // parcel gets 1 then 42; for a null id it gets only 0.
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.id);
        }
        dest.writeString(this.visitType);
        dest.writeString(this.creatorName);
        dest.writeString(this.createTime);
        dest.writeString(this.identityCode);
    }

    protected ClockInBean(Parcel in) {
        // Reads the flag written by writeToParcel and reads the int only when the flag is
        // non-zero, so a null id comes back as null.
        this.id = in.readByte() == 0 ? null : in.readInt();
        this.visitType = in.readString();
        this.creatorName = in.readString();
        this.createTime = in.readString();
        this.identityCode = in.readString();
    }

    public static final Creator<ClockInBean> CREATOR = new Creator<ClockInBean>() {
        @Override
        public ClockInBean createFromParcel(Parcel source) {
            return new ClockInBean(source);
        }

        @Override
        public ClockInBean[] newArray(int size) {
            return new ClockInBean[size];
        }
    };
}
