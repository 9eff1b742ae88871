/*
 * Holds one record of named fields with getters and setters, plus a list of ShopStyleGoodsBean
 * entries and four string constants that the status fields can be compared against. Nothing in the
 * class checks or derives values. Every setter stores its argument as given, so any field may be
 * null, including the list.
 */
package com.branotro.business.ui.bean.style;

import com.branotro.business.ui.bean.BaseBean;

import java.util.List;

public class ShopStyleBean extends BaseBean {

    private Integer id;
    private String styleName;
    private Integer maxPurchaseDays;
    private Integer discountMoney;
    private String imageUrl1;
    /**
     * The list reference is stored and returned as is, so changes made through the list that
     * getItemList returns show up in this object.
     */
    private List<ShopStyleGoodsBean> itemList;

    private String validEndTime;
    /**
     * The class does not tie this field to UNSUBSCRIBE_STATUS or SUBSCRIBING_STATUS, and
     * setSubscribeStatus accepts any string or null.
     */
    private String subscribeStatus;
    private String useStatus;


    public Integer getDiscountMoney() {
        return discountMoney;
    }

    public Integer getId() {
        return id;
    }

    public String getImageUrl1() {
        return imageUrl1;
    }



    public List<ShopStyleGoodsBean> getItemList() {
        return itemList;
    }

    public Integer getMaxPurchaseDays() {
        return maxPurchaseDays;
    }



    public String getStyleName() {
        return styleName;
    }

    public String getSubscribeStatus() {
        return subscribeStatus;
    }

    public String getUseStatus() {
        return useStatus;
    }


    public String getValidEndTime() {
        return validEndTime;
    }






    public void setDiscountMoney(Integer discountMoney) {
        this.discountMoney = discountMoney;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImageUrl1(String imageUrl1) {
        this.imageUrl1 = imageUrl1;
    }




    public void setItemList(List<ShopStyleGoodsBean> itemList) {
        this.itemList = itemList;
    }

    public void setMaxPurchaseDays(Integer maxPurchaseDays) {
        this.maxPurchaseDays = maxPurchaseDays;
    }


    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }


    public void setSubscribeStatus(String subscribeStatus) {
        this.subscribeStatus = subscribeStatus;
    }

    public void setUseStatus(String useStatus) {
        this.useStatus = useStatus;
    }


    public void setValidEndTime(String validEndTime) {
        this.validEndTime = validEndTime;
    }




    /**
     * These constants are plain Strings, so compare a status with them using equals rather than
     * ==. A status that may be null is safest written as the constant's equals call, for example
     * UNUSED_STATUS.equals(getUseStatus()).
     */
    public static final String UNSUBSCRIBE_STATUS = "UNSUBSCRIBE";
    public static final String SUBSCRIBING_STATUS = "SUBSCRIBING";
    public static final String UNUSED_STATUS = "UNUSED";
    public static final String USED_STATUS = "USED";

}
