/*
 * Dialog fragment that shows dialog_order_feedback_list and is created by newInstance through the
 * implicit public constructor, with no arguments.
 */
package com.branotro.business.main.fragment.dialog;

import com.branotro.business.R;
import com.branotro.business.ui.activity.base.BaseDialogFragment;

/**
 * 订单反馈弹窗（订单列表）
 */
public class CustomLayoutDialog extends BaseDialogFragment {

    public static CustomLayoutDialog newInstance() {
        return new CustomLayoutDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_order_feedback_list;
    }
}
