/*
 * Button listener that opens the ready dialog for the order held by its print-status callback,
 * through that callback's fragment.
 */
package com.branotro.business.ui.activity.order;

import com.branotro.business.ui.view.dialog.listener.OnBtnClick;

class ReadyConfirmClick implements OnBtnClick {
    final PrintStatusCallback callback;

    ReadyConfirmClick(PrintStatusCallback printStatusCallback) {
        this.callback = printStatusCallback;
    }

    @Override
    public void onBtnClick() {
        callback.fragment.showReadyDialog(callback.orderId);
    }
}
