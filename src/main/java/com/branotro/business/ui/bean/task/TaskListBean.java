/*
 * Flat holder of sixteen fields with getters and setters and no logic. Several fields share names
 * with fields split across ActivityConfig, MarketSubject and PayDetail, such as actStartTime,
 * shopName and payStatus, but nothing here converts between this class and those. Each setter
 * stores its argument unchanged, so times stay as text and any field may be null.
 */
package com.branotro.business.ui.bean.task;

import com.branotro.business.ui.bean.BaseBean;

public class TaskListBean extends BaseBean {

    private String actEndTime;
    private String actStartTime;
    /**
     * bizZoneId and bizZoneName are set separately, so nothing keeps the name matching the id.
     */
    private Integer bizZoneId;
    private String bizZoneName;
    private Integer collectPointTimes;
    /**
     * Three separate status strings are kept: participationStatus, payStatus and status. None is
     * checked against a fixed set of values, and none is derived from another.
     */
    private String participationStatus;
    private Integer countDownTime;
    private String createTime;
    /**
     * Integer rather than int, so an entry built without an id returns null here rather than 0.
     */
    private Integer id;
    /**
     * payPrice is a boxed Integer like prizeAmount, and unboxing either one when null throws
     * NullPointerException, so check before doing arithmetic.
     */
    private Integer payPrice;
    private String payStatus;
    private String payTime;
    private Integer prizeAmount;
    /**
     * Like the zone pair, shopId and shopName are independent fields that the class never
     * reconciles.
     */
    private Integer shopId;
    private String shopName;
    private String status;

    public String getActEndTime() {
        return actEndTime;
    }

    public String getActStartTime() {
        return actStartTime;
    }

    public Integer getBizZoneId() {
        return bizZoneId;
    }

    public String getBizZoneName() {
        return bizZoneName;
    }

    public Integer getCollectPointTimes() {
        return collectPointTimes;
    }

    public Integer getCountDownTime() {
        return countDownTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getId() {
        return id;
    }

    public String getParticipationStatus() {
        return participationStatus;
    }

    public Integer getPayPrice() {
        return payPrice;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPayTime() {
        return payTime;
    }

    public Integer getPrizeAmount() {
        return prizeAmount;
    }

    public Integer getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getStatus() {
        return status;
    }

    public void setActEndTime(String actEndTime) {
        this.actEndTime = actEndTime;
    }

    public void setActStartTime(String actStartTime) {
        this.actStartTime = actStartTime;
    }

    public void setBizZoneId(Integer bizZoneId) {
        this.bizZoneId = bizZoneId;
    }

    public void setBizZoneName(String bizZoneName) {
        this.bizZoneName = bizZoneName;
    }

    public void setCollectPointTimes(Integer collectPointTimes) {
        this.collectPointTimes = collectPointTimes;
    }

    public void setCountDownTime(Integer countDownTime) {
        this.countDownTime = countDownTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setParticipationStatus(String participationStatus) {
        this.participationStatus = participationStatus;
    }

    public void setPayPrice(Integer payPrice) {
        this.payPrice = payPrice;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPrizeAmount(Integer prizeAmount) {
        this.prizeAmount = prizeAmount;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
