/*
 * Serializable set of a shop's switches and settings. Booleans default to false, ints such as
 * prices and the prebook print time default to 0, and strings such as fees, icon URLs, a nav name
 * and a scale default to null. Each getter returns its field unchanged and each setter stores its
 * argument without validation, so no field is checked against another. A switch being true
 * therefore does not mean its related price, URLs or name are set.
 */
package com.branotro.business.ui.bean;

public class ConfigBean extends BaseBean{
    /**
     * eatIn, takeAway and eatInTake are separate flags, and nothing in this class keeps them
     * consistent with one another.
     */
    private boolean eatIn;
    private boolean takeAway;
    /**
     * mealBoxUsePrice and collectPointPrice are plain ints with no unit recorded here. A value
     * that was never set reads as 0, so 0 cannot be told apart from a missing value.
     */
    private int mealBoxUsePrice;
    private int prebookPrintTime;
    /**
     * boxFee and shipFee are strings, unlike the int prices, so they must be parsed before
     * arithmetic and may be null.
     */
    private String boxFee;
    private String shipFee;
    private boolean eatInTake;
    private boolean collectPointSwitch;
    private int collectPointPrice;
    /**
     * mchAppPremiumSwitch is stored apart from its nav icon URLs and nav name, so those strings
     * can still be null while the switch is true.
     */
    private boolean mchAppPremiumSwitch;
    private String mchAppPremiumNavIconUrl;
    private String mchAppPremiumNavUncheckIconUrl;
    private String mchAppPremiumNavName;
    private boolean shopAttributionSwitch;
    private boolean shopQualification;
    private boolean shopNewUserDiscountSwitch;
    private boolean shopVipSwitch;
    private boolean supportRoomSwitch;
    /**
     * Stored as a String, not a boolean, so its values must be compared as text and may be null.
     */
    private String pointsmallHomeExposureStatus;
    //商家发起拼团开关
    private boolean groupBuyActivitySwitch;
    //发起拼团价比例
    private String groupBuyActivityScale;
    //限时抢购开关
    private boolean flashSaleSwitch;

    /**
     * recycleMealBoxSwitch and mealBoxUsePrice are independent; neither setter reads or changes
     * the other.
     */
    private boolean recycleMealBoxSwitch;
    // true 用户取消订单,商家需要承担责任  false  不需要
    private boolean mchCancelOrderLiableSwitch ;

    /**
     * Primitive boolean, so a value that was never set reads as false and cannot be told apart
     * from an explicit false.
     */
    private boolean openUnion;

    public void setOpenUnion(boolean openUnion) {
        this.openUnion = openUnion;
    }

    public boolean isOpenUnion() {
        return openUnion;
    }

    public boolean isMchCancelOrderLiableSwitch() {
        return mchCancelOrderLiableSwitch;
    }

    public void setMchCancelOrderLiableSwitch(boolean mchCancelOrderLiableSwitch) {
        this.mchCancelOrderLiableSwitch = mchCancelOrderLiableSwitch;
    }

    public boolean isRecycleMealBoxSwitch() {
        return recycleMealBoxSwitch;
    }

    public void setRecycleMealBoxSwitch(boolean recycleMealBoxSwitch) {
        this.recycleMealBoxSwitch = recycleMealBoxSwitch;
    }


    public String getPointsmallHomeExposureStatus() {
        return pointsmallHomeExposureStatus;
    }

    public void setPointsmallHomeExposureStatus(String pointsmallHomeExposureStatus) {
        this.pointsmallHomeExposureStatus = pointsmallHomeExposureStatus;
    }

    public boolean isShopAttributionSwitch() {
        return shopAttributionSwitch;
    }

    public void setShopAttributionSwitch(boolean shopAttributionSwitch) {
        this.shopAttributionSwitch = shopAttributionSwitch;
    }

    public boolean isShopQualification() {
        return shopQualification;
    }

    public void setShopQualification(boolean shopQualification) {
        this.shopQualification = shopQualification;
    }

    public boolean isShopNewUserDiscountSwitch() {
        return shopNewUserDiscountSwitch;
    }

    public void setShopNewUserDiscountSwitch(boolean shopNewUserDiscountSwitch) {
        this.shopNewUserDiscountSwitch = shopNewUserDiscountSwitch;
    }

    public boolean isShopVipSwitch() {
        return shopVipSwitch;
    }

    public void setShopVipSwitch(boolean shopVipSwitch) {
        this.shopVipSwitch = shopVipSwitch;
    }

