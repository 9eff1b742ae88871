/*
 * Groups orders for a quick view. batchItems holds further OrdersFastBean groups of the same
 * shape, items holds Items entries, and orderCounts, orderIds and receiverSiteName describe the
 * group, all as plain mutable properties without checks.
 */
package com.branotro.business.ui.bean;

import java.util.List;

public class OrdersFastBean extends BaseBean {

    private List<OrdersFastBean> batchItems;
    private List<Items> items ;
    private int orderCounts ;
    /**
     * Several order ids share one string rather than a list. Nothing here splits it or checks that
     * it matches orderCounts.
     */
    private String orderIds ;
    private String receiverSiteName ;

    public List<OrdersFastBean> getBatchItems() {
        return batchItems;
    }

    public void setBatchItems(List<OrdersFastBean> batchItems) {
        this.batchItems = batchItems;
    }

    public List<Items> getItems() {
        return items;
    }

    public void setItems(List<Items> items) {
        this.items = items;
    }

    public int getOrderCounts() {
        return orderCounts;
    }

    public void setOrderCounts(int orderCounts) {
        this.orderCounts = orderCounts;
    }

    public String getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(String orderIds) {
        this.orderIds = orderIds;
    }

    public String getReceiverSiteName() {
        return receiverSiteName;
    }

    public void setReceiverSiteName(String receiverSiteName) {
        this.receiverSiteName = receiverSiteName;
    }
}
