/*
 * Holds the detail of one group-buy: shop and item names, dates, status and its description,
 * prices, group sizes, stock, payment and refund data, order totals, a countdown value and an item
 * list. It is plain state with no parcel support. getPersonMinNum and getPersonNum replace null
 * with 0, while every other boxed getter returns the stored value, null included.
 */
package com.branotro.business.ui.bean.group;

import com.branotro.business.module.http.params.group.ItemList;
import com.branotro.business.ui.bean.BaseBean;

import java.util.List;

public class GroupDetailBean extends BaseBean {
    /**
     * All numbers here are boxed Integers, so any of them may be null when not set.
     */
    private Integer duration;
    private String endDate;
    private String status;
    /**
     * Uses ItemList from the HTTP params package, the same type GroupActivityItemBean holds.
     */
    private List<ItemList> itemList;
    private String payTime;//付款时间
    private Integer refundMoney;//退款金额
    private String refundTime;//退款时间
    private String shipTimeRange;
    private String shopItemName;//商品名
    private String shopName;//店铺名
    private String startDate;
    private Integer stock;//库存
    private Integer totalAmount;//金额

    private Integer originPrice;//拼团原价
    private Integer groupPrice;//拼团价
    private Integer personMinNum;//最少拼团人数
    private Integer personNum;//拼团人数
    private Integer orderCount;
    private Integer orderTotalAmount;

    /**
     * statusDesc is stored apart from status; nothing here derives one from the other, so both
     * must be set.
     */
    private String statusDesc;
    /**
     * Boxed and returned unchanged by getCountDownTime, so a missing value reaches the caller as
     * null.
     */
    private Integer countDownTime;

    public Integer getCountDownTime() {
        return countDownTime;
    }

    public Integer getDuration() {
        return duration;
    }

    public String getEndDate() {
        return endDate;
    }

    public Integer getGroupPrice() {
        return groupPrice;
    }

    public List<ItemList> getItemList() {
        return itemList;
    }

    /**
     * orderCount and orderTotalAmount return null when unset, unlike the person-count getters.
     */
    public Integer getOrderCount() {
        return orderCount;
    }

    public Integer getOrderTotalAmount() {
        return orderTotalAmount;
    }

    public Integer getOriginPrice() {
        return originPrice;
    }

    public String getPayTime() {
        return payTime;
    }

    /**
     * Returns Integer but never null: a null personMinNum yields 0, so callers can unbox without a
     * check.
     */
    public Integer getPersonMinNum() {
        return personMinNum == null ? 0 : personMinNum;
    }

    /**
     * Same as getPersonMinNum: null becomes 0.
     */
    public Integer getPersonNum() {
        return personNum == null ? 0 : personNum;
    }

    public Integer getRefundMoney() {
        return refundMoney;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public String getShipTimeRange() {
        return shipTimeRange;
    }

    public String getShopItemName() {
        return shopItemName;
    }

    public String getShopName() {
        return shopName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    /**
     * No default applied: a null stock is returned as null.
     */
    public Integer getStock() {
        return stock;
    }

    public Integer getTotalAmount() {
        return totalAmount;
    }

    /**
     * Stores the value as given; nothing here counts down or converts it, so the countdown is
     * whatever was last set.
     */
    public void setCountDownTime(Integer countDownTime) {
        this.countDownTime = countDownTime;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setGroupPrice(Integer groupPrice) {
        this.groupPrice = groupPrice;
    }

    public void setItemList(List<ItemList> itemList) {
        this.itemList = itemList;
    }

    public void setOrderCount(Integer orderCount) {
        this.orderCount = orderCount;
    }

    public void setOrderTotalAmount(Integer orderTotalAmount) {
        this.orderTotalAmount = orderTotalAmount;
    }

    public void setOriginPrice(Integer originPrice) {
        this.originPrice = originPrice;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    /**
     * May store null; only the getter turns that into 0, so the field itself still holds null.
     */
    public void setPersonMinNum(Integer personMinNum) {
        this.personMinNum = personMinNum;
    }

    /**
     * Accepts null; getPersonNum then reports 0.
     */
    public void setPersonNum(Integer personNum) {
        this.personNum = personNum;
    }

    public void setRefundMoney(Integer refundMoney) {
        this.refundMoney = refundMoney;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public void setShipTimeRange(String shipTimeRange) {
        this.shipTimeRange = shipTimeRange;
    }

    public void setShopItemName(String shopItemName) {
        this.shopItemName = shopItemName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    public void setTotalAmount(Integer totalAmount) {
        this.totalAmount = totalAmount;
    }
}
