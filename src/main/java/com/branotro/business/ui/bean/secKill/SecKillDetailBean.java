/*
 * Holds the details of one flash-sale activity item and the product it covers, through plain
 * accessors with no logic of their own. The Integer fields stay null when not supplied. id and
 * itemId are primitive ints that default to 0, so 0 there can mean either a real value or no value
 * at all.
 */
package com.branotro.business.ui.bean.secKill;

import com.branotro.business.ui.bean.BaseBean;

public class SecKillDetailBean extends BaseBean {

    /**
     * 近30天销售均价
     */
    private Integer recentMonthSaleAvgAmount;
    /**
     * 秒杀价格
     */
    private Integer flashSaleAmount;
    /**
     * 商品名称
     */
    private String itemName;
    /**
     * 商品logo
     */
    private String itemLogoUrl;
    /**
     * 当前库存
     */
    private Integer stockQuantity;
    /**
     * 限购数量
     */
    private Integer maxPurchaseQuantity;
    /**
     * 秒杀的活动项ID
     */
    private int id;
    /**
     * 参与活动的商品ID
     */
    private int itemId;

    public Integer getFlashSaleAmount() {
        return flashSaleAmount;
    }

    public int getId() {
        return id;
    }

    public int getItemId() {
        return itemId;
    }

    public String getItemLogoUrl() {
        return itemLogoUrl;
    }

    public String getItemName() {
        return itemName;
    }

    public Integer getMaxPurchaseQuantity() {
        return maxPurchaseQuantity;
    }

    /**
     * Returns null as stored, unlike SecKillConfigBean.getRecentMonthSaleAvgAmount, which
     * substitutes 0.
     */
    public Integer getRecentMonthSaleAvgAmount() {
        return recentMonthSaleAvgAmount;
    }

    /**
     * stockQuantity and maxPurchaseQuantity are independent values; nothing here checks one
     * against the other.
     */
    public Integer getStockQuantity() {
        return stockQuantity;
    }

    public void setFlashSaleAmount(Integer flashSaleAmount) {
        this.flashSaleAmount = flashSaleAmount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setItemLogoUrl(String itemLogoUrl) {
        this.itemLogoUrl = itemLogoUrl;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setMaxPurchaseQuantity(Integer maxPurchaseQuantity) {
        this.maxPurchaseQuantity = maxPurchaseQuantity;
    }

    public void setRecentMonthSaleAvgAmount(Integer recentMonthSaleAvgAmount) {
        this.recentMonthSaleAvgAmount = recentMonthSaleAvgAmount;
    }

    public void setStockQuantity(Integer stockQuantity) {
        this.stockQuantity = stockQuantity;
    }
}
