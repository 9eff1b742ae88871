/*
 * Holds one product category entry: its name, its id, a must-select flag and a flag for changing
 * its background colour.
 */
package com.branotro.business.ui.bean;

/**
 * @description: 商品
 */
public final class GoodsBean {

    private String categoryName;
    private Integer id;
    private boolean isMustCategory; //是否是必选项目
    private boolean changeBg;//默认是否更换背景颜色

    public GoodsBean() {

    }

    /**
     * Does not take isMustCategory, which stays false until setMustCategory is called.
     */
    public GoodsBean(String categoryName, Integer id, boolean changeBg) {
        this.categoryName = categoryName;
        this.id = id;
        this.changeBg = changeBg;
    }

    /**
     * Plain accessor for changeBg, named without a get or is prefix.
     */
    public boolean changeBg() {
        return changeBg;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public Integer getId() {
        return id;
    }

    public boolean isMustCategory() {
        return isMustCategory;
    }

    public void setCategoryName(String categoryName) {
        // Stores an empty string for null. The constructor stores its argument as given, so
        // getCategoryName can still return null.
        this.categoryName = categoryName == null ? "" : categoryName;
    }

    public void setChangeBg(boolean changeBg) {
        this.changeBg = changeBg;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMustCategory(boolean mustCategory) {
        isMustCategory = mustCategory;
    }

    @Override
    public String toString() {
        return "GoodsBean{" +
                "categoryName='" + categoryName + '\'' +
                ", id=" + id +
                '}';
    }
}
