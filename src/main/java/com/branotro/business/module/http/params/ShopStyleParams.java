/*
 * Mutable holder for a shop id, quantity, subscribe value, item id list and order number. The
 * one-argument constructor fills only the shop id, and every other field stays null until its
 * setter runs. Getters return values as stored, so an unset list comes back null, not empty.
 */
package com.branotro.business.module.http.params;

import java.util.List;

public class ShopStyleParams extends BaseParams {
    private Integer quantity;
    private Integer subscribeValue;
    private Integer shopId;
    private List<Integer> itemIdList;
    private String orderNo;

    public ShopStyleParams() {
    }

    public ShopStyleParams(Integer shopId) {
        this.shopId = shopId;
    }

    public List<Integer> getItemIdList() {
        return itemIdList;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public Integer getShopId() {
        return shopId;
    }

    public Integer getSubscribeValue() {
        return subscribeValue;
    }

    public void setItemIdList(List<Integer> itemIdList) {
        this.itemIdList = itemIdList;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public void setSubscribeValue(Integer subscribeValue) {
        this.subscribeValue = subscribeValue;
    }

}
