/*
 * Groups order-cancellation compensation rules: a detail time and an order type as strings, plus a
 * list of OrderConfigBean entries. getDetailList returns the stored reference, which may be null.
 */
package com.branotro.business.ui.bean;

import java.util.List;

public class OrderCancelConfigBean extends BaseBean {

    private String detailTime;
    private String orderType;
    private List<OrderConfigBean> detailList;

    public String getDetailTime() {
        return detailTime;
    }

    public void setDetailTime(String detailTime) {
        this.detailTime = detailTime;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public List<OrderConfigBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<OrderConfigBean> detailList) {
        this.detailList = detailList;
    }
}
