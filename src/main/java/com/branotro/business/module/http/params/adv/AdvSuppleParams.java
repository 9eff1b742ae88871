/*
 * Describes one extra goods entry attached to an order through AdvOrderParams.appendGoodsList,
 * using the same eight fields and types that AdvOrderParams declares first. Unlike that class it
 * is not Parcelable. It has only the implicit no-argument constructor, so every field starts null
 * and is filled through setters.
 */
package com.branotro.business.module.http.params.adv;

import com.branotro.business.module.http.params.BaseParams;

import java.util.List;

/**
 * 添加的优惠商品描述信息
 */

public class AdvSuppleParams extends BaseParams {

    private Integer adGoodsId;
    private String adImageUrl;
    private String couponCode;
    private Integer id;
    private Integer orgId;
    /**
     * The setter keeps the caller's list reference, so the SaleTimes objects are shared with
     * whoever built the list rather than copied.
     */
    private List<SaleTimes> saleTimes;
    private String targetType;
    private String targetValue;

    public Integer getAdGoodsId() {
        return adGoodsId;
    }

    public String getAdImageUrl() {
        return adImageUrl;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public Integer getId() {
        return id;
    }

    public Integer getOrgId() {
        return orgId;
    }

    public List<SaleTimes> getSaleTimes() {
        return saleTimes;
    }

    public String getTargetType() {
        return targetType;
    }

    public String getTargetValue() {
        return targetValue;
    }

    public void setAdGoodsId(Integer adGoodsId) {
        this.adGoodsId = adGoodsId;
    }

    public void setAdImageUrl(String adImageUrl) {
        this.adImageUrl = adImageUrl;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    public void setSaleTimes(List<SaleTimes> saleTimes) {
        this.saleTimes = saleTimes;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public void setTargetValue(String targetValue) {
        this.targetValue = targetValue;
    }
}
