/*
 * Gathers store management fields, from display details and region codes to delivery settings,
 * licence details and agreement URL lists, into an object created only through the nested
 * StoreCommonParamsBuilder, because the constructor is private. A caller starts the builder with
 * five display fields, chains with calls in any order, then calls build, which copies the
 * builder's current values into a new instance. Unset fields stay null, 0 for mealTime or false
 * for the boolean flags. No setters are declared, so fields are not reassigned after build, though
 * list fields still refer to the caller's lists.
 */
package com.branotro.business.module.http.params;

import com.branotro.business.ui.bean.DeliveryModeExtraBean;

import java.util.List;

/**
 * <p>
 * Description:    门店信息管理接口 parameters
 * </p>
 **/
public final class StoreCommonParams extends BaseParams {

    /**
     * id stays null unless withId is called on the builder.
     */
    private Integer id;
    // 以下 门店基础信息公用
    /**
     * 门头照 URL
     */
    private String logoUrl;
    /**
     * 门店照片 URL
     */
    private String shopPhotoUrl;
    /**
     * 门店名称
     */
    private String shopName;
    /**
     * 描述
     */
    private String shopDesc;
    /**
     * 门店类别
     */
    private String shopCategory;
    /**
     * 站点 id
     */
    private Integer bizZoneId;
    /**
     * 站点名称
     */
    private String bizZoneName;

    private String contact;
    /**
     * 门店电话
     */
    private String phone;

    /**
     * 营业执照
     */
    private String bizLicenseUrl;
    /**
     * 卫生许可证
     */
    private String hygieneLicenceUrl;


    /**
     * 所属网络许可证 URL
     */
    private String shopAffiliateLicenseUrl;
    /**
     * 起送价
     */
    private Integer minToShip;
    /**
     * 配送服务费
     */
    private Integer shipFee;
    /**
     * 售卖时间范围
     */
    private String saleTimeRange;

    /**
     * ntoSaleTimeRange is a second sale time string kept apart from saleTimeRange; both are copied
     * as given, with no parsing.
     */
    private String ntoSaleTimeRange;

    /**
     * 省 code
     */
    private String provinceCode;

    /**
     * 省
     */
    private String provinceName;

    /**
     * 市 code
     */
    private String cityCode;

    /**
     * 市
     */
    private String cityName;
    /**
     * 区 code
     */
    private String zoneCode;
    /**
     * 区
     */
    private String zoneName;
    /**
     * 详细地址
     */
    private String address;
    /**
     * 配送方式
     */

    private String deliverMode;
    /**
     * deliverModeType is an Integer, but the builder only accepts an int, so it is null only when
     * withDeliverModeType was never called.
     */
    private Integer deliverModeType;
    /**
     * timeRangeList holds the caller's list reference, so later changes to that list show up in
     * this object.
     */
    private List<DeliveryModeExtraBean.TimeRangeBean> timeRangeList;
    private String operateType;

    /**
     * 送达范围
     */
    private List<String> deliverRange;

    /**
     * contractId stays null both when withContractId is never called and when it is called only
     * with 0, since the builder skips zero.
     */
    private Integer contractId; // 合作团队

    private String shopType;

    private String status; // 门店状态

    /**
     * mealTime is a primitive int, so an unset value is 0 rather than null.
     */
    private int mealTime;// 出餐时间

    /**
     * This flag and the other boolean flags default to false when the builder never sets them.
     */
    private boolean overrunByself; // 超出配送距离，是否自送

    private boolean allowPrebook; // 是否接受预定

    /**
     * prebookPrintTime stays null unless withPrebookPrintTime is called, whatever allowPrebook
     * holds.
     */
    private Integer prebookPrintTime; // 提前打印时间

    private String verifyCode;

    private String streetName; // 街道名称

    /**
     * 店内照片 URL
     */
    private String indoorPhotoUrl;

    /**
     * 收银照片 url
     */
    private String cashierPhotoUrl;

    /**
     * contractShopSol has the same TimeRangeBean element type as timeRangeList, but it is a
     * separate list filled by its own builder method.
     */
    private List<DeliveryModeExtraBean.TimeRangeBean> contractShopSol; // 门店工作时间
    private String place; // 堂食地点

    /**
     * 配送方式
     */
    private boolean eatIn;// 堂食
    private boolean takeAway;// 外卖配送
    private boolean eatInTake;// 自取

