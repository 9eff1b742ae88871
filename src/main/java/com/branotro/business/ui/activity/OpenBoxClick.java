/*
 * Confirm button of the open-box dialog. It applies for a box for the order code held by the
 * originating OrderInfoCallback, passing the address, mobile and fee count captured when the
 * dialog was built.
 */
package com.branotro.business.ui.activity;

import com.branotro.business.ui.view.dialog.listener.OnBtnClick;

class OpenBoxClick implements OnBtnClick {
    final OrderInfoCallback orderInfoCallback;
    final String address;
    final String mobile;
    final int feeCount;

    OpenBoxClick(OrderInfoCallback orderInfoCallback_, String address_, String mobile_, int feeCount_) {
        this.orderInfoCallback = orderInfoCallback_;
        this.address = address_;
        this.mobile = mobile_;
        this.feeCount = feeCount_;
    }

    public void onBtnClick() {
        this.orderInfoCallback.activity.applyBox(this.orderInfoCallback.code, this.address, this.mobile, this.feeCount);
    }
}
