/*
 * Holds one after-sale order's detail and turns its stored int money amounts into display strings
 * prefixed with ¥. Discount-type amounts (platform, shop, shipping-fee discount, market allowance)
 * render with a minus sign. A zero value of those, and of the garbage fee, short-circuits to the
 * literal "¥0.00" instead of being formatted. Several text getters swap null for an empty string,
 * and getDetailList swaps a null list for a new empty one. Nested DetailListBean holds each goods
 * line, LogsBean one operation-log entry whose remark type is a type parameter, and Remark a text
 * note with picture URLs.
 */
package com.branotro.business.ui.bean.aftersale;

import com.branotro.business.utils.MoneyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are filled only through setters and nothing here validates them, so any values, including
 * negative amounts, reach the formatting getters as they are.
 */
public final class AfterSaleDetailBean {


    /** 售后单状态 */
    private String status;
    /**
     * 售后单状态描述
     **/
    private String statusDesc;

    /** 开始配送时间 */
    private String shipDate;

    /** 开始配送时间 时 分 秒 */
    private String shipTime;
    /** 商家订单编号 */
    private String shopOrderShortno;


    private String shipMethod;

    private String shipMethodDesc;

    /** 配送方式 */
    private String deliverMethod;

    /** 配送方式描述 */
    private String deliverMethodDesc;

    /** 配送地址 */
    private String receiverAddress;

    /** 备注 */
    private String orderRemark;

    /** 联系电话 */
    private String mobile;
    /**
     * 配送完成时间
     */
    private String deliveredTime;
    /** 下单时间 */
    private String payTime;

    /**
     * 售后原因
     */
    private String refundReason;
    /**
     * 售后提交的备注
     */
    private String refundNote;
    /**
     * 参考图片
     */
    private String certImage1;
    /**
     * Like certImage1, each holds one picture reference; their getters return an empty string when
     * unset.
     */
    private String certImage2;
    private String certImage3;

    /** 第三方平台优惠 */
    private int refundPlatformDiscount;

    /** 商户折扣 */
    private int refundShopDiscount;

    /** 商户提成*/
    private int marketAllowancesFee;

    /** 配送费 */
    private int refundShipFee;

    /** 配送费优惠 */
    private int refundShipFeeDiscount;

    /**
     * 配送总费用
     */
    private int refundTotalShipFee;

    /**
     * 打包盒费
     */
    private int refundBoxFee;

    /**
     * 垃圾费
     */
    private int refundUserMealBoxGarbageFee;

    /**
     * 垃圾费类型
     */
    private String boxType;

    /**
     * 垃圾费用名称
     */
    private String boxName;

    private int id;

    /** 申请退款金额 */
    private int refundMoney;

    /**
     * 操作记录
     */
    private List<LogsBean> logs;
    /**
     * 商品列表
     */
    private List<DetailListBean> detailList;

    // 就餐方式，默认 -1
    private int diningType = -1;


    /**
     * Renders refundUserMealBoxGarbageFee, which has no getter of its own. Zero returns the fixed
     * "¥0.00" without calling MoneyUtils; any other value, e.g. 200, returns "¥" followed by
     * MoneyUtils.formatDoubleYuan(200).
     */
    public String getBoxGarbageDisposalFee() {
        if (refundUserMealBoxGarbageFee == 0) {
            return "¥0.00";
        }
        return "¥" + MoneyUtils.formatDoubleYuan(refundUserMealBoxGarbageFee);
    }

    public String getBoxName() {
        return boxName;
    }

    public String getBoxType() {
        return boxType;
    }

    /**
     * Null becomes an empty string, so an unset image reaches callers as "" rather than null.
     */
    public String getCertImage1() {
        if (certImage1 == null)
            return "";
        return certImage1;
    }

    public String getCertImage2() {
        if (certImage2 == null)
            return "";
        return certImage2;
    }

    public String getCertImage3() {
        if (certImage3 == null)
            return "";
        return certImage3;
    }

    public String getDeliverMethod() {
        return deliverMethod;
    }

