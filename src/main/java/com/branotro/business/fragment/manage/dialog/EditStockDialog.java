/*
 * Dialog fragment that only picks dialog_edit_stock as its layout; newInstance uses the implicit
 * public constructor and sets no arguments.
 */
package com.branotro.business.fragment.manage.dialog;

import com.branotro.business.R;
import com.branotro.business.ui.activity.base.BaseDialogFragment;

/**
 * 修改活动库存的输入框
 */
public class EditStockDialog extends BaseDialogFragment {

    public static EditStockDialog newInstance() {
        return new EditStockDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_edit_stock;
    }
}
