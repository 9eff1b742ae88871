/*
 * Request parameters pairing an int id and an int contract id with a delivery mode string, all set
 * once in the constructor.
 */
package com.branotro.business.module.http.params;

public class ChangePlanParams extends BaseParams {

    private int id;
    private String deliverMode;
    private int contractId;

    public ChangePlanParams(int id, String deliverMode, int contractId) {
        this.id = id;
        this.deliverMode = deliverMode;
        this.contractId = contractId;
    }
}
