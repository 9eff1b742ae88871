/*
 * Static accessors for the logged-in session kept in the PreferenceUtils singleton. They cover the
 * token, user object, merchant id, selected store and premium switch, plus flags and keys that
 * record which guides, badges, ads and popups were already handled. Each getter reads the
 * preference anew and each setter writes it, so this class keeps no state of its own. Many methods
 * are aliases that delegate to one accessor, so each key has one reader and one writer. Boolean
 * flags read as false until written.
 */
package com.branotro.business.session;

import com.branotro.business.prefs.PrefKeys;
import com.branotro.business.prefs.UserKeys;
import com.branotro.business.ui.bean.MyStoreBean;
import com.branotro.business.ui.bean.UserInfo;
import com.branotro.business.utils.PreferenceUtils;

/**
 * 登录会话：令牌、用户信息、当前店铺以及各种提示标记，保存在偏好设置中
 */
public class UserSession {

    /**
     * Looked up on every call, so the class holds no reference of its own.
     */
    private static PreferenceUtils prefs() {
        return PreferenceUtils.getInstance();
    }

    private static boolean flag(String key) {
        // An unset key reads as false, so each flag starts off until it is first written.
        return prefs().getBoolean(key, false);
    }

    /**
     * 退出登录时清除会话
     */
    public static void clear() {
        // Resets only the token, user, merchant id and store; the guide, badge, ad and visit keys
        // and the phone keep their values.
        prefs().putString(UserKeys.tokenKey, "");
        prefs().putObject(PrefKeys.userObjKey, null);
        prefs().putInt(PrefKeys.merchantIdKey, 0);
        prefs().putObject(PrefKeys.storeObjKey, null);
    }

    /* ---------- 令牌 ---------- */

    public static String getToken() {
        return prefs().getString(UserKeys.tokenKey);
    }

    /**
     * Alias of getToken; both read the key that setToken and saveAccessToken write.
     */
    public static String getAccessToken() {
        return getToken();
    }

    public static void setToken(String token) {
        prefs().putString(UserKeys.tokenKey, token);
    }

    public static void saveAccessToken(String token) {
        setToken(token);
    }

    /* ---------- 用户 ---------- */

    public static void saveUserInfo(UserInfo user) {
        prefs().putObject(PrefKeys.userObjKey, user);
    }

    public static UserInfo getUserInfo() {
        // Reads back the object saveUserInfo wrote under userObjKey, as a UserInfo.
        return prefs().getObject(PrefKeys.userObjKey, UserInfo.class);
    }

    public static UserInfo getUser() {
        return getUserInfo();
    }

    public static Integer getUserId() {
        UserInfo user = getUserInfo();
        // Returns null instead of failing when no user is stored.
        return user == null ? null : user.getUserId();
    }

    public static void saveMerchantId(int merchantId) {
        prefs().putInt(PrefKeys.merchantIdKey, merchantId);
    }

    public static int getMerchantId() {
        // Reads the value saveMerchantId wrote; clear sets it to 0.
        return prefs().getInt(PrefKeys.merchantIdKey);
    }

    public static void saveNeedAgreement(boolean needAgreement) {
        prefs().putBoolean(PrefKeys.needAgreementKey, needAgreement);
    }

    /**
     * 登录手机号，登录成功时由 UserPreferences.saveMobile 保存
     */
    public static String getPhone() {
        return prefs().getString(UserKeys.mobileKey);
    }

    /* ---------- 当前店铺 ---------- */

    public static void setSelectedStore(MyStoreBean store) {
        prefs().putObject(PrefKeys.storeObjKey, store);
    }

    /**
     * Alias of setSelectedStore; getCurrentStore, getCurrentShop, getMyStore, getStore and
     * getShopInfo all read back the same stored object.
     */
    public static void setCurrentStore(MyStoreBean store) {
        setSelectedStore(store);
    }

    public static MyStoreBean getSelectedStore() {
        return prefs().getObject(PrefKeys.storeObjKey, MyStoreBean.class);
    }

    public static MyStoreBean getCurrentStore() {
        return getSelectedStore();
    }

    public static MyStoreBean getCurrentShop() {
        return getSelectedStore();
    }

    public static MyStoreBean getMyStore() {
        return getSelectedStore();
    }

    public static MyStoreBean getStore() {
        return getSelectedStore();
    }

    public static MyStoreBean getShopInfo() {
        return getSelectedStore();
    }

