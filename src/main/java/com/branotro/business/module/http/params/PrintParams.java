/*
 * Describes a printer setting for a shop in one of two shapes. The seven-argument constructor
 * fills shop, count, printer number, key, brand, model and size, while the three-argument one
 * fills only an id, the count and the size. Fields the chosen constructor skips keep their
 * defaults: 0 for id, false for acceptMethod, and null for the boxed and String fields.
 */
package com.branotro.business.module.http.params;

public class PrintParams extends BaseParams {
    private int id;
    /**
     * getShopId unboxes this field to int, so it must be set before that getter is called, or a
     * NullPointerException is thrown. The seven-argument constructor or setShopId sets it.
     */
    private Integer shopId;
    private String printerKey;
    private String printerNo;
    private String printerType;
    private boolean acceptMethod;
    private String model;
    private String brand;
    /**
     * printCount and printSize have no accessors in this class; only the constructors set them.
     */
    private Integer printCount;
    private String printSize;

    public PrintParams() {
    }

    public PrintParams(int shopId, int printCount, String printerNo, String printerKey,
                       String brand, String model, String printSize) {
        this.shopId = shopId;
        this.printCount = printCount;
        this.printerNo = printerNo;
        this.printerKey = printerKey;
        this.brand = brand;
        this.model = model;
        this.printSize = printSize;

    }

    /**
     * Leaves shopId, printer number, key, type, brand and model null.
     */
    public PrintParams(int id, int printCount, String printSize) {
        this.id = id;
        this.printCount = printCount;
        this.printSize = printSize;
    }


    public int getId() {
        return id;
    }

    public String getPrinterKey() {
        return printerKey;
    }

    public String getPrinterNo() {
        return printerNo;
    }

    public String getPrinterType() {
        return printerType;
    }

    public int getShopId() {
        return shopId;
    }

    public boolean isAcceptMethod() {
        return acceptMethod;
    }

    public void setAcceptMethod(boolean acceptMethod) {
        this.acceptMethod = acceptMethod;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPrinterKey(String printerKey) {
        this.printerKey = printerKey;
    }

    public void setPrinterNo(String printerNo) {
        this.printerNo = printerNo;
    }

    public void setPrinterType(String printerType) {
        this.printerType = printerType;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }
}
