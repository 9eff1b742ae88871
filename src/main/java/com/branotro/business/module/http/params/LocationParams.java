package com.branotro.business.module.http.params;

/**
 * City whose zones are asked for.
 */
public class LocationParams extends BaseParams {

    private String cityCode;

    /**
     * The city code is fixed at construction, and no setter exists.
     */
    public LocationParams(String cityCode) {
        this.cityCode = cityCode;
    }
}
