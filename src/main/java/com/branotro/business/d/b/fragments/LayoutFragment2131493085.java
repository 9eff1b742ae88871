package com.branotro.business.d.b.fragments;

import com.branotro.business.ui.activity.base.BaseDialogFragment;

/**
 * Bottom-anchored dialog that fills the width and shows a fixed layout.
 */
public final class LayoutFragment2131493085 extends BaseDialogFragment {
    public LayoutFragment2131493085() {
    }

    public static LayoutFragment2131493085 newInstance() {
        LayoutFragment2131493085 fragment = new LayoutFragment2131493085();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // Position and width are set each time the layout id is requested; -1 equals Android's
        // MATCH_PARENT.
        this.setBottomPosition(true);
        this.setWidth(-1);
        return 2131493085;
    }
}
