/*
 * Supplies dialog_flash_sale as its layout through getLayoutId, and newInstance creates it with no
 * arguments.
 */
package com.branotro.business.widget.dialog.fragments;

import com.branotro.business.R;
import com.branotro.business.ui.activity.base.BaseDialogFragment;

public class FlashSaleDialogFragment extends BaseDialogFragment {

    public static FlashSaleDialogFragment newInstance() {
        return new FlashSaleDialogFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_flash_sale;
    }
}
