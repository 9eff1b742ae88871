/*
 * Holds one item: its id, owning category id, name and logo URL, all supplied by the constructor.
 * The name and logo getters turn null into an empty string, so display code can use them directly.
 */
package com.branotro.business.ui.bean;

public class CommodityFragmentBean {
    private int id;
    private int categoryId;
    private String itemName;
    private String logoUrl;

    /**
     * The parameters run id, categoryId, itemName, logoUrl. The assignments are written in a
     * different order, but each value lands in its matching field, so keep the argument order when
     * calling.
     */
    public CommodityFragmentBean(int id, int categoryId, String itemName, String logoUrl) {
        this.id = id;
        this.categoryId = categoryId;
        this.logoUrl = logoUrl;
        this.itemName = itemName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getId() {
        return id;
    }

    public String getItemName() {
        return itemName == null ? "" : itemName;
    }

    public String getLogoUrl() {
        return logoUrl == null ? "" : logoUrl;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    @Override
    public String toString() {
        // Leaves out itemName and prints the raw logoUrl, for example CommodityFragmentBean{id=3,
        // categoryId=1, logoUrl='null'} when no logo was given.
        return "CommodityFragmentBean{" +
                "id=" + id +
                ", categoryId=" + categoryId +
                ", logoUrl='" + logoUrl + '\'' +
                '}';
    }
}
