/*
 * Carries one store's detail record to the screens as a mutable holder with no logic beyond null
 * defaults. The long constructor fills the core profile, location, delivery and dine-mode fields.
 * Everything else starts as null or false and is filled only through setters: id, status, the
 * insurance, membership and meal-box switches, the document URL lists and the licence detail
 * fields. Several getters turn a null string into "" or a null Boolean into false, while the rest
 * return whatever is stored, so callers must check which kind they use. Nothing is validated or
 * copied, and setters may be called in any order.
 */
package com.branotro.business.ui.bean;

import java.util.List;

/**
 * <b>描述</b>
 * 商户新页面
 * bean
 */
public final class StoreDetailBean {
    /**
     * Not set by the constructor; stays null until setId is called, so getId can return null on a
     * freshly built bean.
     */
    private Integer id;

    /**
     * Boxed so the constructor can pass null; getOverrunByself reports a null here as false.
     */
    private Boolean overrunByself; //超距允许用户自取


    /**
     * Boxed like overrunByself; getAllowPrebook maps null to false, so callers cannot tell unset
     * from false.
     */
    private Boolean allowPrebook; //接受预点店铺

    /**
     * Primitive, so it defaults to false; it is set by the constructor's boolean argument and by
     * setZoneAllowDeliverBySelf.
     */
    private boolean zoneAllowDeliverBySelf; // 大区是否允许商户自配送

    /**
     * Primitive and absent from the constructor, so it reads false until
     * setZoneFoodSafetyInsuranceSwitch is called.
     */
    private boolean zoneFoodSafetyInsuranceSwitch; // 大区商户食品安全险开关


    /**
     * Image URLs are stored and returned as given; none is checked, and each may be null if the
     * caller passed null.
     */
    private String logoUrl;//门店logo
    private String shopPhotoUrl;//门口 照片
    private String cashierPhotoUrl;//收银台 照片
    /**
     * Boxed and returned unchanged by getPrebookPrintTime, so it may be null; no unit or range is
     * checked here.
     */
    private Integer prebookPrintTime;//提前打印小票

    /**
     * shopCategory, contact and phone are plain strings from the constructor, and their getters
     * have no null default.
     */
    private String shopCategory; //门店分类

    private String contact; //联系人

    private String phone; //手机号
    /**
     * Set only through setLogList and returned by reference; null until then.
     */
    private List<Nodes> logList;

    /**
     * Primitive and outside the constructor, so both this flag and shopVipSwitch read false unless
     * their setters run.
     */
    private boolean foodSafetyInsuranceSwitch;//食品安全险 开关
    private boolean shopVipSwitch; //会员
    /**
     * Unlike allowPrebook, getMealBoxSwitch and getRecycleMealBoxSwitch return these boxed values
     * as stored, so a caller unboxing them must handle null.
     */
    private Boolean mealBoxSwitch; //是否使用餐盒
    private Boolean recycleMealBoxSwitch; //回收盒
    /**
     * These three URL lists are filled only by setters and kept by reference; each is null until
     * set, and an empty list is stored as is.
     */
    private List<String> foodSafetyAgreementUrlList;//食品安全协议
    private List<String> shopAffiliateLicenseUrlList;//食品经营许可证（子公司）
    private List<String> networkAccessProtocolUrlList;//入网协议

