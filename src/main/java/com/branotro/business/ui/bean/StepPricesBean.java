/*
 * Carries one tier of step pricing between Android components through a Parcel: its boundary, a
 * per-unit delta, the unit factor, ids linking it to a service spec and the step unit, each with a
 * descriptive text. The class has only accessors and the Parcel round trip, with no pricing logic
 * of its own. The Parcel constructor must read the eight fields in the same order and with the
 * same types that writeToParcel uses.
 */
package com.branotro.business.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 阶梯计价的信息
 */
public final class StepPricesBean implements Parcelable {
    /**
     * Android uses this to rebuild a tier from a Parcel through the protected constructor;
     * newArray returns slots that are all null.
     */
    public static final Creator<StepPricesBean> CREATOR = new Creator<StepPricesBean>() {
        @Override
        public StepPricesBean createFromParcel(Parcel source) {
            return new StepPricesBean(source);
        }

        @Override
        public StepPricesBean[] newArray(int size) {
            return new StepPricesBean[size];
        }
    };

    private int boundary;//边界值边界值（含） 如果为 0 ，表示档次中无边界值。 设置阶梯第一档次边界值为 3 ，表示 3，4，5... 以上
    private double delta;//差量，每增加 1 unitPricePerHour 加 1 元
    private String factor;//单位增值，单位 unitPricePerHour（原 unitPricePerHour）的厘米、升、或公斤等
    private String factorDesc;
    private int id;//阶梯计价 id
    private int solDetailId;//服务项规格 id
    private String stepUnit;//阶梯单位，commonUnit:通用单位本单位(含小数)，smallUnit:子单位(整数)
    private String stepUnitDesc;

    public int getBoundary() {
        return boundary;
    }

    public double getDelta() {
        return delta;
    }

    public String getFactor() {
        return factor;
    }

    public String getFactorDesc() {
        return factorDesc;
    }

    public int getId() {
        return id;
    }

    public int getSolDetailId() {
        return solDetailId;
    }

    public String getStepUnit() {
        return stepUnit;
    }

    public String getStepUnitDesc() {
        return stepUnitDesc;
    }

    public void setBoundary(int boundary) {
        this.boundary = boundary;
    }

    public void setDelta(double delta) {
        this.delta = delta;
    }

    public void setFactor(String factor) {
        this.factor = factor;
    }

    public void setFactorDesc(String factorDesc) {
        this.factorDesc = factorDesc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSolDetailId(int solDetailId) {
        this.solDetailId = solDetailId;
    }

    public void setStepUnit(String stepUnit) {
        this.stepUnit = stepUnit;
    }

    public void setStepUnitDesc(String stepUnitDesc) {
        this.stepUnitDesc = stepUnitDesc;
    }

    /**
     * Leaves boundary, id and solDetailId at 0, delta at 0.0 and every String null. A new tier
     * therefore starts with boundary 0, which the field comment reads as having no boundary value.
     */
    public StepPricesBean() {
    }

    /**
     * Reads int, double, String, String, int, int, String, String, matching writeToParcel type for
     * type. Reading delta with readInt instead would shift every later field.
     */
    protected StepPricesBean(Parcel in) {
        this.boundary = in.readInt();
        this.delta = in.readDouble();
        this.factor = in.readString();
        this.factorDesc = in.readString();
        this.id = in.readInt();
        this.solDetailId = in.readInt();
        this.stepUnit = in.readString();
        this.stepUnitDesc = in.readString();
    }


    /**
     * Writes boundary and delta as primitives, so an unset tier goes out as 0 and 0.0 rather than
     * as an absent value. The String fields are written as they are, null included.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.boundary);
        dest.writeDouble(this.delta);
        dest.writeString(this.factor);
        dest.writeString(this.factorDesc);
        dest.writeInt(this.id);
        dest.writeInt(this.solDetailId);
        dest.writeString(this.stepUnit);
        dest.writeString(this.stepUnitDesc);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
