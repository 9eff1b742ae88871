/*
 * Holds one product row and implements both Parcelable, for passing between Android components,
 * and Serializable. The row has a name, description, logo and picture URLs, original and
 * discounted prices, a status, sold and stock counts, a forbid flag, a selection flag, a
 * monthly-sales threshold and a category id. The Parcel constructor and writeToParcel must step
 * through the fields in the same order, because the Parcel has no field names. Most getters turn
 * null into 0 or an empty string, but getId, getCategoryId, getMonthSoldGreaterCount and getPics
 * return the raw value.
 */
package com.branotro.business.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * @description: 商品列表
 */
public final class GoodListBean implements Parcelable, Serializable {

    /**
     * Integer rather than int so an absent value can stay null; each Integer field is parcelled
     * behind a presence byte.
     */
    private Integer id;
    private String itemName;
    private String itemDesc;
    private String logoUrl;
    private Integer originPrice;
    private Integer discountPrice;
    private String status;
    private Integer soldAmount;
    private Integer stockAmount;
    private List<String> pics;
    private boolean forbidStatus;
    /**
     * Selection state lives on the item itself, so it is parcelled and travels along with the
     * data.
     */
    private boolean isSelect;
    private Integer monthSoldGreaterCount; //月销量大于多少
    private Integer categoryId; //分类id

    /**
     * Leaves every field null or false; the null-safe getters still return 0 or "" for the fields
     * they cover.
     */
    public GoodListBean() {

    }

    /**
     * Reads in this order: id, itemName, itemDesc, logoUrl, originPrice, discountPrice, status,
     * soldAmount, stockAmount, pics, forbidStatus, isSelect, monthSoldGreaterCount, categoryId.
     * Each Integer comes after a presence byte, and a 0 byte means null with no int following.
     */
    protected GoodListBean(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        itemName = in.readString();
        itemDesc = in.readString();
        logoUrl = in.readString();
        if (in.readByte() == 0) {
            originPrice = null;
        } else {
            originPrice = in.readInt();
        }
        if (in.readByte() == 0) {
            discountPrice = null;
        } else {
            discountPrice = in.readInt();
        }
        status = in.readString();
        if (in.readByte() == 0) {
            soldAmount = null;
        } else {
            soldAmount = in.readInt();
        }
        if (in.readByte() == 0) {
            stockAmount = null;
        } else {
            stockAmount = in.readInt();
        }
        // Pairs with writeStringList below; a null list is written as length -1 and read back as
        // null, so getPics may return null.
        pics = in.createStringArrayList();
        forbidStatus = in.readByte() != 0;
        isSelect = in.readByte() != 0;
        if (in.readByte() == 0) {
            monthSoldGreaterCount = null;
        } else {
            monthSoldGreaterCount = in.readInt();
        }
        if (in.readByte() == 0) {
            categoryId = null;
        } else {
            categoryId = in.readInt();
        }
    }

    public static final Creator<GoodListBean> CREATOR = new Creator<GoodListBean>() {
        @Override
        public GoodListBean createFromParcel(Parcel in) {
            return new GoodListBean(in);
        }

        @Override
        public GoodListBean[] newArray(int size) {
            return new GoodListBean[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    /**
     * Example: with discountPrice null and originPrice 1500, getDiscountPrice returns 0 and
     * getOriginPrice returns 1500, so callers cannot tell a missing discount from a discount of 0.
     */
    public Integer getDiscountPrice() {
        return discountPrice == null ? 0 : discountPrice;
    }

    public Integer getId() {
        return id;
    }

    public String getItemDesc() {
        return itemDesc == null ? "" : itemDesc;
    }

    public String getItemName() {
        return itemName == null ? "" : itemName;
    }

    public String getLogoUrl() {
        return logoUrl == null ? "" : logoUrl;
    }

    public Integer getMonthSoldGreaterCount() {
        return monthSoldGreaterCount;
    }

    public Integer getOriginPrice() {
        return originPrice == null ? 0 : originPrice;
    }

    /**
     * Returns the stored list itself, so changes made through the result show up in this bean.
     */
    public List<String> getPics() {
        return pics;
    }

    public Integer getSoldAmount() {
        return soldAmount == null ? 0 : soldAmount;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public Integer getStockAmount() {
        return stockAmount == null ? 0 : stockAmount;
    }

    public boolean isForbidStatus() {
        return forbidStatus;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setDiscountPrice(Integer discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setForbidStatus(boolean forbidStatus) {
        this.forbidStatus = forbidStatus;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setMonthSoldGreaterCount(Integer monthSoldGreaterCount) {
        this.monthSoldGreaterCount = monthSoldGreaterCount;
    }

    public void setOriginPrice(Integer originPrice) {
        this.originPrice = originPrice;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSoldAmount(Integer soldAmount) {
        this.soldAmount = soldAmount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStockAmount(Integer stockAmount) {
        this.stockAmount = stockAmount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write mirrors one read in the constructor. For example, an id of 7 goes out as byte
        // 1 followed by int 7, and a null id goes out as byte 0 alone.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        dest.writeString(itemName);
        dest.writeString(itemDesc);
        dest.writeString(logoUrl);
        if (originPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(originPrice);
        }
        if (discountPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(discountPrice);
        }
        dest.writeString(status);
        if (soldAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(soldAmount);
        }
        if (stockAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(stockAmount);
        }
        // The strings above use writeString, which keeps null, so the null-safe getters still
        // matter after unparcelling.
        dest.writeStringList(pics);
        dest.writeByte((byte) (forbidStatus ? 1 : 0));
        dest.writeByte((byte) (isSelect ? 1 : 0));
        if (monthSoldGreaterCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(monthSoldGreaterCount);
        }
        if (categoryId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(categoryId);
        }
    }
}
