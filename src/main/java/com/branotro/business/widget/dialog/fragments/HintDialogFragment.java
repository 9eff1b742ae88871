/*
 * Dialog fragment for dialog_hint that also turns on the base class's top-position flag inside
 * getLayoutId, just before it returns the layout.
 */
package com.branotro.business.widget.dialog.fragments;

import com.branotro.business.R;
import com.branotro.business.ui.activity.base.BaseDialogFragment;

public final class HintDialogFragment extends BaseDialogFragment {
    public HintDialogFragment() {
    }

    public static HintDialogFragment newInstance() {
        HintDialogFragment fragment = new HintDialogFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        this.setTopPosition(true);
        return R.layout.dialog_hint;
    }
}
