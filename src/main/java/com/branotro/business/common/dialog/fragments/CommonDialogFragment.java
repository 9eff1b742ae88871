/*
 * A dialog fragment that adds nothing to BaseDialogFragment except overriding getLayoutId to
 * return the dialog_common layout.
 */
package com.branotro.business.common.dialog.fragments;

import com.branotro.business.R;
import com.branotro.business.ui.activity.base.BaseDialogFragment;

public final class CommonDialogFragment extends BaseDialogFragment {
    /**
     * Kept public and empty so Android can instantiate the fragment again when it restores it.
     */
    public CommonDialogFragment() {
    }

    public static CommonDialogFragment newInstance() {
        CommonDialogFragment fragment = new CommonDialogFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_common;
    }
}
