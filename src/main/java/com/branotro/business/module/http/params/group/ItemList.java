/*
 * Describes one spec variant of a group-buy item, with its name and its original, group and
 * discount prices, as nested in the itemList of CreateGroupParams. All prices are boxed Integers
 * that may be null, and the class does not check how they relate to each other.
 */
package com.branotro.business.module.http.params.group;

import com.branotro.business.module.http.params.BaseParams;

/**
 * description: 规格商品信息
 */

public class ItemList extends BaseParams {

    /**
     * 折扣价格
     */
    private Integer discountPrice;

    /**
     * 团购价
     */
    private Integer groupPrice;

    /**
     * 原价
     */
    private Integer originPrice;

    /**
     * 规格名称
     */
    private String specName;

    /**
     * Returns null, not 0, if the discount price was never set; unboxing that null into an int
     * throws NullPointerException.
     */
    public Integer getDiscountPrice() {
        return discountPrice;
    }

    public Integer getGroupPrice() {
        return groupPrice;
    }

    public Integer getOriginPrice() {
        return originPrice;
    }

    public String getSpecName() {
        return specName;
    }

    public void setDiscountPrice(Integer discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setGroupPrice(Integer groupPrice) {
        this.groupPrice = groupPrice;
    }

    public void setOriginPrice(Integer originPrice) {
        this.originPrice = originPrice;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }
}
