/*
 * Holds an after-sale order being processed, with its status, shipping time, refund reason,
 * contact details and a list of goods lines. Some getters replace null with an empty string and
 * the int order short number is handed out as text. The rest return stored values untouched,
 * including a possibly null details list. DetailsBean keeps one goods line's name, unit price,
 * quantity and remark.
 */
package com.branotro.business.ui.bean.aftersale;

import java.util.List;

public final class ProcessOrderBean {
    private int afterSaleId;
    /** 售后单状态 */
    private String status;

    /**
     * 状态描述
     */
    private String statusDesc;

    /**
     * 开始配送时间
     */
    private String shipDate;

    /**
     * 配送时间
     */
    private String shipTime;

    /**
     * 售后原因
     */
    private String refundReason;

    /**
     * 售后原因备注
     */
    private String refundNote;

    /**
     * 商家订单编号
     */
    private int shopOrderShortno;

    /**
     * 联系电话
     */
    private String mobile;

    /**
     * 配送地址
     */
    private String receiverAddress;

    /**
     * Not defaulted: getDetails returns null when the list was never set, so callers must check
     * before iterating.
     */
    private List<DetailsBean> details;

    public int getAfterSaleId() {
        return afterSaleId;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Null becomes an empty string here, unlike getMobile above, which may return null.
     */
    public String getReceiverAddress() {
        if (receiverAddress == null) {
            return "";
        }
        return receiverAddress;
    }

    public String getRefundNote() {
        return refundNote;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public String getShipDate() {
        return shipDate;
    }

    public String getShipTime() {
        return shipTime;
    }

    /**
     * Converts the int with String.valueOf, so an unset value gives "0", never an empty string.
     */
    public String getShopOrderShortno() {
        return String.valueOf(shopOrderShortno);
    }

    public String getStatus() {
        if (status == null) {
            return "";
        }
        return status;
    }

    public String getStatusDesc() {
        if (statusDesc == null) {
            return "";
        }
        return statusDesc;
    }

    public void setAfterSaleId(int afterSaleId) {
        this.afterSaleId = afterSaleId;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public void setRefundNote(String refundNote) {
        this.refundNote = refundNote;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public void setShipDate(String shipDate) {
        this.shipDate = shipDate;
    }

    public void setShipTime(String shipTime) {
        this.shipTime = shipTime;
    }

    public void setShopOrderShortno(int shopOrderShortno) {
        this.shopOrderShortno = shopOrderShortno;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public static final class DetailsBean {
        /** 商品名称*/
        private String name;

        /** 商品单价*/
        private int price;

        /** 份数*/
        private int quantity;

        /** 单品备注*/
        private String remark;

        public String getName() {
            return name;
        }

        /**
         * Returned as the raw int with no currency formatting, unlike getQuantity below, which
         * returns text.
         */
        public int getPrice() {
            return price;
        }

        /**
         * Prefixes the count with x, so a quantity of 2 reads "x2" and an unset one "x0".
         */
        public String getQuantity() {
            return "x" + quantity;
        }

        /**
         * Null becomes an empty string so the line always has some remark text.
         */
        public String getRemark() {
            if (remark == null) {
                return "";
            }
            return remark;
        }

        public void setName(String name) {
            this.name = name;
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
    }
}
