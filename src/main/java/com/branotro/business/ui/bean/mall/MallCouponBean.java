package com.branotro.business.ui.bean.mall;

import android.os.Parcel;

import com.branotro.business.ui.bean.CouponBean;

/**
 * 商城现金券: the same fields as a shop coupon.
 */
public class MallCouponBean extends CouponBean {

    protected MallCouponBean(Parcel in) {
        super(in);
    }
}
