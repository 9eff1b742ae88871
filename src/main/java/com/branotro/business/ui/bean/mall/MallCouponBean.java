package com.branotro.business.ui.bean.mall;

import android.os.Parcel;

import com.branotro.business.ui.bean.CouponBean;

/**
 * 商城现金券: the same fields as a shop coupon; its own CREATOR so it comes back from an Intent as
 * a MallCouponBean.
 */
public class MallCouponBean extends CouponBean {

    public MallCouponBean() {
    }

    /**
     * Reads exactly what CouponBean writes; no fields are added.
     */
    protected MallCouponBean(Parcel in) {
        super(in);
    }

    /**
     * Without this field, reading from a Parcel would find the inherited CouponBean CREATOR and
     * return a plain CouponBean.
     */
    public static final Creator<MallCouponBean> CREATOR = new Creator<MallCouponBean>() {
        @Override
        public MallCouponBean createFromParcel(Parcel in) {
            return new MallCouponBean(in);
        }

        @Override
        public MallCouponBean[] newArray(int size) {
            return new MallCouponBean[size];
        }
    };
}
