/*
 * Pairs a receiver site code with a shop id; setters can replace both.
 */
package com.branotro.business.module.http.params;

public class OrdersFastParams extends BaseParams {
    private String receiverSiteCode;
    private Integer shopId;

    public OrdersFastParams(String receiverSiteCode, Integer shopId) {
        this.receiverSiteCode = receiverSiteCode;
        this.shopId = shopId;
    }

    public String getReceiverSiteCode() {
        return receiverSiteCode;
    }

    /**
     * Unboxes shopId, so it throws NullPointerException when the constructor was given null.
     */
    public int getShopId() {
        return shopId;
    }

    public void setReceiverSiteCode(String receiverSiteCode) {
        this.receiverSiteCode = receiverSiteCode;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }
}
