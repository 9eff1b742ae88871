/*
 * Confirm button of the notify dialog shown after a failed box apply. It sends a notify-to-take
 * for the same order code, mobile and address, which saves the address on success.
 */
package com.branotro.business.ui.activity;

import com.branotro.business.ui.view.dialog.listener.OnBtnClick;

class RetryApplyClick implements OnBtnClick {
    final BoxApplyCallback boxApplyCallback;

    RetryApplyClick(BoxApplyCallback boxApplyCallback_) {
        this.boxApplyCallback = boxApplyCallback_;
    }

    public void onBtnClick() {
        this.boxApplyCallback.activity.notifyToTakeAndSave(this.boxApplyCallback.code, this.boxApplyCallback.mobile, this.boxApplyCallback.address);
    }
}
