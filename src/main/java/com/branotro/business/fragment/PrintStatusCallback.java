/*
 * Handles the server's print-status answer for one order and either shows a print-status dialog or
 * goes straight to the chosen action. type selects the action ("invoice" marks ready, "home"
 * ships, "reminder" urges) and param holds the order id; an unknown type does nothing.
 */
package com.branotro.business.fragment;

import android.text.TextUtils;

import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.view.dialog.UseDialogControl;
import com.branotro.business.ui.view.dialog.listener.OnBtnClick;

class PrintStatusCallback extends OnHttpCallback<Integer> {
    final OrdersListFragment action;
    final String type;
    final String param;

    PrintStatusCallback(OrdersListFragment action, String type, String param) {
        this.action = action;
        this.type = type;
        this.param = param;
    }

    @Override
    public void onSuccess(BaseDataResponse<Integer> result) {
        // A missing status becomes -1 and takes the dialog path like any status other than 2; the
        // dialog's second button hands off to PrintStatusDialogListener, which runs the same
        // action.
        int printStatus = result.data == null ? -1 : result.data;
        if (2 != printStatus) {
            UseDialogControl.getInstance().showPrintStatusDialog(action.getActivity(), new OnBtnClick() {
                @Override
                public void onBtnClick() {

                }
            }, new PrintStatusDialogListener(this));
        } else {
            if (TextUtils.equals(type, "invoice")) {
                action.confirmReady(param);
            } else if (TextUtils.equals(type, "home")) {
                action.confirmManualShip(param);
            } else if (TextUtils.equals(type, "reminder")) {
                action.urgeOrder(param);
            }
        }
    }

    @Override
    public boolean onError(BaseDataResponse<Integer> errorResponse) {
        return false;
    }
}
