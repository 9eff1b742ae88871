/*
 * Dialog fragment that only returns dialog_spec_group from getLayoutId and, unlike SpecDialog,
 * sets no position or width itself.
 */
package com.branotro.business.module.dialog.fragments;

import com.branotro.business.R;
import com.branotro.business.ui.activity.base.BaseDialogFragment;

public class SpecGroupDialog extends BaseDialogFragment {

    public static SpecGroupDialog newInstance() {
        return new SpecGroupDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_spec_group;
    }
}
