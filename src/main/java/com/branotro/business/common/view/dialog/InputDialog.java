/*
 * Dialog fragment showing the dialog_input layout, created through newInstance.
 */
package com.branotro.business.common.view.dialog;

import android.os.Bundle;

import com.branotro.business.R;
import com.branotro.business.ui.activity.base.BaseDialogFragment;

public final class InputDialog extends BaseDialogFragment {
    public InputDialog() {
    }

    public static InputDialog newInstance() {
        Bundle args = new Bundle();
        InputDialog fragment = new InputDialog();
        // An empty Bundle is attached so getArguments() returns a non-null Bundle that callers can
        // add entries to.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_input;
    }
}
