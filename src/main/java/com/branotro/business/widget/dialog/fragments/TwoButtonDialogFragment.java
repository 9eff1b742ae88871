/*
 * Dialog fragment that reports dialog_two_button as its layout through the getLayoutId hook;
 * newInstance returns a fresh instance with no arguments set.
 */
package com.branotro.business.widget.dialog.fragments;

import com.branotro.business.R;
import com.branotro.business.ui.activity.base.BaseDialogFragment;

public final class TwoButtonDialogFragment extends BaseDialogFragment {
    public TwoButtonDialogFragment() {
    }

    public static TwoButtonDialogFragment newInstance() {
        TwoButtonDialogFragment fragment = new TwoButtonDialogFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_two_button;
    }
}
