/*
 * Confirm handler for the open-box dialog that OrderInfoCallback shows. It takes the order id from
 * that callback and the receiver address, mobile and notify fee count captured when the dialog was
 * built, and passes them to the activity's applyBox.
 */
package com.branotro.business.ui.activity.order;

import com.branotro.business.ui.view.dialog.listener.OnBtnClick;

class OpenBoxDialogClick implements OnBtnClick {
    final OrderInfoCallback callback;
    final String receiverAddress;
    final String receiverMobile;
    final int notifyFeeCount;

    OpenBoxDialogClick(OrderInfoCallback callback,
                       String receiverAddress,
                       String receiverMobile,
                       int notifyFeeCount) {
        this.callback = callback;
        this.receiverAddress = receiverAddress;
        this.receiverMobile = receiverMobile;
        this.notifyFeeCount = notifyFeeCount;
    }

    @Override
    public void onBtnClick() {
        this.callback.activity.applyBox(this.callback.orderId, this.receiverAddress, this.receiverMobile, this.notifyFeeCount);
    }
}
