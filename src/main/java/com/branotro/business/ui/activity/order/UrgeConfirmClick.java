/*
 * Button listener that urges the order held by its print-status callback by calling urgeOrder on
 * that callback's fragment.
 */
package com.branotro.business.ui.activity.order;

import com.branotro.business.ui.view.dialog.listener.OnBtnClick;

class UrgeConfirmClick implements OnBtnClick {
    final PrintStatusCallback callback;

    UrgeConfirmClick(PrintStatusCallback printStatusCallback) {
        this.callback = printStatusCallback;
    }

    @Override
    public void onBtnClick() {
        callback.fragment.urgeOrder(callback.orderId);
    }
}
