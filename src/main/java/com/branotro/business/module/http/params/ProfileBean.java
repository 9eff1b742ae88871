/*
 * Holds a zone id, a business zone id and an attrs string, with plain getters and setters. The
 * one-argument constructor sets only the zone id and leaves the other two null.
 */
package com.branotro.business.module.http.params;

public class ProfileBean extends BaseParams {
    private Integer zoneId;
    private Integer bizZoneId;
    private String attrs;

    public ProfileBean() {

    }

    public ProfileBean(Integer zoneId) {
        this.zoneId = zoneId;
    }

    public String getAttrs() {
        return attrs;
    }

    public Integer getBizZoneId() {
        return bizZoneId;
    }

    public Integer getZoneId() {
        return zoneId;
    }

    public void setAttrs(String attrs) {
        this.attrs = attrs;
    }

    public void setBizZoneId(Integer bizZoneId) {
        this.bizZoneId = bizZoneId;
    }

    public void setZoneId(Integer zoneId) {
        this.zoneId = zoneId;
    }
}
