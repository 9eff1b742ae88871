/*
 * Dialog fragment that overrides only getLayoutId, returning dialog_feedback; newInstance builds
 * it with no arguments.
 */
package com.branotro.business.common.dialog.fragments;

import com.branotro.business.R;
import com.branotro.business.ui.activity.base.BaseDialogFragment;

public final class FeedbackDialogFragment extends BaseDialogFragment {
    /**
     * The empty public constructor is what Android calls when it restores the fragment.
     */
    public FeedbackDialogFragment() {
    }

    public static FeedbackDialogFragment newInstance() {
        FeedbackDialogFragment fragment = new FeedbackDialogFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_feedback;
    }
}
