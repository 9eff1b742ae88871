package com.branotro.business.d.b.aftersale;

import android.os.Bundle;

import com.branotro.business.ui.activity.base.BaseDialogFragment;

/**
 * Dialog fragment showing a fixed layout; newInstance attaches an empty argument bundle.
 */
public final class LayoutFragment2131493082 extends BaseDialogFragment {
    public LayoutFragment2131493082() {
    }

    public static LayoutFragment2131493082 newInstance() {
        Bundle args = new Bundle();
        LayoutFragment2131493082 fragment = new LayoutFragment2131493082();
        fragment.h1(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return 2131493082;
    }
}
