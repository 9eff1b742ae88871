/*
 * Dialog fragment for dialog_info: getLayoutId supplies the layout, and newInstance returns a new
 * instance without any arguments.
 */
package com.branotro.business.widget.dialog.fragments;

import com.branotro.business.R;
import com.branotro.business.ui.activity.base.BaseDialogFragment;

public final class InfoDialogFragment extends BaseDialogFragment {
    public InfoDialogFragment() {
    }

    public static InfoDialogFragment newInstance() {
        InfoDialogFragment fragment = new InfoDialogFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_info;
    }
}
