/*
 * Carries the limits used when setting up a flash-sale entry, and can be passed as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the four Integer fields in exactly the same
 * order: minimum discount, recent average, session minimum, session maximum. That order differs
 * from the declaration order. Each value is preceded by a presence byte so that null survives the
 * round trip.
 */
package com.branotro.business.ui.bean.secKill;

import android.os.Parcel;
import android.os.Parcelable;

import com.branotro.business.ui.bean.BaseBean;

import java.io.Serializable;

public class SecKillConfigBean extends BaseBean  implements Parcelable, Serializable {

    /**
     * 时段最低商品限购数
     */
    private Integer sessionMinStockQuantity;
    /**
     * 时段最大商品件数
     */
    private Integer sessionMaxStockQuantity;
    /**
     * 近30天销售均价
     */
    private Integer recentMonthSaleAvgAmount;
    /**
     * 秒杀价格最低折扣（10-100）
     */
    private Integer minDiscountAmount;

    /**
     * The only constructor in the class reads each Integer as a flag byte, where 0 means null,
     * followed by an int only when the flag is non-zero. Reordering these reads without changing
     * writeToParcel shifts every later value.
     */
    protected SecKillConfigBean(Parcel in) {
        if (in.readByte() == 0) {
            minDiscountAmount = null;
        } else {
            minDiscountAmount = in.readInt();
        }
        if (in.readByte() == 0) {
            recentMonthSaleAvgAmount = null;
        } else {
            recentMonthSaleAvgAmount = in.readInt();
        }
        if (in.readByte() == 0) {
            sessionMinStockQuantity = null;
        } else {
            sessionMinStockQuantity = in.readInt();
        }
        if (in.readByte() == 0) {
            sessionMaxStockQuantity = null;
        } else {
            sessionMaxStockQuantity = in.readInt();
        }
    }

    /**
     * Required by Parcelable: createFromParcel delegates to the Parcel constructor, and newArray
     * returns an array of null slots.
     */
    public static final Creator<SecKillConfigBean> CREATOR = new Creator<SecKillConfigBean>() {
        @Override
        public SecKillConfigBean createFromParcel(Parcel in) {
            return new SecKillConfigBean(in);
        }

        @Override
        public SecKillConfigBean[] newArray(int size) {
            return new SecKillConfigBean[size];
        }
    };

    public Integer getMinDiscountAmount() {
        return minDiscountAmount;
    }

    /**
     * Unlike the other getters, this one turns null into 0, so callers cannot tell a missing
     * average from a zero one.
     */
    public Integer getRecentMonthSaleAvgAmount() {
        return recentMonthSaleAvgAmount == null ? 0 : recentMonthSaleAvgAmount;
    }

    public Integer getSessionMaxStockQuantity() {
        return sessionMaxStockQuantity;
    }

    public Integer getSessionMinStockQuantity() {
        return sessionMinStockQuantity;
    }

    public void setMinDiscountAmount(Integer minDiscountAmount) {
        this.minDiscountAmount = minDiscountAmount;
    }

    public void setRecentMonthSaleAvgAmount(Integer recentMonthSaleAvgAmount) {
        this.recentMonthSaleAvgAmount = recentMonthSaleAvgAmount;
    }

    public void setSessionMaxStockQuantity(Integer sessionMaxStockQuantity) {
        this.sessionMaxStockQuantity = sessionMaxStockQuantity;
    }

    public void setSessionMinStockQuantity(Integer sessionMinStockQuantity) {
        this.sessionMinStockQuantity = sessionMinStockQuantity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 0 for a null field, and 1 followed by the int otherwise. For example,
     * minDiscountAmount null and recentMonthSaleAvgAmount 5 produce byte 0, then byte 1 and int 5,
     * before the two session fields. Passing a bare null Integer to writeInt would unbox it and
     * throw.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (minDiscountAmount == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(minDiscountAmount);
        }
        if (recentMonthSaleAvgAmount == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(recentMonthSaleAvgAmount);
        }
        if (sessionMinStockQuantity == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(sessionMinStockQuantity);
        }
        if (sessionMaxStockQuantity == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(sessionMaxStockQuantity);
        }
    }
}
