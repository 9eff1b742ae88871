/*
 * Supplies dialog_order_list_feedback as its layout through the base class's getLayoutId hook, and
 * newInstance creates it without arguments.
 */
package com.branotro.business.view.dialog.fragment;

import com.branotro.business.R;
import com.branotro.business.ui.activity.base.BaseDialogFragment;

/**
 * 订单反馈弹窗
 */
public class LayoutFragment extends BaseDialogFragment {

    public static LayoutFragment newInstance() {
        return new LayoutFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_order_list_feedback;
    }
}
