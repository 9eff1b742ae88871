/*
 * Static request helpers for store operations such as delivery-team binding, shop lookup, address
 * and zone lists, order feedback, licences and shop create or modify. Each method packs its
 * arguments into a params object and posts it through the HttpManager singleton, passing the
 * caller's OnHttpCallback along, so results reach the caller only through that callback and never
 * as a return value. The class declares no fields, so calls share no state here and need no set
 * order. Most methods are thin wrappers. The three long form submitters convert user-entered
 * strings (money, minutes) into integers before building a StoreCommonParams. Exceptions thrown
 * while building or posting are caught and printed, and only those three form methods also report
 * onError(null).
 */
package com.branotro.business.ui.model;

import android.text.TextUtils;

import com.branotro.business.manager.HttpManager;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.AddressParams;
import com.branotro.business.module.http.params.AreaCityParams;
import com.branotro.business.module.http.params.BaseParams;
import com.branotro.business.module.http.params.BindDeliverTeamParams;
import com.branotro.business.module.http.params.ContractParams;
import com.branotro.business.module.http.params.ContractShopCreateParams;
import com.branotro.business.module.http.params.FoodSafetyParams;
import com.branotro.business.module.http.params.LocationParams;
import com.branotro.business.module.http.params.PlaceParams;
import com.branotro.business.module.http.params.ProfileBean;
import com.branotro.business.module.http.params.StoreBasicInfoParams;
import com.branotro.business.module.http.params.StoreCommonParams;
import com.branotro.business.module.http.params.StoreModifyParams;
import com.branotro.business.module.http.params.StoreParams;
import com.branotro.business.module.http.params.UnbindDeliverTeamParams;
import com.branotro.business.ui.bean.DeliveryModeExtraBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * Every method is static and generic in T only so that it can accept any OnHttpCallback; T does
 * not limit what params are sent.
 */
public class StoreModel extends BaseModel {