    /**
     * Assigns each argument straight to its field with no checks or copies, so argument position
     * is the only link to the fields. Many neighbours are Strings (for example provinceCode,
     * provinceName, cityCode), and swapping two of them still compiles. bizZoneId arrives as int
     * and is boxed into the Integer field, while eatIn, takeAway and eatInTake stay boxed and may
     * be null. deliverRange is kept by reference, so later changes by the caller show through
     * getDeliverRange.
     */
    public StoreDetailBean(String shopName, String shopDesc, String shopCategory, String contact, String phone, String logoUrl, String shopPhotoUrl, String cashierPhotoUrl, String bizLicense, String bizLicenseUrl, String hygieneLicence, String hygieneLicenceUrl, Integer minToShip, Integer shipFee, String saleTimeRange, String ntoSaleTimeRange, int bizZoneId, String bizZoneName, String provinceCode, String provinceName, String cityCode, String cityName, String zoneCode, String zoneName, String address, List<String> deliverRange, String deliverMode, int contractId, Integer mealTime, Boolean overrunByself, Boolean allowPrebook, Integer prebookPrintTime, String streetName, boolean zoneAllowDeliverBySelf, String place, String placeName, Boolean eatIn, Boolean takeAway, Boolean eatInTake, Integer attributionId) {
        this.shopName = shopName;
        this.shopDesc = shopDesc;
        this.shopCategory = shopCategory;
        this.contact = contact;
        this.phone = phone;
        this.logoUrl = logoUrl;
        this.shopPhotoUrl = shopPhotoUrl;
        this.cashierPhotoUrl = cashierPhotoUrl;
        this.bizLicense = bizLicense;
        this.bizLicenseUrl = bizLicenseUrl;
        this.hygieneLicence = hygieneLicence;
        this.hygieneLicenceUrl = hygieneLicenceUrl;
        this.minToShip = minToShip;
        this.shipFee = shipFee;
        this.saleTimeRange = saleTimeRange;
        this.ntoSaleTimeRange = ntoSaleTimeRange;
        this.bizZoneId = bizZoneId;
        this.bizZoneName = bizZoneName;
        this.provinceCode = provinceCode;
        this.provinceName = provinceName;
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.zoneCode = zoneCode;
        this.zoneName = zoneName;
        this.address = address;
        this.deliverRange = deliverRange;
        this.deliverMode = deliverMode;
        this.contractId = contractId;
        this.mealTime = mealTime;
        this.overrunByself = overrunByself;
        this.prebookPrintTime = prebookPrintTime;
        this.streetName = streetName;
        this.allowPrebook = allowPrebook;
        this.zoneAllowDeliverBySelf = zoneAllowDeliverBySelf;
        this.place = place;
        this.placeName = placeName;
        this.eatIn = eatIn;
        this.takeAway = takeAway;
        this.eatInTake = eatInTake;
        this.attributionId = attributionId;
    }

    /**
     * shopName is returned raw by getShopName, while shopDesc gets the null-to-"" rule in
     * getShopDesc.
     */
    private String shopName; //门店名称
    private String shopDesc; //门店描述

    /**
     * Licence numbers and photo URLs are returned as stored; only the constructor and their
     * setters write them.
     */
    private String bizLicense; //营业执照
    private String bizLicenseUrl; //营业执照照片

    private String hygieneLicence; //餐饮服务许可证
    private String hygieneLicenceUrl; //餐饮服务许可证照片

    /**
     * Boxed amounts returned as stored by getMinToShip and getShipFee, so either may be null; no
     * rounding or range check is applied here.
     */
    private Integer minToShip;//配送起送价格
    private Integer shipFee;//配送费

    /**
     * Both time strings are returned as "" when null by their getters, so callers cannot tell
     * unset from empty; no format is parsed here.
     */
    private String saleTimeRange;//营业时间
    private String ntoSaleTimeRange;//非营业时间

    /**
     * Declared Integer although the constructor takes int; only setBizZoneId can make it null.
     */
    private Integer bizZoneId;  //商圈Id
    private String bizZoneName; //商圈名称


    /**
     * The province, city and zone names come back as "" when null, but their codes (provinceCode,
     * cityCode, zoneCode) are returned as stored and may be null.
     */
    private String provinceCode; //定位的 省code码
    private String provinceName; //定位的 省

    private String cityCode; //定位的 城市code码
    private String cityName; //定位的 城市

    private String zoneCode; //定位的 区县code码
    private String zoneName; // 定位的区县

    /**
     * address and streetName are returned as stored, with no empty-string fallback.
     */
    private String address; // 定位的 详细地址


    private String streetName;// 街道名称


    /**
     * Kept by reference from the constructor or setDeliverRange; getDeliverRange hands out that
     * same list.
     */
    private List<String> deliverRange;//配送范围


    private String deliverMode;//配送模式

    /**
     * Primitive int, so getContractId never returns null; setContractId takes an int as well.
     */
    private int contractId;//合同id

    /**
     * Boxed and returned unchanged by getMealTime, so it may be null; no unit or bound is applied
     * here.
     */
    private Integer mealTime;//准备时间

    /**
     * getPlace returns this raw, while getPlaceName maps a null name to "".
     */
    private String place; // 所属区域

    private String placeName;//所属区域的名称


    /**
     * Boxed so the constructor may pass null. setEatIn, setTakeAway and setEatInTake take
     * primitive booleans, so they can only store true or false. The matching getters turn null
     * into false.
     */
    private Boolean eatIn; // 店内
    private Boolean takeAway; // 外带
    private Boolean eatInTake; //店内取餐柜

