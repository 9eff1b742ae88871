/*
 * Holds a shop id, start and end times, a subtract amount and an auto-extend flag for one create
 * request. These are filled through setters after the implicit no-argument constructor.
 */
package com.branotro.business.module.http.params.newCustomer;

import com.branotro.business.module.http.params.BaseParams;

public class CreateNewCustomerParams extends BaseParams {

    private String actEndTime;
    private String actStartTime;
    /**
     * autoExtendSwitch is a primitive boolean, so it is false unless set, while the other fields
     * start null.
     */
    private boolean autoExtendSwitch;
    private Integer shopId;
    private Integer subtractAmount;

    public String getActEndTime() {
        return actEndTime;
    }

    public String getActStartTime() {
        return actStartTime;
    }

    public Integer getShopId() {
        return shopId;
    }

    public Integer getSubtractAmount() {
        return subtractAmount;
    }

    public boolean isAutoExtendSwitch() {
        return autoExtendSwitch;
    }

    /**
     * Times are plain strings, and nothing here checks that the end comes after the start.
     */
    public void setActEndTime(String actEndTime) {
        this.actEndTime = actEndTime;
    }

    public void setActStartTime(String actStartTime) {
        this.actStartTime = actStartTime;
    }

    public void setAutoExtendSwitch(boolean autoExtendSwitch) {
        this.autoExtendSwitch = autoExtendSwitch;
    }


    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public void setSubtractAmount(Integer subtractAmount) {
        this.subtractAmount = subtractAmount;
    }
}
