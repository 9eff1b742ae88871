/*
 * Bundles a business zone id and an address type, both fixed at construction because the class has
 * no setters.
 */
package com.branotro.business.module.http.params;

public class PlaceParams extends BaseParams {
    private int bizZoneId;
    private String addressType;

    public PlaceParams(int bizZoneId, String addressType) {
        this.bizZoneId = bizZoneId;
        this.addressType = addressType;
    }
}