    /**
     * Not set by the constructor; applyTime, status, remark and the applicant fields below stay
     * null until their setters run, and their getters return them unchanged.
     */
    private String applyTime;

    /**
     * Set by the constructor or setAttributionId; attributionName is written only by
     * setAttributionName, and nothing here keeps the two in step.
     */
    private Integer attributionId; // 渠道商id

    private String attributionName; // 渠道商名称
    private String status;//状态

    private String indoorPhotoUrl; // 室内图

    private String remark; // 特殊门店特殊备注说明

    private String applicantUserName; // 申请用户姓名

    private String applicantMobile; // 申请用户手机

    // 食品经营许可证信息-子公司
    private String shopAffiliateLicenseUrl;
    /**
     * The licence, business-place and legal-representative strings from here down are filled only
     * by setters and returned as stored, so each may be null.
     */
    private String shopAffiliateLicenseValidDate;// 食品经营许可证有效期
    private String bizLicenseMarketEntityName;// 营业执照上的 公司名称
    private String bizLicensePlaceOfBusiness;// 营业执照上的 经营地址

    //卫生许可证信息
    private String hygieneLicenceValidDate; // 卫生许可证的有效时间
    private String hygieneLicenceEntityName; // 卫生许可证的主体经营者名称
    private String hygieneLicencePlaceOfBusiness; // 卫生许可证的经营地址

    //法人身份证信息
    private String legalRepresentativePrincipal;
    private String legalRepresentativePrincipalPhone;


    public String getAddress() {
        return address;
    }

    public String getHygieneLicencePlaceOfBusiness() {
        return hygieneLicencePlaceOfBusiness;
    }

    public String getHygieneLicenceValidDate() {
        return hygieneLicenceValidDate;
    }

    public String getHygieneLicenceEntityName() {
        return hygieneLicenceEntityName;
    }

    public String getLegalRepresentativePrincipalPhone() {
        return legalRepresentativePrincipalPhone;
    }

    public String getLegalRepresentativePrincipal() {
        return legalRepresentativePrincipal;
    }

    public String getBizLicensePlaceOfBusiness() {
        return bizLicensePlaceOfBusiness;
    }

    public String getBizLicenseMarketEntityName() {
        return bizLicenseMarketEntityName;
    }

    public String getShopAffiliateLicenseValidDate() {
        return shopAffiliateLicenseValidDate;
    }

    public String getShopAffiliateLicenseUrl() {
        return shopAffiliateLicenseUrl;
    }

    public String getRemark() {
        return remark;
    }

    public String getIndoorPhotoUrl() {
        return indoorPhotoUrl;
    }

    public void setIndoorPhotoUrl(String indoorPhotoUrl) {
        this.indoorPhotoUrl = indoorPhotoUrl;
    }

    public String getAttributionName() {
        return attributionName;
    }

