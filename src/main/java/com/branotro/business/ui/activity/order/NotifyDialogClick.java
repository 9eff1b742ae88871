/*
 * Confirm handler for the notify dialog that BoxApplyCallback opens; it sends the notice through
 * the activity's notifyCustomer, using that callback's order id, mobile and address.
 */
package com.branotro.business.ui.activity.order;

import com.branotro.business.ui.view.dialog.listener.OnBtnClick;

class NotifyDialogClick implements OnBtnClick {
    final BoxApplyCallback callback;

    NotifyDialogClick(BoxApplyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBtnClick() {
        this.callback.activity.notifyCustomer(this.callback.orderId, this.callback.mobile, this.callback.address);
    }
}