    public boolean isSupportRoomSwitch() {
        return supportRoomSwitch;
    }

    public void setSupportRoomSwitch(boolean supportRoomSwitch) {
        this.supportRoomSwitch = supportRoomSwitch;
    }



    public String getMchAppPremiumNavName() {
        return mchAppPremiumNavName;
    }

    public void setMchAppPremiumNavName(String mchAppPremiumNavName) {
        this.mchAppPremiumNavName = mchAppPremiumNavName;
    }

    public String getMchAppPremiumNavUncheckIconUrl() {
        return mchAppPremiumNavUncheckIconUrl;
    }

    public void setMchAppPremiumNavUncheckIconUrl(String mchAppPremiumNavUncheckIconUrl) {
        this.mchAppPremiumNavUncheckIconUrl = mchAppPremiumNavUncheckIconUrl;
    }

    public String getMchAppPremiumNavIconUrl() {
        return mchAppPremiumNavIconUrl;
    }

    public void setMchAppPremiumNavIconUrl(String mchAppPremiumNavIconUrl) {
        this.mchAppPremiumNavIconUrl = mchAppPremiumNavIconUrl;
    }

    /**
     * Returns only the flag; before showing the premium nav item, check mchAppPremiumNavName and
     * both icon URLs for null separately.
     */
    public boolean isMchAppPremiumSwitch() {
        return mchAppPremiumSwitch;
    }

    public void setMchAppPremiumSwitch(boolean mchAppPremiumSwitch) {
        this.mchAppPremiumSwitch = mchAppPremiumSwitch;
    }

    public boolean isCollectPointSwitch() {
        return collectPointSwitch;
    }

    public int getCollectPointPrice() {
        return collectPointPrice;
    }

    public void setCollectPointPrice(int collectPointPrice) {
        this.collectPointPrice = collectPointPrice;
    }

    public void setCollectPointSwitch(boolean collectPointSwitch) {
        this.collectPointSwitch = collectPointSwitch;
    }

    public boolean isEatInTake() {
        return eatInTake;
    }

    public void setEatInTake(boolean eatInTake) {
        this.eatInTake = eatInTake;
    }

    /**
     * Returns the fee text unparsed, null if never set; convert it before adding it to any int
     * price from this class.
     */
    public String getBoxFee() {
        return boxFee;
    }

    public String getShipFee() {
        return shipFee;
    }

    public void setBoxFee(String boxFee) {
        this.boxFee = boxFee;
    }

    public void setShipFee(String shipFee) {
        this.shipFee = shipFee;
    }

    public int getMealBoxUsePrice() {
        return mealBoxUsePrice;
    }

    public void setMealBoxUsePrice(int mealBoxUsePrice) {
        this.mealBoxUsePrice = mealBoxUsePrice;
    }

    /**
     * Returns the stored int as is; no unit conversion happens here.
     */
    public int getPrebookPrintTime() {

        return prebookPrintTime;
    }

    public void setPrebookPrintTime(int prebookPrintTime) {
        this.prebookPrintTime = prebookPrintTime;
    }

    public boolean isEatIn() {
        return eatIn;
    }

    public boolean isTakeAway() {
        return takeAway;
    }

    public void setEatIn(boolean eatIn) {
        this.eatIn = eatIn;
    }

    public void setTakeAway(boolean takeAway) {
        this.takeAway = takeAway;
    }

    public boolean isGroupBuyActivitySwitch() {
        return groupBuyActivitySwitch;
    }

    public void setGroupBuyActivitySwitch(boolean groupBuyActivitySwitch) {
        this.groupBuyActivitySwitch = groupBuyActivitySwitch;
    }

    /**
     * Returns the ratio text unparsed, or null if it was never set. Callers convert it, for
     * example with new BigDecimal, and must handle a null or malformed value.
     */
    public String getGroupBuyActivityScale() {
        return groupBuyActivityScale;
    }

    public void setGroupBuyActivityScale(String groupBuyActivityScale) {
        this.groupBuyActivityScale = groupBuyActivityScale;
    }

    public boolean isFlashSaleSwitch() {
        return flashSaleSwitch;
    }

    /**
     * Stores the flag only; it has no effect on groupBuyActivitySwitch or any other field.
     */
    public void setFlashSaleSwitch(boolean flashSaleSwitch) {
        this.flashSaleSwitch = flashSaleSwitch;
    }
}
