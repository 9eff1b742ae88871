/*
 * Holds one group-buy activity: the shop item it sells, prices, group size limits, duration,
 * stock, dates and status strings, an item list, and order and marketing figures, and is
 * Parcelable. writeToParcel emits fields in a fixed order and the Parcel constructor reads them
 * back in that same order, with each boxed Integer preceded by a flag byte. getLeftStock and
 * getShopOrderCount turn a null into 0, while the other Integer getters hand null back. itemList
 * is written nowhere, so an instance rebuilt from a parcel has it null.
 */
package com.branotro.business.ui.bean.group;

import android.os.Parcel;
import android.os.Parcelable;

import com.branotro.business.module.http.params.group.ItemList;
import com.branotro.business.ui.bean.BaseBean;

import java.util.List;

public class GroupActivityItemBean extends BaseBean implements Parcelable {

    /**
     * Boxed Integers may be null; each travels in the parcel as a flag byte, followed by the int
     * only when the flag is 1.
     */
    private Integer id;
    private Integer shopItemId;
    private String shopItemName;
    private String activityName;
    private String shopItemUrl;
    /**
     * These prices are Integers, unlike the Double groupPrice in CreateGroupGoodsBean; nothing
     * here converts between the two.
     */
    private Integer originPrice;
    private Integer groupPrice;
    private Integer personMinNum;
    private Integer personNum;
    private Integer duration;
    private Integer leftStock;
    /**
     * Dates, time range, status and scale are kept as raw strings with no parsing here.
     */
    private String startDate;
    private String endDate;
    private String shipTimeRange;
    private String createTime;
    private String status;
    private String scale;
    /**
     * Set only through setItemList and kept out of the parcel.
     */
    private List<ItemList> itemList;
    private Integer shopOrderCount;
    private Integer shopOrderPayAmount;
    private Integer shopPartDiscountAmount;
    private Integer shopOrderUnitAmount;
    /**
     * Primitive doubles default to 0.0 and are written without a flag, since they cannot be null.
     */
    private double marketingEffort;
    private double roi;

