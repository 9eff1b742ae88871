/*
 * Holds one coupon's data in mutable fields with getters and setters, and implements Android's
 * Parcelable so an instance can be written to a Parcel and rebuilt from it. The protected Parcel
 * constructor reads every value in exactly the order writeToParcel writes it, so the two methods
 * must change together. Boxed Integer fields travel as a presence byte followed by an int, and
 * booleans travel as a single byte. CREATOR is the entry point Android uses to rebuild instances,
 * and toString prints a readable subset of the fields.
 */
package com.branotro.business.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponBean extends BaseBean implements Parcelable {

    /**
     * Every field below is written by writeToParcel and read back by the Parcel constructor at a
     * fixed position, so a new field has to be added to both methods at the same point in the
     * sequence.
     */
    private String code;
    private String name;
    private String type;
    private String getStartDate;
    private String getEndDate;
    private String useStartDate;
    private String useEndDate;
    private String useTimeRange;
    private String remark;
    /**
     * total, got, used, quota, payMinLimit and belongBizZoneId are boxed Integers, so they can be
     * null, and the parcel code keeps that null instead of turning it into 0.
     */
    private Integer total;
    private Integer got;
    private Integer used;
    private String typeDesc;
    private String valueLabel;
    private String valueSuffix;
    private String payLimitLabel;
    private String scopeType;
    private String scopeValue;
    private Integer quota;
    private String shopName;
    /**
     * canEdit, allowGet, isCheck and the four mode flags further down are primitive booleans, so
     * they are false until set.
     */
    private boolean canEdit;
    private String itemName;
    private String partakeMode;
    /**
     * shopId and itemId are primitive ints that default to 0, and they are parcelled as bare ints
     * with no presence byte.
     */
    private int shopId;
    private int itemId;
    private String value;
    private Integer payMinLimit;
    private boolean allowGet;
    /**
     * The field is isCheck, but its accessors are isCheck() and setCheck(boolean).
     */
    private boolean isCheck;
    private String homeshowStartDate;
    private String homeshowEndDate;
    private Integer belongBizZoneId;
    private String belongBizZoneName;
    private boolean takeOut;
    private boolean eatIn;
    private boolean takeAway;
    private boolean eatInTake;

    public String getBelongBizZoneName() {
        return belongBizZoneName;
    }

    public void setBelongBizZoneName(String belongBizZoneName) {
        this.belongBizZoneName = belongBizZoneName;
    }

    public boolean isTakeOut() {
        return takeOut;
    }

    public void setTakeOut(boolean takeOut) {
        this.takeOut = takeOut;
    }

    public boolean isEatIn() {
        return eatIn;
    }

    public void setEatIn(boolean eatIn) {
        this.eatIn = eatIn;
    }

    public boolean isTakeAway() {
        return takeAway;
    }

    public void setTakeAway(boolean takeAway) {
        this.takeAway = takeAway;
    }

    public boolean isEatInTake() {
        return eatInTake;
    }

    public void setEatInTake(boolean eatInTake) {
        this.eatInTake = eatInTake;
    }

    public Integer getBelongBizZoneId() {
        return belongBizZoneId;
    }

    public void setBelongBizZoneId(Integer belongBizZoneId) {
        this.belongBizZoneId = belongBizZoneId;
    }

    /**
     * Returns "" instead of null when the field is unset; among this class's String getters, only
     * the two homeshow dates do this.
     */
    public String getHomeshowEndDate() {
        return homeshowEndDate == null ? "" : homeshowEndDate;
    }

    public void setHomeshowEndDate(String homeshowEndDate) {
        this.homeshowEndDate = homeshowEndDate;
    }

    public String getHomeshowStartDate() {
        return homeshowStartDate == null ? "" : homeshowStartDate;
    }

    public void setHomeshowStartDate(String homeshowStartDate) {
        this.homeshowStartDate = homeshowStartDate;
    }

    public boolean isAllowGet() {
        return allowGet;
    }

    public void setAllowGet(boolean allowGet) {
        this.allowGet = allowGet;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getPartakeMode() {
        return partakeMode;
    }

    public void setPartakeMode(String partakeMode) {
        this.partakeMode = partakeMode;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public Integer getQuota() {
        return quota;
    }

    public void setQuota(Integer quota) {
        this.quota = quota;
    }

    public String getScopeValue() {
        return scopeValue;
    }

    public void setScopeValue(String scopeValue) {
        this.scopeValue = scopeValue;
    }

    public Integer getPayMinLimit() {
        return payMinLimit;
    }

    public void setPayMinLimit(Integer payMinLimit) {
        this.payMinLimit = payMinLimit;
    }

    public String getPayLimitLabel() {
        return payLimitLabel;
    }

    public void setPayLimitLabel(String payLimitLabel) {
        this.payLimitLabel = payLimitLabel;
    }

    public String getUseStartDate() {
        return useStartDate;
    }

    public void setUseStartDate(String useStartDate) {
        this.useStartDate = useStartDate;
    }

    public String getUseEndDate() {
        return useEndDate;
    }

    public void setUseEndDate(String useEndDate) {
        this.useEndDate = useEndDate;
    }

    public String getGetStartDate() {
        return getStartDate;
    }

    public void setGetStartDate(String getStartDate) {
        this.getStartDate = getStartDate;
    }

    public String getGetEndDate() {
        return getEndDate;
    }

    public void setGetEndDate(String getEndDate) {
        this.getEndDate = getEndDate;
    }

    public String getUseTimeRange() {
        return useTimeRange;
    }

    public void setUseTimeRange(String useTimeRange) {
        this.useTimeRange = useTimeRange;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getGot() {
        return got;
    }

    public void setGot(Integer got) {
        this.got = got;
    }

    public Integer getUsed() {
        return used;
    }

    public void setUsed(Integer used) {
        this.used = used;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public String getScopeType() {
        return scopeType;
    }

    public void setScopeType(String scopeType) {
        this.scopeType = scopeType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getValueSuffix() {
        return valueSuffix;
    }

    public void setValueSuffix(String valueSuffix) {
        this.valueSuffix = valueSuffix;
    }

    public String getValueLabel() {
        return valueLabel;
    }

    public void setValueLabel(String valueLabel) {
        this.valueLabel = valueLabel;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Leaves every field at its Java default: null for Strings and Integers, 0 for ints and false
     * for booleans.
     */
    public CouponBean() {
    }

    /**
     * Android calls this through CREATOR, and it must consume values in the same order
     * writeToParcel produced them, because reading one value too many or too few shifts every
     * later field onto the wrong data.
     */
    protected CouponBean(Parcel in) {
        code = in.readString();
        name = in.readString();
        type = in.readString();
        getStartDate = in.readString();
        getEndDate = in.readString();
        useStartDate = in.readString();
        useEndDate = in.readString();
        useTimeRange = in.readString();
        remark = in.readString();
        // A 0 byte means writeToParcel saw null and wrote no int after it. For example, a total of
        // 5 arrives as byte 1 followed by int 5, while a null total arrives as byte 0 alone and no
        // int is read.
        if (in.readByte() == 0) {
            total = null;
        } else {
            total = in.readInt();
        }
        if (in.readByte() == 0) {
            got = null;
        } else {
            got = in.readInt();
        }
        if (in.readByte() == 0) {
            used = null;
        } else {
            used = in.readInt();
        }
        typeDesc = in.readString();
        valueLabel = in.readString();
        valueSuffix = in.readString();
        payLimitLabel = in.readString();
        scopeType = in.readString();
        scopeValue = in.readString();
        if (in.readByte() == 0) {
            quota = null;
        } else {
            quota = in.readInt();
        }
        shopName = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        canEdit = in.readByte() != 0;
        itemName = in.readString();
        partakeMode = in.readString();
        // Read without a presence byte because writeToParcel writes these two ints
        // unconditionally.
        shopId = in.readInt();
        itemId = in.readInt();
        value = in.readString();
        if (in.readByte() == 0) {
            payMinLimit = null;
        } else {
            payMinLimit = in.readInt();
        }
        allowGet = in.readByte() != 0;
        isCheck = in.readByte() != 0;

        // The homeshow dates, the zone id and name, and the four mode flags come after isCheck in
        // both this constructor and writeToParcel, so they sit at the end of the parcel.
        homeshowStartDate = in.readString();
        homeshowEndDate = in.readString();
        if (in.readByte() == 0) {
            belongBizZoneId = null;
        } else {
            belongBizZoneId = in.readInt();
        }
        belongBizZoneName = in.readString();

        takeOut = in.readByte() != 0;
        eatIn = in.readByte() != 0;
        takeAway = in.readByte() != 0;
        eatInTake = in.readByte() != 0;
    }

    /**
     * Mirrors the Parcel constructor value for value. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(getStartDate);
        dest.writeString(getEndDate);
        dest.writeString(useStartDate);
        dest.writeString(useEndDate);
        dest.writeString(useTimeRange);
        dest.writeString(remark);
        // A plain writeInt(total) on a null total would unbox null and throw NullPointerException,
        // so a presence byte is written first: 0 for null, or 1 followed by the value.
        if (total == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(total);
        }
        if (got == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(got);
        }
        if (used == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(used);
        }
        dest.writeString(typeDesc);
        dest.writeString(valueLabel);
        dest.writeString(valueSuffix);
        dest.writeString(payLimitLabel);
        dest.writeString(scopeType);
        dest.writeString(scopeValue);
        if (quota == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(quota);
        }
        dest.writeString(shopName);
        // A boolean is stored as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (canEdit ? 1 : 0));
        dest.writeString(itemName);
        dest.writeString(partakeMode);
        dest.writeInt(shopId);
        dest.writeInt(itemId);
        dest.writeString(value);
        if (payMinLimit == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(payMinLimit);
        }
        dest.writeByte((byte) (allowGet ? 1 : 0));
        dest.writeByte((byte) (isCheck ? 1 : 0));

        // These values must stay in this relative order to match the reads after isCheck in the
        // Parcel constructor.
        dest.writeString(homeshowStartDate);
        dest.writeString(homeshowEndDate);
        if (belongBizZoneId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(belongBizZoneId);
        }
        dest.writeString(belongBizZoneName);

        dest.writeByte((byte) (takeOut ? 1 : 0));
        dest.writeByte((byte) (eatIn ? 1 : 0));
        dest.writeByte((byte) (takeAway ? 1 : 0));
        dest.writeByte((byte) (eatInTake ? 1 : 0));
    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to unparcel a CouponBean. newArray returns an
     * array of nulls of the requested size.
     */
    public static final Creator<CouponBean> CREATOR = new Creator<CouponBean>() {
        @Override
        public CouponBean createFromParcel(Parcel in) {
            return new CouponBean(in);
        }

        @Override
        public CouponBean[] newArray(int size) {
            return new CouponBean[size];
        }
    };

    /**
     * Prints the fields from code through allowGet, but leaves out payMinLimit, isCheck, the
     * homeshow dates, the zone id and name, and the four mode flags.
     */
    @Override
    public String toString() {
        return "CouponBean{" +
                "code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", getStartDate='" + getStartDate + '\'' +
                ", getEndDate='" + getEndDate + '\'' +
                ", useStartDate='" + useStartDate + '\'' +
                ", useEndDate='" + useEndDate + '\'' +
                ", useTimeRange='" + useTimeRange + '\'' +
                ", remark='" + remark + '\'' +
                ", total=" + total +
                ", got=" + got +
                ", used=" + used +
                ", typeDesc='" + typeDesc + '\'' +
                ", valueLabel='" + valueLabel + '\'' +
                ", valueSuffix='" + valueSuffix + '\'' +
                ", payLimitLabel='" + payLimitLabel + '\'' +
                ", scopeType='" + scopeType + '\'' +
                ", scopeValue='" + scopeValue + '\'' +
                ", quota=" + quota +
                ", shopName='" + shopName + '\'' +
                ", canEdit=" + canEdit +
                ", itemName='" + itemName + '\'' +
                ", partakeMode='" + partakeMode + '\'' +
                ", shopId=" + shopId +
                ", itemId=" + itemId +
                ", value='" + value + '\'' +
                ", allowGet=" + allowGet +
                '}';
    }
}
