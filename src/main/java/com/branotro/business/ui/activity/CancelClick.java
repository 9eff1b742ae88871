/*
 * Cancel button handler for the open-box dialog; it only resumes scanning on the activity held by
 * the originating OrderInfoCallback.
 */
package com.branotro.business.ui.activity;

import com.branotro.business.ui.view.dialog.listener.OnBtnClick;

class CancelClick implements OnBtnClick {
    final OrderInfoCallback orderInfoCallback;

    CancelClick(OrderInfoCallback orderInfoCallback_) {
        this.orderInfoCallback = orderInfoCallback_;
    }

    public void onBtnClick() {
        this.orderInfoCallback.activity.restartScan();
    }
}
