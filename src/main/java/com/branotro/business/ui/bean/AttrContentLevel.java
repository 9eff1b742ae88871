/*
 * Mutable entry pairing an attribute content string with check and default flags, plus a toString
 * for logging.
 */
package com.branotro.business.ui.bean;

public final class AttrContentLevel {
    private String attrContent;
    private boolean isCheck;
    private boolean isDefault;

    /**
     * Leaves attrContent null and both flags false until the setters run.
     */
    public AttrContentLevel() {
    }

    /**
     * Stores attrContent and isCheck; isDefault stays false.
     */
    public AttrContentLevel(String attrContent, boolean isCheck) {
        this.attrContent = attrContent;
        this.isCheck = isCheck;
    }

    /**
     * Sets all three values at once; this is the only constructor that can start an entry with
     * isDefault true.
     */
    public AttrContentLevel(String attrContent, boolean isCheck, boolean isDefault) {
        this.attrContent = attrContent;
        this.isCheck = isCheck;
        this.isDefault = isDefault;
    }

    public String getAttrContent() {
        return attrContent;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setAttrContent(String attrContent) {
        this.attrContent = attrContent;
    }


    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    @Override
    public String toString() {
        // Prints only attrContent and isCheck, for example AttrContentLevel{attrContent='red',
        // isCheck=true}. Two entries that differ only in isDefault therefore print the same.
        return "AttrContentLevel{" +
                "attrContent='" + attrContent + '\'' +
                ", isCheck=" + isCheck +
                '}';
    }
}
