/*
 * Describes one shop in a shop list: status, name, ids, delivery mode, business zone, agreement
 * URL lists, payment switches and phone verification flags. It travels between Android components
 * as a Parcelable. All getters and setters are plain except setShopName, which trims the name and
 * turns null into an empty string. statusString turns a status code into a display label.
 * writeToParcel and the Parcel constructor share one field order and put a marker byte before each
 * nullable Integer, so a null value survives the trip.
 */
package com.branotro.business.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Describe: 商铺列表
 */
public final class MyStoreBean implements Parcelable {
    /**
     * These two delivery-kind constants differ in letter case, and String comparison is
     * case-sensitive. Compare against the constants rather than retyping the literals.
     */
    public static final String BY_TEAM = "byteam";       // 搭档配送
    public static final String BY_SELF = "bySelf";       // 自配送
    private String status;
    private String statusDesc;
    private String shopName;
    /**
     * id, contractId and bizZoneId are boxed Integers so that "not set" can be null. writeToParcel
     * encodes each one with a presence byte.
     */
    private Integer id;
    private Integer contractId;           // 合同id
    private boolean acceptMethod;         // 配送方
    private String deliverMode;           // 配送方式
    private Integer bizZoneId;
    private String bizZoneName;
    private boolean notCoercion;
    private List<String> networkAccessProtocolUrlList;     // 入网协议
    private List<String> foodSafetyAgreementUrlList;       // 食品安全协议
    private boolean ccbecardSwitch;
    private boolean wxpaySwitch;
    private boolean alipaySwitch;
    private String shopInfoApplyRemark;       // 资质
    private String phone;
    private boolean needVerifyPhone;          // 是否需要电话验证
    private boolean foodSafetyInsuranceSwitch;              // 食品安全
    private boolean zoneFoodSafetyInsuranceSwitch;
    private boolean forceVerifyPhone;
    private boolean offlinePaySwitch;

    /**
     * Leaves every reference field null and every boolean false.
     */
    public MyStoreBean() {
    }

