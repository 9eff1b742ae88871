package com.branotro.business.d.b.fragments;

import android.os.Bundle;

import com.branotro.business.ui.activity.base.BaseDialogFragment;

/**
 * Dialog fragment showing a fixed layout; newInstance attaches an empty argument bundle.
 */
public class LayoutFragment2131493104 extends BaseDialogFragment {

    public static LayoutFragment2131493104 newInstance() {

        Bundle args = new Bundle();

        LayoutFragment2131493104 fragment = new LayoutFragment2131493104();
        fragment.h1(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return 2131493104;
    }
}
