/*
 * Pairs a subdivision description with two AdvSubOrders lists, overSaleTimes and
 * shopOverSaleTimes; both lists start null and are stored and returned by reference.
 */
package com.branotro.business.ui.bean.adv;

import com.branotro.business.ui.bean.BaseBean;

import java.util.List;

public class AdvHaveTimeBean extends BaseBean {

    private String subdivisionDesc;
    private List<AdvSubOrders> overSaleTimes;
    private List<AdvSubOrders> shopOverSaleTimes;

    public String getSubdivisionDesc() {
        return subdivisionDesc;
    }

    public void setSubdivisionDesc(String subdivisionDesc) {
        this.subdivisionDesc = subdivisionDesc;
    }

    public List<AdvSubOrders> getOverSaleTimes() {
        return overSaleTimes;
    }

    /**
     * Keeps the given list itself, so later edits by the caller show through the getter.
     */
    public void setOverSaleTimes(List<AdvSubOrders> overSaleTimes) {
        this.overSaleTimes = overSaleTimes;
    }

    public List<AdvSubOrders> getShopOverSaleTimes() {
        return shopOverSaleTimes;
    }

    public void setShopOverSaleTimes(List<AdvSubOrders> shopOverSaleTimes) {
        this.shopOverSaleTimes = shopOverSaleTimes;
    }
}
