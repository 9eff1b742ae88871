/*
 * Carries the values for one create request: a creation method, exposure days, goods amount, name,
 * quantity and value, a minimum pay amount, the shop id and a start time. It has only the implicit
 * no-argument constructor, so every field begins null and is filled one setter at a time. Nothing
 * here checks that all of them were set.
 */
package com.branotro.business.module.http.params.mall;

import com.branotro.business.module.http.params.BaseParams;

public class MallExposureCrateOrderParams extends BaseParams {

    private String createMethod;
    private Integer exposureDay;
    private Integer goodsAmount;
    private String goodsName;
    private Integer goodsQuantity;
    /**
     * goodsValue and useStartTime are kept as strings, not numbers or dates, and are stored
     * unchanged with no parsing or range check.
     */
    private String goodsValue;
    /**
     * Integer fields such as payMinAmount stay null, not zero, until their setter is called.
     */
    private Integer payMinAmount;
    private Integer shopId;
    private String useStartTime;

    public String getCreateMethod() {
        return createMethod;
    }

    public Integer getExposureDay() {
        return exposureDay;
    }

    public Integer getGoodsAmount() {
        return goodsAmount;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public Integer getGoodsQuantity() {
        return goodsQuantity;
    }

    public String getGoodsValue() {
        return goodsValue;
    }

    public Integer getPayMinAmount() {
        return payMinAmount;
    }

    public Integer getShopId() {
        return shopId;
    }

    public String getUseStartTime() {
        return useStartTime;
    }

    public void setCreateMethod(String createMethod) {
        this.createMethod = createMethod;
    }

    public void setExposureDay(Integer exposureDay) {
        this.exposureDay = exposureDay;
    }

    public void setGoodsAmount(Integer goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsQuantity(Integer goodsQuantity) {
        this.goodsQuantity = goodsQuantity;
    }

    public void setGoodsValue(String goodsValue) {
        this.goodsValue = goodsValue;
    }

    public void setPayMinAmount(Integer payMinAmount) {
        this.payMinAmount = payMinAmount;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public void setUseStartTime(String useStartTime) {
        this.useStartTime = useStartTime;
    }
}
