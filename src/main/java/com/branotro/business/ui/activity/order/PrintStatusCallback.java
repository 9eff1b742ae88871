package com.branotro.business.ui.activity.order;

import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.bean.OrdersBean;
import com.branotro.business.ui.view.dialog.UseDialogControl;
import com.branotro.business.ui.view.dialog.listener.OnBtnClick;

/**
 * Used by row taps and single-result searches. Unlike PrintCheckCallback, status 2 does nothing
 * here, because callers already open the input dialog when the cached status is 2.
 */
class PrintStatusCallback extends OnHttpCallback<Integer> {
    final OrderListActivity activity;
    final OrdersBean bean;
    PrintStatusCallback(OrderListActivity activity, OrdersBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public boolean onError(BaseDataResponse<Integer> baseDataResponse) {
        return false;
    }

    @Override
    public void onSuccess(BaseDataResponse<Integer> baseDataResponse) {
        // A null body is -1, which shows the warning.
        int printStatus = baseDataResponse.data == null ? -1 : baseDataResponse.data;
        if (2 != printStatus) {
            UseDialogControl.getInstance().showPrintStatusDialog(this.activity, new OnBtnClick() {
                        @Override
                        public void onBtnClick() {

                        }
                    },
                    new PrintStatusDialogClick(this));
        }
    }
}
