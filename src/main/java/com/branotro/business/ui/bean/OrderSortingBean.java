/*
 * Describes one order on the sorting list: sorting serial, order number, customer remark, launch
 * time, status and box labels. The box labels are held twice, as a raw string and as a list. Each
 * field is set on its own, so changing boxLabelStr leaves boxLabel untouched and the reverse holds
 * too.
 */
package com.branotro.business.ui.bean;

import java.util.List;

public class OrderSortingBean extends BaseBean {
    private String mealBoxSerial;  //分拣序列号(订单完成时间)
    private String orderNo;   //订单号
    private String remark;    //客户备注
    private String launchTime; //下单时间
    private String status;   // 状态
    private String boxLabelStr;  //标签 Json
    private List<String> boxLabel;  //标签 数组

    public List<String> getBoxLabel() {
        return boxLabel;
    }

    public void setBoxLabel(List<String> boxLabel) {
        this.boxLabel = boxLabel;
    }

    public String getMealBoxSerial() {
        return mealBoxSerial;
    }

    public void setMealBoxSerial(String mealBoxSerial) {
        this.mealBoxSerial = mealBoxSerial;
    }

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * Writes the orderNo field that getOrderNo reads. Callers must use this exact method name to
     * set it.
     */
    public void setOrdreNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLaunchTime() {
        return launchTime;
    }

    public void setLaunchTime(String launchTime) {
        this.launchTime = launchTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBoxLabelStr() {
        return boxLabelStr;
    }

    public void setBoxLabelStr(String boxLabelStr) {
        this.boxLabelStr = boxLabelStr;
    }
}
