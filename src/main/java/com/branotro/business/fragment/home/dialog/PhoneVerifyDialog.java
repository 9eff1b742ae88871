/*
 * Dialog fragment that shows dialog_phone_verify and is built by newInstance with no arguments.
 */
package com.branotro.business.fragment.home.dialog;

import com.branotro.business.R;
import com.branotro.business.ui.activity.base.BaseDialogFragment;

public final class PhoneVerifyDialog extends BaseDialogFragment {
    /**
     * Public and empty so Android can re-create the fragment.
     */
    public PhoneVerifyDialog() {
    }

    public static PhoneVerifyDialog newInstance() {
        PhoneVerifyDialog fragment = new PhoneVerifyDialog();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_phone_verify;
    }
}
