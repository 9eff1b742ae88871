package com.branotro.business.data.address;

/**
 * Reduced address holder; town, house number and contact name are accepted but discarded.
 */
public final class AddressStickyEventDetail {
    private String address;
    private String area;
    private String provinceCityArea;
    private String city;
    private String province;
    private String postcode;

    public AddressStickyEventDetail() {
    }

    /**
     * The type argument is ignored; area, city and province stay null until set.
     */
    public AddressStickyEventDetail(String provinceCityArea, String address, String postcode, int type) {
        this.provinceCityArea = provinceCityArea;
        this.address = address;
        this.postcode = postcode;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * Intentionally stores nothing, so setters shared with AddressStickyEvent can be called on
     * this type.
     */
    public void setTown(String town) {
    }

    public void setHouseNumber(String houseNumber) {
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
        // Prints the AddressStickyEvent label, not this class name.
        return "AddressStickyEvent{" +
                "provinceCityArea='" + provinceCityArea + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
