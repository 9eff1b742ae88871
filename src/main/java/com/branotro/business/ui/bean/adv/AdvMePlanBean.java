/*
 * Holds a single order record (status, payment, refund, cancellation, targeting, advertised item,
 * creator and referrer details, plus nested sub-order and goods lists) and flattens it into an
 * Android Parcel so it can cross component boundaries. writeToParcel lays the values out in a
 * fixed sequence. The protected Parcel constructor, reached through CREATOR, reads them back in
 * that same sequence, which does not follow declaration order. Nullable Integer fields travel as a
 * presence byte followed by the value, while strings and lists carry null by themselves. The
 * accessors only read or replace fields, with no validation and no copying.
 */
package com.branotro.business.ui.bean.adv;

import android.os.Parcel;
import android.os.Parcelable;

import com.branotro.business.ui.bean.BaseBean;
import com.branotro.business.ui.bean.GoodListBean;

import java.util.List;

/**
 * Only the Parcel constructor is declared, so Java provides no no-arg constructor. Code outside
 * this package and its subclasses cannot call new on it directly.
 */
public class AdvMePlanBean extends BaseBean implements Parcelable {

    /**
     * 新订单
     */
    public static final String STATUS_New = "New";
    /**
     * 支付中
     */
    public static final String STATUS_Paying = "Paying"; 
    /**
     * 已支付
     */
    public static final String STATUS_Paid = "Paid"; 
    /**
     * 无效订单
     */
    public static final String STATUS_Invalid = "Invalid"; 
    /**
     * 待上线
     */
    public static final String STATUS_WaitLaunch = "WaitLaunch"; 
    /**
     * 上线中
     */
    public static final String STATUS_Launching = "Launching"; 
    /**
     * 暂停
     */
    public static final String STATUS_Paused = "Paused";
    /**
     * 已结束
     */
    public static final String STATUS_Finished = "Finished";
    /**
     * 取消
     */
    public static final String STATUS_Cancelled = "Cancelled";

    /**
     * Unlike the constants above, this one has no description. The class never reads any STATUS_
     * constant itself, and setStatus stores whatever string it receives.
     */
    public static final String STATUS_Stop = "Stop";


