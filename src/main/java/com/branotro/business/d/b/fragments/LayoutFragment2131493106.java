package com.branotro.business.d.b.fragments;

import com.branotro.business.ui.activity.base.BaseDialogFragment;

/**
 * Dialog fragment showing a fixed layout, with no arguments or state.
 */
public class LayoutFragment2131493106 extends BaseDialogFragment {

    public static LayoutFragment2131493106 newInstance() {
        return new LayoutFragment2131493106();
    }

    @Override
    protected int getLayoutId() {
        return 2131493106;
    }
}
