/*
 * Holds one order's details as mutable properties, each read and written through its own getter
 * and setter, with no checks, conversions or computed values. The same type also acts as a
 * container: its orders list holds further OrdersDetailsBean instances, and items holds Items
 * entries. Amounts are mostly boxed Integer values that stay null until set, while counts and
 * flags are primitives that default to 0 or false. Times are kept as strings exactly as set.
 * toString prints only part of this state and recurses into the nested lists.
 */
package com.branotro.business.ui.bean;

import java.util.List;

public class OrdersDetailsBean extends BaseBean {

    /**
     * Each element is itself a full order bean, so one instance can carry a list of orders while
     * its own order fields stay unset. The list is stored and handed back by reference, so a
     * caller that edits it edits the bean's contents.
     */
    private List<OrdersDetailsBean> orders ;//订单列表
    private String orderId ;//订单号
    private String receiver ;//预订人姓名
    private String receiverAddress ;//用餐地址
    /**
     * Defaults to false, so an order whose flag was never set reads as not picked up at the store.
     */
    private boolean receiveAtSite ;//是否到店自取
    private String orderTime ;//下单时间
    private String shipTime ;//要求送达时间
    private String shipMethod ;//配送方式
    /**
     * Primitive int, so an unset count reads as 0 rather than null. itemQuantity further down is a
     * separate count, and nothing here keeps the two in step.
     */
    private int quantity ;//份数
    /**
     * From here on, money values are mostly Integer rather than int, so an unset amount is null.
     * Unboxing it into an int, as in arithmetic or an int parameter, throws NullPointerException,
     * so check for null first.
     */
    private Integer itemPrice ;//商品价格
    private Integer boxFee ;//餐盒费
    private String remark ;//备注
    private Integer shipAmount ;//配送费
    private Integer discountAmount ;
    /**
     * Stored as given. Nothing in this class adds itemPrice, boxFee and shipAmount or subtracts
     * the discounts to fill it, so it may disagree with them if the source did.
     */
    private Integer totalAmount ;
    /**
     * Set separately from shipMethod, and no lookup ties the description to the code, so a bean
     * built by hand needs both set for them to match.
     */
    private String shipMethodDesc ;
    private boolean todayShip ;//今日配送
    /**
     * Stays null until set, so iterate it only after a null check. The getter returns the same
     * list object, not a copy.
     */
    private List<Items> items ;
    private String teamName ;
    private String solName;
    /**
     * This field and the other timing fields are plain strings. Nothing parses or checks them, so
     * whatever date or duration format the source used passes through unchanged.
     */
    private String collectUseTime;//取餐用时
    private String readyUseTime;//出餐用时
    private String mealReadyTime;//出餐时间
    private String deliverUseTime;//配送用时
    private String pickTime ;//客户取餐时间
    private String deliverTime ;//骑手送达时间
    private String orderUseTime;//接单用时
    private String payTime ;//支付时间
    private String deliverChannelDesc;//配送渠道说明
    private String deliverChannel ;//配送渠道
    private int itemQuantity ;//商品数量
    /**
     * Primitive, so a print status that was never set reads as 0 and cannot be told apart from a
     * real 0 value.
     */
    private int printStatus ;//打印状态
    private String reason ;//取消原因
    private String feedbackStatus ;//投诉状态
    private String negotiationCancelStatus ;//协商取消状态
    /**
     * status and statusDesc are independent strings, as are deliverChannel and deliverChannelDesc.
     * Neither value of a pair is derived from the other here.
     */
    private String status ;//订单状态
    private String statusDesc ;//订单状态描述
    private String boxName ;
    private String orderShortNo;
    /**
     * The accessors for this field are isBook() and setBook(), which by JavaBeans naming describe
     * a property called book. Code that maps by accessor names sees book, while code that maps by
     * field names sees isBook.
     */
    private boolean isBook ;
    private String wxQrCode ;
    /**
     * The listed kinds are not enforced, so any string or null is accepted.
     */
    private String boxType ;//餐盒种类 AG_BOX,PT_BOX,ST_BOX
    private String shopName ;//店铺名称
    private String receiverSiteCode ;//站点代码
    private Integer serviceFee ;//平台服务费
    private Integer faceToFaceFee ;
    private Integer allowancesFee ;//平台服务费补贴
    /**
     * Not computed from the fee, allowance and reparation fields around it. Like pay and
     * forecastMoney, it holds only what was set, not a total of the other amounts.
     */
    private Integer income ;//商户应结金额
    private String userNumber ;//用户编号
    private Integer mealBoxGarbageFee ;//饭盒垃圾处置费
    private Integer deliverTeamFee ;
    private Integer deliverReparation ;
    private Integer deliverCost ;
    private Integer deliverDiscount;
    /**
     * Boxed, so null means unset, unlike the primitive flags. diningTypeDesc is a separate text
     * and is not derived from this value.
     */
    private Integer diningType ;//订单堂食类型
    private String diningTypeDesc ;//自取类型的文字说明
    private Integer pay ;//商户支付金额
    /**
     * showReady, showFace and showCancel are plain booleans that default to false. No logic here
     * sets them from status, so whoever fills the bean decides them.
     */
    private boolean showReady ;
    private boolean showFace ;
    private boolean showCancel ;
    private Integer afterSaleRefund ;
    private Integer afterSaleId ;
    /**
     * Kept apart from discountAmount, deliverDiscount and shopDiscount, and no field here adds
     * them up, so any combined discount has to be worked out by the caller.
     */
    private Integer activityDiscountAmount ;//活动优惠金额
    private boolean offlinePaySwitch ;//线下支付开关
    private Integer termBoxUseFee ;
    private boolean allowSelfDeliver ;//允许自行配送
    private Integer boxGarbageDisposalFee ;
    private Integer marketAllowancesFee ;
    /**
     * Kept as a string. No countdown runs in this class, so the value changes only when the setter
     * is called again.
     */
    private String acceptCountDown;
    private Integer platformReparation ;
    private Integer boxServiceFee;
    private Integer shopReparation ;//商户赔付金额
    private Integer forecastMoney;//商户财务-预计收益
    private Integer platformServiceFee;//服务费 商户可见
    private Integer platformAllowanceFee;
    private Integer shopDiscount ;//商户配送费优惠
    /**
     * This getter, like every getter in this class, returns the stored value or reference
     * unchanged. Every setter overwrites its field without validation, and null is accepted for
     * all object fields.
     */
    public String getFeedbackStatus() {
        return feedbackStatus;
    }

