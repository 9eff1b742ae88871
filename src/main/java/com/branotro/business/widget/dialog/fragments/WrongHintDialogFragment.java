/*
 * Dialog fragment that reports dialog_wrong_hint as its layout through the getLayoutId hook;
 * newInstance returns a fresh instance with no arguments set.
 */
package com.branotro.business.widget.dialog.fragments;

import com.branotro.business.R;
import com.branotro.business.ui.activity.base.BaseDialogFragment;

public final class WrongHintDialogFragment extends BaseDialogFragment {
    public WrongHintDialogFragment() {
    }

    public static WrongHintDialogFragment newInstance() {
        WrongHintDialogFragment fragment = new WrongHintDialogFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_wrong_hint;
    }
}
