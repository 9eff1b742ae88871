/*
 * Receives the receiver details looked up after a scan and picks the next step. The checks run in
 * order. An after-code for an order that is not Delivered is marked as shipped by hand, and a
 * Delivered order opens the route screen. A remembered address with a site code applies for a box
 * at once, and a missing site code goes to the take dialog. Otherwise an open-box dialog asks the
 * user to confirm the address. Errors resume scanning.
 */
package com.branotro.business.ui.activity;

import android.text.TextUtils;

import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.order.OrderRouteActivity_;
import com.branotro.business.ui.bean.OrderInfoBean;
import com.branotro.business.ui.view.dialog.UseDialogControl;

class OrderInfoCallback extends OnHttpCallback<OrderInfoBean> {
    final CaptureActivity activity;
    final boolean afterFlag;
    final String code;

    OrderInfoCallback(CaptureActivity captureActivity, boolean flag, String s) {
        super();
        this.activity = captureActivity;
        this.afterFlag = flag;
        this.code = s;
    }

    @Override
    public void onSuccess(BaseDataResponse<OrderInfoBean> response) {
        OrderInfoBean bean = response.data;
        // When the reply has no data, nothing happens, and restartScan is not called either.
        if (bean != null) {
            String address = bean.getReceiverAddress();
            String status = bean.getStatus();
            // This local holds the receiver site code and hides the scanned order code, which is
            // read as this.code.
            String code = bean.getReceiverSiteCode();
            int count = bean.getNotifyFeeCount();
            String mobile = bean.getReceiverMobile();
            if (this.afterFlag && !TextUtils.equals(status, "Delivered")) {
                this.activity.markManualShipped(this.code);
            } else if (!TextUtils.isEmpty(status) && TextUtils.equals(status, "Delivered")) {
                OrderRouteActivity_.getIntentBuilder(this.activity).orderId(this.code).addressOld(address).receiverSiteCode(code).notifyFeeCount(count).type(this.afterFlag).isSome(TextUtils.equals(address, this.activity.lastAddress)).receiverMobile(mobile).boxType(this.activity.boxSize).start();
            } else if (TextUtils.equals(address, this.activity.lastAddress) && !TextUtils.isEmpty(code)) {
                this.activity.applyBox(this.code, address, mobile, count);
            } else if (TextUtils.isEmpty(code)) {
                this.activity.showTakeDialog(count, this.code, mobile, address);
            } else {
                UseDialogControl.getInstance().showOpenBoxDialog(this.activity, bean.getReceiverAddress(), new CancelClick(this), new OpenBoxClick(this, address, mobile, count));
            }
        }

    }

    @Override
    public boolean onError(BaseDataResponse<OrderInfoBean> response) {
        this.activity.restartScan();
        return false;
    }
}
