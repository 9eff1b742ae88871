/*
 * Handles the reply to the box request that OrderListActivity.applyBox sends, keeping the order's
 * address, id, notify fee count and mobile for both outcomes. Success stores the address as the
 * activity's lastAddress and, when data is present, opens the box result screen with the returned
 * boxName and finishes the list screen. Error 301207 leads to a notify dialog, whose confirm goes
 * through NotifyDialogClick, when notifyFeeCount is above zero, and otherwise to an offline
 * dialog.
 */
package com.branotro.business.ui.activity.order;

import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.dialog.UseDialogControl;
import com.branotro.business.ui.view.dialog.listener.OnBtnClick;
import com.branotro.business.utils.BoxUseHelper;
import com.branotro.business.utils.ToastUtils;

import java.util.Map;

class BoxApplyCallback extends OnHttpCallback<Map<String, String>> {
    final OrderListActivity activity;
    final String address;
    final String orderId;
    final int notifyFeeCount;
    final String mobile;

    BoxApplyCallback(OrderListActivity activity, String address, String orderId, int notifyFeeCount, String mobile) {
        this.activity = activity;
        this.address = address;
        this.orderId = orderId;
        this.notifyFeeCount = notifyFeeCount;
        this.mobile = mobile;
    }

    @Override
    public boolean onError(BaseDataResponse<Map<String, String>> baseDataResponse) {
        LoadDialogControl.getInstance().dismissDialog();
        // Only code 301207 gets a follow-up dialog; the current toast is hidden before that dialog
        // is shown.
        if (baseDataResponse.code == 301207) {
            ToastUtils.hideToast();
            if (this.notifyFeeCount > 0) {
                UseDialogControl.getInstance().showNotifyDialog(activity, new OnBtnClick() {
                    @Override
                    public void onBtnClick() {
                    }
                }, new NotifyDialogClick(this));
            } else {
                BoxUseHelper.showOfflineDialog(activity, this.orderId, this.mobile);
            }
        }
        return false;
    }

    @Override
    public void onSuccess(BaseDataResponse<Map<String, String>> response) {
        // The address is stored before the data check, so even a success with no data lets later
        // requests for this address skip their confirmation dialogs.
        this.activity.lastAddress = this.address;
        if (response.data != null) {
            String boxName = response.data.get("boxName");
            OpenBoxResultActivity_.getIntentBuilder(activity)
                    .withOrderId(this.orderId)
                    .withBoxNum(boxName).start();

            this.activity.finish();
        }
    }
}
