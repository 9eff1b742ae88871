/*
 * Mutable request bean with three fields, each with a getter and setter. The constructors cover
 * the id-only case and the shopOrderId-with-feedback case, leaving the other fields at their
 * defaults.
 */
package com.branotro.business.module.http.params;

/**
 * <p>
 * Description:    门店相关的 parameters
 * </p>
 **/
public class StoreParams extends BaseParams {
    /**
     * id is a primitive int, so it reads 0, not null, when the no-arg or feedback constructor is
     * used.
     */
    private int id;
    private String shopOrderId;
    private String feedbackDesc;

    public StoreParams() {
    }

    public StoreParams(int id) {
        this.id = id;
    }

    /**
     * Leaves id at 0 and fills only shopOrderId and feedbackDesc.
     */
    public StoreParams(String shopOrderId, String feedbackDesc) {
        this.shopOrderId = shopOrderId;
        this.feedbackDesc = feedbackDesc;
    }

    public String getFeedbackDesc() {
        return feedbackDesc;
    }

    public int getId() {
        return id;
    }

    public String getShopOrderId() {
        return shopOrderId;
    }

    public void setFeedbackDesc(String feedbackDesc) {
        this.feedbackDesc = feedbackDesc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setShopOrderId(String shopOrderId) {
        this.shopOrderId = shopOrderId;
    }

}
