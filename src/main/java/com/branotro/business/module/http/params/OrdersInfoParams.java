/*
 * Describes an action on an order: the order id plus optional source, batch id, box size, open-box
 * type, scene, method, deliver type and delivery channel. The public constants are string values
 * grouped by name prefix. Nothing in this class assigns them to a field or checks an assigned
 * value against them. Constructors set at most the order id and the open-box type; every other
 * field stays null until its setter is called.
 */
package com.branotro.business.module.http.params;

public class OrdersInfoParams extends BaseParams {

    /**
     * Scan, InputCode and Batch each hold their own name as their value.
     */
    public static final String Scan = "Scan";
    public static final String InputCode = "InputCode";
    public static final String Batch = "Batch";

    public static final String TYPE_CONFIRM_MCHDELIVER = "mchDeliver";
    public static final String TYPE_CONFIRM_MCHCOUNTDOWNDELIVER = "mchCountDownDeliver";

    /**
     * TYPE_CONFIRM_CONFIRM and type_open_box_confirm hold the same text, "Confirm". A string
     * comparison therefore cannot tell which of the two constants a value came from.
     */
    public static final String TYPE_CONFIRM_CONFIRM = "Confirm";
    public static final String type_open_box_confirm = "Confirm";
    public static final String type_open_box_recovery = "Recovery";
    public static final String type_open_box_retry = "Retry";
    public static final String type_open_box_deliver = "Deliver";

    public static final String type_open_box_cancelDeliver = "CancelDeliver";
    /**
     * The box sizes are lowercase, unlike the capitalised open-box values above, and equals
     * comparisons are case-sensitive, so "Small" would not match SMALL_BOX.
     */
    public static final String SMALL_BOX = "small";
    public static final String MIDDLE_BOX = "middle";
    public static final String BIG_BOX = "big";


    /**
     * Each of these three holds its own name as its value, in lower camel case.
     */
    public static final String scanCodeDeliver = "scanCodeDeliver";
    public static final String inputCodeDeliver = "inputCodeDeliver";
    public static final String batchDeliver = "batchDeliver";
    private String orderId;
    private String source;
    private String batchId;
    private String boxType;
    private String openBoxType;
    private String actionScene;
    private String actionMethod;
    private String deliverType;
    private String orderDeliverChannel;

    /**
     * Leaves every field null; callers fill the object through setters.
     */
    public OrdersInfoParams() {
    }

    public OrdersInfoParams(String orderId) {
        this.orderId = orderId;
    }


    /**
     * Sets only orderId and openBoxType. For example, new OrdersInfoParams(id,
     * type_open_box_retry) stores "Retry" and leaves boxType, batchId and the other fields null.
     */
    public OrdersInfoParams(String orderId, String openBoxType) {
        this.orderId = orderId;
        this.openBoxType = openBoxType;
    }

    public String getActionMethod() {
        return actionMethod;
    }

    public String getActionScene() {
        return actionScene;
    }

    public String getBatchId() {
        return batchId;
    }

    public String getBoxType() {
        return boxType;
    }

    public String getDeliverType() {
        return deliverType;
    }

    public String getOpenBoxType() {
        return openBoxType;
    }

    public String getOrderDeliverChannel() {
        return orderDeliverChannel;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSource() {
        return source;
    }

    public void setActionMethod(String actionMethod) {
        this.actionMethod = actionMethod;
    }

    public void setActionScene(String actionScene) {
        this.actionScene = actionScene;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public void setBoxType(String boxType) {
        this.boxType = boxType;
    }

    public void setDeliverType(String deliverType) {
        this.deliverType = deliverType;
    }

    public void setOpenBoxType(String openBoxType) {
        this.openBoxType = openBoxType;
    }

    public void setOrderDeliverChannel(String orderDeliverChannel) {
        this.orderDeliverChannel = orderDeliverChannel;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
