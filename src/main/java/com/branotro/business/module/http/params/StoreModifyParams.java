/*
 * Request body for changing one shop, identified by id: the two-argument constructor adds
 * attrName, and the setters fill the business-licence, hygiene-licence, representative and
 * affiliate-licence fields. Every field is a plain holder; nothing here validates, formats or
 * links them. id has no setter, so it is fixed by whichever constructor built the object.
 */
package com.branotro.business.module.http.params;

import java.util.List;

/**
 * 门店 change: a status attribute to switch, or the licence (资质) fields to submit; same names as StoreBean's.
 */
public class StoreModifyParams extends BaseParams {

    private Integer id;
    /**
     * Only the two-argument constructor sets this; after new StoreModifyParams(id) it stays null.
     */
    private String attrName;
    private String bizLicense;
    private String bizLicenseMarketEntityName;
    private String bizLicensePlaceOfBusiness;
    private String bizLicenseUrl;
    /**
     * Representative name and phone are free strings; the phone is not checked for digits or
     * length.
     */
    private String legalRepresentativePrincipal;
    private String legalRepresentativePrincipalPhone;
    private String hygieneLicence;
    private String hygieneLicenceEntityName;
    private String hygieneLicencePlaceOfBusiness;
    private String hygieneLicenceUrl;
    /**
     * Validity dates are kept as strings exactly as passed, with no format check.
     */
    private String hygieneLicenceValidDate;
    private String shopAffiliateLicenseValidDate;
    /**
     * The three list fields hold whatever List the setter was given, not a copy, so later changes
     * by the caller show up here.
     */
    private List<String> networkAccessProtocolUrlList;
    private List<String> foodSafetyAgreementUrlList;
    private List<String> shopAffiliateLicenseUrlList;

    public StoreModifyParams(Integer id) {
        this.id = id;
    }

    /**
     * Fills id and attrName only; every licence field stays null unless its setter is called.
     */
    public StoreModifyParams(Integer id, String attrName) {
        this.id = id;
        this.attrName = attrName;
    }

    /**
     * Setters store the value as passed; null is accepted and clears the field.
     */
    public void setBizLicense(String bizLicense) {
        this.bizLicense = bizLicense;
    }

    public void setBizLicenseMarketEntityName(String bizLicenseMarketEntityName) {
        this.bizLicenseMarketEntityName = bizLicenseMarketEntityName;
    }

    public void setBizLicensePlaceOfBusiness(String bizLicensePlaceOfBusiness) {
        this.bizLicensePlaceOfBusiness = bizLicensePlaceOfBusiness;
    }

    public void setBizLicenseUrl(String bizLicenseUrl) {
        this.bizLicenseUrl = bizLicenseUrl;
    }

    public void setLegalRepresentativePrincipal(String legalRepresentativePrincipal) {
        this.legalRepresentativePrincipal = legalRepresentativePrincipal;
    }

    public void setLegalRepresentativePrincipalPhone(String legalRepresentativePrincipalPhone) {
        this.legalRepresentativePrincipalPhone = legalRepresentativePrincipalPhone;
    }

    public void setHygieneLicence(String hygieneLicence) {
        this.hygieneLicence = hygieneLicence;
    }

    public void setHygieneLicenceEntityName(String hygieneLicenceEntityName) {
        this.hygieneLicenceEntityName = hygieneLicenceEntityName;
    }

    public void setHygieneLicencePlaceOfBusiness(String hygieneLicencePlaceOfBusiness) {
        this.hygieneLicencePlaceOfBusiness = hygieneLicencePlaceOfBusiness;
    }

    public void setHygieneLicenceUrl(String hygieneLicenceUrl) {
        this.hygieneLicenceUrl = hygieneLicenceUrl;
    }

    public void setHygieneLicenceValidDate(String hygieneLicenceValidDate) {
        this.hygieneLicenceValidDate = hygieneLicenceValidDate;
    }

    public void setShopAffiliateLicenseValidDate(String shopAffiliateLicenseValidDate) {
        this.shopAffiliateLicenseValidDate = shopAffiliateLicenseValidDate;
    }

    public void setNetworkAccessProtocolUrlList(List<String> networkAccessProtocolUrlList) {
        this.networkAccessProtocolUrlList = networkAccessProtocolUrlList;
    }

    public void setFoodSafetyAgreementUrlList(List<String> foodSafetyAgreementUrlList) {
        this.foodSafetyAgreementUrlList = foodSafetyAgreementUrlList;
    }

    public void setShopAffiliateLicenseUrlList(List<String> shopAffiliateLicenseUrlList) {
        this.shopAffiliateLicenseUrlList = shopAffiliateLicenseUrlList;
    }
}
