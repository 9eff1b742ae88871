/*
 * Holds a just-created exposure order as read-only values: order number and names, create method,
 * countdown and exposure days, goods amount and quantity, pay amount and its minimum, use start
 * time, and coupon terms. It reuses MallBean.ValueInfoMap, so both order beans share one type for
 * the terms.
 */
package com.branotro.business.ui.bean.mall;

import com.branotro.business.ui.bean.BaseBean;

/**
 * The exposure order just created, handed to the pay screen; amounts in cents.
 */
public class MallExposureCrateOrderBean extends BaseBean {

    private String orderNo;
    private String shopName;
    private String goodsName;
    private String createMethod;
    /**
     * Every number field here is an Integer, so each one can be null and must be checked before
     * unboxing.
     */
    private Integer countDownTime;
    private Integer exposureDay;
    private Integer goodsAmount;
    private Integer goodsQuantity;
    private Integer payAmount;
    private Integer payMinAmount;
    private String useStartTime;
    private MallBean.ValueInfoMap valueInfoMap;

    public String getOrderNo() {
        return orderNo;
    }

    public String getShopName() {
        return shopName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getCreateMethod() {
        return createMethod;
    }

    public Integer getCountDownTime() {
        return countDownTime;
    }

    public Integer getExposureDay() {
        return exposureDay;
    }

    public Integer getGoodsAmount() {
        return goodsAmount;
    }

    public Integer getGoodsQuantity() {
        return goodsQuantity;
    }

    public Integer getPayAmount() {
        return payAmount;
    }

    public Integer getPayMinAmount() {
        return payMinAmount;
    }

    public String getUseStartTime() {
        return useStartTime;
    }

    public MallBean.ValueInfoMap getValueInfoMap() {
        return valueInfoMap;
    }
}
