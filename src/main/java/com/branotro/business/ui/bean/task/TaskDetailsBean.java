/*
 * Groups one ActivityConfig, ActivityData, ActivityPrize, MarketSubject and PayDetail into a
 * single object, each reachable by its getter and replaceable by its setter. Any part may be null
 * if it was never set, so reading a nested value such as getPayDetail().getPayMoney() needs the
 * part checked first.
 */
package com.branotro.business.ui.bean.task;

import com.branotro.business.ui.bean.BaseBean;

public class TaskDetailsBean extends BaseBean {
    /**
     * Parts are stored and returned by reference, so changes made through a returned part show up
     * here.
     */
    private ActivityConfig activityConfig;
    private ActivityData activityData;
    private ActivityPrize activityPrize;
    private MarketSubject marketSubject;
    private PayDetail payDetail;

    public ActivityConfig getActivityConfig() {
        return activityConfig;
    }

    public ActivityData getActivityData() {
        return activityData;
    }

    public ActivityPrize getActivityPrize() {
        return activityPrize;
    }

    public MarketSubject getMarketSubject() {
        return marketSubject;
    }

    public PayDetail getPayDetail() {
        return payDetail;
    }

    public void setActivityConfig(ActivityConfig activityConfig) {
        this.activityConfig = activityConfig;
    }

    public void setActivityData(ActivityData activityData) {
        this.activityData = activityData;
    }

    public void setActivityPrize(ActivityPrize activityPrize) {
        this.activityPrize = activityPrize;
    }

    public void setMarketSubject(MarketSubject marketSubject) {
        this.marketSubject = marketSubject;
    }

    public void setPayDetail(PayDetail payDetail) {
        this.payDetail = payDetail;
    }
}