    public String getDeliverMethodDesc() {
        return deliverMethodDesc;
    }

    public String getDeliveredTime() {
        return deliveredTime;
    }

    /**
     * A null list is answered with a new empty list that is not stored, so items added to the
     * result are lost; use setDetailList to change the bean.
     */
    public List<DetailListBean> getDetailList() {
        if (detailList == null) {
            return new ArrayList<>();
        }
        return detailList;
    }

    public int getDiningType() {
        return diningType;
    }

    public int getId() {
        return id;
    }

    /**
     * Unlike getDetailList, returns the stored list as it is, which stays null until setLogs is
     * called.
     */
    public List<LogsBean> getLogs() {
        return logs;
    }

    /**
     * Shown as a deduction: zero gives "¥0.00", any other value, e.g. 150, gives "¥-" followed by
     * MoneyUtils.formatDoubleYuan(150).
     */
    public String getMarketAllowancesFee() {
        if (marketAllowancesFee == 0) {
            return "¥0.00";
        }
        return "¥-" + MoneyUtils.formatDoubleYuan(marketAllowancesFee);
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    /**
     * No zero shortcut here: even 0 goes through MoneyUtils.formatDoubleYuan, so its output for
     * zero decides the text.
     */
    public String getRefundBoxFee() {
        return "¥" + MoneyUtils.formatDoubleYuan(refundBoxFee);
    }

    /**
     * Returned as the raw int, unlike the other amounts of this class, so the caller has to format
     * it.
     */
    public int getRefundMoney() {
        return refundMoney;
    }

    public String getRefundNote() {
        return refundNote;
    }

    /**
     * Same deduction rule as getMarketAllowancesFee: zero reads "¥0.00", anything else "¥-" plus
     * the formatted amount.
     */
    public String getRefundPlatformDiscount() {
        if (refundPlatformDiscount == 0) {
            return "¥0.00";
        }
        return "¥-" + MoneyUtils.formatDoubleYuan(refundPlatformDiscount);
    }

    public String getRefundReason() {
        return refundReason;
    }

    /**
     * Formatted with a plain "¥" prefix, no minus sign and no zero shortcut.
     */
    public String getRefundShipFee() {
        return "¥" + MoneyUtils.formatDoubleYuan(refundShipFee);
    }

    /**
     * Deduction rule: zero reads "¥0.00", otherwise "¥-" plus the formatted value.
     */
    public String getRefundShipFeeDiscount() {
        if (refundShipFeeDiscount == 0) {
            return "¥0.00";
        }
        return "¥-" + MoneyUtils.formatDoubleYuan(refundShipFeeDiscount);
    }

    /**
     * Same deduction rule; e.g. 0 gives "¥0.00" and 300 gives "¥-" plus formatDoubleYuan(300).
     */
    public String getRefundShopDiscount() {
        if (refundShopDiscount == 0) {
            return "¥0.00";
        }
        return "¥-" + MoneyUtils.formatDoubleYuan(refundShopDiscount);
    }

    /**
     * The stored value as received, not computed from refundShipFee and refundShipFeeDiscount;
     * formatted with a plain "¥" prefix.
     */
    public String getRefundTotalShipFee() {
        return "¥" + MoneyUtils.formatDoubleYuan(refundTotalShipFee);
    }

    public String getShipDate() {
        return shipDate;
    }

    public String getShipMethod() {
        return shipMethod;
    }

    public String getShipMethodDesc() {
        return shipMethodDesc;
    }

    public String getShipTime() {
        return shipTime;
    }

    /**
     * Null becomes an empty string so the order number can be shown without a null check.
     */
    public String getShopOrderShortno() {
        if (shopOrderShortno == null) {
            return "";
        }
        return shopOrderShortno;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setBoxName(String boxName) {
        this.boxName = boxName;
    }

    public void setBoxType(String boxType) {
        this.boxType = boxType;
    }

    public void setCertImage1(String certImage1) {
        this.certImage1 = certImage1;
    }

    public void setCertImage2(String certImage2) {
        this.certImage2 = certImage2;
    }

    public void setCertImage3(String certImage3) {
        this.certImage3 = certImage3;
    }

    public void setDeliverMethod(String deliverMethod) {
        this.deliverMethod = deliverMethod;
    }

    public void setDeliverMethodDesc(String deliverMethodDesc) {
        this.deliverMethodDesc = deliverMethodDesc;
    }

    public void setDeliveredTime(String deliveredTime) {
        this.deliveredTime = deliveredTime;
    }

    public void setDetailList(List<DetailListBean> detailList) {
        this.detailList = detailList;
    }

    public void setDiningType(int diningType) {
        this.diningType = diningType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogs(List<LogsBean> logs) {
        this.logs = logs;
    }

    /**
     * Takes a boxed Integer and unboxes it into the int field, so passing null throws
     * NullPointerException here.
     */
    public void setMarketAllowancesFee(Integer marketAllowancesFee) {
        this.marketAllowancesFee = marketAllowancesFee;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public void setRefundBoxFee(int refundBoxFee) {
        this.refundBoxFee = refundBoxFee;
    }

    public void setRefundMoney(int refundMoney) {
        this.refundMoney = refundMoney;
    }

    public void setRefundNote(String refundNote) {
        this.refundNote = refundNote;
    }

    /**
     * Same unboxing as setMarketAllowancesFee: a null argument throws NullPointerException.
     */
    public void setRefundPlatformDiscount(Integer refundPlatformDiscount) {
        this.refundPlatformDiscount = refundPlatformDiscount;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public void setRefundShipFee(int refundShipFee) {
        this.refundShipFee = refundShipFee;
    }

    public void setRefundShipFeeDiscount(int refundShipFeeDiscount) {
        this.refundShipFeeDiscount = refundShipFeeDiscount;
    }

    public void setRefundShopDiscount(int refundShopDiscount) {
        this.refundShopDiscount = refundShopDiscount;
    }

    /**
     * The only way to set this fee; it is read back, formatted, through getBoxGarbageDisposalFee.
     */
    public void setRefundUserMealBoxGarbageFee(int refundUserMealBoxGarbageFee) {
        this.refundUserMealBoxGarbageFee = refundUserMealBoxGarbageFee;
    }

    public void setShipDate(String shipDate) {
        this.shipDate = shipDate;
    }

    public void setShipMethod(String shipMethod) {
        this.shipMethod = shipMethod;
    }

    public void setShipMethodDesc(String shipMethodDesc) {
        this.shipMethodDesc = shipMethodDesc;
    }

    public void setShipTime(String shipTime) {
        this.shipTime = shipTime;
    }

    public void setShopOrderShortno(String shopOrderShortno) {
        this.shopOrderShortno = shopOrderShortno;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    /**
     * One goods line of the after-sale order. Its money getters format the stored ints with a "¥"
     * prefix, while id, goodsItemId and boxFee come back as raw ints.
     */
    public static class DetailListBean {
        //订单商品详情id
        private int id;
        //订单号
        private String orderNo;
        //商品出售id
        private int goodsItemId;
        //打包盒费
        private int boxFee;
        //金额
        private int money;
        //价格
        private int price;
        //数量
        private int quantity;
        //商品名称
        private String name;
        //备注
        private String remark;
        private String type;
        private String afterSaleOrderNo;

        public String getAfterSaleOrderNo() {
            return afterSaleOrderNo;
        }

        /**
         * Returned as the raw int without formatting, unlike the money getters of this class.
         */
        public int getBoxFee() {
            return boxFee;
        }

        public int getGoodsItemId() {
            return goodsItemId;
        }

        public int getId() {
            return id;
        }

        /**
         * Formats the stored money amount; unlike getPriceQuantity it is not derived from price
         * and quantity.
         */
        public String getMoney() {
            return "¥" + MoneyUtils.formatDoubleYuan(money);

        }

        public String getName() {
            return name;
        }

        public String getOrderNo() {
            return orderNo;
        }

        /**
         * Unit price formatted with a "¥" prefix; zero is not special-cased here.
         */
        public String getPrice() {
            return "¥" + MoneyUtils.formatDoubleYuan(price);
        }

        /**
         * Multiplies unit price by quantity in int arithmetic before formatting, e.g. price 1250
         * and quantity 3 pass 3750 to MoneyUtils.formatDoubleYuan.
         */
        public String getPriceQuantity() {
            return "¥" + MoneyUtils.formatDoubleYuan(price * quantity);
        }

        /**
         * Returns display text, e.g. 3 becomes "x3"; the numeric quantity is only reachable
         * through getPriceQuantity.
         */
        public String getQuantity() {
            return "x" + quantity;
        }

        public String getRemark() {
            return remark;
        }

        public String getType() {
            return type;
        }

        public void setAfterSaleOrderNo(String afterSaleOrderNo) {
            this.afterSaleOrderNo = afterSaleOrderNo;
        }

        public void setBoxFee(int boxFee) {
            this.boxFee = boxFee;
        }

        public void setGoodsItemId(int goodsItemId) {
            this.goodsItemId = goodsItemId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * One entry of the operation log. The remark field's type comes from the type parameter T, so
     * whoever declares the list decides what a remark holds; the other fields are plain strings
     * and ints.
     */
    public static class LogsBean<T> {
        private String type;
        //订单日志 id
        private int id;
        //创建时间
        private String logTime;
        //订单号
        private String orderNo;
        /**
         * 售后单号
         */
        private String afterSaleOrderNo;
        private String action;
        private int orderType;
        private String actionLabel;

        private String userMobile;

        private String userNickname;

        /**
         * Typed by T; a LogsBean<String> holds text here, while a LogsBean<Remark> holds a Remark
         * object.
         */
        private T remark;

        public String getAction() {
            return action;
        }

        public String getActionLabel() {
            return actionLabel;
        }

        public String getAfterSaleOrderNo() {
            return afterSaleOrderNo;
        }

        public int getId() {
            return id;
        }

        public String getLogTime() {
            return logTime;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getOrderType() {
            return orderType;
        }

        public T getRemark() {
            return remark;
        }

        public String getType() {
            return type;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public String getUserNickname() {
            return userNickname;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setActionLabel(String actionLabel) {
            this.actionLabel = actionLabel;
        }

        public void setAfterSaleOrderNo(String afterSaleOrderNo) {
            this.afterSaleOrderNo = afterSaleOrderNo;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLogTime(String logTime) {
            this.logTime = logTime;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public void setRemark(T remark) {
            this.remark = remark;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUserMobile(String userMobile) {
            this.userMobile = userMobile;
        }

        public void setUserNickname(String userNickname) {
            this.userNickname = userNickname;
        }
    }


    /**
     * A remark made of a text description and a list of picture URLs; both getters avoid returning
     * null.
     */
    public static class Remark {
        /** 备注内容*/
        private String wordDesc;

        /** 图片链接*/
        private List<String> picUrls;

        /**
         * A null list gives a new, unstored empty list, so adding to the result does not change
         * this Remark.
         */
        public List<String> getPicUrls() {
            if (picUrls == null) {
                return new ArrayList<>();
            }
            return picUrls;
        }

        /**
         * Null becomes an empty string.
         */
        public String getWordDesc() {
            if (wordDesc == null) {
                return "";
            }
            return wordDesc;
        }

        public void setPicUrls(List<String> picUrls) {
            this.picUrls = picUrls;
        }

        public void setWordDesc(String wordDesc) {
            this.wordDesc = wordDesc;
        }

        /**
         * Prints the raw fields, so an unset picture list shows as null here even though
         * getPicUrls returns an empty list.
         */
        @Override
        public String toString() {
            return "Remark{" +
                    "wordDesc='" + wordDesc + '\'' +
                    ", picUrls=" + picUrls +
                    '}';
        }

    }
}
