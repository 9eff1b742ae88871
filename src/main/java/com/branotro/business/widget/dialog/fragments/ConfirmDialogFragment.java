/*
 * Dialog fragment that reports dialog_confirm as its layout through the getLayoutId hook;
 * newInstance returns a fresh instance with no arguments set.
 */
package com.branotro.business.widget.dialog.fragments;

import com.branotro.business.R;
import com.branotro.business.ui.activity.base.BaseDialogFragment;

public final class ConfirmDialogFragment extends BaseDialogFragment {
    public ConfirmDialogFragment() {
    }

    public static ConfirmDialogFragment newInstance() {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_confirm;
    }
}
