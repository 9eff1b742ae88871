/*
 * Carries one order record as a mutable bean extending BaseBean, with string constants for
 * order-status and shipping-timing codes. It also holds dozens of fields of order, receiver, money
 * and timing data, plus getters and setters that read or write those fields with no conversion or
 * checks. One field is mapped to a differently named JSON key through Gson's SerializedName. An
 * order can nest further OrdersBean instances in its orders list, so the same type can describe a
 * group and its members. Nothing here links fields to each other; for example, totalAmount is not
 * derived from items or prices.
 */
package com.branotro.business.ui.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrdersBean extends BaseBean {
    /**
     * Because status is a String, compare it against these with equals rather than ==, since ==
     * checks identity and a status read from JSON may be a separate String object.
     */
    public static final String order_status_Paid = "Paid";
    public static final String order_status_MealReady = "MealReady";
    public static final String order_status_waitTeamDeliver = "waitTeamDeliver";
    public static final String order_status_waitShopDeliver = "waitShopDeliver";
    public static final String order_status_Delivering = "Delivering";
    public static final String order_status_Completed = "Completed";
    public static final String order_status_Cancelled = "Cancelled";
    /**
     * Shipping-timing codes held as Strings; they are distinct from the boolean todayShip field
     * below, which only holds true or false.
     */
    public static final String order_nowShip = "nowShip";
    public static final String order_todayShip = "todayShip";
    public static final String order_todayAfterShip = "todayAfterShip";

    /**
     * Time and duration values are kept as raw Strings; this class does no parsing or validation,
     * so their format is whatever was stored.
     */
    private String acceptCountDown;
    private String collectUseTime;
    private String deliverTime;
    private String deliverUseTime;
    private String diningTypeDesc;
    private String feedbackStatus;
    /**
     * Money-like fields use mixed types: forecastMoney and itemPrice are int, shipAmount and
     * totalAmount are double, and the platform fees and deliverCost are nullable Integer, so code
     * combining them must convert explicitly and check for null.
     */
    private int forecastMoney;
    private int itemQuantity;
    private String mealReadyTime;
    private String orderId;
    private int orderShortNo;
    private String orderTime;
    private String orderUseTime;
    private String payTime;
    private int printStatus;
    private int quantity;
    private String readyUseTime;
    private boolean receiveAtSite;
    private String receiver;
    private String receiverAddress;
    private String receiverMobile;
    private String remark;
    private double shipAmount;
    /**
     * Gson reads and writes this field under the JSON key shipMethodDesc rather than shipMethod,
     * and renaming the Java field leaves that key unchanged.
     */
    @SerializedName(value = "shipMethodDesc")
    private String shipMethod;
    private String shipTime;
    private String shopName;
    private String status;
    private String statusDesc;
    private String teamName;
    private boolean todayShip;
    /**
     * The field is named isBook but its accessors are isBook() and setBook(), so JavaBeans-style
     * tools see a property named book, while Gson, which works on fields, uses the name isBook
     * unless configured otherwise.
     */
    private boolean isBook;
    private double totalAmount;
    private String userNumber;
    /**
     * Null until set; no empty-list default is provided.
     */
    private List<Items> items;
    private int itemPrice;
    private String wxQrCode;
    private boolean offlinePaySwitch;
    /**
     * Integer rather than int: these are null when no value was set, and unboxing a null into an
     * int throws NullPointerException.
     */
    private Integer platformServiceFee;
    private Integer platformAllowanceFee;
    private String receiverSiteCode;
    /**
     * Child orders of the same type; each child can carry its own orders, so code walking this
     * tree should stop at a null or empty list.
     */
    private List<OrdersBean> orders;

    /**
     * Three independent boolean flags that default to false; nothing in this class sets them from
     * status.
     */
    private boolean showFace;
    private boolean showReady;
    private boolean showCancel;

    private String pickTime;
    /**
     * Like the platform fees, deliverCost is a boxed Integer whose default is null, not 0.
     */
    private Integer deliverCost;

    public boolean isShowFace() {
        return showFace;
    }

    public void setShowFace(boolean showFace) {
        this.showFace = showFace;
    }

    public boolean isShowReady() {
        return showReady;
    }

    public void setShowReady(boolean showReady) {
        this.showReady = showReady;
    }

    public boolean isShowCancel() {
        return showCancel;
    }

    public void setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
    }

    public Integer getDeliverCost() {
        return deliverCost;
    }

    public void setDeliverCost(Integer deliverCost) {
        this.deliverCost = deliverCost;
    }

    public String getReceiverSiteCode() {
        return receiverSiteCode;
    }

    public void setReceiverSiteCode(String receiverSiteCode) {
        this.receiverSiteCode = receiverSiteCode;
    }

    public String getReadyUseTime() {
        return readyUseTime;
    }

    public String getPickTime() {
        return pickTime;
    }

    public void setPickTime(String pickTime) {
        this.pickTime = pickTime;
    }

    public boolean isReceiveAtSite() {
        return receiveAtSite;
    }

    public void setReceiveAtSite(boolean receiveAtSite) {
        this.receiveAtSite = receiveAtSite;
    }

    /**
     * Returns the stored list reference, not a copy, so callers that modify it change this bean's
     * orders.
     */
    public List<OrdersBean> getOrders() {
        return orders;
    }

    public void setOrders(List<OrdersBean> orders) {
        this.orders = orders;
    }

    public Integer getPlatformAllowanceFee() {
        return platformAllowanceFee;
    }

    public void setPlatformAllowanceFee(Integer platformAllowanceFee) {
        this.platformAllowanceFee = platformAllowanceFee;
    }

    public Integer getPlatformServiceFee() {
        return platformServiceFee;
    }

    public void setPlatformServiceFee(Integer platformServiceFee) {
        this.platformServiceFee = platformServiceFee;
    }

    public boolean isOfflinePaySwitch() {
        return offlinePaySwitch;
    }

    public void setOfflinePaySwitch(boolean offlinePaySwitch) {
        this.offlinePaySwitch = offlinePaySwitch;
    }

    public String getWxQrCode() {
        return wxQrCode;
    }

    public void setWxQrCode(String wxQrCode) {
        this.wxQrCode = wxQrCode;
    }

    public int getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(int itemPrice) {
        this.itemPrice = itemPrice;
    }

    public boolean isBook() {
        return isBook;
    }

    public void setBook(boolean book) {
        isBook = book;
    }

    /**
     * As with getOrders, the live list is returned, and setItems stores the caller's list without
     * copying it.
     */
    public List<Items> getItems() {
        return items;
    }

    public void setItems(List<Items> items) {
        this.items = items;
    }

    public String getAcceptCountDown() {
        return acceptCountDown;
    }

    public void setAcceptCountDown(String acceptCountDown) {
        this.acceptCountDown = acceptCountDown;
    }

    public String getCollectUseTime() {
        return collectUseTime;
    }

    public void setCollectUseTime(String collectUseTime) {
        this.collectUseTime = collectUseTime;
    }

    public String getDeliverTime() {
        return deliverTime;
    }

    public void setDeliverTime(String deliverTime) {
        this.deliverTime = deliverTime;
    }

    public String getDeliverUseTime() {
        return deliverUseTime;
    }

    public void setDeliverUseTime(String deliverUseTime) {
        this.deliverUseTime = deliverUseTime;
    }

    public String getDiningTypeDesc() {
        return diningTypeDesc;
    }

    public void setDiningTypeDesc(String diningTypeDesc) {
        this.diningTypeDesc = diningTypeDesc;
    }

    public int getForecastMoney() {
        return forecastMoney;
    }

    public void setForecastMoney(int forecastMoney) {
        this.forecastMoney = forecastMoney;
    }

    public int getItemQuantity() {
        return itemQuantity;
    }

    public void setItemQuantity(int itemQuantity) {
        this.itemQuantity = itemQuantity;
    }

    public String getMealReadyTime() {
        return mealReadyTime;
    }

    public void setMealReadyTime(String mealReadyTime) {
        this.mealReadyTime = mealReadyTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderShortNo() {
        return orderShortNo;
    }

    public void setOrderShortNo(int orderShortNo) {
        this.orderShortNo = orderShortNo;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderUseTime() {
        return orderUseTime;
    }

    public void setOrderUseTime(String orderUseTime) {
        this.orderUseTime = orderUseTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    /**
     * printStatus is a plain int code; no constants for its values are defined here.
     */
    public int getPrintStatus() {
        return printStatus;
    }

    public void setPrintStatus(int printStatus) {
        this.printStatus = printStatus;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setReadyUseTime(String readyUseTime) {
        this.readyUseTime = readyUseTime;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * shipAmount and totalAmount are doubles, so binary rounding applies; for example 0.1 + 0.2
     * gives 0.30000000000000004, and exact equality checks on summed amounts can fail.
     */
    public double getShipAmount() {
        return shipAmount;
    }

    public void setShipAmount(double shipAmount) {
        this.shipAmount = shipAmount;
    }

    public String getShipMethod() {
        return shipMethod;
    }

    public void setShipMethod(String shipMethod) {
        this.shipMethod = shipMethod;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getStatus() {
        return status;
    }

    /**
     * setStatus accepts any string, not only the order_status_ constants, and statusDesc is stored
     * separately and is not kept in step with it.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public boolean isTodayShip() {
        return todayShip;
    }

    /**
     * Sets only the boolean flag; shipTime and the timing constants above are not touched.
     */
    public void setTodayShip(boolean todayShip) {
        this.todayShip = todayShip;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    public String getShipTime() {
        return shipTime;
    }

    public void setShipTime(String shipTime) {
        this.shipTime = shipTime;
    }

    public String getFeedbackStatus() {
        return feedbackStatus;
    }

    /**
     * Like the other setters, it stores the string as given, including null.
     */
    public void setFeedbackStatus(String feedbackStatus) {
        this.feedbackStatus = feedbackStatus;
    }
}
