/*
 * Serializable holder of a business's title, main image URL and full address, each a plain string
 * with a getter and setter, and each null until set.
 */
package com.branotro.business.ui.bean;

public class BusinessBean extends BaseBean{
    /**
     * masterImg : 主图url
     */

    private String title;
    private String masterImg;
    private String fullAddress;



    public String getFullAddress() {
        return fullAddress;
    }

    public String getMasterImg() {
        return masterImg;
    }

    public String getTitle() {
        return title;
    }


    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public void setMasterImg(String masterImg) {
        this.masterImg = masterImg;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
