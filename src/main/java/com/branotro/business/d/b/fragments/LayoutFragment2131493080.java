package com.branotro.business.d.b.fragments;

import com.branotro.business.ui.activity.base.BaseDialogFragment;

/**
 * Top-anchored dialog fragment showing a fixed layout.
 */
public final class LayoutFragment2131493080 extends BaseDialogFragment {
    public LayoutFragment2131493080() {
    }

    public static LayoutFragment2131493080 newInstance() {
        LayoutFragment2131493080 fragment = new LayoutFragment2131493080();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // Set before the id is returned, on every call.
        this.setTopPosition(true);
        return 2131493080;
    }
}