    /**
     * 门店所属网络
     */
    private Integer attributionId;

    // 营业执照信息
    /**
     *  市场主体名称
     */
    private String bizLicenseMarketEntityName;
    /**
     * 统一社会信用代码
     */
    private String bizLicense;
    /**
     *  营业执照经营场所
     */
    private String bizLicensePlaceOfBusiness;
    /**
     * 法定代表人/主要负责人
     */
    private String legalRepresentativePrincipal;
    /**
     * 法定代表人/主要负责人
     * 联系方式
     */
    private String legalRepresentativePrincipalPhone;

    // 卫生许可证信息
    private String hygieneLicenceEntityName;
    private String hygieneLicence;
    private String hygieneLicenceValidDate;
    private String hygieneLicencePlaceOfBusiness;

    // 其他材料信息
    private String shopAffiliateLicenseValidDate;

    // 入网协议
    private List<String> networkAccessProtocolUrlList;
    // 食品安全协议
    private List<String> foodSafetyAgreementUrlList;
    // 所属网络许可证
    private List<String> shopAffiliateLicenseUrlList;

    /**
     * Private, so instances come only from StoreCommonParamsBuilder.build; it copies each builder
     * field into the field of the same name, taking the values as they stand at that moment.
     */
    private StoreCommonParams(StoreCommonParamsBuilder storeCommonParamsBuilder) {
        this.id = storeCommonParamsBuilder.id;
        this.logoUrl = storeCommonParamsBuilder.logoUrl;
        this.shopPhotoUrl = storeCommonParamsBuilder.shopPhotoUrl;
        this.shopName = storeCommonParamsBuilder.shopName;
        this.shopDesc = storeCommonParamsBuilder.shopDesc;
        this.shopCategory = storeCommonParamsBuilder.shopCategory;
        this.bizZoneId = storeCommonParamsBuilder.bizZoneId;
        this.bizZoneName = storeCommonParamsBuilder.bizZoneName;
        this.contact = storeCommonParamsBuilder.contact;
        this.phone = storeCommonParamsBuilder.phone;
        this.bizLicenseUrl = storeCommonParamsBuilder.bizLicenseUrl;
        this.hygieneLicenceUrl = storeCommonParamsBuilder.hygieneLicenceUrl;
        this.shopAffiliateLicenseUrl = storeCommonParamsBuilder.shopAffiliateLicenseUrl;
        this.minToShip = storeCommonParamsBuilder.minToShip;
        this.shipFee = storeCommonParamsBuilder.shipFee;
        this.saleTimeRange = storeCommonParamsBuilder.saleTimeRange;
        this.ntoSaleTimeRange = storeCommonParamsBuilder.ntoSaleTimeRange;
        this.provinceCode = storeCommonParamsBuilder.provinceCode;
        this.provinceName = storeCommonParamsBuilder.provinceName;
        this.cityCode = storeCommonParamsBuilder.cityCode;
        this.cityName = storeCommonParamsBuilder.cityName;
        this.zoneCode = storeCommonParamsBuilder.zoneCode;
        this.zoneName = storeCommonParamsBuilder.zoneName;
        this.address = storeCommonParamsBuilder.address;
        this.deliverMode = storeCommonParamsBuilder.deliverMode;
        this.deliverModeType = storeCommonParamsBuilder.deliverModeType;
        // Lists are copied by reference, not cloned, so the new instance and the builder point at
        // the same list objects.
        this.timeRangeList = storeCommonParamsBuilder.timeRangeList;
        this.operateType = storeCommonParamsBuilder.operateType;
        this.deliverRange = storeCommonParamsBuilder.deliverRange;
        this.contractId = storeCommonParamsBuilder.contractId;
        this.shopType = storeCommonParamsBuilder.shopType;
        this.status = storeCommonParamsBuilder.status;
        // mealTime and the boolean flags are copied by value, so builder calls made after build do
        // not reach this instance.
        this.mealTime = storeCommonParamsBuilder.mealTime;
        this.overrunByself = storeCommonParamsBuilder.overrunByself;
        this.allowPrebook = storeCommonParamsBuilder.allowPrebook;
        this.prebookPrintTime = storeCommonParamsBuilder.prebookPrintTime;
        this.verifyCode = storeCommonParamsBuilder.verifyCode;
        this.streetName = storeCommonParamsBuilder.streetName;
        this.indoorPhotoUrl = storeCommonParamsBuilder.indoorPhotoUrl;
        this.cashierPhotoUrl = storeCommonParamsBuilder.cashierPhotoUrl;
        this.contractShopSol = storeCommonParamsBuilder.contractShopSol;
        this.place = storeCommonParamsBuilder.place;
        this.eatIn = storeCommonParamsBuilder.eatIn;
        this.takeAway = storeCommonParamsBuilder.takeAway;
        this.eatInTake = storeCommonParamsBuilder.eatInTake;
        this.attributionId = storeCommonParamsBuilder.attributionId;

        // The licence detail groups are copied the same way as the fields above; none is checked
        // for presence or format.
        this.bizLicenseMarketEntityName = storeCommonParamsBuilder.bizLicenseMarketEntityName;
        this.bizLicense = storeCommonParamsBuilder.bizLicense;
        this.bizLicensePlaceOfBusiness = storeCommonParamsBuilder.bizLicensePlaceOfBusiness;
        this.legalRepresentativePrincipal = storeCommonParamsBuilder.legalRepresentativePrincipal;
        this.legalRepresentativePrincipalPhone = storeCommonParamsBuilder.legalRepresentativePrincipalPhone;

        this.hygieneLicenceEntityName = storeCommonParamsBuilder.hygieneLicenceEntityName;
        this.hygieneLicence = storeCommonParamsBuilder.hygieneLicence;
        this.hygieneLicenceValidDate = storeCommonParamsBuilder.hygieneLicenceValidDate;
        this.hygieneLicencePlaceOfBusiness = storeCommonParamsBuilder.hygieneLicencePlaceOfBusiness;

        this.shopAffiliateLicenseValidDate = storeCommonParamsBuilder.shopAffiliateLicenseValidDate;

        // These three lists share references with the builder, so a builder reused for a second
        // build hands the same lists to both instances.
        this.networkAccessProtocolUrlList = storeCommonParamsBuilder.networkAccessProtocolUrlList;
        this.foodSafetyAgreementUrlList = storeCommonParamsBuilder.foodSafetyAgreementUrlList;
        this.shopAffiliateLicenseUrlList = storeCommonParamsBuilder.shopAffiliateLicenseUrlList;
    }

