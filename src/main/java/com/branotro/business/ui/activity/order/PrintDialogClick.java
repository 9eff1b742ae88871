/*
 * Confirm handler for the print-status warning from PrintCheckCallback. It repeats that callback's
 * dispatch: "invoice" opens the ready dialog, "home" the manual-shipped dialog and "reminder" the
 * overdue request, while other strings do nothing.
 */
package com.branotro.business.ui.activity.order;

import android.text.TextUtils;

import com.branotro.business.ui.view.dialog.listener.OnBtnClick;

class PrintDialogClick implements OnBtnClick {
    final PrintCheckCallback callback;
    PrintDialogClick(PrintCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBtnClick() {
        if (TextUtils.equals(this.callback.action, "invoice")) {
            this.callback.activity.showReadyDialog(this.callback.orderId);
        } else if (TextUtils.equals(this.callback.action, "home")) {
            this.callback.activity.showManualShippedDialog(this.callback.orderId);
        } else if (TextUtils.equals(this.callback.action, "reminder")) {
            this.callback.activity.requestOverdue(this.callback.orderId);
        }
    }
}
