/*
 * Collects the values for creating a group-buy activity: shop, group-buy item and plan ids,
 * original and group prices, stock, start and end dates, business zone, version code, per-spec
 * items, duration in days, target and minimum real buyer counts, shipping time ranges and a scale
 * string. Every field is a boxed Integer or String, so each one is null until set. Nothing here
 * checks that the required values are present or that they agree with each other. Callers fill it
 * through setters only, since the class keeps the implicit no-argument constructor.
 */
package com.branotro.business.module.http.params.group;

import com.branotro.business.module.http.params.BaseParams;

import java.util.List;

/**
 * description: 创建参团活动
 */

public class CreateGroupParams extends BaseParams {

    /**
     * 店铺id
     */
    private Integer shopId;

    /**
     * 拼团商品id
     */
    private Integer gbItemId;

    /**
     * 拼团方案id
     */
    private Integer groupBuySolId;

    /**
     * 店铺商品id
     */
    private Integer shopItemId;

    /**
     * 原价
     */
    private Integer originPrice;

    /**
     * 拼团价格
     */
    private Integer groupPrice;

    /**
     * 库存
     */
    private Integer stock;

    /**
     * 开始时间
     */
    private String startDate;

    /**
     * 结束时间
     */
    private String endDate;

    /**
     * 商圈
     */
    private Integer bizZoneId;

    /**
     * 版本号
     */
    private String versionCode;

    /**
     * 规格商品信息
     */
    private List<ItemList> itemList;

    /**
     * 开团时长(天)
     */
    private Integer duration;

    /**
     * 开团人数
     */
    private Integer personNum;

    /**
     * 最少买家人数(真实买家,非虚拟)
     */
    private Integer personMinNum;

    /**
     * 发货时间段(用";"分割)
     */
    private String shipTimeRange;
    /**
     * scale is the one field that toString leaves out, so it never appears in the text that method
     * builds.
     */
    private String scale;

    public Integer getBizZoneId() {
        return bizZoneId;
    }

    /**
     * duration is in days and is stored apart from startDate and endDate; this class does not
     * derive any one of them from the others.
     */
    public Integer getDuration() {
        return duration;
    }

    public String getEndDate() {
        return endDate;
    }

    public Integer getGbItemId() {
        return gbItemId;
    }

    public Integer getGroupBuySolId() {
        return groupBuySolId;
    }

    public Integer getGroupPrice() {
        return groupPrice;
    }

    /**
     * Returns the stored list of spec items, each an ItemList with its own original, group and
     * discount prices; the list may be null or empty and is not copied.
     */
    public List<ItemList> getItemList() {
        return itemList;
    }

    public Integer getOriginPrice() {
        return originPrice;
    }

    /**
     * personMinNum counts only real buyers, as its field comment says, and nothing in this class
     * keeps it at or below personNum.
     */
    public Integer getPersonMinNum() {
        return personMinNum;
    }

    public Integer getPersonNum() {
        return personNum;
    }

    public String getScale() {
        return scale;
    }

    /**
     * Returns all shipping time ranges as one string, separated by ';', so a value containing one
     * ';' holds two ranges; splitting the string is left to the caller.
     */
    public String getShipTimeRange() {
        return shipTimeRange;
    }

    public Integer getShopId() {
        return shopId;
    }

    public Integer getShopItemId() {
        return shopItemId;
    }

    public String getStartDate() {
        return startDate;
    }

    public Integer getStock() {
        return stock;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setBizZoneId(Integer bizZoneId) {
        this.bizZoneId = bizZoneId;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setGbItemId(Integer gbItemId) {
        this.gbItemId = gbItemId;
    }

    public void setGroupBuySolId(Integer groupBuySolId) {
        this.groupBuySolId = groupBuySolId;
    }

    public void setGroupPrice(Integer groupPrice) {
        this.groupPrice = groupPrice;
    }

    public void setItemList(List<ItemList> itemList) {
        this.itemList = itemList;
    }

    public void setOriginPrice(Integer originPrice) {
        this.originPrice = originPrice;
    }

    public void setPersonMinNum(Integer personMinNum) {
        this.personMinNum = personMinNum;
    }

    public void setPersonNum(Integer personNum) {
        this.personNum = personNum;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public void setShipTimeRange(String shipTimeRange) {
        this.shipTimeRange = shipTimeRange;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public void setShopItemId(Integer shopItemId) {
        this.shopItemId = shopItemId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * Builds a dump of every field except scale; String fields are wrapped in single quotes, and
     * unset fields print as null.
     */
    @Override
    public String toString() {
        return "CreateGroupParams{" +
                "shopId=" + shopId +
                ", gbItemId=" + gbItemId +
                ", groupBuySolId=" + groupBuySolId +
                ", shopItemId=" + shopItemId +
                ", originPrice=" + originPrice +
                ", groupPrice=" + groupPrice +
                ", stock=" + stock +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", bizZoneId=" + bizZoneId +
                ", versionCode='" + versionCode + '\'' +
                ", itemList=" + itemList +
                ", duration=" + duration +
                ", personNum=" + personNum +
                ", personMinNum=" + personMinNum +
                ", shipTimeRange='" + shipTimeRange + '\'' +
                '}';
    }
}