    /**
     * These four getters are paired with setters declared further down. Each hands back the field
     * as stored, null included.
     */
    public String getBizZoneName() {
        return bizZoneName;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getOrgName() {
        return orgName;
    }


    public String getPayOrderNo() {
        return payOrderNo;
    }

    private String orgName;

    /**
     * statusDesc is a separate display string. Nothing here derives it from status, so the two can
     * disagree.
     */
    private String statusDesc;
    private String payOrderNo;
    private String bizZoneName;
    /**
     * Boxed like every Integer field here, so an absent value stays null instead of becoming 0.
     * The Parcel code keeps that distinction with a presence byte.
     */
    private Integer orgId;

    /**
     * Parcelled second among the Integer fields, right after orgId and before totalAmount.
     */
    private Integer id;

    /**
     * 投放总金额
     */
    private Integer totalAmount;

    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 订单号
     */
    private String orderCode;
    /**
     * 取消原因
     */
    private String cancelReason;
    /**
     * 状态
     */
    private String  status;

    /**
     * 地点id
     */
    private Integer bizZoneId;

    /**
     * 备注
     */
    private String remark;


    /**
     * 商户id
     */
    private Integer merchantId;
    /**
     * 商户名字
     */
    private String merchantName;
    /**
     * 审核状态
     */
    private String  auditStatus;

    /**
     * No unit is fixed by this class; it only stores the number. In the Parcel it sits right after
     * status, not after auditStatus where it is declared.
     */
    private Integer countDownTime;
    /**
     * 创建人id
     */
    private Integer creatorUid;
    /**
     * 创建人姓名
     */
    private String creatorName;
    /**
     * 创建人手机
     */
    private String creatorMobile;

    /**
     * Like every time field here, this is kept as text. Nothing in this class parses it or checks
     * its format.
     */
    private String payTime;

    /**
     * 交易渠道名称
     */
    private String payChannel;

    /**
     * 交易渠道描述
     */
    private String payChannelDesc;

    private String paySerial;

    /**
     * 退款状态
     */
    private String refundStatus;

    /**
     * 退款时间
     */
    private String refundTime;

    /**
     * 退款金额
     */
    private Integer refundAmount;

    /**
     * 退款原因
     */
    private String refundReason;

    /**
     * 取消时间
     */
    private String cancelTime;

   private String cancelMethod;

   /**
    * 投放类型
    */
    private String targetType;

    /**
     * 投放类型字段
     */
    private String targetValue;

    /**
     * 投放类型描述
     */
    private String targetDesc;

    /**
     * 广告图链接
     */
    private String adImageUrl;

    /**
     * 优惠券码
     */
    private String couponCode;

    /**
     * 优惠券名字
     */
    private String couponName;
    /**
     * 广告商品id
     */
    private Integer adGoodsId;
    /**
     * 广告商品类目码
     */
    private  String categoryCode;
    /**
     * 广告商品名
     */
    private String itemName;

    /**
     * 广告商品图
     */
    private String itemLogoUrl;

    /**
     * 广告产品价
     */
    private Integer itemPrice;

    /**
     * 修改次数
     */
    private Integer modifyTimes;

    /**
     * 子订单列表
     */
    private List<AdvSubOrders> subOrders;

   /**
    * Same element type and CREATOR as subOrders. The three AdvSubOrders lists are parcelled back
    * to back, right after modifyTimes.
    */
   private List<AdvSubOrders> overSaleTimes;

   private List<AdvSubOrders> shopOverSaleTimes;

   private List<AdvHaveTimeBean> overTimes;

    /**
     * Parcelled after shopOverSaleTimes and before parentOrderId, which is where the reader in the
     * constructor expects it.
     */
    private String saleType;

    /**
     * 父订单id
     */
    private Integer parentOrderId;

    /**
     * Flattened with writeTypedList and rebuilt with GoodListBean.CREATOR, so GoodListBean has to
     * remain Parcelable for this class to compile.
     */
    private List<GoodListBean> itemList;

    /**
     * subdivision and subdivisionDesc follow itemList in the Parcel, in that order, even though
     * they are declared apart.
     */
    private String subdivision;
    public String getSubdivision() {
        return subdivision;
    }

    public void setSubdivision(String subdivision) {
        this.subdivision = subdivision;
    }

    public String getSubdivisionDesc() {
        return subdivisionDesc;
    }

    public void setSubdivisionDesc(String subdivisionDesc) {
        this.subdivisionDesc = subdivisionDesc;
    }

    private String subdivisionDesc;

    /**
     * The two referrer strings are the last values in the Parcel. A new field appended after them
     * in both writeToParcel and the constructor leaves every existing position unchanged.
     */
    private String referrerName;
    private String referrerMobile;

    /**
     * Rebuilds the bean by reading in exactly the sequence writeToParcel wrote. A Parcel holds no
     * field names, so one read too many or too few misaligns every later value. For example,
     * dropping the orgName read would give statusDesc the text written for orgName and shift
     * everything after it.
     */
    protected AdvMePlanBean(Parcel in) {
        orgName = in.readString();
        statusDesc = in.readString();
        payOrderNo = in.readString();
        bizZoneName = in.readString();
        // Presence byte: 0 means null was written and no int follows; any other value means an int
        // follows. Example: orgId 42 arrives as byte 1 then 42 and is restored as 42, while a null
        // orgId arrives as byte 0 alone.
        if (in.readByte() == 0) {
            orgId = null;
        } else {
            orgId = in.readInt();
        }
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        // Keeps 0 and null apart: a totalAmount of 0 was written as byte 1 then 0 and is restored
        // as 0, not null.
        if (in.readByte() == 0) {
            totalAmount = null;
        } else {
            totalAmount = in.readInt();
        }
        // Strings need no presence byte, because readString returns null where writeString was
        // given null.
        createTime = in.readString();
        orderCode = in.readString();
        cancelReason = in.readString();
        status = in.readString();
        if (in.readByte() == 0) {
            countDownTime = null;
        } else {
            countDownTime = in.readInt();
        }
        // bizZoneId and merchantId are read right after countDownTime, each behind its own
        // presence byte.
        if (in.readByte() == 0) {
            bizZoneId = null;
        } else {
            bizZoneId = in.readInt();
        }
        if (in.readByte() == 0) {
            merchantId = null;
        } else {
            merchantId = in.readInt();
        }
        merchantName = in.readString();
        auditStatus = in.readString();
        // remark is read after auditStatus here, though it is declared beside bizZoneId. Only the
        // writeToParcel order counts.
        remark = in.readString();
        if (in.readByte() == 0) {
            creatorUid = null;
        } else {
            creatorUid = in.readInt();
        }
        creatorName = in.readString();
        creatorMobile = in.readString();
        payTime = in.readString();
        payChannel = in.readString();
        payChannelDesc = in.readString();
        paySerial = in.readString();
        refundStatus = in.readString();
        refundTime = in.readString();
        if (in.readByte() == 0) {
            refundAmount = null;
        } else {
            refundAmount = in.readInt();
        }
        refundReason = in.readString();
        cancelTime = in.readString();
        cancelMethod = in.readString();
        targetType = in.readString();
        targetValue = in.readString();
        targetDesc = in.readString();
        adImageUrl = in.readString();
        couponCode = in.readString();
        couponName = in.readString();
        if (in.readByte() == 0) {
            adGoodsId = null;
        } else {
            adGoodsId = in.readInt();
        }
        categoryCode = in.readString();
        itemName = in.readString();
        itemLogoUrl = in.readString();
        if (in.readByte() == 0) {
            itemPrice = null;
        } else {
            itemPrice = in.readInt();
        }
        if (in.readByte() == 0) {
            modifyTimes = null;
        } else {
            modifyTimes = in.readInt();
        }
        // createTypedArrayList builds a new ArrayList through AdvSubOrders.CREATOR, or returns
        // null when the writer had a null list. An empty list comes back empty.
        subOrders = in.createTypedArrayList(AdvSubOrders.CREATOR);
        overSaleTimes = in.createTypedArrayList(AdvSubOrders.CREATOR);
        shopOverSaleTimes = in.createTypedArrayList(AdvSubOrders.CREATOR);
        saleType  = in.readString();
        if (in.readByte() == 0) {
            parentOrderId = null;
        } else {
            parentOrderId = in.readInt();
        }
        // GoodListBean.CREATOR must match how GoodListBean writes itself, since its elements are
        // nested inside this Parcel.
        itemList = in.createTypedArrayList(GoodListBean.CREATOR);
        subdivision = in.readString();
        subdivisionDesc = in.readString();
        referrerName = in.readString();
        // Final read; it must stay paired with the final write in writeToParcel.
        referrerMobile = in.readString();
    }

    /**
     * Android's Parcelable machinery looks up this static field by name to recreate instances.
     * createFromParcel hands the Parcel to the protected constructor.
     */
    public static final Creator<AdvMePlanBean> CREATOR = new Creator<AdvMePlanBean>() {
        @Override
        public AdvMePlanBean createFromParcel(Parcel in) {
            // Delegates to the constructor, which consumes the values one writeToParcel call
            // produced and leaves the Parcel positioned after referrerMobile.
            return new AdvMePlanBean(in);
        }

        @Override
        public AdvMePlanBean[] newArray(int size) {
            // Returns an array of the requested length whose slots are all null, for unparcelling
            // arrays of this type.
            return new AdvMePlanBean[size];
        }
    };

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public Integer getOrgId() {
        return orgId;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public String getSaleType() {
        return saleType;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public Integer getParentOrderId() {
        return parentOrderId;
    }

    public void setParentOrderId(Integer parentOrderId) {
        this.parentOrderId = parentOrderId;
    }

    /**
     * May return null, for example when id was never set or was parcelled as null. Callers
     * unboxing into int need a null check.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }


    /**
     * Returns the stored list itself, not a copy, so changes a caller makes show up in this bean
     * and in any later writeToParcel.
     */
    public List<AdvSubOrders> getSubOrders() {
        return subOrders;
    }

    /**
     * Keeps the caller's reference. null is accepted and survives a Parcel round trip as null.
     */
    public void setSubOrders(List<AdvSubOrders> subOrders) {
        this.subOrders = subOrders;
    }

    public List<AdvSubOrders> getOverSaleTimes() {
        return overSaleTimes;
    }

    public void setOverSaleTimes(List<AdvSubOrders> overSaleTimes) {
        this.overSaleTimes = overSaleTimes;
    }

    public List<AdvSubOrders> getShopOverSaleTimes() {
        return shopOverSaleTimes;
    }

    public void setShopOverSaleTimes(List<AdvSubOrders> shopOverSaleTimes) {
        this.shopOverSaleTimes = shopOverSaleTimes;
    }

    public List<AdvHaveTimeBean> getOverTimes() {
        return overTimes;
    }

    public void setOverTimes(List<AdvHaveTimeBean> overTimes) {
        this.overTimes = overTimes;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Accepts any string, null included; nothing here limits it to the STATUS_ constants.
     */
    public void setStatus(String status) {
        this.status = status;
    }


    public void setBizZoneName(String bizZoneName) {
        this.bizZoneName = bizZoneName;
    }

    public void setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
    }


    /**
     * Returns null rather than 0 when no amount is present. The unit is not fixed by this class.
     */
    public Integer getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Integer totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }


    public Integer getBizZoneId() {
        return bizZoneId;
    }

    public void setBizZoneId(Integer bizZoneId) {
        this.bizZoneId = bizZoneId;
    }


    public Integer getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Integer merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }


    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public Integer getCountDownTime() {
        return countDownTime;
    }

    public void setCountDownTime(Integer countDownTime) {
        this.countDownTime = countDownTime;
    }

    public Integer getCreatorUid() {
        return creatorUid;
    }

    public void setCreatorUid(Integer creatorUid) {
        this.creatorUid = creatorUid;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getCreatorMobile() {
        return creatorMobile;
    }

    public void setCreatorMobile(String creatorMobile) {
        this.creatorMobile = creatorMobile;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPaySerial() {
        return paySerial;
    }

    public void setPaySerial(String paySerial) {
        this.paySerial = paySerial;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getPayChannelDesc() {
        return payChannelDesc;
    }

    public void setPayChannelDesc(String payChannelDesc) {
        this.payChannelDesc = payChannelDesc;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public Integer getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(Integer refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }


    public String getCancelMethod() {
        return cancelMethod;
    }

    public void setCancelMethod(String cancelMethod) {
        this.cancelMethod = cancelMethod;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public String getTargetValue() {
        return targetValue;
    }

    public void setTargetValue(String targetValue) {
        this.targetValue = targetValue;
    }

    public String getTargetDesc() {
        return targetDesc;
    }

    public void setTargetDesc(String targetDesc) {
        this.targetDesc = targetDesc;
    }

    public String getAdImageUrl() {
        return adImageUrl;
    }

    public void setAdImageUrl(String adImageUrl) {
        this.adImageUrl = adImageUrl;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }


    public Integer getAdGoodsId() {
        return adGoodsId;
    }

    public void setAdGoodsId(Integer adGoodsId) {
        this.adGoodsId = adGoodsId;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemLogoUrl() {
        return itemLogoUrl;
    }

    public void setItemLogoUrl(String itemLogoUrl) {
        this.itemLogoUrl = itemLogoUrl;
    }

    public Integer getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(Integer itemPrice) {
        this.itemPrice = itemPrice;
    }

    public Integer getModifyTimes() {
        return modifyTimes;
    }

    public void setModifyTimes(Integer modifyTimes) {
        this.modifyTimes = modifyTimes;
    }


    public String getReferrerName() {
        return referrerName;
    }

    public void setReferrerName(String referrerName) {
        this.referrerName = referrerName;
    }

    public String getReferrerMobile() {
        return referrerMobile;
    }

    public void setReferrerMobile(String referrerMobile) {
        this.referrerMobile = referrerMobile;
    }

    public List<GoodListBean> getItemList() {
        return itemList;
    }

    /**
     * Stores the reference as given, so items the caller later adds to that list are parcelled
     * too.
     */
    public void setItemList(List<GoodListBean> itemList) {
        this.itemList = itemList;
    }

    /**
     * 0 means the flattened contents carry no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the fixed sequence the Parcel constructor reads. Changing the order, or
     * adding or removing a write, has to be mirrored there line for line.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orgName);
        dest.writeString(statusDesc);
        dest.writeString(payOrderNo);
        dest.writeString(bizZoneName);
        // Presence byte 0 alone stands for null; byte 1 is followed by the int, so orgId 42
        // becomes 1 then 42. A bare writeInt on a null field would throw NullPointerException on
        // unboxing.
        if (orgId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(orgId);
        }
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        if (totalAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(totalAmount);
        }
        // writeString accepts null, so string fields are written without any marker.
        dest.writeString(createTime);
        dest.writeString(orderCode);
        dest.writeString(cancelReason);
        dest.writeString(status);
        if (countDownTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(countDownTime);
        }
        if (bizZoneId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(bizZoneId);
        }
        if (merchantId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(merchantId);
        }
        dest.writeString(merchantName);
        dest.writeString(auditStatus);
        dest.writeString(remark);
        if (creatorUid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(creatorUid);
        }
        dest.writeString(creatorName);
        dest.writeString(creatorMobile);
        dest.writeString(payTime);
        dest.writeString(payChannel);
        dest.writeString(payChannelDesc);
        dest.writeString(paySerial);
        dest.writeString(refundStatus);
        dest.writeString(refundTime);
        if (refundAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(refundAmount);
        }
        dest.writeString(refundReason);
        dest.writeString(cancelTime);
        dest.writeString(cancelMethod);
        dest.writeString(targetType);
        dest.writeString(targetValue);
        dest.writeString(targetDesc);
        dest.writeString(adImageUrl);
        dest.writeString(couponCode);
        dest.writeString(couponName);
        if (adGoodsId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(adGoodsId);
        }
        dest.writeString(categoryCode);
        dest.writeString(itemName);
        dest.writeString(itemLogoUrl);
        if (itemPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(itemPrice);
        }
        if (modifyTimes == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(modifyTimes);
        }
        // writeTypedList writes an element count and then each element through its own
        // writeToParcel. A null list is marked so the reader gets null back.
        dest.writeTypedList(subOrders);
        dest.writeTypedList(overSaleTimes);
        dest.writeTypedList(shopOverSaleTimes);
        // saleType is written after the three lists and before parentOrderId's presence byte.
        dest.writeString(saleType);
        if (parentOrderId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(parentOrderId);
        }
        dest.writeTypedList(itemList);
        dest.writeString(subdivision);
        dest.writeString(subdivisionDesc);
        dest.writeString(referrerName);
        // Last write. Anything appended belongs after this line and after the matching read at the
        // end of the constructor.
        dest.writeString(referrerMobile);
    }
}