    public Integer getAttributionId() {
        return attributionId;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getPlaceName() {
        // Returns "" for null; for example, a bean built with placeName null yields "" rather than
        // null, whereas getPlace may return null.
        return placeName == null ? "" : placeName;
    }

    public boolean isEatIn() {
        // Unboxes with a null guard: null gives false and Boolean.TRUE gives true, so the call
        // never throws on an unset value.
        return eatIn == null ? false : eatIn;
    }

    public boolean isTakeAway() {
        return takeAway == null ? false : takeAway;
    }

    public boolean getEatInTake() {
        return eatInTake == null ? false : eatInTake;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getBizZoneId() {
        return bizZoneId;
    }


    public void setDeliverMode(String deliverMode) {
        this.deliverMode = deliverMode;
    }

    public String getDeliverMode() {
        return deliverMode;
    }

    public void setMealTime(Integer mealTime) {
        this.mealTime = mealTime;
    }

    public Integer getMealTime() {
        return mealTime;
    }

    public Boolean getOverrunByself() {
        // Returns a Boolean that is never null: a null field maps to false, and any set value is
        // returned as is.
        return overrunByself == null ? false : overrunByself;
    }

    public void setOverrunByself(Boolean overrunByself) {
        this.overrunByself = overrunByself;
    }

    public Integer getPrebookPrintTime() {
        return prebookPrintTime;
    }

    public boolean isZoneFoodSafetyInsuranceSwitch() {
        return zoneFoodSafetyInsuranceSwitch;
    }

    public void setPrebookPrintTime(Integer prebookPrintTime) {
        this.prebookPrintTime = prebookPrintTime;
    }

    public void setAllowPrebook(Boolean allowPrebook) {
        this.allowPrebook = allowPrebook;
    }

    public Boolean getAllowPrebook() {
        // As in getOverrunByself, null maps to false, so the Boolean result is never null.
        return allowPrebook == null ? false : allowPrebook;
    }

    public boolean isZoneAllowDeliverBySelf() {
        return zoneAllowDeliverBySelf;
    }

    public void setMinToShip(Integer minToShip) {
        this.minToShip = minToShip;
    }

    public Integer getMinToShip() {
        return minToShip;
    }

    public void setShipFee(Integer shipFee) {
        this.shipFee = shipFee;
    }

    public Integer getShipFee() {
        return shipFee;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopDesc() {
        // Null becomes "", so a description left unset shows as empty text.
        return shopDesc == null ? "" : shopDesc;
    }

    public String getPlace() {
        return place;
    }


    public boolean isFoodSafetyInsuranceSwitch() {
        return foodSafetyInsuranceSwitch;
    }

    public boolean isShopVipSwitch() {
        return shopVipSwitch;
    }

    public String getBizLicense() {
        return bizLicense;
    }

    public String getBizLicenseUrl() {
        return bizLicenseUrl;
    }

    public String getHygieneLicence() {
        return hygieneLicence;
    }


    public String getLogoUrl() {
        return logoUrl;
    }

    public String getCashierPhotoUrl() {
        return cashierPhotoUrl;
    }

    public void setBizLicenseUrl(String bizLicenseUrl) {
        this.bizLicenseUrl = bizLicenseUrl;
    }

    public String getNtoSaleTimeRange() {
        return ntoSaleTimeRange == null ? "" : ntoSaleTimeRange;
    }


    public int getContractId() {
        return contractId;
    }

    public List<String> getDeliverRange() {
        return deliverRange;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public void setDeliverRange(List<String> deliverRange) {
        this.deliverRange = deliverRange;
    }

    public Boolean getMealBoxSwitch() {
        // Returns the stored Boolean, which may be null; unboxing it straight into a boolean
        // throws NullPointerException when unset.
        return mealBoxSwitch;
    }

    public void setMealBoxSwitch(Boolean mealBoxSwitch) {
        this.mealBoxSwitch = mealBoxSwitch;
    }

    public Boolean getRecycleMealBoxSwitch() {
        return recycleMealBoxSwitch;
    }

    public void setRecycleMealBoxSwitch(Boolean recycleMealBoxSwitch) {
        this.recycleMealBoxSwitch = recycleMealBoxSwitch;
    }

    public String getShopPhotoUrl() {
        return shopPhotoUrl;
    }

    public Integer getId() {
        return id;
    }

    public String getBizZoneName() {
        return bizZoneName;
    }

    public String getShopCategory() {
        return shopCategory;
    }

    public String getContact() {
        return contact;
    }

    public String getPhone() {
        return phone;
    }

    public String getStatus() {
        return status;
    }

    public String getHygieneLicenceUrl() {
        return hygieneLicenceUrl;
    }


    public String getCityName() {
        // City, zone and province names share the null-to-"" rule; their codes do not.
        return cityName == null ? "" : cityName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getZoneCode() {
        return zoneCode;
    }

    public String getZoneName() {
        return zoneName == null ? "" : zoneName;
    }

    public String getProvinceName() {
        return provinceName == null ? "" : provinceName;
    }

    public String getSaleTimeRange() {
        return saleTimeRange == null ? "" : saleTimeRange;
    }

    public List<String> getShopAffiliateLicenseUrlList() {
        return shopAffiliateLicenseUrlList;
    }

    public List<String> getFoodSafetyAgreementUrlList() {
        return foodSafetyAgreementUrlList;
    }

    public List<String> getNetworkAccessProtocolUrlList() {
        return networkAccessProtocolUrlList;
    }

    public String getApplicantUserName() {
        return applicantUserName;
    }

    public String getApplicantMobile() {
        return applicantMobile;
    }

    /**
     * Returns the list by reference, so changes made by the caller alter this bean's log list.
     */
    public List<Nodes> getLogList() {
        return logList;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAttributionId(Integer attributionId) {
        this.attributionId = attributionId;
    }

    public void setAttributionName(String attributionName) {
        this.attributionName = attributionName;
    }

    public void setApplicantUserName(String applicantUserName) {
        this.applicantUserName = applicantUserName;
    }

    public void setApplicantMobile(String applicantMobile) {
        this.applicantMobile = applicantMobile;
    }

    public void setLogList(List<Nodes> logList) {
        this.logList = logList;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setBizLicense(String bizLicense) {
        this.bizLicense = bizLicense;
    }

    public void setBizLicenseMarketEntityName(String bizLicenseMarketEntityName) {
        this.bizLicenseMarketEntityName = bizLicenseMarketEntityName;
    }

    public void setBizLicensePlaceOfBusiness(String bizLicensePlaceOfBusiness) {
        this.bizLicensePlaceOfBusiness = bizLicensePlaceOfBusiness;
    }

    /**
     * Accepts Integer, so unlike the constructor it can store null in bizZoneId.
     */
    public void setBizZoneId(Integer bizZoneId) {
        this.bizZoneId = bizZoneId;
    }

    public void setBizZoneName(String bizZoneName) {
        this.bizZoneName = bizZoneName;
    }

    public void setCashierPhotoUrl(String cashierPhotoUrl) {
        this.cashierPhotoUrl = cashierPhotoUrl;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setContractId(int contractId) {
        this.contractId = contractId;
    }

    /**
     * Takes a primitive, so once this is called the field can no longer be null; the value is
     * boxed into the Boolean field.
     */
    public void setEatIn(boolean eatIn) {
        this.eatIn = eatIn;
    }

    public void setEatInTake(boolean eatInTake) {
        this.eatInTake = eatInTake;
    }

    public void setFoodSafetyAgreementUrlList(List<String> foodSafetyAgreementUrlList) {
        this.foodSafetyAgreementUrlList = foodSafetyAgreementUrlList;
    }

    public void setFoodSafetyInsuranceSwitch(boolean foodSafetyInsuranceSwitch) {
        this.foodSafetyInsuranceSwitch = foodSafetyInsuranceSwitch;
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

    public void setLegalRepresentativePrincipal(String legalRepresentativePrincipal) {
        this.legalRepresentativePrincipal = legalRepresentativePrincipal;
    }

    public void setLegalRepresentativePrincipalPhone(String legalRepresentativePrincipalPhone) {
        this.legalRepresentativePrincipalPhone = legalRepresentativePrincipalPhone;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setNetworkAccessProtocolUrlList(List<String> networkAccessProtocolUrlList) {
        this.networkAccessProtocolUrlList = networkAccessProtocolUrlList;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSaleTimeRange(String saleTimeRange) {
        this.saleTimeRange = saleTimeRange;
    }

    public void setShopAffiliateLicenseUrl(String shopAffiliateLicenseUrl) {
        this.shopAffiliateLicenseUrl = shopAffiliateLicenseUrl;
    }

    public void setShopAffiliateLicenseUrlList(List<String> shopAffiliateLicenseUrlList) {
        this.shopAffiliateLicenseUrlList = shopAffiliateLicenseUrlList;
    }

    public void setShopAffiliateLicenseValidDate(String shopAffiliateLicenseValidDate) {
        this.shopAffiliateLicenseValidDate = shopAffiliateLicenseValidDate;
    }

    public void setShopCategory(String shopCategory) {
        this.shopCategory = shopCategory;
    }

    public void setShopDesc(String shopDesc) {
        this.shopDesc = shopDesc;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopPhotoUrl(String shopPhotoUrl) {
        this.shopPhotoUrl = shopPhotoUrl;
    }

    public void setShopVipSwitch(boolean shopVipSwitch) {
        this.shopVipSwitch = shopVipSwitch;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTakeAway(boolean takeAway) {
        this.takeAway = takeAway;
    }

    public void setZoneAllowDeliverBySelf(boolean zoneAllowDeliverBySelf) {
        this.zoneAllowDeliverBySelf = zoneAllowDeliverBySelf;
    }

    public void setZoneCode(String zoneCode) {
        this.zoneCode = zoneCode;
    }

    /**
     * This setter is the only way to raise the zone insurance flag, since the constructor leaves
     * it false.
     */
    public void setZoneFoodSafetyInsuranceSwitch(boolean zoneFoodSafetyInsuranceSwitch) {
        this.zoneFoodSafetyInsuranceSwitch = zoneFoodSafetyInsuranceSwitch;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }
}