    /**
     * Mutable holder of all pending values until build; it uses no synchronization, so with calls
     * made from several threads on one builder are not coordinated.
     */
    public static class StoreCommonParamsBuilder {

        /**
         * Builder fields mirror the outer class and start at Java defaults: null for references, 0
         * for mealTime and false for the booleans.
         */
        private Integer id;
        // 以下 门店基础信息公用
        /**
         * 门头照
         */
        private String logoUrl;
        /**
         * 门店照片
         */
        private String shopPhotoUrl;
        /**
         * 门店名称
         */
        private String shopName;
        /**
         * 描述
         */
        private String shopDesc;
        /**
         * 门店类别
         */
        private String shopCategory;
        /**
         * 站点 id
         */
        private Integer bizZoneId;
        /**
         * 站点名称
         */
        private String bizZoneName;

        private String contact; // 联系人
        /**
         * 门店电话
         */
        private String phone;

        /**
         * 营业执照
         */
        private String bizLicenseUrl;
        /**
         * 卫生许可证
         */
        private String hygieneLicenceUrl;


        /**
         * 所属网络许可证 URL
         */
        private String shopAffiliateLicenseUrl;
        /**
         * 起送价
         */
        private Integer minToShip;
        /**
         * 配送服务费
         */
        private Integer shipFee;
        /**
         * 售卖时间范围
         */
        private String saleTimeRange;

        private String ntoSaleTimeRange;

        /**
         * 省 code
         */
        private String provinceCode;

        /**
         * 省
         */
        private String provinceName;

        /**
         * 市 code
         */
        private String cityCode;

        /**
         * 市
         */
        private String cityName;
        /**
         * 区 code
         */
        private String zoneCode;
        /**
         * 区
         */
        private String zoneName;
        /**
         * 详细地址
         */
        private String address;
        /**
         * 配送方式
         */

