/*
 * Carries a list of sale-time entries, a description string and an optional parent order id, and
 * flattens them into an Android Parcel. writeToParcel and the Parcel constructor use the same
 * order: the SaleTimes list, then the string, then a presence byte plus int for parentOrderId.
 */
package com.branotro.business.ui.bean.adv;

import android.os.Parcel;
import android.os.Parcelable;

import com.branotro.business.module.http.params.adv.SaleTimes;
import com.branotro.business.ui.bean.BaseBean;

import java.util.List;

public class AdvPayBean extends BaseBean implements Parcelable {

     private List<SaleTimes> saleTimes;

     private String subdivisionDesc;
     private Integer parentOrderId;

    /**
     * The no-arg constructor leaves every field null; callers fill them through the setters.
     */
    public AdvPayBean() {
    }

    protected AdvPayBean(Parcel in) {
        // Reads the list with SaleTimes.CREATOR, so SaleTimes must be Parcelable. A null list
        // written by writeTypedList comes back null.
        saleTimes = in.createTypedArrayList(SaleTimes.CREATOR);
        subdivisionDesc = in.readString();
        // Byte 0 means the writer had null and no int follows. Otherwise an int id follows: byte 1
        // then 15 restores 15.
        if (in.readByte() == 0) {
            parentOrderId = null;
        } else {
            parentOrderId = in.readInt();
        }
    }

    public static final Creator<AdvPayBean> CREATOR = new Creator<AdvPayBean>() {
        @Override
        public AdvPayBean createFromParcel(Parcel in) {
            return new AdvPayBean(in);
        }

        @Override
        public AdvPayBean[] newArray(int size) {
            return new AdvPayBean[size];
        }
    };

    public List<SaleTimes> getSaleTimes() {
        return saleTimes;
    }

    public void setSaleTimes(List<SaleTimes> saleTimes) {
        this.saleTimes = saleTimes;
    }

    public String getSubdivisionDesc() {
        return subdivisionDesc;
    }

    public void setSubdivisionDesc(String subdivisionDesc) {
        this.subdivisionDesc = subdivisionDesc;
    }

    public Integer getParentOrderId() {
        return parentOrderId;
    }

    public void setParentOrderId(Integer parentOrderId) {
        this.parentOrderId = parentOrderId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(saleTimes);
        dest.writeString(subdivisionDesc);
        if (parentOrderId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(parentOrderId);
        }
    }
}
