/*
 * Holds a category's integer id and name, which the constructor sets together.
 */
package com.branotro.business.ui.bean;

public class CategoriesBean {
    private int id;
    private String categoryName;

    public CategoriesBean(int id, String categoryName) {
        this.id = id;
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        // Returns an empty string instead of null, so callers can display or compare the name
        // without a null check. toString still prints the raw field, for example
        // categoryName='null'.
        return categoryName == null ? "" : categoryName;
    }

    public int getId() {
        return id;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "CategoriesBean{" +
                "id=" + id +
                ", categoryName='" + categoryName + '\'' +
                '}';
    }
}