    public void setFeedbackStatus(String feedbackStatus) {
        this.feedbackStatus = feedbackStatus;
    }

    public String getNegotiationCancelStatus() {
        return negotiationCancelStatus;
    }

    public void setNegotiationCancelStatus(String negotiationCancelStatus) {
        this.negotiationCancelStatus = negotiationCancelStatus;
    }

    public String getDeliverChannel() {
        return deliverChannel;
    }

    public void setDeliverChannel(String deliverChannel) {
        this.deliverChannel = deliverChannel;
    }

    public String getDeliverChannelDesc() {
        return deliverChannelDesc;
    }

    public void setDeliverChannelDesc(String deliverChannelDesc) {
        this.deliverChannelDesc = deliverChannelDesc;
    }

    /**
     * Returns the list object held by the bean, not a copy, so edits made through it show up in
     * the bean.
     */
    public List<OrdersDetailsBean> getOrders() {
        return orders;
    }

    /**
     * The only constructor. It leaves every field at its Java default: null for objects and boxed
     * numbers, 0 for int and false for boolean.
     */
    public OrdersDetailsBean() {
    }

    /**
     * Stores the caller's list reference as is, so the bean and the caller share one list after
     * this call.
     */
    public void setOrders(List<OrdersDetailsBean> orders) {
        this.orders = orders;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public boolean isReceiveAtSite() {
        return receiveAtSite;
    }

    public void setReceiveAtSite(boolean receiveAtSite) {
        this.receiveAtSite = receiveAtSite;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getShipTime() {
        return shipTime;
    }

    public void setShipTime(String shipTime) {
        this.shipTime = shipTime;
    }

    public String getShipMethod() {
        return shipMethod;
    }

    public void setShipMethod(String shipMethod) {
        this.shipMethod = shipMethod;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public Integer getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(Integer itemPrice) {
        this.itemPrice = itemPrice;
    }

    public Integer getBoxFee() {
        return boxFee;
    }

    public void setBoxFee(Integer boxFee) {
        this.boxFee = boxFee;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getShipAmount() {
        return shipAmount;
    }

    public void setShipAmount(Integer shipAmount) {
        this.shipAmount = shipAmount;
    }

    public Integer getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(Integer discountAmount) {
        this.discountAmount = discountAmount;
    }

    public Integer getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Integer totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getShipMethodDesc() {
        return shipMethodDesc;
    }

    public void setShipMethodDesc(String shipMethodDesc) {
        this.shipMethodDesc = shipMethodDesc;
    }

    public boolean isTodayShip() {
        return todayShip;
    }

    public void setTodayShip(boolean todayShip) {
        this.todayShip = todayShip;
    }

    public List<Items> getItems() {
        return items;
    }

    public void setItems(List<Items> items) {
        this.items = items;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getSolName() {
        return solName;
    }

    public void setSolName(String solName) {
        this.solName = solName;
    }

    public String getCollectUseTime() {
        return collectUseTime;
    }

    public void setCollectUseTime(String collectUseTime) {
        this.collectUseTime = collectUseTime;
    }

    public String getReadyUseTime() {
        return readyUseTime;
    }

    public void setReadyUseTime(String readyUseTime) {
        this.readyUseTime = readyUseTime;
    }

    public String getPickTime() {
        return pickTime;
    }

    public void setPickTime(String pickTime) {
        this.pickTime = pickTime;
    }

    public String getDeliverTime() {
        return deliverTime;
    }

    public void setDeliverTime(String deliverTime) {
        this.deliverTime = deliverTime;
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

    public int getItemQuantity() {
        return itemQuantity;
    }

    public void setItemQuantity(int itemQuantity) {
        this.itemQuantity = itemQuantity;
    }

    public int getPrintStatus() {
        return printStatus;
    }

    public void setPrintStatus(int printStatus) {
        this.printStatus = printStatus;
    }

    public String getDeliverUseTime() {
        return deliverUseTime;
    }

    public void setDeliverUseTime(String deliverUseTime) {
        this.deliverUseTime = deliverUseTime;
    }


    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getBoxName() {
        return boxName;
    }

    public void setBoxName(String boxName) {
        this.boxName = boxName;
    }

    /**
     * Reads the isBook field. Because of the accessor name, bean-style tools report this as the
     * property book.
     */
    public boolean isBook() {
        return isBook;
    }

    public void setBook(boolean isBook) {
        this.isBook = isBook;
    }

    public String getWxQrCode() {
        return wxQrCode;
    }

    public void setWxQrCode(String wxQrCode) {
        this.wxQrCode = wxQrCode;
    }

    public String getBoxType() {
        return boxType;
    }

    public void setBoxType(String boxType) {
        this.boxType = boxType;
    }



    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getReceiverSiteCode() {
        return receiverSiteCode;
    }

    public void setReceiverSiteCode(String receiverSiteCode) {
        this.receiverSiteCode = receiverSiteCode;
    }

    public Integer getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(Integer serviceFee) {
        this.serviceFee = serviceFee;
    }

    public Integer getAllowancesFee() {
        return allowancesFee;
    }

    public void setAllowancesFee(Integer allowancesFee) {
        this.allowancesFee = allowancesFee;
    }

    public Integer getIncome() {
        return income;
    }

    public void setIncome(Integer income) {
        this.income = income;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }



    public Integer getMealBoxGarbageFee() {
        return mealBoxGarbageFee;
    }

    public void setMealBoxGarbageFee(Integer mealBoxGarbageFee) {
        this.mealBoxGarbageFee = mealBoxGarbageFee;
    }

    public Integer getDeliverTeamFee() {
        return deliverTeamFee;
    }

    public void setDeliverTeamFee(Integer deliverTeamFee) {
        this.deliverTeamFee = deliverTeamFee;
    }

    public Integer getDeliverReparation() {
        return deliverReparation;
    }

    public void setDeliverReparation(Integer deliverReparation) {
        this.deliverReparation = deliverReparation;
    }

    public Integer getDeliverCost() {
        return deliverCost;
    }

    public void setDeliverCost(Integer deliverCost) {
        this.deliverCost = deliverCost;
    }

    public Integer getDeliverDiscount() {
        return deliverDiscount;
    }

    public void setDeliverDiscount(Integer deliverDiscount) {
        this.deliverDiscount = deliverDiscount;
    }

    public Integer getAfterSaleRefund() {
        return afterSaleRefund;
    }

    public void setAfterSaleRefund(Integer afterSaleRefund) {
        this.afterSaleRefund = afterSaleRefund;
    }

    public Integer getActivityDiscountAmount() {
        return activityDiscountAmount;
    }

    public void setActivityDiscountAmount(Integer activityDiscountAmount) {
        this.activityDiscountAmount = activityDiscountAmount;
    }

    public boolean isOfflinePaySwitch() {
        return offlinePaySwitch;
    }

    public void setOfflinePaySwitch(boolean offlinePaySwitch) {
        this.offlinePaySwitch = offlinePaySwitch;
    }

    public Integer getTermBoxUseFee() {
        return termBoxUseFee;
    }

    public void setTermBoxUseFee(Integer termBoxUseFee) {
        this.termBoxUseFee = termBoxUseFee;
    }

    public boolean isAllowSelfDeliver() {
        return allowSelfDeliver;
    }

    public void setAllowSelfDeliver(boolean allowSelfDeliver) {
        this.allowSelfDeliver = allowSelfDeliver;
    }

    public String getOrderShortNo() {
        return orderShortNo;
    }

    public void setOrderShortNo(String orderShortNo) {
        this.orderShortNo = orderShortNo;
    }

    public Integer getDiningType() {
        return diningType;
    }

    public void setDiningType(Integer diningType) {
        this.diningType = diningType;
    }

    public Integer getPay() {
        return pay;
    }

    public void setPay(Integer pay) {
        this.pay = pay;
    }

    public Integer getAfterSaleId() {
        return afterSaleId;
    }

    public void setAfterSaleId(Integer afterSaleId) {
        this.afterSaleId = afterSaleId;
    }

    public boolean isShowReady() {
        return showReady;
    }

    public void setShowReady(boolean showReady) {
        this.showReady = showReady;
    }

    public boolean isShowFace() {
        return showFace;
    }

    public void setShowFace(boolean showFace) {
        this.showFace = showFace;
    }

    public boolean isShowCancel() {
        return showCancel;
    }

    public void setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
    }

    public Integer getFaceToFaceFee() {
        return faceToFaceFee;
    }

    public void setFaceToFaceFee(Integer faceToFaceFee) {
        this.faceToFaceFee = faceToFaceFee;
    }

    public Integer getBoxGarbageDisposalFee() {
        return boxGarbageDisposalFee;
    }

    public void setBoxGarbageDisposalFee(Integer boxGarbageDisposalFee) {
        this.boxGarbageDisposalFee = boxGarbageDisposalFee;
    }

    public Integer getMarketAllowancesFee() {
        return marketAllowancesFee;
    }

    public void setMarketAllowancesFee(Integer marketAllowancesFee) {
        this.marketAllowancesFee = marketAllowancesFee;
    }

    public String getAcceptCountDown() {
        return acceptCountDown;
    }

    public void setAcceptCountDown(String acceptCountDown) {
        this.acceptCountDown = acceptCountDown;
    }

    public Integer getPlatformReparation() {
        return platformReparation;
    }

    public void setPlatformReparation(Integer platformReparation) {
        this.platformReparation = platformReparation;
    }

    public Integer getBoxServiceFee() {
        return boxServiceFee;
    }

    public void setBoxServiceFee(Integer boxServiceFee) {
        this.boxServiceFee = boxServiceFee;
    }

    public Integer getShopReparation() {
        return shopReparation;
    }

    public void setShopReparation(Integer shopReparation) {
        this.shopReparation = shopReparation;
    }

    public String getMealReadyTime() {
        return mealReadyTime;
    }

    public void setMealReadyTime(String mealReadyTime) {
        this.mealReadyTime = mealReadyTime;
    }

    public Integer getForecastMoney() {
        return forecastMoney;
    }

    public void setForecastMoney(Integer forecastMoney) {
        this.forecastMoney = forecastMoney;
    }

    public Integer getPlatformServiceFee() {
        return platformServiceFee;
    }

    public void setPlatformServiceFee(Integer platformServiceFee) {
        this.platformServiceFee = platformServiceFee;
    }

    public Integer getPlatformAllowanceFee() {
        return platformAllowanceFee;
    }

    public void setPlatformAllowanceFee(Integer platformAllowanceFee) {
        this.platformAllowanceFee = platformAllowanceFee;
    }

    public Integer getShopDiscount() {
        return shopDiscount;
    }

    public void setShopDiscount(Integer shopDiscount) {
        this.shopDiscount = shopDiscount;
    }

    public String getDiningTypeDesc() {
        return diningTypeDesc;
    }

    public void setDiningTypeDesc(String diningTypeDesc) {
        this.diningTypeDesc = diningTypeDesc;
    }

    /**
     * Lists only a subset of the fields: identity, receiver, address, timing, base amounts, items
     * and a few flags. Fees, statuses, delivery channel, timing durations and the show flags are
     * left out, so a logged bean does not show them. Null fields print as null.
     */
    @Override
    public String toString() {
        // orders and items are appended through their own toString, so a bean holding nested
        // orders prints each one in full, one level per nesting.
        return "OrdersDetailsBean{" +
                "orders=" + orders +
                ", orderId='" + orderId + '\'' +
                ", receiver='" + receiver + '\'' +
                ", receiverAddress='" + receiverAddress + '\'' +
                ", receiveAtSite=" + receiveAtSite +
                ", orderTime='" + orderTime + '\'' +
                ", shipTime='" + shipTime + '\'' +
                ", shipMethod='" + shipMethod + '\'' +
                ", quantity=" + quantity +
                ", itemPrice=" + itemPrice +
                ", boxFee=" + boxFee +
                ", remark='" + remark + '\'' +
                ", shipAmount=" + shipAmount +
                ", discountAmount=" + discountAmount +
                ", totalAmount=" + totalAmount +
                ", shipMethodDesc='" + shipMethodDesc + '\'' +
                ", todayShip=" + todayShip +
                ", items=" + items +
                ", reason='" + reason + '\'' +
                ", boxName='" + boxName + '\'' +
                ", isBook=" + isBook +
                ", wxQrCode='" + wxQrCode + '\'' +
                ", shopName='" + shopName + '\'' +
                ", userNumber='" + userNumber + '\'' +
                ", receiverMobile='" + receiverMobile + '\'' +
                '}';
    }

    /**
     * Declared after toString but still a field of the whole class, so toString can read it. Like
     * the other object fields, it starts as null.
     */
    private String receiverMobile ;

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }
}
