/*
 * Shows the negotiation result for one order. It loads the detail, maps the status to a label, a
 * colour and a hint, and fills in the cancel type and the reason. The appeal button appears only
 * for a rejected negotiation on an order whose status is "MchAccept". openApply relaunches the
 * apply screen for the same order.
 */
package com.branotro.business.ui.activity.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.bean.OrderCancelDetailBean;
import com.branotro.business.ui.model.OrdersModel;

import org.androidannotations.annotations.Extra;

/**
 * 协商详情
 */
public class OrderCancelDetailActivity extends UniqueActivity {
    @Extra String orderId;
    String orderStatus;
    TextView statusText;
    TextView hintText;
    TextView cancelTypeText;
    TextView reasonText;
    TextView appealButton;

    void initData() {
        loadDetail();
    }

    private void loadDetail() {
        OrdersModel ordersModel = new OrdersModel(this);
        ordersModel.shopOrderNegotiationDetail(orderId, new OnHttpCallback<OrderCancelDetailBean>() {

            @Override public boolean onError(BaseDataResponse<OrderCancelDetailBean> response) {
                return false;
            }

            @Override public void onSuccess(BaseDataResponse<OrderCancelDetailBean> response) {
                if (response != null && response.data != null) {
                    OrderCancelDetailBean bean = response.data;
                    // Any status other than APPLY, APPROVED or REJECTED leaves the status and hint
                    // views as laid out.
                    String status = bean.getStatus();
                    if (TextUtils.equals("APPLY", status)) {
                        statusText.setText("协商中");
                        statusText.setTextColor(getResources().getColor(R.color._0f87f6));
                        hintText.setText("等待顾客确认");
                    } else if (TextUtils.equals("APPROVED", status)) {
                        statusText.setText("协商成功");
                        statusText.setTextColor(getResources().getColor(R.color._4ab3a6));
                        hintText.setText("顾客已同意");
                    } else if (TextUtils.equals("REJECTED", status)) {
                        statusText.setText("协商失效");
                        statusText.setTextColor(getResources().getColor(R.color._ff6228));
                        // For a rejection the hint shows the reason returned by the server.
                        hintText.setText(bean.getRejectReason());
                    }

                    // Anything other than NEGOTIATION, including a missing type, is shown as a
                    // direct cancel.
                    if (TextUtils.equals(bean.getCancelType(), "NEGOTIATION"))
                        cancelTypeText.setText("协商取消");
                    else
                        cancelTypeText.setText("直接取消");

                    reasonText.setText(bean.getCancelReason());

                    // Appeal is offered only when the negotiation was rejected and orderStatus is
                    // exactly "MchAccept".
                    if (TextUtils.equals("REJECTED", status)&&!TextUtils.isEmpty(orderStatus)&&TextUtils.equals(orderStatus,"MchAccept")) {
                        appealButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

  /**
   * Passing any non-empty directCancelOnly makes the apply screen open locked to direct cancel.
   */
  void openApply(){
      // orderId is handed to the apply screen as its order number.
      OrderCancelApplyActivity_.getIntentBuilder(this)
              .withOrderNo(orderId)
              .withType("type")
              .start();
  }
}