        private String deliverMode;
        /**
         * deliverModeType is boxed from the int passed to withDeliverModeType.
         */
        private Integer deliverModeType;
        private List<DeliveryModeExtraBean.TimeRangeBean> timeRangeList;
        private String operateType;

        /**
         * 送达范围
         */
        private List<String> deliverRange;

        /**
         * Assigned only when a nonzero argument reaches withContractId.
         */
        private Integer contractId; // 合作团队

        private String shopType;

        private String status; // 门店状态

        private int mealTime;// 出餐时间

        private boolean overrunByself; // 超出配送距离，是否自送

        private boolean allowPrebook; // 是否接受预定

        private Integer prebookPrintTime; // 提前打印时间

        private String verifyCode;

        private String streetName; // 街道名称

        /**
         * 店内照片 URL
         */
        private String indoorPhotoUrl;

        /**
         * 收银照片 url
         */
        private String cashierPhotoUrl;

        private List<DeliveryModeExtraBean.TimeRangeBean> contractShopSol; // 门店工作时间

        private String place; // 堂食地点

        /**
         * 配送方式
         */
        private boolean eatIn; // 堂食
        private boolean takeAway; // 外卖配送
        private boolean eatInTake; // 自取

        // 门店所属网络
        private Integer attributionId;


        // 营业执照信息
        private String bizLicenseMarketEntityName;
        private String bizLicense;
        private String bizLicensePlaceOfBusiness;
        private String legalRepresentativePrincipal;
        private String legalRepresentativePrincipalPhone;


        // 卫生许可证信息
        private String hygieneLicenceEntityName;
        private String hygieneLicence;
        private String hygieneLicenceValidDate;
        private String hygieneLicencePlaceOfBusiness;


        // 其他材料信息
        private String shopAffiliateLicenseValidDate;

        // 入网协议
        private List<String> networkAccessProtocolUrlList;
        // 食品安全协议
        private List<String> foodSafetyAgreementUrlList;
        // 所属网络许可证
        private List<String> shopAffiliateLicenseUrlList;

        /**
         * Takes the five display fields each builder starts with; none is checked, so null or
         * empty strings are stored as is and copied by build.
         */
        public StoreCommonParamsBuilder(String logoUrl, String shopPhotoUrl, String shopName, String shopDesc,
                                        String shopCategory) {
            this.logoUrl = logoUrl;
            this.shopPhotoUrl = shopPhotoUrl;
            this.shopName = shopName;
            this.shopDesc = shopDesc;
            this.shopCategory = shopCategory;
        }

        /**
         * Each with method assigns one field and returns this, so calls chain in any order, and
         * calling the same method twice keeps the last value. The methods are final, so a subclass
         * of the builder cannot change what they store.
         */
        public final StoreCommonParamsBuilder withHygieneLicenceEntityName(String hygieneLicenceEntityName) {
            this.hygieneLicenceEntityName = hygieneLicenceEntityName;
            return this;
        }

        public final StoreCommonParamsBuilder withHygieneLicencePlaceOfBusiness(String hygieneLicencePlaceOfBusiness) {
            this.hygieneLicencePlaceOfBusiness = hygieneLicencePlaceOfBusiness;
            return this;
        }

        public final StoreCommonParamsBuilder withHygieneLicenceUrl(String hygieneLicenceUrl) {
            this.hygieneLicenceUrl = hygieneLicenceUrl;
            return this;
        }

        public final StoreCommonParamsBuilder withHygieneLicenceValidDate(String hygieneLicenceValidDate) {
            this.hygieneLicenceValidDate = hygieneLicenceValidDate;
            return this;
        }

        public final StoreCommonParamsBuilder withIndoorPhotoUrl(String indoorPhotoUrl) {
            this.indoorPhotoUrl = indoorPhotoUrl;
            return this;
        }

        public final StoreCommonParamsBuilder withLegalRepresentativePrincipal(String legalRepresentativePrincipal) {
            this.legalRepresentativePrincipal = legalRepresentativePrincipal;
            return this;
        }

        public final StoreCommonParamsBuilder withLegalRepresentativePrincipalPhone(String legalRepresentativePrincipalPhone) {
            this.legalRepresentativePrincipalPhone = legalRepresentativePrincipalPhone;
            return this;
        }

        /**
         * mealTime has no range check; a negative number is stored unchanged.
         */
        public final StoreCommonParamsBuilder withMealTime(int mealTime) {
            this.mealTime = mealTime;
            return this;
        }

