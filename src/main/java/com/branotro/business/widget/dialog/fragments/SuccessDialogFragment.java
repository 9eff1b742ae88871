/*
 * Dialog fragment that reports dialog_success as its layout through the getLayoutId hook;
 * newInstance returns a fresh instance with no arguments set.
 */
package com.branotro.business.widget.dialog.fragments;

import com.branotro.business.R;
import com.branotro.business.ui.activity.base.BaseDialogFragment;

public final class SuccessDialogFragment extends BaseDialogFragment {
    public SuccessDialogFragment() {
    }

    public static SuccessDialogFragment newInstance() {
        SuccessDialogFragment fragment = new SuccessDialogFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_success;
    }
}
