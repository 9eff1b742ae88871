/*
 * Dialog fragment whose getLayoutId returns dialog_rule_explain; newInstance just calls the empty
 * constructor, which Android also needs when restoring the fragment.
 */
package com.branotro.business.common.dialog.fragments;

import com.branotro.business.R;
import com.branotro.business.ui.activity.base.BaseDialogFragment;

public final class LayoutFragment extends BaseDialogFragment {
    public LayoutFragment() {
    }

    public static LayoutFragment newInstance() {
        LayoutFragment fragment = new LayoutFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_rule_explain;
    }
}
