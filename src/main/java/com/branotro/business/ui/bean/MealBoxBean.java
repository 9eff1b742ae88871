/*
 * Adds a meal box record to BaseBean: an amount, a creation time string, a meta name and a shop
 * name, each with a getter and setter.
 */
package com.branotro.business.ui.bean;

public class MealBoxBean extends BaseBean {

    /**
     * An Integer, so an unset amount stays null and getAmount returns it unchanged.
     */
    private Integer amount;
    private String createTime;

    private String metaName;

    private String shopName;

    public Integer getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getMetaName() {
        return metaName;
    }

    public String getShopName() {
        return shopName;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setMetaName(String metaName) {
        this.metaName = metaName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
