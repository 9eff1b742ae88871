/*
 * Holds the summary of one online message thread tied to an order: order number, shop name and id,
 * ship date and time, creation time, a read flag and the last message time. Every value is a plain
 * string except the flag. It extends BaseBean and adds only getters, setters and a text form for
 * logging.
 */
package com.branotro.business.ui.bean;

public class OnlineMessageBean extends BaseBean {

    private String orderNo;
    private String orderShopName;
    private String orderShipDate;
    private String orderShipTime;
    private String orderCreateTime;
    /**
     * As a primitive boolean it defaults to false, so a newly built instance counts as unread
     * until setMchRead(true) is called.
     */
    private boolean mchRead;          //是否为  已读   不为 的话 就是未读
    private String orderShopId;
    private String lastMessageTime; //最后消息时间


    public String getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(String lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public boolean isMchRead() {
        return mchRead;
    }

    public void setMchRead(boolean mchRead) {
        this.mchRead = mchRead;
    }

    public String getOrderShopId() {
        return orderShopId;
    }

    public void setOrderShopId(String orderShopId) {
        this.orderShopId = orderShopId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderShopName() {
        return orderShopName;
    }

    public void setOrderShopName(String orderShopName) {
        this.orderShopName = orderShopName;
    }

    public String getOrderShipDate() {
        return orderShipDate;
    }

    public void setOrderShipDate(String orderShipDate) {
        this.orderShipDate = orderShipDate;
    }

    public String getOrderShipTime() {
        return orderShipTime;
    }

    public void setOrderShipTime(String orderShipTime) {
        this.orderShipTime = orderShipTime;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    /**
     * Builds one line from the order number, shop name, ship date, ship time and creation time,
     * each quoted. Shop id, read flag and last message time are not included. Null fields print as
     * null inside the quotes.
     */
    @Override
    public String toString() {
        return "OnlineMessageBean{" +
                "orderNo='" + orderNo + '\'' +
                ", orderShopName='" + orderShopName + '\'' +
                ", orderShipDate='" + orderShipDate + '\'' +
                ", orderShipTime='" + orderShipTime + '\'' +
                ", orderCreateTime='" + orderCreateTime + '\'' +
                '}';
    }
}