    public String getActivityName() {
        return activityName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getDuration() {
        return duration;
    }

    public String getEndDate() {
        return endDate;
    }

    public Integer getGroupPrice() {
        return groupPrice;
    }

    public Integer getId() {
        return id;
    }

    public List<ItemList> getItemList() {
        return itemList;
    }

    /**
     * Returns a primitive int, so a null leftStock comes back as 0 instead of failing on unboxing.
     */
    public int getLeftStock() {
        return leftStock == null ? 0 : leftStock;
    }

    public double getMarketingEffort() {
        return marketingEffort;
    }

    public Integer getOriginPrice() {
        return originPrice;
    }

    public Integer getPersonMinNum() {
        return personMinNum;
    }

    public Integer getPersonNum() {
        return personNum;
    }

    public double getRoi() {
        return roi;
    }

    public String getScale() {
        return scale;
    }

    public String getShipTimeRange() {
        return shipTimeRange;
    }

    public Integer getShopItemId() {
        return shopItemId;
    }

    public String getShopItemName() {
        return shopItemName;
    }

    public String getShopItemUrl() {
        return shopItemUrl;
    }

    /**
     * Same null-to-0 rule as getLeftStock: with shopOrderCount null the caller gets 0.
     */
    public int getShopOrderCount() {
        return shopOrderCount == null ? 0 : shopOrderCount;
    }

    /**
     * Unlike getShopOrderCount, this and the other amount getters return the boxed value, so
     * callers must handle null.
     */
    public Integer getShopOrderPayAmount() {
        return shopOrderPayAmount;
    }

    public Integer getShopOrderUnitAmount() {
        return shopOrderUnitAmount;
    }

    public Integer getShopPartDiscountAmount() {
        return shopPartDiscountAmount;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStatus() {
        return status;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setGroupPrice(Integer groupPrice) {
        this.groupPrice = groupPrice;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setItemList(List<ItemList> itemList) {
        this.itemList = itemList;
    }

    /**
     * Accepts null, which getLeftStock then reports as 0.
     */
    public void setLeftStock(Integer leftStock) {
        this.leftStock = leftStock;
    }

    public void setMarketingEffort(double marketingEffort) {
        this.marketingEffort = marketingEffort;
    }

    public void setOriginPrice(Integer originPrice) {
        this.originPrice = originPrice;
    }

    public void setPersonMinNum(Integer personMinNum) {
        this.personMinNum = personMinNum;
    }

    public void setPersonNum(Integer personNum) {
        this.personNum = personNum;
    }

    public void setRoi(double roi) {
        this.roi = roi;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public void setShipTimeRange(String shipTimeRange) {
        this.shipTimeRange = shipTimeRange;
    }

    public void setShopItemId(Integer shopItemId) {
        this.shopItemId = shopItemId;
    }

    public void setShopItemName(String shopItemName) {
        this.shopItemName = shopItemName;
    }

    public void setShopItemUrl(String shopItemUrl) {
        this.shopItemUrl = shopItemUrl;
    }

    /**
     * Accepts null, which getShopOrderCount then reports as 0.
     */
    public void setShopOrderCount(Integer shopOrderCount) {
        this.shopOrderCount = shopOrderCount;
    }

    public void setShopOrderPayAmount(Integer shopOrderPayAmount) {
        this.shopOrderPayAmount = shopOrderPayAmount;
    }

    public void setShopOrderUnitAmount(Integer shopOrderUnitAmount) {
        this.shopOrderUnitAmount = shopOrderUnitAmount;
    }

    public void setShopPartDiscountAmount(Integer shopPartDiscountAmount) {
        this.shopPartDiscountAmount = shopPartDiscountAmount;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes, in order: id, shopItemId, three strings, originPrice, groupPrice, personMinNum,
     * personNum, duration, leftStock, six strings, four order figures, then marketingEffort and
     * roi. Adding or moving a field here without the same change in the Parcel constructor shifts
     * every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flag 0 alone for null; flag 1 then the value. With id 7 and shopItemId null the parcel
        // starts 1, 7, 0, then the shopItemName string.
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.id);
        }
        if (this.shopItemId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.shopItemId);
        }
        dest.writeString(this.shopItemName);
        dest.writeString(this.activityName);
        dest.writeString(this.shopItemUrl);
        if (this.originPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.originPrice);
        }
        if (this.groupPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.groupPrice);
        }
        // personMinNum and personNum are written in this order and read back the same way;
        // swapping them on one side would silently exchange their values, as both are ints.
        if (this.personMinNum == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.personMinNum);
        }
        if (this.personNum == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.personNum);
        }
        if (this.duration == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.duration);
        }
        if (this.leftStock == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.leftStock);
        }
        // Strings need no flag, since writeString records a null itself and readString returns it.
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        dest.writeString(this.shipTimeRange);
        dest.writeString(this.createTime);
        dest.writeString(this.status);
        dest.writeString(this.scale);
        // The four order figures follow the six strings; each has its own flag, so any of them may
        // be null independently.
        if (this.shopOrderCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.shopOrderCount);
        }
        if (this.shopOrderPayAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.shopOrderPayAmount);
        }
        if (this.shopPartDiscountAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.shopPartDiscountAmount);
        }
        if (this.shopOrderUnitAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.shopOrderUnitAmount);
        }
        // Written last and read last, with no flag.
        dest.writeDouble(this.marketingEffort);
        dest.writeDouble(this.roi);
    }

    /**
     * Mirrors writeToParcel step for step; each in.readByte() consumes a flag so the next read
     * lands on the int or on the following field.
     */
    protected GroupActivityItemBean(Parcel in) {
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = in.readInt();
        }
        if (in.readByte() == 0) {
            this.shopItemId = null;
        } else {
            this.shopItemId = in.readInt();
        }
        this.shopItemName = in.readString();
        this.activityName = in.readString();
        this.shopItemUrl = in.readString();
        if (in.readByte() == 0) {
            this.originPrice = null;
        } else {
            this.originPrice = in.readInt();
        }
        if (in.readByte() == 0) {
            this.groupPrice = null;
        } else {
            this.groupPrice = in.readInt();
        }
        if (in.readByte() == 0) {
            this.personMinNum = null;
        } else {
            this.personMinNum = in.readInt();
        }
        if (in.readByte() == 0) {
            this.personNum = null;
        } else {
            this.personNum = in.readInt();
        }
        if (in.readByte() == 0) {
            this.duration = null;
        } else {
            this.duration = in.readInt();
        }
        // A null leftStock is restored as null here, and getLeftStock still reports it as 0.
        if (in.readByte() == 0) {
            this.leftStock = null;
        } else {
            this.leftStock = in.readInt();
        }
        this.startDate = in.readString();
        this.endDate = in.readString();
        this.shipTimeRange = in.readString();
        this.createTime = in.readString();
        this.status = in.readString();
        this.scale = in.readString();
        if (in.readByte() == 0) {
            this.shopOrderCount = null;
        } else {
            this.shopOrderCount = in.readInt();
        }
        if (in.readByte() == 0) {
            this.shopOrderPayAmount = null;
        } else {
            this.shopOrderPayAmount = in.readInt();
        }
        if (in.readByte() == 0) {
            this.shopPartDiscountAmount = null;
        } else {
            this.shopPartDiscountAmount = in.readInt();
        }
        if (in.readByte() == 0) {
            this.shopOrderUnitAmount = null;
        } else {
            this.shopOrderUnitAmount = in.readInt();
        }
        // Reads the two doubles written last; any drift in the flag reads above would make these
        // pick up misaligned bytes.
        this.marketingEffort = in.readDouble();
        this.roi = in.readDouble();
    }

    /**
     * Entry point Android uses to rebuild instances from a parcel and to allocate typed arrays.
     */
    public static final Creator<GroupActivityItemBean> CREATOR = new Creator<GroupActivityItemBean>() {
        @Override
        public GroupActivityItemBean createFromParcel(Parcel source) {
            return new GroupActivityItemBean(source);
        }

        @Override
        public GroupActivityItemBean[] newArray(int size) {
            return new GroupActivityItemBean[size];
        }
    };
}
