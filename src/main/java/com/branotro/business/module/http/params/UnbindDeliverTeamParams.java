/*
 * Carries contractId and an unbind action string, both fixed at construction; no setters are
 * declared.
 */
package com.branotro.business.module.http.params;

public final class UnbindDeliverTeamParams extends BaseParams {
    private Integer contractId;
    /**
     * 解绑操作
     */
    private String unbindAction;

    public UnbindDeliverTeamParams(Integer contractId, String unbindAction) {
        this.contractId = contractId;
        this.unbindAction = unbindAction;
    }
}
