/*
 * Decides the next step for an order once OrderListActivity.loadReceiverAddress returns its
 * receiver details. A Delivered order opens the route screen. Otherwise, an order whose address
 * repeats lastAddress and has a site code gets a box at once, and an order without a site code
 * goes to handleTakeOrder. Any other order shows the open-box dialog, whose confirm goes through
 * OpenBoxDialogClick. Errors and missing data do nothing.
 */
package com.branotro.business.ui.activity.order;

import android.text.TextUtils;

import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.bean.OrderInfoBean;
import com.branotro.business.ui.view.dialog.UseDialogControl;
import com.branotro.business.ui.view.dialog.listener.OnBtnClick;

class OrderInfoCallback extends OnHttpCallback<OrderInfoBean> {
    final OrderListActivity activity;
    final String orderId;

    OrderInfoCallback(OrderListActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public boolean onError(BaseDataResponse<OrderInfoBean> baseDataResponse) {
        return false;
    }

    @Override
    public void onSuccess(BaseDataResponse<OrderInfoBean> baseDataResponse) {
        if (baseDataResponse.data == null) return;
        OrderInfoBean data = baseDataResponse.data;
        String receiverAddress = data.getReceiverAddress();
        String status = data.getStatus();
        String receiverSiteCode = data.getReceiverSiteCode();
        int notifyFeeCount = data.getNotifyFeeCount();
        String receiverMobile = data.getReceiverMobile();
        // The route screen also receives the activity's shopId as boxType and, as isSome, whether
        // this address equals lastAddress.
        if (!TextUtils.isEmpty(status) && TextUtils.equals(status, "Delivered")) {
            OrderRouteActivity_.getIntentBuilder(this.activity)
                    .orderId(this.orderId)
                    .addressOld(receiverAddress)
                    .receiverSiteCode(receiverSiteCode)
                    .notifyFeeCount(notifyFeeCount)
                    .type(false)
                    .isSome(TextUtils.equals(receiverAddress, this.activity.lastAddress))
                    .receiverMobile(receiverMobile)
                    .boxType(this.activity.shopId).start();
            return;
        }

        // The same-address shortcut needs a site code; without one, the order falls through to
        // handleTakeOrder instead.
        if (TextUtils.equals(receiverAddress, this.activity.lastAddress)
                && !TextUtils.isEmpty(receiverSiteCode)) {
            this.activity.applyBox(this.orderId, receiverAddress, receiverMobile, notifyFeeCount);
            return;
        }

        if (TextUtils.isEmpty(receiverSiteCode)) {
            this.activity.handleTakeOrder(notifyFeeCount, this.orderId, receiverMobile, receiverAddress);
        } else {
            // The dialog shows the receiver address; its cancel button does nothing.
            UseDialogControl.getInstance().showOpenBoxDialog(this.activity, data.getReceiverAddress(), new OnBtnClick() {
                        @Override
                        public void onBtnClick() {

                        }
                    },
                    new OpenBoxDialogClick(this, receiverAddress, receiverMobile, notifyFeeCount));
        }
    }
}
