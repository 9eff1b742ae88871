/*
 * Dialog fragment that supplies dialog_attribute_input as its layout through getLayoutId;
 * newInstance builds it with no arguments.
 */
package com.branotro.business.widget.dialog.fragments;

import com.branotro.business.R;
import com.branotro.business.ui.activity.base.BaseDialogFragment;

/**
 * 添加属性组或属性的输入框
 */
public class InputDialogFragment extends BaseDialogFragment {

    public static InputDialogFragment newInstance() {
        return new InputDialogFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_attribute_input;
    }
}
