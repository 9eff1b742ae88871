/*
 * Listener for the print-status dialog's second button. It reads the type and order id from the
 * PrintStatusCallback that created it and runs the same action that callback runs directly when
 * the status is 2.
 */
package com.branotro.business.fragment;

import android.text.TextUtils;

import com.branotro.business.ui.view.dialog.listener.OnBtnClick;

class PrintStatusDialogListener implements OnBtnClick {
    final PrintStatusCallback PrintStatusCallback;

    PrintStatusDialogListener(PrintStatusCallback printStatusCallback) {
        this.PrintStatusCallback = printStatusCallback;
    }

    @Override
    public void onBtnClick() {
        if (TextUtils.equals(PrintStatusCallback.type, "invoice")) {
            PrintStatusCallback.action.confirmReady(PrintStatusCallback.param);
        } else if (TextUtils.equals(PrintStatusCallback.type, "home")) {
            PrintStatusCallback.action.confirmManualShip(PrintStatusCallback.param);
        } else if (TextUtils.equals(PrintStatusCallback.type, "reminder")) {
            PrintStatusCallback.action.urgeOrder(PrintStatusCallback.param);
        }
    }
}
