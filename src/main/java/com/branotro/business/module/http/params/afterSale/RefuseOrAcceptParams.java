/*
 * Holds a record id and an optional reason; the one-argument constructor leaves statusReason null,
 * while the two-argument one also stores the given reason.
 */
package com.branotro.business.module.http.params.afterSale;

import com.branotro.business.module.http.params.BaseParams;

/**
 * 拒绝或接受售后
 */

public final class RefuseOrAcceptParams extends BaseParams {

    private int id;
    private String statusReason;

    public RefuseOrAcceptParams(int id) {
        this.id = id;
    }

    public RefuseOrAcceptParams(int id, String statusReason) {
        this.id = id;
        this.statusReason = statusReason;
    }
}
