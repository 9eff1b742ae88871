/*
 * Holds a store's record: its shop id, a status with a description and a remark, the details and
 * image URLs of its business and hygiene licences, an affiliate licence validity date, the legal
 * representative and phone, three lists of document URLs and a list of Nodes. Almost every
 * accessor stores or returns the field unchanged, so unset values come back as null, 0 or false.
 * The two exceptions are getStatusDesc and getRemark, which turn a null or empty value into an
 * empty string. The class adds no checks of its own, and any mapping of this data is left to its
 * caller.
 */
package com.branotro.business.ui.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * Inherits whatever BaseBean declares, and adds only plain fields and accessors.
 */
public class StoreBean extends BaseBean {

    /**
     * Stays 0 when no shop id has been set, because it is a primitive int.
     */
    private int shopId;
    private String status;
    private String statusDesc;
    private String remark;
    private String bizLicense;
    private String bizLicensePlaceOfBusiness;
    private String bizLicenseMarketEntityName;
    private String bizLicenseUrl;
    private String hygieneLicence;
    private String hygieneLicencePlaceOfBusiness;
    private String hygieneLicenceEntityName;
    private String hygieneLicenceValidDate;
    private String hygieneLicenceUrl;
    private String shopAffiliateLicenseValidDate;
    private String legalRepresentativePrincipal;
    /**
     * Defaults to false when no value has been set.
     */
    private boolean shopQualification;
    private String legalRepresentativePrincipalPhone;
    /**
     * The three URL lists and nodes may be null, and their getters hand back the stored list
     * itself, so a caller that changes the returned list changes this bean.
     */
    private List<String> shopAffiliateLicenseUrlList;
    private List<String> foodSafetyAgreementUrlList;
    private List<String> networkAccessProtocolUrlList;
    private List<Nodes> nodes;

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * TextUtils.isEmpty is true for both null and a zero-length string, so null gives "", "" gives
     * "" and "abc" gives "abc". Callers can display the result without a null check.
     */
    public String getStatusDesc() {
        return TextUtils.isEmpty(statusDesc) ? "" : statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    /**
     * Uses the same null-or-empty to "" rule as getStatusDesc, so a missing remark never reaches
     * the caller as null.
     */
    public String getRemark() {
        return TextUtils.isEmpty(remark) ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Unlike getStatusDesc and getRemark, this getter and the other licence getters return null
     * when unset.
     */
    public String getBizLicense() {
        return bizLicense;
    }

    public void setBizLicense(String bizLicense) {
        this.bizLicense = bizLicense;
    }

    public String getBizLicensePlaceOfBusiness() {
        return bizLicensePlaceOfBusiness;
    }

    public void setBizLicensePlaceOfBusiness(String bizLicensePlaceOfBusiness) {
        this.bizLicensePlaceOfBusiness = bizLicensePlaceOfBusiness;
    }

    public String getBizLicenseMarketEntityName() {
        return bizLicenseMarketEntityName;
    }

    public void setBizLicenseMarketEntityName(String bizLicenseMarketEntityName) {
        this.bizLicenseMarketEntityName = bizLicenseMarketEntityName;
    }

    public String getBizLicenseUrl() {
        return bizLicenseUrl;
    }

    public void setBizLicenseUrl(String bizLicenseUrl) {
        this.bizLicenseUrl = bizLicenseUrl;
    }

    public String getHygieneLicence() {
        return hygieneLicence;
    }

    public void setHygieneLicence(String hygieneLicence) {
        this.hygieneLicence = hygieneLicence;
    }

    public String getHygieneLicencePlaceOfBusiness() {
        return hygieneLicencePlaceOfBusiness;
    }

    public void setHygieneLicencePlaceOfBusiness(String hygieneLicencePlaceOfBusiness) {
        this.hygieneLicencePlaceOfBusiness = hygieneLicencePlaceOfBusiness;
    }

    public String getHygieneLicenceEntityName() {
        return hygieneLicenceEntityName;
    }

    public void setHygieneLicenceEntityName(String hygieneLicenceEntityName) {
        this.hygieneLicenceEntityName = hygieneLicenceEntityName;
    }

    public String getHygieneLicenceValidDate() {
        return hygieneLicenceValidDate;
    }

    public void setHygieneLicenceValidDate(String hygieneLicenceValidDate) {
        this.hygieneLicenceValidDate = hygieneLicenceValidDate;
    }

    public String getHygieneLicenceUrl() {
        return hygieneLicenceUrl;
    }

    public void setHygieneLicenceUrl(String hygieneLicenceUrl) {
        this.hygieneLicenceUrl = hygieneLicenceUrl;
    }

    public String getShopAffiliateLicenseValidDate() {
        return shopAffiliateLicenseValidDate;
    }

    public void setShopAffiliateLicenseValidDate(String shopAffiliateLicenseValidDate) {
        this.shopAffiliateLicenseValidDate = shopAffiliateLicenseValidDate;
    }

    public String getLegalRepresentativePrincipal() {
        return legalRepresentativePrincipal;
    }

    public void setLegalRepresentativePrincipal(String legalRepresentativePrincipal) {
        this.legalRepresentativePrincipal = legalRepresentativePrincipal;
    }

    public boolean isShopQualification() {
        return shopQualification;
    }

    public void setShopQualification(boolean shopQualification) {
        this.shopQualification = shopQualification;
    }

    public String getLegalRepresentativePrincipalPhone() {
        return legalRepresentativePrincipalPhone;
    }

    public void setLegalRepresentativePrincipalPhone(String legalRepresentativePrincipalPhone) {
        this.legalRepresentativePrincipalPhone = legalRepresentativePrincipalPhone;
    }

    public List<String> getShopAffiliateLicenseUrlList() {
        return shopAffiliateLicenseUrlList;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later edits to that list show up
     * here.
     */
    public void setShopAffiliateLicenseUrlList(List<String> shopAffiliateLicenseUrlList) {
        this.shopAffiliateLicenseUrlList = shopAffiliateLicenseUrlList;
    }

    public List<String> getFoodSafetyAgreementUrlList() {
        return foodSafetyAgreementUrlList;
    }

    public void setFoodSafetyAgreementUrlList(List<String> foodSafetyAgreementUrlList) {
        this.foodSafetyAgreementUrlList = foodSafetyAgreementUrlList;
    }

    public List<String> getNetworkAccessProtocolUrlList() {
        return networkAccessProtocolUrlList;
    }

    public void setNetworkAccessProtocolUrlList(List<String> networkAccessProtocolUrlList) {
        this.networkAccessProtocolUrlList = networkAccessProtocolUrlList;
    }

    public List<Nodes> getNodes() {
        return nodes;
    }

    /**
     * Keeps the given list as it is, null included; getNodes then returns that same reference.
     */
    public void setNodes(List<Nodes> nodes) {
        this.nodes = nodes;
    }


}
