/*
 * Holds a shop id with an optional category and type. The one-argument constructor leaves both
 * null, and itemId can only be filled through its setter.
 */
package com.branotro.business.module.http.params;

public final class SpeAttrParams extends BaseParams {
    private Integer shopId;
    private Integer categoryId;
    private Integer itemId;
    private Integer type;

    public SpeAttrParams(Integer shopId) {
        this.shopId = shopId;
    }

    public SpeAttrParams(Integer shopId, Integer categoryId, Integer type) {
        this.shopId = shopId;
        this.categoryId = categoryId;
        this.type = type;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public Integer getItemId() {
        return itemId;
    }

    public Integer getShopId() {
        return shopId;
    }

    public Integer getType() {
        return type;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Lists shopId, categoryId and type, but not itemId. For example, shop 3 with no category and
     * type 1 prints SpeAttrParams{shopId=3, categoryId=null, type=1}.
     */
    @Override
    public String toString() {
        return "SpeAttrParams{" +
                "shopId=" + shopId +
                ", categoryId=" + categoryId +
                ", type=" + type +
                '}';
    }
}
