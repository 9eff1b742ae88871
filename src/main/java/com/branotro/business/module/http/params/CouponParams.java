/*
 * Carries the settings of one coupon as a mutable bean: amounts and limits, claim and use dates,
 * time range, scope, channel flags and other switches. The three constructors fill different
 * subsets of fields. Every field a constructor skips stays null until its setter is called.
 * shopId, category, crowdTag, eatIn, takeAway, takeOut, eatInTake and status are filled only by
 * setters. Amounts, limits and dates are stored as the strings passed in, without parsing or
 * validation. No method checks one field against another, for example that a start date comes
 * before its end date.
 */
package com.branotro.business.module.http.params;

public class CouponParams extends BaseParams {
    /**
     * No constructor sets this; it is null until setShopId is called.
     */
    private Integer shopId;
    private String partakeMode;
    private String name;
    private String category;
    private String crowdTag;
    private String type;
    /**
     * The amount is held as a string, so no number format or range is enforced here.
     */
    private String value;
    private String payMinLimit;
    /**
     * Boxed Integer, so null means the caller never supplied it; the 12-argument constructor sets
     * total but leaves quota null.
     */
    private Integer total;
    private Integer quota;
    private String scopeValue;
    private String scopeType;
    /**
     * The name starts with get, so its accessors are getGetStartDate and setGetStartDate.
     */
    private String getStartDate;
    private String getEndDate;
    private String useStartDate;
    private String useEndDate;
    private String useTimeRange;
    /**
     * Stored as a boxed Integer, but its getter and setter use int.
     */
    private Integer expireIn;
    private Boolean eatIn;
    private Boolean takeAway;
    private Boolean takeOut;
    /**
     * Boxed, so it can be null as well as true or false; the 12-argument constructor leaves it
     * null.
     */
    private Boolean allowGet;
    private String remark;
    /**
     * 优惠券码
     */
    private String code;
    private Boolean eatInTake;
    private Boolean status;

    /**
     * Fills 17 fields and leaves code null. The argument order puts expireIn before useTimeRange,
     * the reverse of the field order, so check positions when adding arguments.
     */
    public CouponParams(String partakeMode,
                        String name,
                        String type,
                        String value,
                        String payMinLimit,
                        Integer total,
                        Integer quota,
                        String scopeValue,
                        String scopeType,
                        String getStartDate,
                        String getEndDate,
                        String useStartDate,
                        String useEndDate,
                        Integer expireIn,
                        String useTimeRange,
                        String remark,
                        Boolean allowGet
    ) {
        this.partakeMode = partakeMode;
        this.name = name;
        this.type = type;
        this.value = value;
        this.payMinLimit = payMinLimit;
        this.total = total;
        this.quota = quota;
        this.scopeValue = scopeValue;
        this.scopeType = scopeType;
        this.getStartDate = getStartDate;
        this.getEndDate = getEndDate;
        this.useStartDate = useStartDate;
        this.useEndDate = useEndDate;
        this.expireIn = expireIn;
        this.useTimeRange = useTimeRange;
        this.remark = remark;
        this.allowGet = allowGet;
    }


    /**
     * Same as the 17-argument form, with code inserted just before allowGet. All parameters are
     * plain String, Integer or Boolean, so a misplaced argument of the same type still compiles.
     */
    public CouponParams(String partakeMode,
                        String name,
                        String type,
                        String value,
                        String payMinLimit,
                        Integer total,
                        Integer quota,
                        String scopeValue,
                        String scopeType,
                        String getStartDate,
                        String getEndDate,
                        String useStartDate,
                        String useEndDate,
                        Integer expireIn,
                        String useTimeRange,
                        String remark,
                        String code,
                        Boolean allowGet
    ) {
        this.partakeMode = partakeMode;
        this.name = name;
        this.type = type;
        this.value = value;
        this.payMinLimit = payMinLimit;
        this.total = total;
        this.quota = quota;
        this.scopeValue = scopeValue;
        this.scopeType = scopeType;
        this.getStartDate = getStartDate;
        this.getEndDate = getEndDate;
        this.useStartDate = useStartDate;
        this.useEndDate = useEndDate;
        this.expireIn = expireIn;
        this.useTimeRange = useTimeRange;
        this.remark = remark;
        this.code = code;
        this.allowGet = allowGet;
    }


