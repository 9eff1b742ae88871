/*
 * Read-only goods line. The price is a nullable Integer, while quantity is a primitive int that
 * stays 0 when absent.
 */
package com.branotro.business.ui.bean;

/**
 * One goods line of an order; price in cents.
 */
public class Items extends BaseBean {

    private String itemName;
    private String itemAttrsDesc;
    private Integer itemPrice;
    private int quantity;

    public String getItemName() {
        return itemName;
    }

    public String getItemAttrsDesc() {
        return itemAttrsDesc;
    }

    public Integer getItemPrice() {
        return itemPrice;
    }

    public int getQuantity() {
        return quantity;
    }
}
