/*
 * Holds the data for creating a merchant: logo URL, merchant name, merchant type, contact, phone
 * and business licence URL. The constructor sets all six, and setters may replace any of them.
 * toString prints every field wrapped in single quotes.
 */
package com.branotro.business.module.http.params;

public final class MerchantCreateParams extends BaseParams {

    private String logoUrl;
    private String merchantName;
    private String merchantType;
    private String contact;
    private String phone;
    private String bizLicenseUrl;

    /**
     * The argument order matches the field order. Every parameter is a String, so two swapped
     * arguments still compile and silently land in the wrong fields.
     */
    public MerchantCreateParams(String logoUrl,
                                String merchantName,
                                String merchantType,
                                String contact,
                                String phone,
                                String bizLicenseUrl) {
        this.logoUrl = logoUrl;
        this.merchantName = merchantName;
        this.merchantType = merchantType;
        this.contact = contact;
        this.phone = phone;
        this.bizLicenseUrl = bizLicenseUrl;
    }

    public String getBizLicenseUrl() {
        return bizLicenseUrl;
    }

    public String getContact() {
        return contact;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public String getPhone() {
        return phone;
    }

    public void setBizLicenseUrl(String bizLicenseUrl) {
        this.bizLicenseUrl = bizLicenseUrl;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public String toString() {
        // Uses plain concatenation, so a null field prints as the word null inside quotes
        // (logoUrl='null'). An empty string prints as logoUrl=''.
        return "MerchantCreateParams{" +
                "logoUrl='" + logoUrl + '\'' +
                ", merchantName='" + merchantName + '\'' +
                ", merchantType='" + merchantType + '\'' +
                ", contact='" + contact + '\'' +
                ", phone='" + phone + '\'' +
                ", bizLicenseUrl='" + bizLicenseUrl + '\'' +
                '}';
    }
}
