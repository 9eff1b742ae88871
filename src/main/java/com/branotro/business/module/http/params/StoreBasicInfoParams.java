/*
 * Holds the fields of one store basic information request as a mutable bean extending BaseParams:
 * shopId and verifyCode, the photo URLs, name, category, description, contact, phone, place,
 * address, region names and codes, streetName and attributionId. Each field has a plain getter and
 * setter with no checks, so a caller fills only what it needs and leaves the rest null.
 */
package com.branotro.business.module.http.params;

/**
 * <p>
 * Description:    门店基本信息 parameters .
 * </p>
 **/
public final class StoreBasicInfoParams extends BaseParams {
    /**
     * 门店 id
     */
    private Integer shopId;
    /**
     * 验证码
     */
    private String verifyCode;

    /**
     * 收银照片 URL
     */
    private String cashierPhotoUrl;
    /**
     * 门店照片 URL
     */
    private String shopPhotoUrl;
    /**
     * 店内照片 URL
     */
    private String indoorPhotoUrl;
    /**
     * 门头照 URL
     */
    private String logoUrl;
    /**
     * 门店名称
     */
    private String shopName;
    /**
     * 门店类别
     */
    private String shopCategory;
    /**
     * 描述
     */
    private String shopDesc;
    /**
     * 联系人
     */
    private String contact;
    /**
     * 门店电话
     */
    private String phone;
    /**
     * place is a separate string from address; neither setter touches the other, so a caller that
     * wants the two to agree must set both itself.
     */
    private String place; // 堂食地点
    /**
     * Address text is stored as given and kept apart from the province, city and zone names, their
     * codes and streetName; nothing here joins or cross-checks them.
     */
    private String address;
    /**
     * 省
     */
    private String provinceName;
    /**
     * 市
     */
    private String cityName;
    /**
     * 区
     */
    private String zoneName;

    /**
     * 省 code
     */
    private String provinceCode;
    /**
     * 市 code
     */
    private String cityCode;
    /**
     * 区 code
     */
    private String zoneCode;
    /**
     * 街道名称
     */
    private String streetName;

    /**
     * 门店所属网络
     */
    private Integer attributionId;


    /**
     * Getters return the stored value as is; every field reads null until its setter is called,
     * since no constructor or initializer assigns one.
     */
    public Integer getShopId() {
        return shopId;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public String getCashierPhotoUrl() {
        return cashierPhotoUrl;
    }

    public String getShopPhotoUrl() {
        return shopPhotoUrl;
    }

    public String getIndoorPhotoUrl() {
        return indoorPhotoUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopCategory() {
        return shopCategory;
    }

    public String getShopDesc() {
        return shopDesc;
    }

    public String getContact() {
        return contact;
    }

    public String getPhone() {
        return phone;
    }

    public String getPlace() {
        return place;
    }

    public String getAddress() {
        return address;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getZoneName() {
        return zoneName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getZoneCode() {
        return zoneCode;
    }

    public String getStreetName() {
        return streetName;
    }

    /**
     * attributionId is an Integer, so an unset value reads as null rather than 0.
     */
    public Integer getAttributionId() {
        return attributionId;
    }

    /**
     * Setters assign without validation, trimming or range checks; null is accepted for every
     * field, and a later call simply replaces the earlier value.
     */
    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setCashierPhotoUrl(String cashierPhotoUrl) {
        this.cashierPhotoUrl = cashierPhotoUrl;
    }

    public void setShopPhotoUrl(String shopPhotoUrl) {
        this.shopPhotoUrl = shopPhotoUrl;
    }

    public void setIndoorPhotoUrl(String indoorPhotoUrl) {
        this.indoorPhotoUrl = indoorPhotoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopCategory(String shopCategory) {
        this.shopCategory = shopCategory;
    }

    public void setShopDesc(String shopDesc) {
        this.shopDesc = shopDesc;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    /**
     * The codes are set independently of the names; a provinceCode and provinceName passed
     * separately are never checked to match, and the same holds for the city and zone pairs.
     */
    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setZoneCode(String zoneCode) {
        this.zoneCode = zoneCode;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public void setAttributionId(Integer attributionId) {
        this.attributionId = attributionId;
    }
}
