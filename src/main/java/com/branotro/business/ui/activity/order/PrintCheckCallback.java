/*
 * Gates an order action on a fresh print status fetched for
 * OrderListActivity.checkPrintStatusThenAct. Status 2 runs the action named by action at once. Any
 * other value shows a warning whose confirm, through PrintDialogClick, runs the same action
 * anyway.
 */
package com.branotro.business.ui.activity.order;

import android.text.TextUtils;

import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.view.dialog.UseDialogControl;
import com.branotro.business.ui.view.dialog.listener.OnBtnClick;

class PrintCheckCallback extends OnHttpCallback<Integer> {
    final OrderListActivity activity;
    final String action;
    final String orderId;
    PrintCheckCallback(OrderListActivity activity, String action, String orderId) {
        this.activity = activity;
        this.action = action;
        this.orderId = orderId;
    }

    @Override
    public boolean onError(BaseDataResponse<Integer> baseDataResponse) {
        return false;
    }

    @Override
    public void onSuccess(BaseDataResponse<Integer> baseDataResponse) {
        // A null status becomes -1, which counts as a non-2 value and brings up the warning.
        int printStatus = baseDataResponse.data == null ? -1 : baseDataResponse.data;
        if (2 != printStatus) {
            UseDialogControl.getInstance().showPrintStatusDialog(this.activity, new OnBtnClick() {
                @Override
                public void onBtnClick() {

                }
            }, new PrintDialogClick(this));
        } else {
            // Only "invoice", "home" and "reminder" map to actions; other strings do nothing.
            if (TextUtils.equals(this.action, "invoice")) {
                this.activity.showReadyDialog(this.orderId);
            } else if (TextUtils.equals(this.action, "home")) {
                this.activity.showManualShippedDialog(this.orderId);
            } else if (TextUtils.equals(this.action, "reminder")) {
                this.activity.requestOverdue(this.orderId);
            }
        }
    }
}
