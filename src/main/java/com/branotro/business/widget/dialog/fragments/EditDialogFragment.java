/*
 * Dialog fragment for dialog_edit: getLayoutId supplies the layout, and newInstance returns a new
 * instance without any arguments.
 */
package com.branotro.business.widget.dialog.fragments;

import com.branotro.business.R;
import com.branotro.business.ui.activity.base.BaseDialogFragment;

public final class EditDialogFragment extends BaseDialogFragment {
    public EditDialogFragment() {
    }

    public static EditDialogFragment newInstance() {
        EditDialogFragment fragment = new EditDialogFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_edit;
    }
}