        public final StoreCommonParamsBuilder withMinToShip(Integer minToShip) {
            this.minToShip = minToShip;
            return this;
        }

        /**
         * Stores the given list reference without copying; null is allowed and leaves the field
         * null.
         */
        public final StoreCommonParamsBuilder withNetworkAccessProtocolUrlList(List<String> networkAccessProtocolUrlList) {
            this.networkAccessProtocolUrlList = networkAccessProtocolUrlList;
            return this;
        }

        public final StoreCommonParamsBuilder withNtoSaleTimeRange(String ntoSaleTimeRange) {
            this.ntoSaleTimeRange = ntoSaleTimeRange;
            return this;
        }

        public final StoreCommonParamsBuilder withOverrunByself(boolean overrunByself) {
            this.overrunByself = overrunByself;
            return this;
        }

        /**
         * phone is stored as text, with no format or length check.
         */
        public final StoreCommonParamsBuilder withPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public final StoreCommonParamsBuilder withPlace(String place) {
            this.place = place;
            return this;
        }

        /**
         * Accepts null, which sets prebookPrintTime back to unset.
         */
        public final StoreCommonParamsBuilder withPrebookPrintTime(Integer prebookPrintTime) {
            this.prebookPrintTime = prebookPrintTime;
            return this;
        }

        public final StoreCommonParamsBuilder withProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
            return this;
        }

        public final StoreCommonParamsBuilder withProvinceName(String provinceName) {
            this.provinceName = provinceName;
            return this;
        }

        public final StoreCommonParamsBuilder withSaleTimeRange(String saleTimeRange) {
            this.saleTimeRange = saleTimeRange;
            return this;
        }

        public final StoreCommonParamsBuilder withShipFee(Integer shipFee) {
            this.shipFee = shipFee;
            return this;
        }

        public final StoreCommonParamsBuilder withShopAffiliateLicenseUrlList(List<String> shopAffiliateLicenseUrlList) {
            this.shopAffiliateLicenseUrlList = shopAffiliateLicenseUrlList;
            return this;
        }

        public final StoreCommonParamsBuilder withShopAffiliateLicenseValidDate(String shopAffiliateLicenseValidDate) {
            this.shopAffiliateLicenseValidDate = shopAffiliateLicenseValidDate;
            return this;
        }

        public final StoreCommonParamsBuilder withId(Integer id) {
            this.id = id;
            return this;
        }

        public final StoreCommonParamsBuilder withShopType(String shopType) {
            this.shopType = shopType;
            return this;
        }

        public final StoreCommonParamsBuilder withStatus(String status) {
            this.status = status;
            return this;
        }

        public final StoreCommonParamsBuilder withStreetName(String streetName) {
            this.streetName = streetName;
            return this;
        }

        /**
         * Takes a Boolean and unboxes it into the primitive takeAway field, so passing null throws
         * NullPointerException, true sets the flag and false clears it.
         */
        public final StoreCommonParamsBuilder withTakeAway(Boolean takeAway) {
            this.takeAway = takeAway;
            return this;
        }

        public final StoreCommonParamsBuilder withVerifyCode(String verifyCode) {
            this.verifyCode = verifyCode;
            return this;
        }

        public final StoreCommonParamsBuilder withZoneCode(String zoneCode) {
            this.zoneCode = zoneCode;
            return this;
        }

        public final StoreCommonParamsBuilder withZoneName(String zoneName) {
            this.zoneName = zoneName;
            return this;
        }

        public final StoreCommonParamsBuilder withAddress(String address) {
            this.address = address;
            return this;
        }

        /**
         * allowPrebook takes a primitive boolean, so unlike withTakeAway, withEatIn and
         * withEatInTake it cannot receive null.
         */
        public final StoreCommonParamsBuilder withAllowPrebook(boolean allowPrebook) {
            this.allowPrebook = allowPrebook;
            return this;
        }

        public final StoreCommonParamsBuilder withAttributionId(Integer attributionId) {
            this.attributionId = attributionId;
            return this;
        }

        public final StoreCommonParamsBuilder withBizLicense(String bizLicense) {
            this.bizLicense = bizLicense;
            return this;
        }

