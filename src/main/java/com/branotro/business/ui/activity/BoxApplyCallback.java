/*
 * Handles the server reply to a box-apply request started from the scan screen. It keeps the order
 * code, address, mobile and fee count captured when the request was made, for use in its
 * follow-ups. On success it records the address on the activity and opens the box-result screen
 * with the box name from the reply. On failure it re-arms scanning and branches on the response
 * code: one pair of codes asks the orders model for usable boxes, and another leads to either a
 * notify dialog or an offline dialog, depending on the fee count.
 */
package com.branotro.business.ui.activity;

import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.order.OpenBoxResultActivity_;
import com.branotro.business.ui.model.OrdersModel;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.dialog.UseDialogControl;
import com.branotro.business.ui.view.dialog.listener.OnBtnClick;
import com.branotro.business.utils.BoxUseHelper;
import com.branotro.business.utils.ToastUtils;

import java.util.Map;

class BoxApplyCallback extends OnHttpCallback<Map<String, String>> {
    final CaptureActivity activity;
    final String address;
    final String code;
    final OrdersModel model;
    final String mobile;
    final int feeCount;

    BoxApplyCallback(CaptureActivity activity, String address, String code, OrdersModel model, String mobile, int feeCount) {
        super();
        this.activity = activity;
        this.address = address;
        this.code = code;
        this.model = model;
        this.mobile = mobile;
        this.feeCount = feeCount;
    }

    @Override
    public void onSuccess(BaseDataResponse<Map<String, String>> response) {
        // Both reply paths close the loading dialog that applyBox opened.
        LoadDialogControl.getInstance().dismissDialog();
        // This is stored even when the reply has no data, because OrderInfoCallback and
        // showTakeDialog compare later scans' addresses against it.
        this.activity.lastAddress = this.address;
        Map map = response.data;
        if (map != null) {
            String boxName = (String) map.get("boxName");
            OpenBoxResultActivity_.getIntentBuilder(this.activity).withOrderId(this.code).withBoxNum(boxName).start();
        }

    }

    @Override
    public boolean onError(BaseDataResponse<Map<String, String>> response) {
        LoadDialogControl.getInstance().dismissDialog();
        this.activity.restartScan();
        int errorCode = response.code;
        if (errorCode == 600 || errorCode == 301209) {
            this.model.requestUsableBoxs(this.code, new UsableBoxCallback(this));
        } else if (errorCode == 301207) {
            ToastUtils.hideToast();
            // With a positive fee count, the cancel button does nothing and the confirm button
            // sends a notify-to-take through RetryApplyClick. With zero or a negative count, the
            // offline dialog is shown instead.
            if (this.feeCount > 0) {
                UseDialogControl.getInstance().showNotifyDialog(this.activity, new OnBtnClick() {
                    public void onBtnClick() {
                    }
                }, new RetryApplyClick(this));
            } else {
                BoxUseHelper.showOfflineDialog(this.activity, this.code, this.mobile);
            }
        }
        return false;
    }
}
