/*
 * Dialog fragment for dialog_spec that configures its own position and width while reporting its
 * layout.
 */
package com.branotro.business.module.dialog.fragments;

import com.branotro.business.R;
import com.branotro.business.ui.activity.base.BaseDialogFragment;

public final class SpecDialog extends BaseDialogFragment {
    public SpecDialog() {
    }

    public static SpecDialog newInstance() {
        SpecDialog fragment = new SpecDialog();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // These setters run each time getLayoutId is called, not in the constructor or
        // newInstance.
        this.setBottomPosition(true);
        this.setWidth(-1);
        return R.layout.dialog_spec;
    }
}
