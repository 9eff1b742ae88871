/*
 * Dialog fragment for dialog_wheel; inside getLayoutId it turns on the base class's
 * bottom-position flag and passes -1 to setWidth, then returns the layout.
 */
package com.branotro.business.widget.dialog.fragments;

import com.branotro.business.R;
import com.branotro.business.ui.activity.base.BaseDialogFragment;

public final class WheelDialogFragment extends BaseDialogFragment {
    public WheelDialogFragment() {
    }

    public static WheelDialogFragment newInstance() {
        WheelDialogFragment fragment = new WheelDialogFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        this.setBottomPosition(true);
        this.setWidth(-1);
        return R.layout.dialog_wheel;
    }
}
