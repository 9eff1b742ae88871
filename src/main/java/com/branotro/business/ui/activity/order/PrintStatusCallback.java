package com.branotro.business.ui.activity.order;

import android.text.TextUtils;

import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.bean.OrdersBean;
import com.branotro.business.ui.view.dialog.UseDialogControl;
import com.branotro.business.ui.view.dialog.listener.OnBtnClick;

/**
 * Used by row taps and single-result searches. Unlike PrintCheckCallback, status 2 does nothing
 * here, because callers already open the input dialog when the cached status is 2.
 *
 * Built for OrderListFragment, it handles the print-status check before an order action. type
 * chooses the action: "invoice" marks ready, "home" marks shipped manually, "reminder" urges. If
 * the status is 2, the action proceeds directly; otherwise the user is warned first and can still
 * confirm.
 */
class PrintStatusCallback extends OnHttpCallback<Integer> {
    final OrderListActivity activity;
    final OrdersBean bean;
    final OrderListFragment fragment;
    final String type;
    final String orderId;

    PrintStatusCallback(OrderListActivity activity, OrdersBean bean) {
        this.activity = activity;
        this.bean = bean;
        this.fragment = null;
        this.type = null;
        this.orderId = null;
    }

    PrintStatusCallback(OrderListFragment fragment, String type, String orderId) {
        this.activity = null;
        this.bean = null;
        this.fragment = fragment;
        this.type = type;
        this.orderId = orderId;
    }

    @Override
    public boolean onError(BaseDataResponse<Integer> baseDataResponse) {
        return false;
    }

    @Override
    public void onSuccess(BaseDataResponse<Integer> baseDataResponse) {
        // A null body is -1, which shows the warning.
        int printStatus = baseDataResponse.data == null ? -1 : baseDataResponse.data;
        if (this.activity != null) {
            if (2 != printStatus) {
                UseDialogControl.getInstance().showPrintStatusDialog(this.activity, new OnBtnClick() {
                            @Override
                            public void onBtnClick() {

                            }
                        },
                        new PrintStatusDialogClick(this));
            }
            return;
        }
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
