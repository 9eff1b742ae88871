package com.branotro.business.d.b.fragments;

import com.branotro.business.ui.activity.base.BaseDialogFragment;

/**
 * Dialog fragment showing a fixed layout, with no arguments or state.
 */
public class LayoutFragment2131493088 extends BaseDialogFragment {

    public static LayoutFragment2131493088 newInstance() {
        LayoutFragment2131493088 fragment = new LayoutFragment2131493088();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return 2131493088;
    }

}
