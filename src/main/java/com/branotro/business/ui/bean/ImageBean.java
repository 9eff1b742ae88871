/*
 * Adds an image URL and a selection flag to BaseBean, with a getter and setter for each.
 */
package com.branotro.business.ui.bean;

public class ImageBean extends BaseBean {

    private String url;
    private boolean isSelect;

    public String getUrl() {
        return url;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
