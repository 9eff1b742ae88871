/*
 * Holds one printer's record on top of what BaseBean supplies: brand label, model, serial, key,
 * paper size, print count and status. Values are stored and returned as set, except the size,
 * which reads as an empty string when unset.
 */
package com.branotro.business.ui.bean;

public class PrintBean extends BaseBean {

    public static final String print_type_receipt="Receipt";
    public static final String print_type_label="Label";
    private String brandLabel;
    /**
     * The int fields id, printCount and status read 0 until set; the meaning of each status value
     * isn't given here.
     */
    private int id;
    private String model;
    private int printCount;
    private String printSize;
    private String printerKey;
    private String printerSn;
    private int status;

    public String getBrandLabel() {
        return brandLabel;
    }

    public int getId() {
        return id;
    }

    public String getModel() {
        return model;
    }

    public int getPrintCount() {
        return printCount;
    }

    public String getPrintSize() {
        // Null gives an empty string; the other string getters in this class can return null.
        return printSize == null ? "" : printSize;
    }

    public String getPrinterKey() {
        return printerKey;
    }

    public String getPrinterSn() {
        return printerSn;
    }

    public int getStatus() {
        return status;
    }

    public void setBrandLabel(String brandLabel) {
        this.brandLabel = brandLabel;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPrintCount(int printCount) {
        this.printCount = printCount;
    }

    public void setPrintSize(String printSize) {
        this.printSize = printSize;
    }

    public void setPrinterKey(String printerKey) {
        this.printerKey = printerKey;
    }

    public void setPrinterSn(String printerSn) {
        this.printerSn = printerSn;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
