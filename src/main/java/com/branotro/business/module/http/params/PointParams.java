/*
 * Pairs a business zone id with an address name. The no-arg constructor leaves both null, and
 * nothing in the class changes them later.
 */
package com.branotro.business.module.http.params;

public final class PointParams extends BaseParams {
    private String addressName;
    private Integer bizZoneId;

    public PointParams() {
    }

    public PointParams(Integer bizZoneId, String addressName) {
        this.bizZoneId = bizZoneId;
        this.addressName = addressName;
    }
}
