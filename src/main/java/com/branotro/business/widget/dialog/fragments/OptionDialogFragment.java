/*
 * Dialog fragment for dialog_option: getLayoutId supplies the layout, and newInstance returns a
 * new instance without any arguments.
 */
package com.branotro.business.widget.dialog.fragments;

import com.branotro.business.R;
import com.branotro.business.ui.activity.base.BaseDialogFragment;

public final class OptionDialogFragment extends BaseDialogFragment {
    public OptionDialogFragment() {
    }

    public static OptionDialogFragment newInstance() {
        OptionDialogFragment fragment = new OptionDialogFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_option;
    }
}
