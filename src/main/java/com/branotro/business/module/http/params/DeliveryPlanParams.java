package com.branotro.business.module.http.params;

/**
 * 外送方案: the solution scanned or chosen, for the shop that would sign it.
 */
public class DeliveryPlanParams extends BaseParams {

    private Integer solId;
    private Integer shopId;

    /**
     * Both ids are fixed here, and there are no setters to change them.
     */
    public DeliveryPlanParams(Integer solId, Integer shopId) {
        this.solId = solId;
        this.shopId = shopId;
    }
}
