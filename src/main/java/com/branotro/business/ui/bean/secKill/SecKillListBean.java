/*
 * Describes one row of a flash-sale list. A row holds the date and session window, the activity
 * item and its product, the price, the order count, the status code and status text, an invalid
 * reason, and whether the row may be edited or deleted. Every member is a plain field accessor, so
 * any formatting or decision based on these values happens in the code that reads them.
 */
package com.branotro.business.ui.bean.secKill;

import com.branotro.business.ui.bean.BaseBean;

/**
 * The Integer fields flashSaleAmount and shopOrderCount stay null when absent. id and itemId
 * default to 0 and canEdit defaults to false, so a row missing that flag reads as not editable.
 */
public class SecKillListBean extends BaseBean {

    /**
     * 日期
     */
    private String date;

    /**
     * 展示状态文案
     */
    private String displayStatusDesc;
    /**
     * 活动项秒杀价格
     */
    private Integer flashSaleAmount;
    /**
     * 活动项ID
     */
    private int id;
    /**
     * 活动项失效原因
     */
    private String invalidReason;
    /**
     * 参与商品id
     */
    private int itemId;
    /**
     * 参与商品logo
     */
    private String itemLogoUrl;
    /**
     * 参与商品名称
     */
    private String itemName;
    /**
     * 结束时间
     */
    private String sessionEndTime;
    /**
     * 开始时间
     */
    private String sessionStartTime;
    /**
     * 订单量
     */
    private Integer shopOrderCount;
    /**
     * 活动项状态
     */
    private String status;
    //时间范围
    private String timeRange;

    /**
     * 是否可以编辑/删除该商品
     */
    private boolean canEdit;

    public String getDate() {
        return date;
    }

    public String getDisplayStatusDesc() {
        return displayStatusDesc;
    }

    public Integer getFlashSaleAmount() {
        return flashSaleAmount;
    }

    public int getId() {
        return id;
    }

    public String getInvalidReason() {
        return invalidReason;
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

    public String getSessionEndTime() {
        return sessionEndTime;
    }

    public String getSessionStartTime() {
        return sessionStartTime;
    }

    public Integer getShopOrderCount() {
        return shopOrderCount;
    }

    /**
     * status holds the raw activity-item status, while getDisplayStatusDesc returns the separate
     * text meant for showing. The two are stored independently and are not kept in step here.
     */
    public String getStatus() {
        return status;
    }

    /**
     * timeRange is a separate string next to sessionStartTime and sessionEndTime and is not
     * derived from them here, so changing one does not update the others.
     */
    public String getTimeRange() {
        return timeRange;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDisplayStatusDesc(String displayStatusDesc) {
        this.displayStatusDesc = displayStatusDesc;
    }

    public void setFlashSaleAmount(Integer flashSaleAmount) {
        this.flashSaleAmount = flashSaleAmount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInvalidReason(String invalidReason) {
        this.invalidReason = invalidReason;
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

    public void setSessionEndTime(String sessionEndTime) {
        this.sessionEndTime = sessionEndTime;
    }

    public void setSessionStartTime(String sessionStartTime) {
        this.sessionStartTime = sessionStartTime;
    }

    public void setShopOrderCount(Integer shopOrderCount) {
        this.shopOrderCount = shopOrderCount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }

    /**
     * The boolean accessor pair uses the is-prefix, giving isCanEdit and setCanEdit for the
     * canEdit field.
     */
    public boolean isCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }
}