        public final StoreCommonParamsBuilder withBizLicenseMarketEntityName(String bizLicenseMarketEntityName) {
            this.bizLicenseMarketEntityName = bizLicenseMarketEntityName;
            return this;
        }

        public final StoreCommonParamsBuilder withBizLicensePlaceOfBusiness(String bizLicensePlaceOfBusiness) {
            this.bizLicensePlaceOfBusiness = bizLicensePlaceOfBusiness;
            return this;
        }

        public final StoreCommonParamsBuilder withBizLicenseUrl(String bizLicenseUrl) {
            this.bizLicenseUrl = bizLicenseUrl;
            return this;
        }

        public final StoreCommonParamsBuilder withBizZoneId(Integer bizZoneId) {
            this.bizZoneId = bizZoneId;
            return this;
        }

        public final StoreCommonParamsBuilder withBizZoneName(String bizZoneName) {
            this.bizZoneName = bizZoneName;
            return this;
        }

        /**
         * Creates a new StoreCommonParams from the current values on each call; the builder is not
         * reset, so two calls give two instances with equal scalar fields and shared list
         * references.
         */
        public StoreCommonParams build() {
            return new StoreCommonParams(this);
        }

        public final StoreCommonParamsBuilder withCashierPhotoUrl(String cashierPhotoUrl) {
            this.cashierPhotoUrl = cashierPhotoUrl;
            return this;
        }

        public final StoreCommonParamsBuilder withCityCode(String cityCode) {
            this.cityCode = cityCode;
            return this;
        }

        public final StoreCommonParamsBuilder withCityName(String cityName) {
            this.cityName = cityName;
            return this;
        }

        public final StoreCommonParamsBuilder withContact(String contact) {
            this.contact = contact;
            return this;
        }

        /**
         * Takes a primitive int and ignores 0. withContractId(0) leaves contractId as it was: null
         * if never set, or an earlier nonzero value. withContractId(12) stores 12. Negative values
         * pass the check and are stored.
         */
        public final StoreCommonParamsBuilder withContractId(int contractId) {
            if (0 != contractId) {
                this.contractId = contractId;
            }
            return this;
        }

        public final StoreCommonParamsBuilder withContractShopSol(List<DeliveryModeExtraBean.TimeRangeBean> contractShopSol) {
            this.contractShopSol = contractShopSol;
            return this;
        }

        public final StoreCommonParamsBuilder withDeliverMode(String deliverMode) {
            this.deliverMode = deliverMode;
            return this;
        }

        /**
         * The int argument is autoboxed into the Integer field, so this method cannot set
         * deliverModeType back to null.
         */
        public final StoreCommonParamsBuilder withDeliverModeType(int deliverModeType) {
            this.deliverModeType = deliverModeType;
            return this;
        }

        public final StoreCommonParamsBuilder withTimeRangeList(List<DeliveryModeExtraBean.TimeRangeBean> timeRangeList) {
            this.timeRangeList = timeRangeList;
            return this;
        }

        public final StoreCommonParamsBuilder withOperateType(String operateType) {
            this.operateType = operateType;
            return this;
        }

        public final StoreCommonParamsBuilder withDeliverRange(List<String> deliverRange) {
            this.deliverRange = deliverRange;
            return this;
        }

        /**
         * As in withTakeAway, the Boolean argument is unboxed into a primitive field, so null
         * throws NullPointerException.
         */
        public final StoreCommonParamsBuilder withEatIn(Boolean eatIn) {
            this.eatIn = eatIn;
            return this;
        }

        /**
         * Follows the same unboxing rule as withEatIn. eatInTake is independent of eatIn and
         * takeAway, and no combination of the three is rejected.
         */
        public final StoreCommonParamsBuilder withEatInTake(Boolean eatInTake) {
            this.eatInTake = eatInTake;
            return this;
        }

        /**
         * Shares the caller's list, so adding to it after build changes the list the built
         * instance holds.
         */
        public final StoreCommonParamsBuilder withFoodSafetyAgreementUrlList(List<String> foodSafetyAgreementUrlList) {
            this.foodSafetyAgreementUrlList = foodSafetyAgreementUrlList;
            return this;
        }

        public final StoreCommonParamsBuilder withHygieneLicence(String hygieneLicence) {
            this.hygieneLicence = hygieneLicence;
            return this;
        }
    }
}
