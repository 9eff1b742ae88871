/*
 * Request parameters for a goods category: a shop id and a category name, set in the constructor
 * and changeable through setters, with toString showing both for logging.
 */
package com.branotro.business.module.http.params;

public final class AddClassParams extends BaseParams {

    /**
     * 分类名称
     */
    private String categoryName;

    /**
     * 店铺ID
     */
    private Integer shopId;

    /**
     * The constructor takes the shop id first and then the name, which is the reverse of the field
     * order.
     */
    public AddClassParams(Integer shopId, String categoryName) {
        this.shopId = shopId;
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public Integer getShopId() {
        return shopId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    @Override
    public String toString() {
        return "AddClassParams{" +
                "shopId=" + shopId +
                ", categoryName='" + categoryName + '\'' +
                '}';
    }
}
