package com.branotro.business.d.b.fragments;

import com.branotro.business.ui.activity.base.BaseDialogFragment;

/**
 * Dialog fragment showing a fixed layout, with no arguments or state.
 */
public class LayoutFragment2131493078 extends BaseDialogFragment {

    public static LayoutFragment2131493078 newInstance() {
        return new LayoutFragment2131493078();
    }

    @Override
    protected int getLayoutId() {
        return 2131493078;
    }
}
