/*
 * Dialog fragment for dialog_coupon: getLayoutId supplies the layout, and newInstance returns a
 * new instance without any arguments.
 */
package com.branotro.business.widget.dialog.fragments;

import com.branotro.business.R;
import com.branotro.business.ui.activity.base.BaseDialogFragment;

public final class CouponDialogFragment extends BaseDialogFragment {
    public CouponDialogFragment() {
    }

    public static CouponDialogFragment newInstance() {
        CouponDialogFragment fragment = new CouponDialogFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_coupon;
    }
}
