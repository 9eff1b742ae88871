package com.branotro.business.d.b.fragments;

import com.branotro.business.ui.activity.base.BaseDialogFragment;

/**
 * Dialog fragment showing a fixed layout; newInstance sets no arguments.
 */
public final class LayoutFragment2131493062 extends BaseDialogFragment {
    public LayoutFragment2131493062() {
    }

    public static LayoutFragment2131493062 newInstance() {
        LayoutFragment2131493062 fragment = new LayoutFragment2131493062();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return 2131493062;
    }
}