    /**
     * Reduced form with 12 arguments. It leaves quota, getStartDate, getEndDate, expireIn, code
     * and allowGet null, in addition to the fields no constructor sets.
     */
    public CouponParams(String partakeMode,
                        String name,
                        String type,
                        String value,
                        String payMinLimit,
                        Integer total,
                        String scopeValue,
                        String scopeType,
                        String useStartDate,
                        String useEndDate,
                        String useTimeRange,
                        String remark
    ) {
        this.partakeMode = partakeMode;
        this.name = name;
        this.type = type;
        this.value = value;
        this.payMinLimit = payMinLimit;
        this.total = total;
        this.scopeValue = scopeValue;
        this.scopeType = scopeType;
        this.useStartDate = useStartDate;
        this.useEndDate = useEndDate;
        this.useTimeRange = useTimeRange;
        this.remark = remark;
    }


    public String getCategory() {
        return category;
    }

    public String getCode() {
        return code;
    }

    public String getCrowdTag() {
        return crowdTag;
    }

    public Boolean getEatIn() {
        return eatIn;
    }

    public Boolean getEatInTake() {
        return eatInTake;
    }

    /**
     * Auto-unboxes the Integer field, so it throws NullPointerException while expireIn is null,
     * for example right after the 12-argument constructor, until setExpireIn is called.
     */
    public int getExpireIn() {
        return expireIn;
    }

    public String getGetEndDate() {
        return getEndDate;
    }

    public String getGetStartDate() {
        return getStartDate;
    }

    public String getName() {
        return name;
    }

    public String getPartakeMode() {
        return partakeMode;
    }

    public String getPayMinLimit() {
        return payMinLimit;
    }

    public Integer getQuota() {
        return quota;
    }

    public String getRemark() {
        return remark;
    }

    public String getScopeType() {
        return scopeType;
    }

    public String getScopeValue() {
        return scopeValue;
    }

    public Integer getShopId() {
        return shopId;
    }

    public Boolean getTakeAway() {
        return takeAway;
    }

    public Boolean getTakeOut() {
        return takeOut;
    }

    public Integer getTotal() {
        return total;
    }

    public String getType() {
        return type;
    }

    public String getUseEndDate() {
        return useEndDate;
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

    /**
     * Returns the boxed value, so a caller using it directly in a condition throws
     * NullPointerException when it is null.
     */
    public Boolean isAllowGet() {
        return allowGet;
    }

    /**
     * Only setStatus writes status, so this returns null until that setter has been called.
     */
    public Boolean isStatus() {
        return status;
    }

    public void setAllowGet(Boolean allowGet) {
        this.allowGet = allowGet;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCrowdTag(String crowdTag) {
        this.crowdTag = crowdTag;
    }

    public void setEatIn(Boolean eatIn) {
        this.eatIn = eatIn;
    }

    public void setEatInTake(Boolean eatInTake) {
        this.eatInTake = eatInTake;
    }

    /**
     * The int argument is boxed on write, so this setter can never put null back into expireIn.
     */
    public void setExpireIn(int expireIn) {
        this.expireIn = expireIn;
    }

    public void setGetEndDate(String getEndDate) {
        this.getEndDate = getEndDate;
    }

    public void setGetStartDate(String getStartDate) {
        this.getStartDate = getStartDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPartakeMode(String partakeMode) {
        this.partakeMode = partakeMode;
    }

    public void setPayMinLimit(String payMinLimit) {
        this.payMinLimit = payMinLimit;
    }

    public void setQuota(Integer quota) {
        this.quota = quota;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setScopeType(String scopeType) {
        this.scopeType = scopeType;
    }

    public void setScopeValue(String scopeValue) {
        this.scopeValue = scopeValue;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setTakeAway(Boolean takeAway) {
        this.takeAway = takeAway;
    }

    public void setTakeOut(Boolean takeOut) {
        this.takeOut = takeOut;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUseEndDate(String useEndDate) {
        this.useEndDate = useEndDate;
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
}
