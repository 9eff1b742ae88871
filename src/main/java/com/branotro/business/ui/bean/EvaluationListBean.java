/*
 * Carries one customer evaluation of an order and can be passed between Android components as a
 * Parcelable. It holds order and delivery ratings, comment text, a level, a contact number, an id,
 * a merchant-reply flag and the reply. writeToParcel and the Parcel constructor must handle the
 * fields in the same order, because a Parcel carries no field names. Each nullable Integer travels
 * as a presence byte, followed by the int only when a value is present. Several getters replace
 * null with 0 or an empty string, so display code need not check.
 */
package com.branotro.business.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @description: 评论列表
 */
public final class EvaluationListBean implements Parcelable {
    private String orderNo;
    private Integer orderRate;
    private Integer deliverRate;
    private String orderComment;
    private Integer commentLevel;
    private String mobile;
    private Integer id;
    private boolean canMchReply;//商户是否可以回复
    private String orderReply;

    /**
     * Reads in exactly the order writeToParcel writes: orderNo, orderRate, deliverRate,
     * orderComment, commentLevel, mobile, id, canMchReply, orderReply. Adding or reordering a
     * field here without the same change in writeToParcel shifts every later read.
     */
    protected EvaluationListBean(Parcel in) {
        orderNo = in.readString();
        // A presence byte of 0 means the writer had null, so no int follows and the next read
        // starts at the following field.
        if (in.readByte() == 0) {
            orderRate = null;
        } else {
            orderRate = in.readInt();
        }
        if (in.readByte() == 0) {
            deliverRate = null;
        } else {
            deliverRate = in.readInt();
        }
        orderComment = in.readString();
        if (in.readByte() == 0) {
            commentLevel = null;
        } else {
            commentLevel = in.readInt();
        }
        mobile = in.readString();
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        canMchReply = in.readByte() != 0;
        orderReply = in.readString();
    }

    /**
     * The platform uses this to rebuild single instances and arrays when a Parcel is unpacked;
     * newArray returns a null-filled array of the requested size.
     */
    public static final Creator<EvaluationListBean> CREATOR = new Creator<EvaluationListBean>() {
        @Override
        public EvaluationListBean createFromParcel(Parcel in) {
            return new EvaluationListBean(in);
        }

        @Override
        public EvaluationListBean[] newArray(int size) {
            return new EvaluationListBean[size];
        }
    };

    /**
     * Leaves mobile, id and orderReply null and canMchReply false.
     */
    public EvaluationListBean(String orderNo, Integer orderRate, Integer deliverRate, String orderComment, Integer commentLevel) {
        this.orderNo = orderNo;
        this.orderRate = orderRate;
        this.deliverRate = deliverRate;
        this.orderComment = orderComment;
        this.commentLevel = commentLevel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Integer getCommentLevel() {
        return commentLevel;
    }

    /**
     * Returns 0 for a null rating, so callers cannot tell a missing rating from a rating of 0.
     */
    public Integer getDeliverRate() {
        return deliverRate != null ? deliverRate : 0;
    }

    public Integer getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrderComment() {
        return orderComment == null ? "" : orderComment;
    }

    public String getOrderNo() {
        return orderNo == null ? "" : orderNo;
    }

    /**
     * Follows the same null-to-0 rule as getDeliverRate; getCommentLevel and getId do not apply it
     * and can return null.
     */
    public Integer getOrderRate() {
        return orderRate != null ? orderRate : 0;
    }

    public String getOrderReply() {
        return orderReply;
    }

    public boolean isCanMchReply() {
        return canMchReply;
    }

    public void setCanMchReply(boolean canMchReply) {
        this.canMchReply = canMchReply;
    }

    public void setCommentLevel(Integer commentLevel) {
        this.commentLevel = commentLevel;
    }

    public void setDeliverRate(Integer deliverRate) {
        this.deliverRate = deliverRate;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrderComment(String orderComment) {
        this.orderComment = orderComment;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderRate(Integer orderRate) {
        this.orderRate = orderRate;
    }

    public void setOrderReply(String orderReply) {
        this.orderReply = orderReply;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderNo);
        if (orderRate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(orderRate);
        }
        if (deliverRate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(deliverRate);
        }
        dest.writeString(orderComment);
        if (commentLevel == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(commentLevel);
        }
        dest.writeString(mobile);
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        // A boolean has no null state, so it goes out as a single 1 or 0 byte with no presence
        // flag.
        dest.writeByte((byte) (canMchReply ? 1 : 0));
        dest.writeString(orderReply);
    }
}
