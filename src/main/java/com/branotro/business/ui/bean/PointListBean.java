/*
 * Holds one business zone, by id and name, with the list of ship addresses in it; each address is
 * a building and site pair with a checked flag. Setters store values as given. Address names read
 * back as empty strings when unset, while the codes, the zone name and the list itself come back
 * as set and may be null.
 */
package com.branotro.business.ui.bean;

import java.util.List;

public final class PointListBean {

    private int bizZoneId;
    private String bizZoneName;

    /**
     * Returned as set with no null guard, so callers must check it before iterating.
     */
    private List<ShipAddressBean> shipAddress;

    public int getBizZoneId() {
        return bizZoneId;
    }

    public String getBizZoneName() {
        return bizZoneName;
    }

    public List<ShipAddressBean> getShipAddress() {
        return shipAddress;
    }

    public void setBizZoneId(int bizZoneId) {
        this.bizZoneId = bizZoneId;
    }

    public void setBizZoneName(String bizZoneName) {
        this.bizZoneName = bizZoneName;
    }

    public void setShipAddress(List<ShipAddressBean> shipAddress) {
        this.shipAddress = shipAddress;
    }

    public static class ShipAddressBean {


        private String buildingCode;
        private String buildingName;
        /**
         * False until setCheck is called.
         */
        private boolean check;
        private String siteCode;
        private String siteName;

        public String getBuildingCode() {
            return buildingCode;
        }

        public String getBuildingName() {
            // Null turns into an empty string, and getSiteName does the same; the two code getters
            // have no such guard.
            return buildingName == null ? "" : buildingName;
        }

        public String getSiteCode() {
            return siteCode;
        }

        public String getSiteName() {
            return siteName == null ? "" : siteName;
        }

        public boolean isCheck() {
            return check;
        }

        public void setBuildingCode(String buildingCode) {
            this.buildingCode = buildingCode;
        }

        public void setBuildingName(String buildingName) {
            this.buildingName = buildingName;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public void setSiteCode(String siteCode) {
            this.siteCode = siteCode;
        }

        public void setSiteName(String siteName) {
            this.siteName = siteName;
        }
    }
}
