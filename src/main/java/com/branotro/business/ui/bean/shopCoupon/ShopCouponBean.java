/*
 * Models one shop red-packet activity and makes it Parcelable: its id, status, name, time window,
 * amounts, quantity, stock and target user range. writeToParcel and the Parcel constructor walk
 * the ten fields in the same fixed order. String fields are written directly, while each Integer
 * is preceded by a presence byte so that null values survive. Any field that is added or moved
 * must change in both places at the same position, or every later read picks up the wrong data.
 */
package com.branotro.business.ui.bean.shopCoupon;

import android.os.Parcel;
import android.os.Parcelable;

import com.branotro.business.ui.bean.BaseBean;

/**
 * According to their field comments, the amount fields are in fen; nothing in this class converts
 * or formats them.
 */
public class ShopCouponBean extends BaseBean implements Parcelable {

    private Integer id;
    /**
     * 状态
     * WAIT-等待生效
     * UNDER-已生效
     * EXPIRED-已失效
     * STOCK_INSUFFICIENT-库存不足
     */
    private String status;
    /**
     * 活动名称
     */
    private String activityName;
    /**
     * 开始时间
     * */
    private String actStartTime;
    /**
     * 结束时间
     * */
    private String actEndTime;

    /**
     * 红包金额 单位：分
     */
    private Integer prizeAmount;
    /**
     * 红包数量
     */
    private Integer prizeQuantity;
    /**
     * 红包优惠价格 单位：分
     */
    private Integer prizeDiscountAmount;
    /**
     * 红包库存单位，库存
     */
    private Integer stockQuantity;
    /**
     * 领取用户范围
     * OLD-老用户
     * NEW-新用户
     * ALL-全部
     */
    private String targetUserType;

    /**
     * Reads in the order id, status, activityName, actStartTime, actEndTime, prizeAmount,
     * prizeQuantity, prizeDiscountAmount, stockQuantity, targetUserType, matching writeToParcel
     * exactly.
     */
    protected ShopCouponBean(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        // Parcel.readString returns null when writeString was given null, so the String fields
        // need no presence flag.
        status = in.readString();
        activityName = in.readString();
        actStartTime = in.readString();
        actEndTime = in.readString();
        if (in.readByte() == 0) {
            prizeAmount = null;
        } else {
            prizeAmount = in.readInt();
        }
        if (in.readByte() == 0) {
            prizeQuantity = null;
        } else {
            prizeQuantity = in.readInt();
        }
        if (in.readByte() == 0) {
            prizeDiscountAmount = null;
        } else {
            prizeDiscountAmount = in.readInt();
        }
        if (in.readByte() == 0) {
            stockQuantity = null;
        } else {
            stockQuantity = in.readInt();
        }
        targetUserType = in.readString();
    }

    /**
     * Standard Parcelable factory: createFromParcel hands the parcel to the protected constructor,
     * the only one declared, and newArray returns null-filled slots.
     */
    public static final Creator<ShopCouponBean> CREATOR = new Creator<ShopCouponBean>() {
        @Override
        public ShopCouponBean createFromParcel(Parcel in) {
            return new ShopCouponBean(in);
        }

        @Override
        public ShopCouponBean[] newArray(int size) {
            return new ShopCouponBean[size];
        }
    };

    public String getActEndTime() {
        return actEndTime;
    }

    public String getActStartTime() {
        return actStartTime;
    }

    public String getActivityName() {
        return activityName;
    }

    public Integer getId() {
        return id;
    }

    public Integer getPrizeAmount() {
        return prizeAmount;
    }

    public Integer getPrizeDiscountAmount() {
        return prizeDiscountAmount;
    }

    public Integer getPrizeQuantity() {
        return prizeQuantity;
    }

    /**
     * Returns the raw status code as stored, such as WAIT or EXPIRED from the list on the field,
     * with no mapping to display text.
     */
    public String getStatus() {
        return status;
    }

    public Integer getStockQuantity() {
        return stockQuantity;
    }

    public String getTargetUserType() {
        return targetUserType;
    }

    public void setActEndTime(String actEndTime) {
        this.actEndTime = actEndTime;
    }

    public void setActStartTime(String actStartTime) {
        this.actStartTime = actStartTime;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPrizeAmount(Integer prizeAmount) {
        this.prizeAmount = prizeAmount;
    }

    public void setPrizeDiscountAmount(Integer prizeDiscountAmount) {
        this.prizeDiscountAmount = prizeDiscountAmount;
    }

    public void setPrizeQuantity(Integer prizeQuantity) {
        this.prizeQuantity = prizeQuantity;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStockQuantity(Integer stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public void setTargetUserType(String targetUserType) {
        this.targetUserType = targetUserType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Take id 7, status "WAIT" and every other field null. This writes byte 1, int 7, "WAIT",
     * three null strings, four 0 bytes and a final null string, and the constructor reads them
     * back into the same values.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null Integer passed to writeInt would be unboxed and throw NullPointerException, which
        // is why each Integer gets a 0/1 flag first.
        if (id == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(id);
        }
        parcel.writeString(status);
        parcel.writeString(activityName);
        parcel.writeString(actStartTime);
        parcel.writeString(actEndTime);
        if (prizeAmount == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(prizeAmount);
        }
        if (prizeQuantity == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(prizeQuantity);
        }
        if (prizeDiscountAmount == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(prizeDiscountAmount);
        }
        if (stockQuantity == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(stockQuantity);
        }
        parcel.writeString(targetUserType);
    }
}
