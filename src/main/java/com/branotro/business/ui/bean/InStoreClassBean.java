/*
 * Holds one selectable category with a name, an id and a check flag. It is built either empty or
 * with all three values at once.
 */
package com.branotro.business.ui.bean;

/**
 * @description: 类目
 */
public final class InStoreClassBean {

    private String categoryName;
    private Integer id;
    /**
     * Set by the three-argument constructor and by setCheck. The no-argument constructor leaves it
     * false, with name and id null.
     */
    private boolean isCheck;

    public InStoreClassBean() {

    }

    public InStoreClassBean(String categoryName, Integer id, boolean isCheck) {
        this.categoryName = categoryName;
        this.id = id;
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

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "InStoreClassBean{" +
                "categoryName='" + categoryName + '\'' +
                ", id=" + id +
                ", isCheck=" + isCheck +
                '}';
    }
}
