/*
 * Holds the details of one marketing coupon as plain properties for the UI layer, extending
 * BaseBean. Each setter stores its argument unchanged and each getter returns the stored value,
 * with no validation, derivation or cross-field checks. Dates and the value are kept as strings
 * exactly as supplied, so any formatting or parsing falls to the caller. Primitive fields read as
 * false or 0 until set, while the four boxed Boolean channel flags read as null.
 */
package com.branotro.business.ui.bean.newCustomer;

import com.branotro.business.ui.bean.BaseBean;

public class MarketingCouponDetailsBean extends BaseBean {
    private String remark;
    /**
     * eatIn, takeAway, takeOut and eatInTake are independent primitive flags. Nothing here keeps
     * them consistent, so setting one never changes the others.
     */
    private boolean eatIn;
    private String useFor;
    private boolean takeAway;
    private boolean takeOut;
    /**
     * platformPart and shopPart are separate ints. There is no check that they are non-negative or
     * that they relate to each other, and both read as 0 until set.
     */
    private int platformPart;
    private int shopPart;
    private String name;
    private String code;
    private String categoryDesc;
    private String type;
    private String typeDesc;
    private int total;
    /**
     * getStartDate and getEndDate are field names in their own right, which is why their accessors
     * come out as getGetStartDate and setGetStartDate. They are distinct from the useStartDate and
     * useEndDate pair.
     */
    private String getStartDate;
    private String getEndDate;
    private String useStartDate;
    private String useEndDate;
    /**
     * value is a String rather than a number, so any arithmetic on it needs parsing by the caller.
     * valueLabel and valueSuffix are stored separately rather than built from it.
     */
    private String value;
    /**
     * payMinLimit is an int that defaults to 0 and has no link in code to payLimitLabel, which is
     * a separately supplied string.
     */
    private int payMinLimit;
    private String useTimeRange;
    /**
     * scopeType and scopeValue are stored alongside their Desc counterparts. Setting one does not
     * update the other, so keeping a code and its description in step is left to callers.
     */
    private String scopeType;
    private String scopeValue;
    private String scopeTypeDesc;
    private String scopeValueDesc;
    private boolean eatInTake;
    private String valueLabel;
    private String valueSuffix;
    private String payLimitLabel;
    private String itemName;
    /**
     * These four flags are boxed Boolean, so they can be null as well as true or false. Unboxing a
     * null one in a boolean condition throws NullPointerException.
     */
    private Boolean wxApp;
    private Boolean wxMp;
    private Boolean aliApp;
    private Boolean xdApp;

    /**
     * category is kept apart from categoryDesc, and neither setter touches the other.
     */
    private String category;

    /**
     * Returns the stored Boolean, which stays null until setAliApp is called with a value.
     */
    public Boolean getAliApp() {
        return aliApp;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public String getCode() {
        return code;
    }

    public String getGetEndDate() {
        return getEndDate;
    }

    public String getGetStartDate() {
        return getStartDate;
    }

    public String getItemName() {
        return itemName;
    }

    public String getName() {
        return name;
    }

    public String getPayLimitLabel() {
        return payLimitLabel;
    }

    public int getPayMinLimit() {
        return payMinLimit;
    }

    public int getPlatformPart() {
        return platformPart;
    }

    public String getRemark() {
        return remark;
    }

    public String getScopeType() {
        return scopeType;
    }

    public String getScopeTypeDesc() {
        return scopeTypeDesc;
    }

    public String getScopeValue() {
        return scopeValue;
    }

    public String getScopeValueDesc() {
        return scopeValueDesc;
    }

    public int getShopPart() {
        return shopPart;
    }

    public int getTotal() {
        return total;
    }

    public String getType() {
        return type;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public String getUseEndDate() {
        return useEndDate;
    }

    public String getUseFor() {
        return useFor;
    }

    public String getUseStartDate() {
        return useStartDate;
    }

    public String getUseTimeRange() {
        return useTimeRange;
    }

    public String getValue() {
        return value;
    }

    public String getValueLabel() {
        return valueLabel;
    }

    public String getValueSuffix() {
        return valueSuffix;
    }

    public Boolean getWxApp() {
        return wxApp;
    }

    public Boolean getWxMp() {
        return wxMp;
    }

    public Boolean getXdApp() {
        return xdApp;
    }

    /**
     * The primitive flags use the is prefix while the boxed Boolean ones use get, because
     * JavaBeans introspection recognises is only for primitive boolean.
     */
    public boolean isEatIn() {
        return eatIn;
    }

    public boolean isEatInTake() {
        return eatInTake;
    }

    public boolean isTakeAway() {
        return takeAway;
    }

    public boolean isTakeOut() {
        return takeOut;
    }

    public void setAliApp(Boolean aliApp) {
        this.aliApp = aliApp;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryDesc(String categoryDesc) {
        this.categoryDesc = categoryDesc;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEatIn(boolean eatIn) {
        this.eatIn = eatIn;
    }

    public void setEatInTake(boolean eatInTake) {
        this.eatInTake = eatInTake;
    }

    public void setGetEndDate(String getEndDate) {
        this.getEndDate = getEndDate;
    }

    public void setGetStartDate(String getStartDate) {
        this.getStartDate = getStartDate;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayLimitLabel(String payLimitLabel) {
        this.payLimitLabel = payLimitLabel;
    }

    public void setPayMinLimit(int payMinLimit) {
        this.payMinLimit = payMinLimit;
    }

    public void setPlatformPart(int platformPart) {
        this.platformPart = platformPart;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setScopeType(String scopeType) {
        this.scopeType = scopeType;
    }

    public void setScopeTypeDesc(String scopeTypeDesc) {
        this.scopeTypeDesc = scopeTypeDesc;
    }

    public void setScopeValue(String scopeValue) {
        this.scopeValue = scopeValue;
    }

    public void setScopeValueDesc(String scopeValueDesc) {
        this.scopeValueDesc = scopeValueDesc;
    }

    public void setShopPart(int shopPart) {
        this.shopPart = shopPart;
    }

    public void setTakeAway(boolean takeAway) {
        this.takeAway = takeAway;
    }

    public void setTakeOut(boolean takeOut) {
        this.takeOut = takeOut;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public void setUseEndDate(String useEndDate) {
        this.useEndDate = useEndDate;
    }

    public void setUseFor(String useFor) {
        this.useFor = useFor;
    }

    public void setUseStartDate(String useStartDate) {
        this.useStartDate = useStartDate;
    }

    public void setUseTimeRange(String useTimeRange) {
        this.useTimeRange = useTimeRange;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueLabel(String valueLabel) {
        this.valueLabel = valueLabel;
    }

    public void setValueSuffix(String valueSuffix) {
        this.valueSuffix = valueSuffix;
    }

    public void setWxApp(Boolean wxApp) {
        this.wxApp = wxApp;
    }

    public void setWxMp(Boolean wxMp) {
        this.wxMp = wxMp;
    }

    public void setXdApp(Boolean xdApp) {
        this.xdApp = xdApp;
    }
}
