package com.branotro.business.module.http.params;

/**
 * 外送方案 of one type for the shop.
 */
public class DeliveryPlanParams extends BaseParams {

    private Integer shopId;
    private Integer type;

    public DeliveryPlanParams(Integer shopId, Integer type) {
        this.shopId = shopId;
        this.type = type;
    }
}
