/*
 * Describes an ad slot product and lets Android pass it between components as a Parcelable.
 * writeToParcel flattens the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order, so the two must always change together. Nullable
 * Integer fields travel as a presence byte followed by the int only when present. Only fields
 * declared in this class are written; nothing inherited from BaseBean goes into the parcel.
 */
package com.branotro.business.ui.bean.adv;

import android.os.Parcel;
import android.os.Parcelable;

import com.branotro.business.ui.bean.BaseBean;

public class AdvGoodsBean extends BaseBean implements Parcelable {
    /**
     * Values meant for saleType; nothing in this class checks that saleType holds one of them.
     */
    public static final String saleType_Normal = "Normal";
    public static final String saleType_Mixed = "Mixed";
    //分类（餐饮行业为 categoryCode）
    private String categoryCode;
    //子位数（餐饮行业为子位数数量）, 可为空
    private Integer subPositionQuantity;
    //效果图
    private String effectPicture;
    //是否选中
    private boolean selectItem;
    /**
     * Like the other Integer fields, null means absent, and the parcel code keeps that distinction
     * instead of turning null into 0.
     */
    private Integer id;
    // 餐饮行业为尺寸规格
    private String sizeStandard;
    //销售方式  常规销售,Normal（固定时间段）    //catering  Mixed（任意连续时间段）
    private String saleType;
    //最小连续时间段
    private Integer saleMinDays;
    //关联的搭售单ID
    private Integer parentGoodsId;
    //餐饮行业为 subdivision
    private String subdivision;
    //餐饮行业为 subdivisionDesc
    private String subdivisionDesc;


    public String getCategoryCode() {
        return categoryCode;
    }

    public String getEffectPicture() {
        return effectPicture;
    }

    public Integer getId() {
        return id;
    }

    public Integer getParentGoodsId() {
        return parentGoodsId;
    }

    public Integer getSaleMinDays() {
        return saleMinDays;
    }

    public String getSaleType() {
        return saleType;
    }

    public String getSizeStandard() {
        return sizeStandard;
    }

    public Integer getSubPositionQuantity() {
        return subPositionQuantity;
    }

    public String getSubdivision() {
        return subdivision;
    }

    public String getSubdivisionDesc() {
        return subdivisionDesc;
    }

    public boolean isSelectItem() {
        return selectItem;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setEffectPicture(String effectPicture) {
        this.effectPicture = effectPicture;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setParentGoodsId(Integer parentGoodsId) {
        this.parentGoodsId = parentGoodsId;
    }

    public void setSaleMinDays(Integer saleMinDays) {
        this.saleMinDays = saleMinDays;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public void setSelectItem(boolean selectItem) {
        this.selectItem = selectItem;
    }

    public void setSizeStandard(String sizeStandard) {
        this.sizeStandard = sizeStandard;
    }

    public void setSubPositionQuantity(Integer subPositionQuantity) {
        this.subPositionQuantity = subPositionQuantity;
    }

    public void setSubdivision(String subdivision) {
        this.subdivision = subdivision;
    }

    public void setSubdivisionDesc(String subdivisionDesc) {
        this.subdivisionDesc = subdivisionDesc;
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: categoryCode, subPositionQuantity, effectPicture,
        // selectItem, id, sizeStandard, saleType, saleMinDays, parentGoodsId, subdivision,
        // subdivisionDesc. Moving or adding a field on one side only shifts every later read.
        dest.writeString(this.categoryCode);
        // A null Integer is written as the single byte 0 with no int after it; a value such as 5
        // becomes byte 1 then int 5, which the constructor mirrors.
        if (subPositionQuantity == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.subPositionQuantity);
        }
        dest.writeString(this.effectPicture);
        // The boolean is stored as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.selectItem ? (byte) 1 : (byte) 0);
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.id);
        }
        dest.writeString(this.sizeStandard);
        dest.writeString(this.saleType);
        if (this.saleMinDays == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.saleMinDays);
        }
        if (this.parentGoodsId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.parentGoodsId);
        }
        dest.writeString(this.subdivision);
        dest.writeString(this.subdivisionDesc);
    }

    /**
     * Leaves every field null or false.
     */
    public AdvGoodsBean() {
    }

    /**
     * Must read in exactly the order writeToParcel wrote. For id, byte 0 sets null and reads no
     * int, while byte 1 is followed by readInt; a mismatch would misalign every later field.
     */
    protected AdvGoodsBean(Parcel in) {
        this.categoryCode = in.readString();
        // Reading the presence byte before deciding whether to call readInt is what lets null
        // survive the round trip.
        if (in.readByte() == 0) {
            this.subPositionQuantity = null;
        } else {
            this.subPositionQuantity = in.readInt();
        }
        this.effectPicture = in.readString();
        this.selectItem = in.readByte() != 0;
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = in.readInt();
        }
        this.sizeStandard = in.readString();
        this.saleType = in.readString();
        if (in.readByte() == 0) {
            this.saleMinDays = null;
        } else {
            this.saleMinDays = in.readInt();
        }
        if (in.readByte() == 0) {
            this.parentGoodsId = null;
        } else {
            this.parentGoodsId = in.readInt();
        }
        this.subdivision = in.readString();
        this.subdivisionDesc = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel; createFromParcel
     * delegates to the protected constructor, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<AdvGoodsBean> CREATOR = new Parcelable.Creator<AdvGoodsBean>() {
        @Override
        public AdvGoodsBean createFromParcel(Parcel source) {
            return new AdvGoodsBean(source);
        }

        @Override
        public AdvGoodsBean[] newArray(int size) {
            return new AdvGoodsBean[size];
        }
    };
}
