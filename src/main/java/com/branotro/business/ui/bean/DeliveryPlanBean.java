/*
 * Plain holder for one delivery plan: its id, status and unbind fields, a ReleaseBean with the
 * plan details, and an int type. It is not Parcelable, its getters return the fields unchanged
 * including null, and toString prints only a few of the fields.
 */
package com.branotro.business.ui.bean;

/**
 * @类描述:配送方案
 */
public final class DeliveryPlanBean {
    /**
     * {
     * "id":109,
     * "status":"balanced",
     * "deliverSolution":{
     * "orgId":0,
     * "id":17,
     * "dividedSettle":true,
     * "dividedSettleDate":[
     * "MONDAY",
     * "TUESDAY",
     * "WEDNESDAY",
     * "THURSDAY",
     * "FRIDAY",
     * "SATURDAY",
     * "SUNDAY"
     * ],
     * "divideSolDetails":null,
     * "deliverFee":0,
     * "payDays":7,
     * "stepPriceSwitch":false,
     * "stepPrices":[
     * {
     * "id":33,
     * "distanceLimit":3400,
     * "price":0
     * }
     * ],
     * "errandZoneId":14,
     * "self":true,
     * "weight":6000,
     * "orderLimit":50
     * },
     * "applyUnbindMsg":null,
     * "applyUnbindSource":"merchant",
     * "shopInUseContract":false
     * }
     */

    private int id;//配送方案id
    private ReleaseBean deliverSolution;//配送方案详情
    private String status;//不为空才显示配送方案
    private String applyUnbindSource;//为merchant才能取消配送方案
    private boolean shopInUseContract;//为true不能取消配送方案
    /**
     * An int with no constants in this class; the setter stores any value, not only 0 or 1.
     */
    private int type = 0;// 0 部分商户 1 全部商户


    /**
     * Leaves id and type at 0, shopInUseContract false, and the object fields null.
     */
    public DeliveryPlanBean() {
    }

    /**
     * type is not a parameter here, so it stays at its default of 0 until setType is called.
     */
    public DeliveryPlanBean(ReleaseBean deliverSolution, String status, int id, String applyUnbindSource, boolean shopInUseContract) {
        this.deliverSolution = deliverSolution;
        this.status = status;
        this.id = id;
        this.applyUnbindSource = applyUnbindSource;
        this.shopInUseContract = shopInUseContract;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ReleaseBean getDeliverSolution() {
        return deliverSolution;
    }

    public void setDeliverSolution(ReleaseBean deliverSolution) {
        this.deliverSolution = deliverSolution;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getApplyUnbindSource() {
        return applyUnbindSource;
    }

    public void setApplyUnbindSource(String applyUnbindSource) {
        this.applyUnbindSource = applyUnbindSource;
    }

    /**
     * A boolean getter that uses the get prefix instead of is.
     */
    public boolean getShopInUseContract() {
        return shopInUseContract;
    }

    public void setShopInUseContract(boolean shopInUseContract) {
        this.shopInUseContract = shopInUseContract;
    }

    /**
     * Prints id, status and deliverSolution, using ReleaseBean's own toString for deliverSolution.
     * applyUnbindSource, shopInUseContract and type are left out.
     */
    @Override
    public String toString() {
        return "DeliveryPlanBean{" +
                "id=" + id +
                ", deliverSolution=" + deliverSolution +
                ", status='" + status + '\'' +
                '}';
    }
}
