/*
 * Carries request parameters for a site lookup by zone: a numeric zone id and an address name,
 * both fixed when the object is built.
 */
package com.branotro.business.module.http.params;

/**
 * 根据片区查询场地的请求参数
 */
public final class SiteByZoneParams extends BaseParams {

    private int bizZoneId;
    private String addressName;


    public SiteByZoneParams(final int bizZoneId, final String addressName) {
        this.bizZoneId = bizZoneId;
        this.addressName = addressName;
    }
}
