/*
 * Wraps a single orgId, which may be null, set only through the constructor.
 */
package com.branotro.business.module.http.params;

public class WalletOrgParams extends BaseParams {
    private Integer orgId;

    public WalletOrgParams(Integer orgId) {
        this.orgId = orgId;
    }
}
