/*
 * Plain holder of three strings with getters and setters. Each setter stores its argument
 * unchanged, null included, and nothing ties the three values together.
 */
package com.branotro.business.ui.bean.task;

public class MarketSubject {

    private String actChannel;
    private String bizZoneName;
    private String shopName;

    public String getActChannel() {
        return actChannel;
    }

    public String getBizZoneName() {
        return bizZoneName;
    }

    public String getShopName() {
        return shopName;
    }

    public void setActChannel(String actChannel) {
        this.actChannel = actChannel;
    }

    public void setBizZoneName(String bizZoneName) {
        this.bizZoneName = bizZoneName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