    /**
     * 当前店铺 id，未选择店铺时为 null
     */
    public static Integer getShopId() {
        MyStoreBean store = getSelectedStore();
        return store == null ? null : store.getId();
    }

    /**
     * This and getStoreId both delegate to getShopId, so they give the same store id or null.
     */
    public static Integer getSelectedShopId() {
        return getShopId();
    }

    public static Integer getStoreId() {
        return getShopId();
    }

    /* ---------- 高级版功能开关 ---------- */

    public static void setPremiumSwitch(boolean premium) {
        prefs().putBoolean(PrefKeys.premiumSwitchKey, premium);
    }

    public static boolean isPremium() {
        // Reads the key that setPremiumSwitch writes.
        return flag(PrefKeys.premiumSwitchKey);
    }

    /**
     * 各高级功能是否已开通：功能介绍页的按钮点过一次即开通；未开通时页面打开功能介绍
     */
    public static boolean isBannerEnabled() {
        // Reads activeBannerKey itself; the home ad closed key below is a separate key built from
        // this name with a _CLOSED suffix.
        return flag(PrefKeys.activeBannerKey);
    }

    /**
     * Reads the same flag as isCollectPointGuideShown, so setCollectPointGuideShown(true) also
     * makes this return true; the other feature checks below pair with their guide flags the same
     * way.
     */
    public static boolean isCollectPointEnabled() {
        return isCollectPointGuideShown();
    }

    public static boolean isFlashSaleEnabled() {
        return isFlashSaleGuideShown();
    }

    public static boolean isGroupBuyEnabled() {
        return isGroupBuyGuideShown();
    }

    /**
     * Pairs with the V2 guide flag (isMealHelpNewKey), not with the one behind
     * isMealCardRechargeGuideShown.
     */
    public static boolean isMealCardEnabled() {
        return isMealCardRechargeV2GuideShown();
    }

    public static boolean isNewUserDiscountEnabled() {
        return isNewUserDiscountGuideShown();
    }

    public static boolean isPrecisionCouponEnabled() {
        return isPrecisionCouponingGuideShown();
    }

    public static boolean isShopSaleCouponEnabled() {
        return isShopSaleCouponGuideShown();
    }

    /* ---------- 功能引导是否已展示 ---------- */

    public static boolean isNewUserDiscountGuideShown() {
        return flag(PrefKeys.isHelpKey);
    }

    public static void setNewUserDiscountGuideShown(boolean shown) {
        prefs().putBoolean(PrefKeys.isHelpKey, shown);
    }

    public static boolean isShopSaleCouponGuideShown() {
        return flag(PrefKeys.isShopHelpKey);
    }

    public static void setShopSaleCouponGuideShown(boolean shown) {
        prefs().putBoolean(PrefKeys.isShopHelpKey, shown);
    }

    public static boolean isMealCardRechargeGuideShown() {
        return flag(PrefKeys.isMealHelpKey);
    }

    public static void setMealCardRechargeGuideShown(boolean shown) {
        prefs().putBoolean(PrefKeys.isMealHelpKey, shown);
    }

    public static boolean isMealCardRechargeV2GuideShown() {
        return flag(PrefKeys.isMealHelpNewKey);
    }

    public static void setMealCardRechargeV2GuideShown(boolean shown) {
        prefs().putBoolean(PrefKeys.isMealHelpNewKey, shown);
    }

    public static boolean isFlashSaleGuideShown() {
        return flag(PrefKeys.isSecKillKey);
    }

    public static void setFlashSaleGuideShown(boolean shown) {
        prefs().putBoolean(PrefKeys.isSecKillKey, shown);
    }

    public static boolean isPrecisionCouponingGuideShown() {
        return flag(PrefKeys.isMarketingHelpKey);
    }

    public static void setPrecisionCouponingGuideShown(boolean shown) {
        prefs().putBoolean(PrefKeys.isMarketingHelpKey, shown);
    }

    public static boolean isGroupBuyGuideShown() {
        return flag(PrefKeys.isGroupHelpKey);
    }

    public static void setGroupBuyGuideShown(boolean shown) {
        prefs().putBoolean(PrefKeys.isGroupHelpKey, shown);
    }

    public static boolean isCollectPointGuideShown() {
        return flag(PrefKeys.isTaskHelpKey);
    }

    public static void setCollectPointGuideShown(boolean shown) {
        prefs().putBoolean(PrefKeys.isTaskHelpKey, shown);
    }

