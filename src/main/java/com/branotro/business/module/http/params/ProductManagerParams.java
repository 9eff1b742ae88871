/*
 * Carries the full description of a product, assembled through the nested Builder. The Builder
 * constructor takes the logo, pictures, name and description, and chained setters fill the
 * optional values. build() then copies every Builder field into a new object through the private
 * constructor. The outer class has no setters, so its values are fixed once built. Lists pass by
 * reference, so the built object shares them with the Builder and the caller.
 */
package com.branotro.business.module.http.params;

import com.branotro.business.ui.bean.AttributeBean;
import com.branotro.business.ui.bean.BurdenBean;

import java.util.List;

/**
 * des: 根据builder来设置参数
 */
public final class ProductManagerParams extends BaseParams {
    private String logoUrl;
    private List<String> pics;
    private String itemName;
    private String itemDesc;
    private Integer shopId;
    private Integer categoryId;
    private Integer id;
    /**
     * Prices, fees and stock counts are boxed, so each stays null unless its Builder setter is
     * called.
     */
    private Integer originPrice;
    private Integer discountPrice;
    private Integer boxFee;
    private Integer stockAmount;
    private Integer stockDailyAmount;
    private Boolean saleOnTime;
    private String saleTimeRange;
    private Boolean saleOnBook;//是否开启可预订
    private List<AttributeBean> speces;
    /**
     * Package-private, unlike its neighbours, so other classes in this package can read or assign
     * it directly.
     */
    List<AttributeBean> attrs;
    private String shipDays;
    /**
     * mealBoxSwitch and isFood are primitives, so an unset flag holds false rather than null.
     */
    private boolean mealBoxSwitch;
    private Integer recycleBoxFee;
    private List<BurdenBean> nutritionDataList;
    private boolean isFood;

    /**
     * Copies the Builder field by field. A field added to both classes must also be copied here,
     * or it stays at its default with no error.
     */
    private ProductManagerParams(Builder builder) {

        this.logoUrl = builder.logoUrl;
        this.pics = builder.pics;
        this.itemName = builder.itemName;
        this.itemDesc = builder.itemDesc;
        this.shopId = builder.shopId;
        this.categoryId = builder.categoryId;
        this.id = builder.id;
        this.originPrice = builder.originPrice;
        this.discountPrice = builder.discountPrice;
        this.boxFee = builder.boxFee;
        this.stockAmount = builder.stockAmount;
        this.stockDailyAmount = builder.stockDailyAmount;
        this.saleOnTime = builder.saleOnTime;
        this.saleTimeRange = builder.saleTimeRange;
        this.saleOnBook = builder.saleOnBook;
        this.speces = builder.speces;
        this.attrs = builder.attrs;
        this.shipDays = builder.shipDays;
        this.mealBoxSwitch = builder.mealBoxSwitch;
        this.recycleBoxFee = builder.recycleBoxFee;
        this.nutritionDataList = builder.nutritionDataList;
        this.isFood = builder.isFood;

    }

    /**
     * Each setter stores one value and returns this same Builder, so calls can chain; a setter
     * called twice keeps the last value. build() may run more than once, and each call yields a
     * separate object that shares the same list references.
     */
    public static class Builder {
        private String logoUrl;
        private List<String> pics;
        private String itemName;
        private String itemDesc;
        private Integer shopId;
        private Integer categoryId;
        private Integer id;
        private Integer originPrice;
        private Integer discountPrice;
        private Integer boxFee;
        private Integer stockAmount;
        private Integer stockDailyAmount;
        private Boolean saleOnTime;
        private String saleTimeRange;
        private Boolean saleOnBook;//是否开启可预订
        private List<AttributeBean> speces;
        List<AttributeBean> attrs;
        private String shipDays;
        private boolean mealBoxSwitch;
        private Integer recycleBoxFee;
        private List<BurdenBean> nutritionDataList;
        private boolean isFood;

        /**
         * Takes only the four display fields. Every other value stays null, or false for the two
         * boolean flags, until its setter is called.
         */
        public Builder(
                String logoUrl,
                List<String> pics,
                String itemName,
                String itemDesc

        ) {

            this.logoUrl = logoUrl;
            this.pics = pics;
            this.itemName = itemName;
            this.itemDesc = itemDesc;

        }

        public final Builder setFood(boolean val) {
            isFood = val;
            return this;
        }

        public final Builder setId(Integer val) {
            id = val;
            return this;
        }

        public final Builder setMealBoxSwitch(boolean val) {
            mealBoxSwitch = val;
            return this;
        }

        public final Builder setNutritionDataList(List<BurdenBean> val) {
            nutritionDataList = val;
            return this;
        }

        public final Builder setOriginPrice(Integer val) {
            originPrice = val;
            return this;
        }

        public final Builder setRecycleBoxFee(Integer val) {
            recycleBoxFee = val;
            return this;
        }

        public final Builder setSaleOnBook(Boolean val) {
            saleOnBook = val;
            return this;
        }

        public final Builder setSaleOnTime(Boolean val) {
            saleOnTime = val;
            return this;
        }

        public final Builder setSaleTimeRange(String val) {
            saleTimeRange = val;
            return this;
        }

        public final Builder setShipDays(String val) {
            shipDays = val;
            return this;
        }

        public final Builder setShopId(Integer val) {
            shopId = val;
            return this;
        }

        public final Builder setSpeces(List<AttributeBean> val) {
            speces = val;
            return this;
        }

        public final Builder setStockAmount(Integer val) {
            stockAmount = val;
            return this;
        }

        public final Builder setStockDailyAmount(Integer val) {
            stockDailyAmount = val;
            return this;
        }

        public final Builder setAttrs(List<AttributeBean> val) {
            this.attrs = val;
            return this;
        }

        public final Builder setBoxFee(Integer val) {
            boxFee = val;
            return this;
        }

        /**
         * Reads the Builder's state at the moment of the call, so setters called afterwards do not
         * reach an object already built.
         */
        public ProductManagerParams build() {
            return new ProductManagerParams(this);
        }

        public final Builder setCategoryId(Integer val) {
            categoryId = val;
            return this;
        }

        public final Builder setDiscountPrice(Integer val) {
            discountPrice = val;
            return this;
        }

    }

}
