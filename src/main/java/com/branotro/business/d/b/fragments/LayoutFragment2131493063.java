package com.branotro.business.d.b.fragments;

import android.os.Bundle;

import com.branotro.business.ui.activity.base.BaseDialogFragment;

/**
 * Dialog fragment showing a fixed layout; newInstance attaches an empty argument bundle before
 * returning it.
 */
public final class LayoutFragment2131493063 extends BaseDialogFragment {
    public LayoutFragment2131493063() {
    }

    public static LayoutFragment2131493063 newInstance() {
        Bundle args = new Bundle();
        LayoutFragment2131493063 fragment = new LayoutFragment2131493063();
        fragment.h1(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return 2131493063;
    }
}
