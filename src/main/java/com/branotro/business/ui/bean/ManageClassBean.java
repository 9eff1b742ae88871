/*
 * Holds one category in the category management list: its name, its id, whether it can be moved
 * and whether it is required.
 */
package com.branotro.business.ui.bean;

/**
 * @description: 管理分类
 */
public final class ManageClassBean {

    private String categoryName;

    private Integer id;

    /** 是否可以分类(上移和下移包括TOP和BOTTOM)*/
    private boolean sort;

    /**是否必填*/
    private boolean isMustCategory;

    /**
     * Leaves name and id null and both flags false.
     */
    public ManageClassBean() {

    }

    /**
     * Argument order is name, id, sort, then isMustCategory. The two booleans sit side by side, so
     * swapping them compiles without error.
     */
    public ManageClassBean(String categoryName, Integer id, boolean sort, boolean isMustCategory) {
        this.categoryName = categoryName;
        this.id = id;
        this.sort = sort;
        this.isMustCategory = isMustCategory;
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

    /**
     * Returns the move permission flag; it is read by the list code under the name sort, not with
     * a can prefix.
     */
    public boolean isSort() {
        return sort;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMustCategory(boolean mustCategory) {
        isMustCategory = mustCategory;
    }

    public void setSort(boolean sort) {
        this.sort = sort;
    }

    @Override
    public String toString() {
        return "ManageClassBean{" +
                "categoryName='" + categoryName + '\'' +
                ", id=" + id +
                ", sort=" + sort +
                '}';
    }
}
