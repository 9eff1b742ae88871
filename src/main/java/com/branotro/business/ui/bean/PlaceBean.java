/*
 * Holds an address together with its code and type, set through the constructor or the setters.
 * The getters turn a null field into an empty string, so callers can use the result without a null
 * check.
 */
package com.branotro.business.ui.bean;

/**
 * 地址 bean
 */
public final class PlaceBean {

    private String address;     //简要地址
    private String addressCode; //地址的代码
    private String addressType; //地址的类型

    public PlaceBean(String address, String addressCode, String addressType) {
        this.address = address;
        this.addressCode = addressCode;
        this.addressType = addressType;
    }

    //以下为空时返回空字符串
    public String getAddress() {
        if(address == null){
            return "";
        }
        return address;
    }

    public String getAddressCode() {
        if(addressCode == null){
            return "";
        }
        return addressCode;
    }

    public String getAddressType() {
        if(addressType == null) {
            return "";
        } 
        return addressType;
    }
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressCode(String addressCode) {
        this.addressCode = addressCode;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters, so a null field prints as
        // null here even though its getter returns an empty string.
        return "PlaceBean{" +
                "address='" + address + '\'' +
                ", addressCode='" + addressCode + '\'' +
                ", addressType='" + addressType + '\'' +
                '}';
    }
}
