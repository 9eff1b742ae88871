/*
 * Dialog fragment for dialog_notice: getLayoutId supplies the layout, and newInstance returns a
 * new instance without any arguments.
 */
package com.branotro.business.widget.dialog.fragments;

import com.branotro.business.R;
import com.branotro.business.ui.activity.base.BaseDialogFragment;

public final class NoticeDialogFragment extends BaseDialogFragment {
    public NoticeDialogFragment() {
    }

    public static NoticeDialogFragment newInstance() {
        NoticeDialogFragment fragment = new NoticeDialogFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_notice;
    }
}
