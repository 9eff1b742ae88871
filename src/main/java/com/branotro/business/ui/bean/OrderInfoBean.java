/*
 * Stores an order's id, receiver phone, address with building and site codes, an integer count and
 * a status as plain fields with getters and setters, on top of BaseBean.
 */
package com.branotro.business.ui.bean;

/**
 * Describe:  处理取消订单，驳回，核对和 强制退款
 */
public class OrderInfoBean extends BaseBean {
    /**
     * Kept as a String, so compare ids with equals, not ==.
     */
    private String orderId;//订单id
    private String receiverMobile;// 联系电话
    private String receiverAddress;//配送到
    private String receiverBuildingCode;// 配送到楼号
    private String receiverSiteCode;// 配送到座号
    /**
     * As an int this defaults to 0 when never set, while the String fields default to null.
     */
    private int notifyFeeCount;//退款
    private String status;//订单状态

    public int getNotifyFeeCount() {
        return notifyFeeCount;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public String getReceiverBuildingCode() {
        return receiverBuildingCode;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public String getReceiverSiteCode() {
        return receiverSiteCode;
    }

    public String getStatus() {
        return status;
    }

    public void setNotifyFeeCount(int notifyFeeCount) {
        this.notifyFeeCount = notifyFeeCount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public void setReceiverBuildingCode(String receiverBuildingCode) {
        this.receiverBuildingCode = receiverBuildingCode;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public void setReceiverSiteCode(String receiverSiteCode) {
        this.receiverSiteCode = receiverSiteCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
