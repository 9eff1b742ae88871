/*
 * Button listener that, when pressed, asks the fragment held by its print-status callback to open
 * the manual-shipped dialog for that callback's order id.
 */
package com.branotro.business.ui.activity.order;

import com.branotro.business.ui.view.dialog.listener.OnBtnClick;

class ManualShippedConfirmClick implements OnBtnClick {
    final PrintStatusCallback callback;

    ManualShippedConfirmClick(PrintStatusCallback printStatusCallback) {
        this.callback = printStatusCallback;
    }

    @Override
    public void onBtnClick() {
        callback.fragment.showManualShippedDialog(callback.orderId);
    }
}
