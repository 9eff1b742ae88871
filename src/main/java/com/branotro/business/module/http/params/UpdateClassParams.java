/*
 * Mutable request bean for updating a category. id, shopId and categoryName are set by the
 * constructor and can be read or replaced through plain getters and setters.
 */
package com.branotro.business.module.http.params;

/**
 * <p>
 * Description: 更新 分类的 parameters
 * </p>
 **/
public final class UpdateClassParams extends BaseParams {
    private Integer id;
    private Integer shopId;
    private String categoryName;

    /**
     * The Integer parameters accept null, which is stored unchanged.
     */
    public UpdateClassParams(Integer id, Integer shopId, String categoryName) {
        this.id = id;
        this.shopId = shopId;
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public Integer getId() {
        return id;
    }

    public Integer getShopId() {
        return shopId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    /**
     * Lists id, categoryName and shopId in that order, which differs from the field declaration
     * order.
     */
    @Override
    public String toString() {
        return "UpdateClassParams{" +
                "id=" + id +
                ", categoryName='" + categoryName + '\'' +
                ", shopId=" + shopId +
                '}';
    }
}