    /**
     * 门店绑定配送团队
     *
     * @param contractId    合同id
     * @param deliverTeamId 配送团队id
     * @param enable        是否用门店费用绑定配送团队
     */
    public static <T> void bindDeliverTeam(int contractId, int deliverTeamId, Boolean enable, OnHttpCallback<T> callback) {
        // The boxed Boolean enable is handed to BindDeliverTeamParams as is, so a null reaches the
        // params object unchanged. An exception thrown by the constructor or by requestPost is
        // printed and dropped, and the callback is not told about it; most methods below share
        // this pattern.
        try {
            BindDeliverTeamParams params = new BindDeliverTeamParams(contractId, deliverTeamId, enable);
            // The URL is passed twice here, once as the target and again as the third argument;
            // other methods pass the literal storeModel there instead, and how HttpManager uses
            // that string is decided inside HttpManager.
            HttpManager.getInstance().requestPost("https://mch.store-api.example/contract/bindByShop", params, "https://mch.store-api.example/contract/bindByShop", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发起申请解绑定配送团队。
     *
     * @param id           合同id
     * @param deliveryTeam deliveryTeam
     */
    static <T> void unbindDeliverTeam(int id, String deliveryTeam, OnHttpCallback<T> callback) {
        // Package-private, so only code in this package can start an unbind. The payload is
        // identical to agreeUnbindDeliverTeam's; only the path segment differs.
        try {
            UnbindDeliverTeamParams params = new UnbindDeliverTeamParams(id, deliveryTeam);
            HttpManager.getInstance().requestPost("https://mch.store-api.example/contract/applyUnbindByShop", params, "https://mch.store-api.example/contract/applyUnbindByShop", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 同意解绑定配送团队。
     *
     * @param id           合同id
     * @param deliveryTeam deliveryTeam
     */
    static <T> void agreeUnbindDeliverTeam(int id, String deliveryTeam, OnHttpCallback<T> callback) {
        // Shares UnbindDeliverTeamParams with unbindDeliverTeam, so a change to that params class
        // affects both the apply request and the agree request.
        try {
            UnbindDeliverTeamParams params = new UnbindDeliverTeamParams(id, deliveryTeam);
            HttpManager.getInstance().requestPost("https://mch.store-api.example/contract/agreeUnbindByShop", params, "https://mch.store-api.example/contract/agreeUnbindByShop", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> void requestStoreList(OnHttpCallback<T> callback) {
        try {
            // Posts a bare BaseParams, so the body carries only whatever BaseParams fills in
            // itself; no shop or user id is added here.
            HttpManager.getInstance().requestPost("https://mch.store-api.example/shop/gets", new BaseParams(),
                    "storeModel", callback);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> void getShopInfoApply(Integer shopId, OnHttpCallback<T> callback) {
        try {
            // ContractParams is used here only to carry the shop id. Because shopId is a boxed
            // Integer, a null is set as is.
            ContractParams params = new ContractParams();
            params.setShopId(shopId);
            HttpManager.getInstance().requestPost("https://mch.store-api.example/shop/info/apply/get", params,
                    "https://mch.store-api.example/shop/info/apply/get", callback);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> void addShopInfoApply(StoreBasicInfoParams params, OnHttpCallback<T> callback) {
        try {
            // The caller builds StoreBasicInfoParams in full and it is posted unchanged;
            // getShopInfoApply reads an apply back by shop id.
            HttpManager.getInstance().requestPost("https://mch.store-api.example/shop/info/apply/add", params,
                    "https://mch.store-api.example/shop/info/apply/add", callback);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> void storeDetail(int id, OnHttpCallback<T> callback) {
        // The params are built before the try block, so an exception from the StoreParams
        // constructor goes up to the caller instead of being printed like the others.
        final StoreParams params = new StoreParams(id);
        try {
            HttpManager.getInstance().requestPost("https://mch.store-api.example/shop/get", params,
                    "storeModel", callback);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> void storeModify(int shopId, String attrName, OnHttpCallback<T> callback) {
        try {
            // The shop id and attrName go together to the status-modify path. Which attrName
            // values are accepted is not checked here.
            final StoreModifyParams params = new StoreModifyParams(shopId, attrName);
            HttpManager.getInstance().requestPost("https://mch.store-api.example/shop/status/modify", params,
                    "storeModel", callback);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> void getPlaceList(PlaceParams params, OnHttpCallback<T> callback) {
        try {
            // Posts caller-built PlaceParams without touching them.
            HttpManager.getInstance().requestPost("https://mch.store-api.example/getBaseAddress", params,
                    "storeModel", callback);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> void requestStoreCategory(OnHttpCallback<T> callback) {
        try {
            // Another bare BaseParams request, for the shop category list.
            HttpManager.getInstance().requestPost("https://mch.store-api.example/shop/categorys", new BaseParams(),
                    "storeModel", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> void tradingAreaAll(OnHttpCallback<T> callback) {
        try {
            // Bare BaseParams request for every trading area; compare tradingAreaPosition2, which
            // narrows the query by city code.
            HttpManager.getInstance().requestPost("https://mch.store-api.example/tradingArea/all", new BaseParams(),
                    "storeModel", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> void tradingAreaPosition2(String cityCode, OnHttpCallback<T> callback) {
        try {
            // Uses LocationParams and a different path from getZoneList, even though both methods
            // take a city code.
            final LocationParams params = new LocationParams(cityCode);

            HttpManager.getInstance().requestPost("https://mch.store-api.example/base/zone/list", params,
                    "storeModel", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取省市数据
     *
     * @param callback
     */
    public static <T> void requestAreaCity(OnHttpCallback<T> callback) {
        try {

            // The only method here that uses AreaCityParams, and its constructor flag is always
            // true.
            HttpManager.getInstance().requestPost("https://mch.store-api.example/getProvinceCity", new AreaCityParams(true),
                    "storeModel", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> void getOrderFeedback(String billNo, OnHttpCallback<T> callback) {
        try {

            // The no-arg StoreParams is used and only the shop order id is set, so billNo is the
            // single key for this lookup.
            StoreParams params = new StoreParams();
            params.setShopOrderId(billNo);
            HttpManager.getInstance().requestPost("https://mch.store-api.example/shop/order/book/feedback/get", params,
                    "storeModel", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> void submitOrderFeedback(String billNo, String feedback, OnHttpCallback<T> callback) {
        try {

            // The two-arg constructor carries the order number and the feedback text together.
            // getOrderFeedback reads feedback back using the same order number.
            StoreParams params = new StoreParams(billNo, feedback);

            HttpManager.getInstance().requestPost("https://mch.store-api.example/shop/order/book/feedback/submit", params,
                    "storeModel", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> void requestAreaTree(OnHttpCallback<T> callback) {
        try {
            // Bare BaseParams request for the area tree; getProvinceList, getCityList and
            // getZoneList fetch the same kind of data one level at a time.
            HttpManager.getInstance().requestPost("https://mch.store-api.example/getAreaTree", new BaseParams(),
                    "storeModel", callback);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> void getProvinceList(OnHttpCallback<T> callback) {
        try {
            // No filter is sent; this is the top level of the province, city, zone lookups below.
            HttpManager.getInstance().requestPost("https://mch.store-api.example/getProvinceList", new BaseParams(),
                    "storeModel", callback);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> void getCityList(String provinceCode, OnHttpCallback<T> callback) {
        try {
            final AddressParams params = new AddressParams();
            // Only the province code is set on AddressParams, so its other address fields stay at
            // their defaults.
            params.setProvinceCode(provinceCode);
            HttpManager.getInstance().requestPost("https://mch.store-api.example/getCityListByProvinceCode", params,
                    "storeModel", callback);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> void getZoneList(String cityCode, OnHttpCallback<T> callback) {
        try {
            final AddressParams params = new AddressParams();

            // Only the city code is set on AddressParams here, the counterpart of getCityList
            // setting the province code.
            params.setCityCode(cityCode);
            HttpManager.getInstance().requestPost("https://mch.store-api.example/getZoneListByCityCode", params,
                    "storeModel", callback);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> void shopCreate(String shopName,
                                      String desc,
                                      String indoorPic,
                                      String cashierPic,
                                      String logoUrl,
                                      String settlementAcountName,
                                      String contacts,
                                      int bizZone,
                                      String bizZoneStr,
                                      String contactName,
                                      String shopTel,
                                      String addressStr,
                                      String bizLicense,
                                      String hygienicLicence,
                                      String lifeTime,
                                      String deliverCost,
                                      String freeDeliver,
                                      String businessTimeQuantum,
                                      String nonBusinessTimeQuantum,
                                      String provinceCode,
                                      String provinceName,
                                      String cityCode,
                                      String cityName,
                                      String zoneCode,
                                      String zoneName,
                                      String merchantMode,
                                      List<String> deliverRange,
                                      String mealTime,//堂食时长(分钟)
                                      boolean overrunByself,//是否超区配送
                                      boolean isSupportPrebook,//支持预定
                                      String printTimeBeforeMeal,//提前多长时间打印预定单
                                      String verifyCode, //核销后打印
                                      String streetName,
                                      String rangeSmall,
                                      boolean eatIn,
                                      boolean takeAway,
                                      boolean dineAndTakeaway,
                                      Integer attributionId,
                                      String bizLicenseMarketEntityName,
                                      String bizLicenseStr,
                                      String bizLicensePlaceOfBusiness,
                                      String legalRepresentativePrincipal,
                                      String legalRepresentativePrincipalPhone,
                                      String hygieneLicenceMarketEntityName,
                                      String hygieneLicenceStr,
                                      String hygieneLicenceValidDate,
                                      String hygieneLicencePlaceOfBusiness,
                                      String shopAffiliateLicenseValidDate,
                                      List<String> networkAccessProtocolUrlList,
                                      List<String> foodSafetyAgreementUrlList,
                                      List<String> shopAffiliateLicenseUrlList,
                                      OnHttpCallback<T> callback) {

        try {
            // Strips the minutes suffix and parses the rest. Example: 30分钟 becomes 30. An empty or
            // null string gives null rather than 0, and any other leftover text makes parseInt
            // throw, which the catch below turns into onError(null).
            Integer printTime = TextUtils.isEmpty(printTimeBeforeMeal) ? null :
                    Integer.parseInt(printTimeBeforeMeal.replace("分钟", ""));
            // Converts a decimal money string to an integer count of cents by multiplying by 100
            // and truncating. Example: 5.5 gives 550, and 0.005 gives 0.500, which truncates to 0.
            // An empty or null string becomes 0. A value above the int range wraps, because
            // intValue keeps only the low bits.
            int freeDeliverInt = TextUtils.isEmpty(freeDeliver) ? 0 : new BigDecimal(freeDeliver)
                    .multiply(BigDecimal.valueOf(100)).intValue();

            // The builder constructor takes the five base fields; every other field is set through
            // the with calls that follow, and any field not set keeps the builder's default.
            final StoreCommonParams.StoreCommonParamsBuilder paramsBuilder = new StoreCommonParams.StoreCommonParamsBuilder(shopName,
                    desc, logoUrl, settlementAcountName, contacts);

            paramsBuilder.withBizZoneId(bizZone);
            paramsBuilder.withBizZoneName(bizZoneStr);
            paramsBuilder.withAddress(addressStr);
            paramsBuilder.withPhone(shopTel);
            paramsBuilder.withContact(contactName);
            paramsBuilder.withBizLicenseUrl(bizLicense);
            paramsBuilder.withHygieneLicenceUrl(hygienicLicence);
            // Unlike freeDeliver, deliverCost is not checked for emptiness. Example: 12.34 gives
            // 1234 cents, while an empty string makes new BigDecimal throw NumberFormatException,
            // so no request is sent and the callback gets onError(null).
            paramsBuilder.withMinToShip(new BigDecimal(deliverCost).multiply(BigDecimal.valueOf(100)).intValue());//起送价必须传int,以分为单位
            // The freeDeliver value, already in cents, goes into the ship fee field; empty input
            // is sent as 0.
            paramsBuilder.withShipFee(freeDeliverInt);
            paramsBuilder.withSaleTimeRange(businessTimeQuantum);
            paramsBuilder.withNtoSaleTimeRange(nonBusinessTimeQuantum);
            paramsBuilder.withProvinceCode(provinceCode);
            paramsBuilder.withProvinceName(provinceName);
            paramsBuilder.withCityCode(cityCode);
            paramsBuilder.withCityName(cityName);
            paramsBuilder.withZoneCode(zoneCode);
            paramsBuilder.withZoneName(zoneName);
            paramsBuilder.withDeliverMode(merchantMode);
            paramsBuilder.withDeliverRange(deliverRange);
            // Shops created through this method always get this fixed shop type; shopModify and
            // reviewShop do not set a shop type.
            paramsBuilder.withShopType("myselfShop");
            // new BigDecimal(mealTime).intValue() drops any fraction: 45.9 becomes 45. An empty or
            // null mealTime throws and ends in onError(null).
            paramsBuilder.withMealTime(new BigDecimal(mealTime).intValue());//提交整数
            paramsBuilder.withOverrunByself(overrunByself);
            paramsBuilder.withAllowPrebook(isSupportPrebook);
            // printTime may be null here when no print lead time was entered.
            paramsBuilder.withPrebookPrintTime(printTime);
            paramsBuilder.withVerifyCode(verifyCode);
            paramsBuilder.withStreetName(streetName);
            paramsBuilder.withIndoorPhotoUrl(indoorPic);
            paramsBuilder.withCashierPhotoUrl(cashierPic);
            paramsBuilder.withPlace(rangeSmall);
            paramsBuilder.withEatIn(eatIn);
            paramsBuilder.withTakeAway(takeAway);
            paramsBuilder.withEatInTake(dineAndTakeaway);
            paramsBuilder.withAttributionId(attributionId);
            paramsBuilder.withBizLicense(bizLicenseStr);
            paramsBuilder.withHygieneLicence(hygieneLicenceStr);
            paramsBuilder.withBizLicenseMarketEntityName(bizLicenseMarketEntityName);
            paramsBuilder.withBizLicensePlaceOfBusiness(bizLicensePlaceOfBusiness);
            paramsBuilder.withLegalRepresentativePrincipal(legalRepresentativePrincipal);
            paramsBuilder.withLegalRepresentativePrincipalPhone(legalRepresentativePrincipalPhone);
            paramsBuilder.withHygieneLicenceEntityName(hygieneLicenceMarketEntityName);
            paramsBuilder.withHygieneLicencePlaceOfBusiness(hygieneLicencePlaceOfBusiness);
            paramsBuilder.withHygieneLicenceValidDate(hygieneLicenceValidDate);
            paramsBuilder.withFoodSafetyAgreementUrlList(foodSafetyAgreementUrlList);
            paramsBuilder.withNetworkAccessProtocolUrlList(networkAccessProtocolUrlList);
            paramsBuilder.withShopAffiliateLicenseUrlList(shopAffiliateLicenseUrlList);
            paramsBuilder.withShopAffiliateLicenseValidDate(shopAffiliateLicenseValidDate);


            // build is called only after every with call, and the builder is local to this call,
            // so concurrent calls cannot mix fields.
            final StoreCommonParams params = paramsBuilder.build();

            // No id is set, which is what separates this request from shopModify. The same path
            // also receives ContractShopCreateParams from contractShopCreate.
            HttpManager.getInstance().requestPost("https://mch.store-api.example/shop/create", params, "https://mch.store-api.example/shop/create", callback);
        } catch (Exception e) {
            e.printStackTrace();
            // The error argument is always null here, so callbacks must not dereference it. This
            // runs for parse failures above as well as for exceptions thrown by requestPost.
            callback.onError(null);
        }
    }

    public static <T> void shopModify(int id,
                                      String shopName,
                                      String desc,
                                      String indoorPic,
                                      String cashierPic,
                                      String logoUrl,
                                      String settlementAcountName,
                                      String contacts,
                                      int bizZone,
                                      String bizZoneStr,
                                      String contactName,
                                      String shopTel,
                                      String addressStr,
                                      String bizLicense,
                                      String hygienicLicence,
                                      String lifeTime,
                                      String deliverCost,
                                      String freeDeliver,
                                      String businessTimeQuantum,
                                      String nonBusinessTimeQuantum,
                                      String provinceCode,
                                      String provinceName,
                                      String cityCode,
                                      String cityName,
                                      String zoneCode,
                                      String zoneName,
                                      String merchantMode,
                                      int deliverModeType,
                                      List<String> deliverRange,
                                      String mealTime,//堂食时长(分钟)
                                      boolean overrunByself,//是否超区配送
                                      boolean isSupportPrebook,//支持预定
                                      String printTimeBeforeMeal,//提前多长时间打印预定单
                                      String verifyCode, //核销后打印
                                      String streetName,
                                      List<DeliveryModeExtraBean.TimeRangeBean> timeRangeList,
                                      String rangeSmall,
                                      boolean eatIn,
                                      boolean takeAway,
                                      boolean dineAndTakeaway,
                                      Integer attributionId,
                                      String bizLicenseMarketEntityName,
                                      String bizLicenseStr,
                                      String bizLicensePlaceOfBusiness,
                                      String legalRepresentativePrincipal,
                                      String legalRepresentativePrincipalPhone,
                                      String hygieneLicenceMarketEntityName,
                                      String hygieneLicenceStr,
                                      String hygieneLicenceValidDate,
                                      String hygieneLicencePlaceOfBusiness,
                                      String shopAffiliateLicenseValidDate,
                                      List<String> networkAccessProtocolUrlList,
                                      List<String> foodSafetyAgreementUrlList,
                                      List<String> shopAffiliateLicenseUrlList,
                                      OnHttpCallback<T> callback) {

        try {
            // Same minutes parsing as in shopCreate: an empty value gives null, and 20分钟 gives 20.
            Integer printTime = TextUtils.isEmpty(printTimeBeforeMeal) ? null : Integer.parseInt(printTimeBeforeMeal
                    .replace("分钟", ""));
            // Same cents conversion as in shopCreate: 3 gives 300, and an empty value gives 0.
            int freeDeliverInt = TextUtils.isEmpty(freeDeliver) ? 0 : new BigDecimal(freeDeliver)
                    .multiply(BigDecimal.valueOf(100)).intValue();

            final StoreCommonParams.StoreCommonParamsBuilder paramsBuilder = new StoreCommonParams.StoreCommonParamsBuilder(shopName,
                    desc, logoUrl, settlementAcountName, contacts);
            // The shop id tells the server which shop to update. It is the first of three fields
            // that shopModify sets and shopCreate does not; the others are deliverModeType and
            // timeRangeList.
            paramsBuilder.withId(id);
            paramsBuilder.withBizZoneId(bizZone);
            paramsBuilder.withBizZoneName(bizZoneStr);
            paramsBuilder.withAddress(addressStr);
            paramsBuilder.withPhone(shopTel);
            paramsBuilder.withContact(contactName);
            paramsBuilder.withBizLicenseUrl(bizLicense);
            paramsBuilder.withHygieneLicenceUrl(hygienicLicence);
            // deliverCost is again parsed without an emptiness check, so a blank value ends in
            // onError(null) and no request is sent.
            paramsBuilder.withMinToShip(new BigDecimal(deliverCost).multiply(BigDecimal.valueOf(100)).intValue());//起送价必须传int,以分为单位
            paramsBuilder.withShipFee(freeDeliverInt);
            paramsBuilder.withSaleTimeRange(businessTimeQuantum);
            paramsBuilder.withNtoSaleTimeRange(nonBusinessTimeQuantum);
            paramsBuilder.withProvinceCode(provinceCode);
            paramsBuilder.withProvinceName(provinceName);
            paramsBuilder.withCityCode(cityCode);
            paramsBuilder.withCityName(cityName);
            paramsBuilder.withZoneCode(zoneCode);
            paramsBuilder.withZoneName(zoneName);
            paramsBuilder.withDeliverMode(merchantMode);
            // The integer delivery mode type is sent alongside the merchantMode string; only the
            // modify and review paths send it.
            paramsBuilder.withDeliverModeType(deliverModeType);
            paramsBuilder.withDeliverRange(deliverRange);
            // Truncates a fractional meal time to whole minutes, exactly as shopCreate does.
            paramsBuilder.withMealTime(new BigDecimal(mealTime).intValue());//提交整数
            paramsBuilder.withOverrunByself(overrunByself);
            paramsBuilder.withAllowPrebook(isSupportPrebook);
            paramsBuilder.withPrebookPrintTime(printTime);
            paramsBuilder.withVerifyCode(verifyCode);
            paramsBuilder.withStreetName(streetName);
            paramsBuilder.withIndoorPhotoUrl(indoorPic);
            paramsBuilder.withCashierPhotoUrl(cashierPic);
            // The list of DeliveryModeExtraBean time ranges is passed to the builder without being
            // checked here.
            paramsBuilder.withTimeRangeList(timeRangeList);
            paramsBuilder.withPlace(rangeSmall);
            paramsBuilder.withEatIn(eatIn);
            paramsBuilder.withTakeAway(takeAway);
            paramsBuilder.withEatInTake(dineAndTakeaway);
            paramsBuilder.withAttributionId(attributionId);
            paramsBuilder.withBizLicense(bizLicenseStr);
            paramsBuilder.withHygieneLicence(hygieneLicenceStr);
            paramsBuilder.withBizLicenseMarketEntityName(bizLicenseMarketEntityName);
            paramsBuilder.withBizLicensePlaceOfBusiness(bizLicensePlaceOfBusiness);
            paramsBuilder.withLegalRepresentativePrincipal(legalRepresentativePrincipal);
            paramsBuilder.withLegalRepresentativePrincipalPhone(legalRepresentativePrincipalPhone);
            paramsBuilder.withHygieneLicenceEntityName(hygieneLicenceMarketEntityName);
            paramsBuilder.withHygieneLicencePlaceOfBusiness(hygieneLicencePlaceOfBusiness);
            paramsBuilder.withHygieneLicenceValidDate(hygieneLicenceValidDate);
            paramsBuilder.withFoodSafetyAgreementUrlList(foodSafetyAgreementUrlList);
            paramsBuilder.withNetworkAccessProtocolUrlList(networkAccessProtocolUrlList);
            paramsBuilder.withShopAffiliateLicenseUrlList(shopAffiliateLicenseUrlList);
            paramsBuilder.withShopAffiliateLicenseValidDate(shopAffiliateLicenseValidDate);
            // Built after all fields are set; the resulting params are used only by this request.
            final StoreCommonParams params = paramsBuilder.build();

            // Posts to the modify path with storeModel as the third argument. reviewShop uses the
            // same path and the same argument, and differs only in the operate type.
            HttpManager.getInstance().requestPost("https://mch.store-api.example/shop/modify", params, "storeModel", callback);
        } catch (Exception e) {
            e.printStackTrace();
            // As in shopCreate, any failure reaches the callback as onError(null).
            callback.onError(null);
        }
    }

    /**
     * 以申请方式提交门店修改
     */
    public static <T> void reviewShop(int id,
                                      String shopName,
                                      String desc,
                                      String indoorPic,
                                      String cashierPic,
                                      String logoUrl,
                                      String settlementAcountName,
                                      String contacts,
                                      int bizZone,
                                      String bizZoneStr,
                                      String contactName,
                                      String shopTel,
                                      String addressStr,
                                      String bizLicense,
                                      String hygienicLicence,
                                      String lifeTime,
                                      String deliverCost,
                                      String freeDeliver,
                                      String businessTimeQuantum,
                                      String nonBusinessTimeQuantum,
                                      String provinceCode,
                                      String provinceName,
                                      String cityCode,
                                      String cityName,
                                      String zoneCode,
                                      String zoneName,
                                      String merchantMode,
                                      int deliverModeType,
                                      List<String> deliverRange,
                                      String mealTime,//堂食时长(分钟)
                                      boolean overrunByself,//是否超区配送
                                      boolean isSupportPrebook,//支持预定
                                      String printTimeBeforeMeal,//提前多长时间打印预定单
                                      String verifyCode, //核销后打印
                                      String streetName,
                                      List<DeliveryModeExtraBean.TimeRangeBean> timeRangeList,
                                      String rangeSmall,
                                      boolean eatIn,
                                      boolean takeAway,
                                      boolean dineAndTakeaway,
                                      Integer attributionId,
                                      String bizLicenseMarketEntityName,
                                      String bizLicenseStr,
                                      String bizLicensePlaceOfBusiness,
                                      String legalRepresentativePrincipal,
                                      String legalRepresentativePrincipalPhone,
                                      String hygieneLicenceMarketEntityName,
                                      String hygieneLicenceStr,
                                      String hygieneLicenceValidDate,
                                      String hygieneLicencePlaceOfBusiness,
                                      String shopAffiliateLicenseValidDate,
                                      List<String> networkAccessProtocolUrlList,
                                      List<String> foodSafetyAgreementUrlList,
                                      List<String> shopAffiliateLicenseUrlList,
                                      OnHttpCallback<T> callback) {

        try {
            // Same minutes parsing as shopCreate and shopModify.
            Integer printTime = TextUtils.isEmpty(printTimeBeforeMeal) ? null : Integer.parseInt(printTimeBeforeMeal
                    .replace("分钟", ""));
            // Same cents conversion: 8.8 gives 880, and blank input gives 0.
            int freeDeliverInt = TextUtils.isEmpty(freeDeliver) ? 0 : new BigDecimal(freeDeliver)
                    .multiply(BigDecimal.valueOf(100)).intValue();

            final StoreCommonParams.StoreCommonParamsBuilder paramsBuilder = new StoreCommonParams.StoreCommonParamsBuilder(shopName,
                    desc, logoUrl, settlementAcountName, contacts);
            // Sets the id of the shop to change, as shopModify does.
            paramsBuilder.withId(id);
            paramsBuilder.withBizZoneId(bizZone);
            paramsBuilder.withBizZoneName(bizZoneStr);
            paramsBuilder.withAddress(addressStr);
            paramsBuilder.withPhone(shopTel);
            paramsBuilder.withContact(contactName);
            paramsBuilder.withBizLicenseUrl(bizLicense);
            paramsBuilder.withHygieneLicenceUrl(hygienicLicence);
            // Blank deliverCost throws here and skips the request, as in the other two form
            // methods.
            paramsBuilder.withMinToShip(new BigDecimal(deliverCost).multiply(BigDecimal.valueOf(100)).intValue());//起送价必须传int,以分为单位
            paramsBuilder.withShipFee(freeDeliverInt);
            paramsBuilder.withSaleTimeRange(businessTimeQuantum);
            paramsBuilder.withNtoSaleTimeRange(nonBusinessTimeQuantum);
            paramsBuilder.withProvinceCode(provinceCode);
            paramsBuilder.withProvinceName(provinceName);
            paramsBuilder.withCityCode(cityCode);
            paramsBuilder.withCityName(cityName);
            paramsBuilder.withZoneCode(zoneCode);
            paramsBuilder.withZoneName(zoneName);
            paramsBuilder.withDeliverMode(merchantMode);
            paramsBuilder.withDeliverModeType(deliverModeType);
            paramsBuilder.withDeliverRange(deliverRange);
            // The only field whose setting differs from shopModify. Marking the operation as Apply
            // is what makes this call submit the change as an application instead of a direct
            // modify.
            paramsBuilder.withOperateType("Apply");
            paramsBuilder.withMealTime(new BigDecimal(mealTime).intValue());//提交整数
            paramsBuilder.withOverrunByself(overrunByself);
            paramsBuilder.withAllowPrebook(isSupportPrebook);
            paramsBuilder.withPrebookPrintTime(printTime);
            paramsBuilder.withVerifyCode(verifyCode);
            paramsBuilder.withStreetName(streetName);
            paramsBuilder.withIndoorPhotoUrl(indoorPic);
            paramsBuilder.withCashierPhotoUrl(cashierPic);
            // Time ranges are sent exactly as shopModify sends them.
            paramsBuilder.withTimeRangeList(timeRangeList);
            paramsBuilder.withPlace(rangeSmall);
            paramsBuilder.withEatIn(eatIn);
            paramsBuilder.withTakeAway(takeAway);
            paramsBuilder.withEatInTake(dineAndTakeaway);
            paramsBuilder.withAttributionId(attributionId);
            paramsBuilder.withBizLicense(bizLicenseStr);
            paramsBuilder.withHygieneLicence(hygieneLicenceStr);
            paramsBuilder.withBizLicenseMarketEntityName(bizLicenseMarketEntityName);
            paramsBuilder.withBizLicensePlaceOfBusiness(bizLicensePlaceOfBusiness);
            paramsBuilder.withLegalRepresentativePrincipal(legalRepresentativePrincipal);
            paramsBuilder.withLegalRepresentativePrincipalPhone(legalRepresentativePrincipalPhone);
            paramsBuilder.withHygieneLicenceEntityName(hygieneLicenceMarketEntityName);
            paramsBuilder.withHygieneLicencePlaceOfBusiness(hygieneLicencePlaceOfBusiness);
            paramsBuilder.withHygieneLicenceValidDate(hygieneLicenceValidDate);
            paramsBuilder.withFoodSafetyAgreementUrlList(foodSafetyAgreementUrlList);
            paramsBuilder.withNetworkAccessProtocolUrlList(networkAccessProtocolUrlList);
            paramsBuilder.withShopAffiliateLicenseUrlList(shopAffiliateLicenseUrlList);
            paramsBuilder.withShopAffiliateLicenseValidDate(shopAffiliateLicenseValidDate);
            // The builder is local, so it is not shared with shopModify even though the two fill
            // it almost the same way.
            final StoreCommonParams params = paramsBuilder.build();

            // Same path and third argument as shopModify; the server tells the two requests apart
            // only by the operate type field.
            HttpManager.getInstance().requestPost("https://mch.store-api.example/shop/modify", params, "storeModel", callback);
        } catch (Exception e) {
            e.printStackTrace();
            // Failures are reported as onError(null), the same as in the other two form methods.
            callback.onError(null);
        }
    }

    public static <T> void shopModifyLicence(StoreModifyParams params, OnHttpCallback<T> callback) {
        try {
            // The caller-built StoreModifyParams are posted unchanged. Unlike the form methods, a
            // failure here is only printed.
            HttpManager.getInstance().requestPost("https://mch.store-api.example/shop/modifyLicence", params, "storeModel", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> void setPrintSetting(Integer shopId, OnHttpCallback<T> callback) {
        try {
            // Sends just the shop id, through ContractParams, to the batch print path.
            ContractParams params = new ContractParams();
            params.setShopId(shopId);
            HttpManager.getInstance().requestPost("https://mch.store-api.example/shop/order/batchPrint", params, "https://mch.store-api.example/shop/order/batchPrint", callback);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> void getBusinessList(Integer shopId, OnHttpCallback<T> callback) {
        try {
            // Looks up the business list by shop id; ContractParams again carries only the shop
            // id.
            ContractParams params = new ContractParams();
            params.setShopId(shopId);
            HttpManager.getInstance().requestPost("https://mch.store-api.example/union/rent/let/gets", params, "https://mch.store-api.example/union/rent/let/gets", callback);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> void getNewProfile(Integer bizZoneId, String attrs, OnHttpCallback<T> callback) {
        try {
            // Both bizZoneId and attrs are passed through without checks, so either can be null.
            ProfileBean profileBean = new ProfileBean();
            profileBean.setBizZoneId(bizZoneId);
            profileBean.setAttrs(attrs);
            HttpManager.getInstance().requestPost("https://mch.store-api.example/zone/profile/attr/get", profileBean, "https://mch.store-api.example/zone/profile/attr/get", callback);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> void getShopAttribution(int bizZoneId, OnHttpCallback<T> callback) {
        try {
            // The int zone id is autoboxed into ProfileBean, and attrs is left unset, unlike in
            // getNewProfile.
            ProfileBean profileBean = new ProfileBean();
            profileBean.setBizZoneId(bizZoneId);
            HttpManager.getInstance().requestPost("https://mch.store-api.example/shop/attribution/list", profileBean,
                    "storeModel", callback);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取认证资质
     *
     * @param shopId
     * @param callback
     * @param <T>
     */
    public static <T> void getShopgLicenceApproval(int shopId, OnHttpCallback<T> callback) {
        try {
            // Uses the one-argument StoreModifyParams constructor, which carries only the shop id;
            // storeModify uses the two-argument form that adds attrName.
            StoreModifyParams params = new StoreModifyParams(shopId);
            HttpManager.getInstance().requestPost("https://mch.store-api.example/shop/getLicenceApproval", params, "storeModel", callback);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取门店配置信息
     *
     * @param bizZoneId
     * @param callback
     * @param <T>
     */
    public static <T> void getProfile(Integer bizZoneId, OnHttpCallback<T> callback) {
        try {
            // Sets the zone id through the ProfileBean constructor, where getNewProfile uses
            // setters. The same bean type goes to a different path.
            ProfileBean profileBean = new ProfileBean(bizZoneId);
            HttpManager.getInstance().requestPost("https://mch.store-api.example/profile/get", profileBean, "https://mch.store-api.example/profile/get", callback);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> void contractShopCreate(String contractNo, OnHttpCallback<T> callback) {
        try {
            // Posts to the same path as shopCreate, but the payload holds only the contract
            // number. A failure is printed and the callback is not told.
            ContractShopCreateParams contractShopCreateParams = new ContractShopCreateParams(contractNo);
            HttpManager.getInstance().requestPost("https://mch.store-api.example/shop/create", contractShopCreateParams, "https://mch.store-api.example/shop/create", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> void checkGoodsGroup(Integer shopId, Integer productId, OnHttpCallback<T> callback) {

        try {

            // ContractParams carries the product id in its id field together with the shop id.
            ContractParams params = new ContractParams();
            params.setShopId(shopId);
            params.setId(productId);
            HttpManager.getInstance().requestPost("https://mch.store-api.example/item/groupbuy/check", params, "https://mch.store-api.example/item/groupbuy/check", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> void getShopShipTime(Integer shopId, Integer itemId, OnHttpCallback<T> callback) {

        try {
            // Builds ContractParams from the shop id and item id, then sets the shop id again to
            // the same value.
            ContractParams params = new ContractParams(shopId,itemId);
            params.setShopId(shopId);
            HttpManager.getInstance().requestPost("https://mch.store-api.example/groupbuy/activity/order/shipTimes", params, "https://mch.store-api.example/shop/info/apply/get", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> void contract(int shopId, String bizZoneName, String status, OnHttpCallback<T> callback) {
        try {
            // The three-argument constructor sends the shop id, the business zone name and a
            // status filter for the contract list.
            ContractParams params = new ContractParams(shopId, bizZoneName,status);
            HttpManager.getInstance().requestPost("https://mch.store-api.example/contract/getsByShop", params, "https://mch.store-api.example/contract/getsByShop", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存是否开启食安保险状态
     *
     * @param shopId 门店id
     * @param isOpen true 表示开启食安保险开关，false 表示关闭
     * @param callback
     */
    public static <T> void modifyFoodSafety(Integer shopId, boolean isOpen, OnHttpCallback<T> callback) {

        try {
            // shopId is boxed and passed through even when null; isOpen is a primitive, so it is
            // always true or false.
            FoodSafetyParams params = new FoodSafetyParams(shopId, isOpen);
            HttpManager.getInstance().requestPost("https://mch.store-api.example/shop/modifyFoodSafetyInsuranceSwitch", params, "https://mch.store-api.example/shop/modifyFoodSafetyInsuranceSwitch", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
