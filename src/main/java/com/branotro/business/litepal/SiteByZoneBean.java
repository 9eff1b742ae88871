/*
 * Holds one building and site record as a LitePal-storable object, since it extends
 * LitePalSupport. Values come from one of two partial constructors or from the setters, and the
 * check flag keeps a selection state that starts out false.
 */
package com.branotro.business.litepal;

import org.litepal.crud.LitePalSupport;

/**
 * 功能： 根据片区查询场地的结果对象bean
 */
public final class SiteByZoneBean extends LitePalSupport {

    private String buildingCode;
    private String buildingName;
    private String siteCode;
    private String siteName;
    private int id;
    private String name;
    /**
     * 是否选中
     */
    private boolean check = false;


    public SiteByZoneBean() {

    }

    /**
     * Fills only the building and site fields, leaving name null and check false.
     */
    public SiteByZoneBean(final String buildingCode, final String buildingName, final String
            siteCode, final String siteName) {
        this.buildingCode = buildingCode;
        this.buildingName = buildingName;
        this.siteCode = siteCode;
        this.siteName = siteName;
    }

    /**
     * Fills only the building fields and the selection flag, so siteCode and siteName stay null
     * until their setters run.
     */
    public SiteByZoneBean(final String buildingCode, final String buildingName,
                          boolean check) {
        this.buildingCode = buildingCode;
        this.buildingName = buildingName;
        this.check = check;
    }

    public String getBuildingCode() {
        return buildingCode;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getName() {
        return name;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public String getSiteName() {
        return siteName;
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

    /**
     * name is not set by either constructor, so this setter is the only way it gets a value.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    @Override
    public String toString() {
        // Prints only buildingCode, buildingName and check, so the site fields, id and name never
        // appear in this text.
        return "SiteByZoneBean{" +
                "buildingCode='" + buildingCode + '\'' +
                ", buildingName='" + buildingName + '\'' +
                ", check=" + check +
                '}';
    }
}
