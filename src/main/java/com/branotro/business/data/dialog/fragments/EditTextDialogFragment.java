/*
 * Dialog fragment for dialog_edit_text, created by newInstance without arguments, so
 * getArguments() is null unless a caller sets them.
 */
package com.branotro.business.data.dialog.fragments;

import com.branotro.business.R;
import com.branotro.business.ui.activity.base.BaseDialogFragment;

public class EditTextDialogFragment extends BaseDialogFragment {

    public static EditTextDialogFragment newInstance() {
        return new EditTextDialogFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_edit_text;
    }
}
