/*
 * Holds one district entry that pairs an area name with a zone name and a numeric zone id. It has
 * plain getters and setters and a readable toString for logging.
 */
package com.branotro.business.ui.bean;

public final class DistrictBean {
    private String areaName;
    private String zoneName;
    private int zoneId;

    /**
     * Leaves both names null and zoneId at 0 until the setters are called.
     */
    public DistrictBean() {

    }

    public DistrictBean(String areaName, String zoneName, int zoneId) {
        this.areaName = areaName;
        this.zoneName = zoneName;
        this.zoneId = zoneId;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getZoneId() {
        return zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    @Override
    public String toString() {
        return "DistrictBean{" +
                "areaName='" + areaName + '\'' +
                ", zoneName='" + zoneName + '\'' +
                ", zoneId=" + zoneId +
                '}';
    }
}
