/*
 * Dialog fragment whose only override returns dialog_order_feedback; newInstance gives it no
 * argument Bundle.
 */
package com.branotro.business.fragment.home.dialog;

import com.branotro.business.R;
import com.branotro.business.ui.activity.base.BaseDialogFragment;

public class OrderFeedbackDialog extends BaseDialogFragment {

    public static OrderFeedbackDialog newInstance() {
        return new OrderFeedbackDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_order_feedback;
    }
}
