/*
 * Dialog fragment that reports dialog_buy_days as its layout through the getLayoutId hook;
 * newInstance returns a fresh instance with no arguments set.
 */
package com.branotro.business.widget.dialog.fragments;

import com.branotro.business.R;
import com.branotro.business.ui.activity.base.BaseDialogFragment;

public final class BuyDaysDialogFragment extends BaseDialogFragment {
    public BuyDaysDialogFragment() {
    }

    public static BuyDaysDialogFragment newInstance() {
        BuyDaysDialogFragment fragment = new BuyDaysDialogFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_buy_days;
    }
}
