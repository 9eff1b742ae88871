/*
 * Holds one store category (a nullable Integer id, a name and whether it is selected) for choosing
 * categories in the UI.
 */
package com.branotro.business.ui.bean;

/**
 * 门店分类
 */
public final class StoreCategoryBean {
    // * 分类id
    private Integer id;
    // * 分类名称
    private String categoryName;
    //是否选中
    private boolean isCheck;

    /**
     * The only constructor, so every instance starts with an explicit id, name and checked state;
     * id may be null because it is an Integer.
     */
    public StoreCategoryBean(Integer id, String categoryName, boolean isCheck) {
        this.id = id;
        this.categoryName = categoryName;
        this.isCheck = isCheck;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public Integer getId() {
        return id;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Changes only the selection flag and leaves id and name as they were.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Prints all three fields, with id shown as "null" when it is unset.
     */
    @Override
    public String toString() {
        return "StoreCategoryBean{" +
                "id=" + id +
                ", categoryName='" + categoryName + '\'' +
                ", isCheck=" + isCheck +
                '}';
    }
}
