/*
 * Dialog fragment that supplies dialog_vip_agreement as its layout through getLayoutId;
 * newInstance creates it with no arguments.
 */
package com.branotro.business.widget.dialog.fragments;

import com.branotro.business.R;
import com.branotro.business.ui.activity.base.BaseDialogFragment;

public class VipAgreementDialogFragment extends BaseDialogFragment {

    public static VipAgreementDialogFragment newInstance() {
        return new VipAgreementDialogFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_vip_agreement;
    }
}
