/*
 * Dialog fragment for dialog_visit_reminder; newInstance attaches an argument Bundle before
 * returning it.
 */
package com.branotro.business.fragment.home.dialog;

import android.os.Bundle;

import com.branotro.business.R;
import com.branotro.business.ui.activity.base.BaseDialogFragment;

public class VisitReminderDialog extends BaseDialogFragment {

    public static VisitReminderDialog newInstance() {

        Bundle args = new Bundle();

        VisitReminderDialog fragment = new VisitReminderDialog();
        // The Bundle is empty, but setting it here makes getArguments() non-null for instances
        // built by newInstance.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_visit_reminder;
    }
}
