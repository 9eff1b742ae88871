/*
 * Mutable entry pairing a category string with check and default flags. The no-argument
 * constructor leaves category null and both flags false.
 */
package com.branotro.business.ui.bean;

public final class AttrCategoryLevel {
    private String category;
    private boolean isCheck;
    private boolean isDefault;


    public AttrCategoryLevel() {
    }

    /**
     * The two-argument form leaves isDefault false, so pass true through the three-argument
     * constructor or setDefault when it is needed.
     */
    public AttrCategoryLevel(String category, boolean isCheck) {
        this.category = category;
        this.isCheck = isCheck;
    }

    public AttrCategoryLevel(String category, boolean isCheck, boolean isDefault) {
        this.category = category;
        this.isCheck = isCheck;
        this.isDefault = isDefault;
    }

    public String getCategory() {
        return category;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * The setters drop the is prefix so that setCheck and setDefault pair with the isCheck and
     * isDefault getters.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }
}
