/*
 * Mutable holder for the parts of an address: full text, contact, house number, province, city,
 * area, town, combined province-city-area text and a tag. It is filled through setters and read
 * through getters.
 */
package com.branotro.business.data.address;

public final class AddressStickyEvent {
    private String address;
    private String contactName;
    private String houseNumber;
    private String town;
    private String area;
    private String provinceCityArea;
    private String city;
    private String province;
    private String tag;

    /**
     * The no-arg constructor leaves every field null.
     */
    public AddressStickyEvent() {
    }

    public String getAddress() {
        // Null is reported as an empty string; only getProvinceCityArea does the same, and the
        // other getters return the raw field.
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getProvinceCityArea() {
        // Uses the same null-to-empty rule as getAddress.
        return provinceCityArea == null ? "" : provinceCityArea;
    }

    public void setProvinceCityArea(String provinceCityArea) {
        this.provinceCityArea = provinceCityArea;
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

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        // Only provinceCityArea and address are printed. The raw fields are used, so a null shows
        // as "null" here even though the getters would return "".
        return "AddressStickyEvent{" +
                "provinceCityArea='" + provinceCityArea + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
