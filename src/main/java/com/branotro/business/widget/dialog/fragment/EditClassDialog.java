/*
 * Dialog fragment whose getLayoutId returns dialog_edit_class; newInstance returns a new instance
 * and sets no arguments on it.
 */
package com.branotro.business.widget.dialog.fragment;

import com.branotro.business.R;
import com.branotro.business.ui.activity.base.BaseDialogFragment;

public final class EditClassDialog extends BaseDialogFragment {
    public EditClassDialog() {
    }

    public static EditClassDialog newInstance() {
        EditClassDialog fragment = new EditClassDialog();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_edit_class;
    }
}
