package com.branotro.business.d.b.fragments;

import com.branotro.business.ui.activity.base.BaseDialogFragment;

/**
 * Bottom-anchored, full-width dialog fragment showing a fixed layout.
 */
public final class LayoutFragment2131493087 extends BaseDialogFragment {
    public LayoutFragment2131493087() {
    }

    public static LayoutFragment2131493087 newInstance() {
        LayoutFragment2131493087 fragment = new LayoutFragment2131493087();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // Set before the id is returned; -1 equals Android's MATCH_PARENT.
        this.setBottomPosition(true);
        this.setWidth(-1);
        return 2131493087;
    }
}
