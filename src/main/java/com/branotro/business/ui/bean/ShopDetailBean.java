/*
 * Holds one item's detail for a shop: name, description, logo and pictures, category, prices and
 * box fees, stock counts, sale timing and ship days, plus lists of attributes, nutrition rows and
 * specs. The outer type is a plain holder and isn't Parcelable. The nested AttrsBean is
 * Parcelable, but it parcels only id, name and value. SpecBean has the same fields as AttrsBean
 * without parcelling. Most getters return fields as set; getShipDays and SpecBean.getSpecs swap
 * null for an empty string or list.
 */
package com.branotro.business.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class ShopDetailBean {

    private String attrsDesc;
    /**
     * Prices, fees and stock counts are ints that read 0 until set; this class fixes no unit for
     * them.
     */
    private int boxFee;
    private int categoryId;
    private String categoryName;
    private int discountPrice;
    /**
     * Accessed as isFood and setFood.
     */
    private boolean isFood;
    private String itemDesc;
    private String itemName;
    private String logoUrl;
    private boolean mealBoxSwitch;
    private int originPrice;
    private int recycleBoxFee;
    /**
     * saleOnBook and saleOnTime are separate flags; nothing here stops both, or neither, from
     * being true.
     */
    private boolean saleOnBook;
    private boolean saleOnTime;
    private String saleTimeRange;
    private String shipDays;
    private int shopId;
    private int stockAmount;
    private int stockDailyAmount;
    /**
     * These lists come back as set, with no null guard, unlike the specs inside each SpecBean.
     */
    private List<AttrsBean> attrs;
    private List<BurdenBean> nutritionDataList;
    private List<String> pics;
    private List<SpecBean> speces;

    public List<AttrsBean> getAttrs() {
        return attrs;
    }

    public String getAttrsDesc() {
        return attrsDesc;
    }

    public int getBoxFee() {
        return boxFee;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public String getItemName() {
        return itemName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public List<BurdenBean> getNutritionDataList() {
        return nutritionDataList;
    }

    public int getOriginPrice() {
        return originPrice;
    }

    public List<String> getPics() {
        return pics;
    }

    public int getRecycleBoxFee() {
        return recycleBoxFee;
    }

    public String getSaleTimeRange() {
        return saleTimeRange;
    }

    public String getShipDays() {
        // Null reads as an empty string; the other string getters here can return null.
        return shipDays == null ? "" : shipDays;
    }

    public int getShopId() {
        return shopId;
    }

    public List<SpecBean> getSpeces() {
        return speces;
    }

    public int getStockAmount() {
        return stockAmount;
    }

    public int getStockDailyAmount() {
        return stockDailyAmount;
    }

    public boolean isFood() {
        return isFood;
    }

    public boolean isMealBoxSwitch() {
        return mealBoxSwitch;
    }

    public boolean isSaleOnBook() {
        return saleOnBook;
    }

    public boolean isSaleOnTime() {
        return saleOnTime;
    }

    public void setAttrs(List<AttrsBean> attrs) {
        this.attrs = attrs;
    }

    public void setAttrsDesc(String attrsDesc) {
        this.attrsDesc = attrsDesc;
    }

    public void setBoxFee(int boxFee) {
        this.boxFee = boxFee;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setFood(boolean food) {
        isFood = food;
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

    public void setMealBoxSwitch(boolean mealBoxSwitch) {
        this.mealBoxSwitch = mealBoxSwitch;
    }

    public void setNutritionDataList(List<BurdenBean> nutritionDataList) {
        this.nutritionDataList = nutritionDataList;
    }

    public void setOriginPrice(int originPrice) {
        this.originPrice = originPrice;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public void setRecycleBoxFee(int recycleBoxFee) {
        this.recycleBoxFee = recycleBoxFee;
    }

    public void setSaleOnBook(boolean saleOnBook) {
        this.saleOnBook = saleOnBook;
    }

    public void setSaleOnTime(boolean saleOnTime) {
        this.saleOnTime = saleOnTime;
    }

    public void setSaleTimeRange(String saleTimeRange) {
        this.saleTimeRange = saleTimeRange;
    }

    public void setShipDays(String shipDays) {
        this.shipDays = shipDays;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setSpeces(List<SpecBean> speces) {
        this.speces = speces;
    }

    public void setStockAmount(int stockAmount) {
        this.stockAmount = stockAmount;
    }

    public void setStockDailyAmount(int stockDailyAmount) {
        this.stockDailyAmount = stockDailyAmount;
    }

    /**
     * An attribute with an id, name, value and a list of specs; its only constructor reads from a
     * Parcel.
     */
    public static class AttrsBean implements Parcelable {

        /**
         * Android finds this public static CREATOR field to rebuild instances; createFromParcel
         * passes the Parcel to the protected constructor.
         */
        public static final Creator<AttrsBean> CREATOR = new Creator<AttrsBean>() {
            @Override
            public AttrsBean createFromParcel(Parcel in) {
                return new AttrsBean(in);
            }

            @Override
            public AttrsBean[] newArray(int size) {
                return new AttrsBean[size];
            }
        };

        private int id;
        private String name;
        private String value;
        /**
         * The parcel code neither writes nor reads specs, so after a round trip it is null.
         */
        private List<FieldBean> specs;


        protected AttrsBean(Parcel in) {
            // Reads id, name and value in the order writeToParcel writes them.
            id = in.readInt();
            name = in.readString();
            value = in.readString();
        }

        @Override
        public int describeContents() {
            // 0 means the contents hold no file descriptors.
            return 0;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<FieldBean> getSpecs() {
            // No null guard here, unlike SpecBean.getSpecs.
            return specs;
        }

        public String getValue() {
            return value;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSpecs(List<FieldBean> specs) {
            this.specs = specs;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only these three fields go into the Parcel; specs does not.
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(value);
        }
    }

    /**
     * Same fields as AttrsBean, but not Parcelable.
     */
    public static class SpecBean {

        private int id;
        private String name;
        private String value;
        private List<FieldBean> specs;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<FieldBean> getSpecs() {
            // Null gives a new empty list on each call; it isn't stored, so adding to it has no
            // effect on the bean.
            return specs == null ? new ArrayList<>() : specs;
        }

        public String getValue() {
            return value;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSpecs(List<FieldBean> specs) {
            this.specs = specs;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