    /**
     * Assigns shopName directly, without the trimming and null handling that setShopName does, so
     * a null or padded name is kept as given.
     */
    public MyStoreBean(String shopName, Integer id, String status, Integer contractId) {
        this.shopName = shopName;
        this.id = id;
        this.status = status;
        this.contractId = contractId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Integer getBizZoneId() {
        return bizZoneId;
    }

    public String getBizZoneName() {
        return bizZoneName;
    }

    public Integer getContractId() {
        return contractId;
    }

    public String getDeliverMode() {
        return deliverMode;
    }

    public List<String> getFoodSafetyAgreementUrlList() {
        return foodSafetyAgreementUrlList;
    }

    public Integer getId() {
        return id;
    }

    public List<String> getNetworkAccessProtocolUrlList() {
        return networkAccessProtocolUrlList;
    }

    public String getPhone() {
        return phone;
    }

    public String getShopInfoApplyRemark() {
        return shopInfoApplyRemark;
    }

    public String getShopName() {
        return shopName;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public boolean isAcceptMethod() {
        return acceptMethod;
    }

    public boolean isAlipaySwitch() {
        return alipaySwitch;
    }

    public boolean isCcbecardSwitch() {
        return ccbecardSwitch;
    }

    public boolean isFoodSafetyInsuranceSwitch() {
        return foodSafetyInsuranceSwitch;
    }

    public boolean isForceVerifyPhone() {
        return forceVerifyPhone;
    }

    public boolean isNeedVerifyPhone() {
        return needVerifyPhone;
    }

    public boolean isNotCoercion() {
        return notCoercion;
    }

    public boolean isOfflinePaySwitch() {
        return offlinePaySwitch;
    }

    public boolean isWxpaySwitch() {
        return wxpaySwitch;
    }

    public boolean isZoneFoodSafetyInsuranceSwitch() {
        return zoneFoodSafetyInsuranceSwitch;
    }

    public void setAcceptMethod(boolean acceptMethod) {
        this.acceptMethod = acceptMethod;
    }

    public void setAlipaySwitch(boolean alipaySwitch) {
        this.alipaySwitch = alipaySwitch;
    }

    public void setBizZoneId(Integer bizZoneId) {
        this.bizZoneId = bizZoneId;
    }

    public void setBizZoneName(String bizZoneName) {
        this.bizZoneName = bizZoneName;
    }

    public void setCcbecardSwitch(boolean ccbecardSwitch) {
        this.ccbecardSwitch = ccbecardSwitch;
    }

    public void setContractId(Integer contractId) {
        this.contractId = contractId;
    }

    public void setDeliverMode(String deliverMode) {
        this.deliverMode = deliverMode;
    }

    public void setFoodSafetyAgreementUrlList(List<String> foodSafetyAgreementUrlList) {
        this.foodSafetyAgreementUrlList = foodSafetyAgreementUrlList;
    }

    public void setFoodSafetyInsuranceSwitch(boolean foodSafetyInsuranceSwitch) {
        this.foodSafetyInsuranceSwitch = foodSafetyInsuranceSwitch;
    }

    public void setForceVerifyPhone(boolean forceVerifyPhone) {
        this.forceVerifyPhone = forceVerifyPhone;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setNeedVerifyPhone(boolean needVerifyPhone) {
        this.needVerifyPhone = needVerifyPhone;
    }

    public void setNetworkAccessProtocolUrlList(List<String> networkAccessProtocolUrlList) {
        this.networkAccessProtocolUrlList = networkAccessProtocolUrlList;
    }

    public void setNotCoercion(boolean notCoercion) {
        this.notCoercion = notCoercion;
    }

    public void setOfflinePaySwitch(boolean offlinePaySwitch) {
        this.offlinePaySwitch = offlinePaySwitch;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setShopInfoApplyRemark(String shopInfoApplyRemark) {
        this.shopInfoApplyRemark = shopInfoApplyRemark;
    }

    /**
     * Stores an empty string for null and a trimmed copy otherwise; for example, "  Noodle Bar "
     * becomes "Noodle Bar". This is the only setter here that normalises its input.
     */
    public void setShopName(String shopName) {
        this.shopName = null == shopName ? "" : shopName.trim();
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public void setWxpaySwitch(boolean wxpaySwitch) {
        this.wxpaySwitch = wxpaySwitch;
    }

    public void setZoneFoodSafetyInsuranceSwitch(boolean zoneFoodSafetyInsuranceSwitch) {
        this.zoneFoodSafetyInsuranceSwitch = zoneFoodSafetyInsuranceSwitch;
    }

    /**
     * Labels the status passed in as the argument, not the status field, so pass getStatus() to
     * label this shop. Matching is exact and case-sensitive: "open" falls to the default, as does
     * any unlisted code, and both return "". A null argument throws NullPointerException, because
     * a switch on a String calls hashCode on it.
     */
    public String statusString(String status) {
        switch (status) {
            case "Refuse":
                return "申请拒绝";
            case "Open":
                return "营业中";
            case "Apply":
                return "申请中";
            case "Close":
                return "永久关店";
            case "Pause":
                return "临时关店";
            case "Draft":
                return "草稿";
            default:
                return "";
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        dest.writeString(this.statusDesc);
        dest.writeString(this.shopName);
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.id);
        }
        if (this.contractId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.contractId);
        }
        dest.writeByte(this.acceptMethod ? (byte) 1 : (byte) 0);
        dest.writeString(this.deliverMode);
        if (this.bizZoneId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.bizZoneId);
        }
        dest.writeString(this.bizZoneName);
        dest.writeByte(this.notCoercion ? (byte) 1 : (byte) 0);
        // writeStringList accepts a null list, and createStringArrayList returns null for it on
        // the read side, so a null list stays null after the round trip.
        dest.writeStringList(this.networkAccessProtocolUrlList);
        dest.writeStringList(this.foodSafetyAgreementUrlList);
        dest.writeByte(this.ccbecardSwitch ? (byte) 1 : (byte) 0);
        dest.writeByte(this.wxpaySwitch ? (byte) 1 : (byte) 0);
        dest.writeByte(this.alipaySwitch ? (byte) 1 : (byte) 0);
        dest.writeString(this.shopInfoApplyRemark);
        dest.writeString(this.phone);
        dest.writeByte(this.needVerifyPhone ? (byte) 1 : (byte) 0);
        dest.writeByte(this.foodSafetyInsuranceSwitch ? (byte) 1 : (byte) 0);
        dest.writeByte(this.zoneFoodSafetyInsuranceSwitch ? (byte) 1 : (byte) 0);
        dest.writeByte(this.forceVerifyPhone ? (byte) 1 : (byte) 0);
        dest.writeByte(this.offlinePaySwitch ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields back in writeToParcel's order. For each nullable Integer it reads the flag byte
     * first and reads an int only when that byte is nonzero. Any nonzero boolean byte reads as
     * true. shopName is taken as written, without trimming.
     */
    protected MyStoreBean(Parcel in) {
        this.status = in.readString();
        this.statusDesc = in.readString();
        this.shopName = in.readString();
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = in.readInt();
        }
        if (in.readByte() == 0) {
            this.contractId = null;
        } else {
            this.contractId = in.readInt();
        }
        this.acceptMethod = in.readByte() != 0;
        this.deliverMode = in.readString();
        if (in.readByte() == 0) {
            this.bizZoneId = null;
        } else {
            this.bizZoneId = in.readInt();
        }
        this.bizZoneName = in.readString();
        this.notCoercion = in.readByte() != 0;
        this.networkAccessProtocolUrlList = in.createStringArrayList();
        this.foodSafetyAgreementUrlList = in.createStringArrayList();
        this.ccbecardSwitch = in.readByte() != 0;
        this.wxpaySwitch = in.readByte() != 0;
        this.alipaySwitch = in.readByte() != 0;
        this.shopInfoApplyRemark = in.readString();
        this.phone = in.readString();
        this.needVerifyPhone = in.readByte() != 0;
        this.foodSafetyInsuranceSwitch = in.readByte() != 0;
        this.zoneFoodSafetyInsuranceSwitch = in.readByte() != 0;
        this.forceVerifyPhone = in.readByte() != 0;
        this.offlinePaySwitch = in.readByte() != 0;
    }

    /**
     * The framework uses this to rebuild instances from a Parcel. newArray allocates an array of
     * nulls.
     */
    public static final Creator<MyStoreBean> CREATOR = new Creator<MyStoreBean>() {
        @Override
        public MyStoreBean createFromParcel(Parcel source) {
            return new MyStoreBean(source);
        }

        @Override
        public MyStoreBean[] newArray(int size) {
            return new MyStoreBean[size];
        }
    };
}
