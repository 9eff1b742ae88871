package com.branotro.business.ui.activity.order;

import android.text.TextUtils;

import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.view.dialog.UseDialogControl;
import com.branotro.business.ui.view.dialog.listener.OnBtnClick;

/**
 * Handles the print-status check before an order action. type chooses the action: "invoice" marks
 * ready, "home" marks shipped manually, "reminder" urges. If the status is 2, the action proceeds
 * directly; otherwise the user is warned first and can still confirm.
 */
class PrintStatusCallback extends OnHttpCallback<Integer> {
    final OrderListFragment fragment;
    final String type;
    final String orderId;

    PrintStatusCallback(OrderListFragment fragment, String type, String orderId) {
        this.fragment = fragment;
        this.type = type;
        this.orderId = orderId;
    }

    @Override
    public boolean onError(BaseDataResponse<Integer> baseData) {
        return false;
    }

    @Override
    public void onSuccess(BaseDataResponse<Integer> baseData) {
        // A null status becomes -1, which is treated as not printed.
        int printStatus = baseData.data == null ? -1 : baseData.data;
        if (printStatus != 2) {
            if (TextUtils.equals(this.type, "invoice")) {
                UseDialogControl.getInstance().showPrintStatusDialog(fragment, new OnBtnClick() {

                    @Override
                    public void onBtnClick() {
                    }
                }, new ReadyConfirmClick(this));
            } else if (TextUtils.equals(this.type, "home")) {
                UseDialogControl.getInstance().showPrintStatusDialog(fragment, new OnBtnClick() {

                    @Override
                    public void onBtnClick() {
                    }
                }, new ManualShippedConfirmClick(this));
            } else if (TextUtils.equals(this.type, "reminder")) {
                UseDialogControl.getInstance().showPrintStatusDialog(fragment, new OnBtnClick() {

                    @Override
                    public void onBtnClick() {
                    }
                }, new UrgeConfirmClick(this));
            }
        } else if (TextUtils.equals(this.type, "invoice")) {
            fragment.showReadyDialog(this.orderId);
        } else if (TextUtils.equals(this.type, "home")) {
            fragment.showManualShippedDialog(this.orderId);
        } else if (TextUtils.equals(this.type, "reminder")) {
            fragment.urgeOrder(this.orderId);
        }
    }
}
