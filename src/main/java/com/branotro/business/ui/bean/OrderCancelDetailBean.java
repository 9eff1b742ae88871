/*
 * Records one cancellation request on an order: a numeric id plus its cancel type, reason, current
 * status and reject reason as strings. The class only stores and returns these values. Unset
 * strings stay null and the id stays 0.
 */
package com.branotro.business.ui.bean;

public class OrderCancelDetailBean extends BaseBean {

    private int id;
    private String cancelType;
    private String cancelReason;
    private String status;
    private String rejectReason;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCancelType() {
        return cancelType;
    }

    public void setCancelType(String cancelType) {
        this.cancelType = cancelType;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }
}
