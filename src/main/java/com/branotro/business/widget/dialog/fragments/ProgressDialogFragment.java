/*
 * Dialog fragment that reports dialog_progress as its layout through the getLayoutId hook;
 * newInstance returns a fresh instance with no arguments set.
 */
package com.branotro.business.widget.dialog.fragments;

import com.branotro.business.R;
import com.branotro.business.ui.activity.base.BaseDialogFragment;

public final class ProgressDialogFragment extends BaseDialogFragment {
    public ProgressDialogFragment() {
    }

    public static ProgressDialogFragment newInstance() {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_progress;
    }
}
