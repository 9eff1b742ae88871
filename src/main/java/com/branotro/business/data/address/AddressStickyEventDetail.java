/*
 * Holds an address with postcode, province, city, area and town. provinceCityArea has no getter
 * and is visible only through toString. The no-op setters let code written for AddressStickyEvent
 * call the same setter names on this type.
 */
package com.branotro.business.data.address;

/**
 * Reduced address holder; house number, contact name and the area codes are accepted but
 * discarded.
 */
public final class AddressStickyEventDetail {
    private String address;
    private String area;
    private String provinceCityArea;
    private String city;
    private String province;
    private String postcode;
    private String town;

    public AddressStickyEventDetail() {
    }

    /**
     * The type argument is not stored, and area, town, city and province stay null until their
     * setters are called.
     */
    public AddressStickyEventDetail(String provinceCityArea, String address, String postcode, int type) {
        this.provinceCityArea = provinceCityArea;
        this.address = address;
        this.postcode = postcode;
    }

    public String getAddress() {
        // Null becomes an empty string; getPostcode and the other getters return the raw values.
        return address == null ? "" : address;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    /**
     * Intentionally store nothing, so setters shared with AddressStickyEvent can be called on
     * this type.
     */
    public void setHouseNumber(String houseNumber) {
    }

    public void setProvinceCode(String provinceCode) {
    }

    public void setCityCode(String cityCode) {
    }

    public void setZoneCode(String zoneCode) {
    }

    public void setContactName(String contactName) {
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getPostcode() {
        return this.postcode;
    }

    @Override
    public String toString() {
        // Reuses the AddressStickyEvent label, so the two types print alike.
        return "AddressStickyEvent{" +
                "provinceCityArea='" + provinceCityArea + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
