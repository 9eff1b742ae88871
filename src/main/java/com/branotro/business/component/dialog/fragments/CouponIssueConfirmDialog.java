/*
 * Dialog fragment that shows dialog_coupon_issue_confirm; it declares no constructor, so the
 * implicit public no-argument one serves both newInstance and Android's re-creation.
 */
package com.branotro.business.component.dialog.fragments;

import com.branotro.business.R;
import com.branotro.business.ui.activity.base.BaseDialogFragment;

public class CouponIssueConfirmDialog extends BaseDialogFragment {

    public static CouponIssueConfirmDialog newInstance() {
        return new CouponIssueConfirmDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_coupon_issue_confirm;
    }
}
