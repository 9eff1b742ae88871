/*
 * Groups a name and an area name with two separate DistrictBean lists, list and zones, in a
 * mutable holder. No constructor takes arguments, so every field is null until its setter runs,
 * and the lists are kept and returned by reference.
 */
package com.branotro.business.ui.bean;

import java.util.List;

public final class TradingAreaBean {

    private String name;
    private String areaName;
    private List<DistrictBean> list;
    private List<DistrictBean> zones;

    public String getName() {
        return name;
    }

    public String getAreaName() {
        return areaName;
    }


    public List<DistrictBean> getList() {
        return list;
    }

    public List<DistrictBean> getZones() {
        return zones;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setList(List<DistrictBean> list) {
        this.list = list;
    }

    public void setZones(List<DistrictBean> zones) {
        this.zones = zones;
    }
}