    /* ---------- 新功能角标：打开过一次后隐藏 ---------- */

    public static boolean isGroupBuyVisited() {
        // True once setGroupBuyVisited(true) has been written, at which point the badge can be
        // hidden; the other visited flags below work the same way with their own keys.
        return flag(PrefKeys.groupNewKey);
    }

    public static void setGroupBuyVisited(boolean visited) {
        prefs().putBoolean(PrefKeys.groupNewKey, visited);
    }

    public static boolean isMarketTaskVisited() {
        return flag(PrefKeys.taskNewKey);
    }

    public static void setMarketTaskVisited(boolean visited) {
        prefs().putBoolean(PrefKeys.taskNewKey, visited);
    }

    public static boolean isMarketingVisited() {
        return flag(PrefKeys.marketingNewKey);
    }

    public static void setMarketingVisited(boolean visited) {
        prefs().putBoolean(PrefKeys.marketingNewKey, visited);
    }

    public static boolean isMealCardVisited() {
        return flag(PrefKeys.isNewKey);
    }

    public static void setMealCardVisited(boolean visited) {
        prefs().putBoolean(PrefKeys.isNewKey, visited);
    }

    public static void setIsFirstRuleGroup(boolean first) {
        // Written under groupFirstKey and read back by isFirstRuleGroup; it is false until first
        // set.
        prefs().putBoolean(PrefKeys.groupFirstKey, first);
    }

    public static boolean isFirstRuleGroup() {
        return flag(PrefKeys.groupFirstKey);
    }

    /* ---------- 巡店 ---------- */

    public static void setShopVisited(boolean visited) {
        // Writes the key that isVisitRecordRead reads, so after setShopVisited(true) the visit
        // record counts as read.
        prefs().putBoolean(PrefKeys.visitReadRedKey, visited);
    }

    public static boolean isVisitRecordRead() {
        return flag(PrefKeys.visitReadRedKey);
    }

    public static void setVisitEvaluated(boolean evaluated) {
        prefs().putBoolean(PrefKeys.webKey, evaluated);
    }

    /**
     * 形如 "店铺id_日期" 的标记，同一天同一店铺只查询一次
     */
    public static String getVisitRecordKey() {
        return prefs().getString(PrefKeys.visitReadKey);
    }

    public static void setVisitRecordKey(String key) {
        prefs().putString(PrefKeys.visitReadKey, key);
    }

    public static String getClockInShownKey() {
        // Reads the string setClockInShownKey writes under visitPopupKey.
        return prefs().getString(PrefKeys.visitPopupKey);
    }

    public static void setClockInShownKey(String key) {
        prefs().putString(PrefKeys.visitPopupKey, key);
    }

    /* ---------- 广告与秒杀弹窗 ---------- */

    public static String getAdvDate() {
        // Holds the string last passed to saveAdvDate under advShowTimeKey.
        return prefs().getString(PrefKeys.advShowTimeKey);
    }

    public static void saveAdvDate(String date) {
        prefs().putString(PrefKeys.advShowTimeKey, date);
    }

    public static String getHomeAdClosedKey() {
        // The key is activeBannerKey plus the suffix _CLOSED, so it is stored apart from the
        // banner flag itself.
        return prefs().getString(PrefKeys.activeBannerKey + "_CLOSED");
    }

    public static void setHomeAdClosedKey(String key) {
        prefs().putString(PrefKeys.activeBannerKey + "_CLOSED", key);
    }

    public static String getPopupAdShownKey() {
        // Reads the key saveClosedNoticeKey writes under advNoticeKey.
        return prefs().getString(PrefKeys.advNoticeKey);
    }

    public static void saveClosedNoticeKey(String key) {
        prefs().putString(PrefKeys.advNoticeKey, key);
    }

    public static String getFlashSaleShownDate() {
        // Pairs with setFlashSaleShownDate under dialogSecKillOneKey.
        return prefs().getString(PrefKeys.dialogSecKillOneKey);
    }

    public static void setFlashSaleShownDate(String date) {
        prefs().putString(PrefKeys.dialogSecKillOneKey, date);
    }

    public static String getFlashSaleStartDate() {
        // Shares dialogSecKillSevenKey with setFlashSaleHintDate, so it returns the last date
        // written there.
        return prefs().getString(PrefKeys.dialogSecKillSevenKey);
    }

    public static void setFlashSaleHintDate(String date) {
        prefs().putString(PrefKeys.dialogSecKillSevenKey, date);
    }
}
