/*
 * Preference key names held as public static strings. They cover "new" markers for features,
 * stored user, store, merchant and location values, and markers for help screens, guides, popups
 * and dialogs.
 */
package com.branotro.business.prefs;

public class PrefKeys {

    /**
     * Each value is the literal stored key, so changing a string leaves data saved under the old
     * name unread.
     */
    public static String groupNewKey = "GroupNew";
    public static String taskNewKey = "TaskNew";
    public static String premiumSwitchKey = "PremiumSwitch";

    public static String userObjKey = "USER_OBJ";
    public static String gpsKey = "GPS";
    public static String merchantIdKey = "merchantId";

    public static String storeObjKey = "STORE_OBJ";
    /**
     * A separate key from storeObjKey; the two strings differ only by the _NEW suffix.
     */
    public static String storeObjNewKey = "STORE_OBJ_NEW";
    public static String needAgreementKey = "NEEDAGREEMENT";
    public static String advShowTimeKey = "adv_show_time";
    public static String groupFirstKey = "group_first";
    public static String advNoticeKey = "adv_notice";
    public static String activeBannerKey = "ACTIVE_BANNER";
    public static String webKey = "web";
    public static String isHelpKey = "IS_HELP";
    public static String isShopHelpKey = "IS_SHOP_HELP";
    public static String visitPopupKey = "VISIT_POPUP";
    public static String visitReadKey = "VISIT_READ";
    /**
     * 访问红点
     */
    public static String visitReadRedKey = "VISIT_READ_RED";
    public static String isMealHelpKey = "IS_MEAL_HELP";
    public static String isMealHelpNewKey = "IS_MEAL_HELP_NEW";
    /**
     * 秒杀引导
     */
    public static String isSecKillKey = "IS_SEC_KILL";

    public static String isMarketingHelpKey = "IS_MARKETING_HELP";
    public static String isGroupHelpKey = "IS_GROUP_HELP";
    public static String isTaskHelpKey = "IS_TASK_HELP";
    public static String dialogSecKillOneKey = "DIALOG_SEC_KILL_ONE";
    public static String dialogSecKillSevenKey = "DIALOG_SEC_KILL_SEVEN";
    public static String isNewKey = "IS_NEW";
    public static String marketingNewKey = "MarketingNew";

}
