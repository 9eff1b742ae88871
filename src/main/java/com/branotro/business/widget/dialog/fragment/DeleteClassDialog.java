/*
 * Dialog fragment for dialog_delete_class: getLayoutId supplies the layout, and newInstance
 * returns a fresh instance that has no arguments.
 */
package com.branotro.business.widget.dialog.fragment;

import com.branotro.business.R;
import com.branotro.business.ui.activity.base.BaseDialogFragment;

public final class DeleteClassDialog extends BaseDialogFragment {
    public DeleteClassDialog() {
    }

    public static DeleteClassDialog newInstance() {
        DeleteClassDialog fragment = new DeleteClassDialog();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_delete_class;
    }
}
