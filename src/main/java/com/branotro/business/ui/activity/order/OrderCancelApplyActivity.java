/*
 * Requests cancellation of one shop order, either by negotiation with the customer or directly.
 * The cancelType field is the shared state. It starts as NEGOTIATION and is switched by
 * directCancelOnly in initViews or by the radio buttons. onSubmitClick reads it, and so does the
 * success callback. On start the screen loads the order's cancel configuration to fill the time
 * label and the config list. A negotiation submit then opens the negotiation detail screen, while
 * a direct cancel only closes this one.
 */
package com.branotro.business.ui.activity.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.R;
import com.branotro.business.manager.ActivityManager;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.adapter.OrderCancelConfigAdapter;
import com.branotro.business.ui.bean.OrderCancelConfigBean;
import com.branotro.business.ui.bean.OrderConfigBean;
import com.branotro.business.ui.model.OrdersModel;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.utils.ToastUtils;
import com.branotro.business.utils.ViewUtils;

import org.androidannotations.annotations.Extra;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请取消订单
 */
public class OrderCancelApplyActivity extends UniqueActivity {
    /**
     * Order id sent with both the config request and the cancel submit.
     */
    @Extra String shopOrderId;
    /**
     * Only its emptiness is checked; any non-empty value locks the screen to direct cancel.
     */
    @Extra String directCancelOnly;

    AppCompatRadioButton negotiateRadio;
    AppCompatRadioButton directRadio;
    LinearLayout negotiationLayout;
    EditText reasonInput;
    RecyclerView configRecycler;
    TextView timeLabel;
    TextView timeValue;
    LinearLayout directLayout;
    TextView submitButton;

    /**
     * Owned by this activity and shared with configAdapter, which is notified after rows are
     * appended.
     */
    private List<OrderConfigBean> configList;
    private OrderCancelConfigAdapter configAdapter;
    private OrdersModel ordersModel;

    /**
     * Sent verbatim as the cancel type; also decides the reason check and the success branch.
     */
    private String cancelType = "NEGOTIATION";

    void initViews() {
        configList = new ArrayList<>();
        ordersModel = new OrdersModel(this);
        configAdapter=new OrderCancelConfigAdapter(configList);
        configRecycler.setAdapter(configAdapter);

        // When launched with directCancelOnly set, both radios are disabled so the user cannot
        // switch back to negotiation.
        if (!TextUtils.isEmpty(directCancelOnly)) {
            directRadio.setChecked(true);
            directRadio.setButtonDrawable( R.drawable.ic_order_cancel_selected);
            directRadio.setEnabled(false);
            negotiateRadio.setEnabled(false);
            cancelType = "DIRECT";
            // Direct mode uses the cancel wording on the submit button, matching what
            // onCancelTypeChanged sets for the direct radio.
            submitButton.setText("确认取消");
        }

        // Config is fetched after the adapter is attached so rows can be appended to configList.
        loadCancelConfig();
    }

    private void loadCancelConfig() {
        ordersModel.shopOrderCancelConfig(shopOrderId, new OnHttpCallback<OrderCancelConfigBean>() {
            // A failed config load leaves the time fields and list as laid out.
            @Override public boolean onError(BaseDataResponse<OrderCancelConfigBean> response) {
                return false;
            }

            @Override public void onSuccess(BaseDataResponse<OrderCancelConfigBean> response) {
                if (response != null && response.data != null) {
                    OrderCancelConfigBean bean = response.data;
                    // Order type "nowShip" labels the time as the accept time; any other type
                    // labels it as the latest expected delivery time.
                    timeLabel.setText(TextUtils.equals("nowShip", bean.getOrderType()) ? "接单时间" :
                            "期望送达最晚时间");
                    timeValue.setText(bean.getDetailTime());
                    if (bean.getDetailList() != null) {
                        List<OrderConfigBean> data = bean.getDetailList();
                        // Rows are appended without clearing configList, so this relies on the
                        // config being loaded once per screen.
                        if (data.size() > 0) {
                            configList.addAll(data);
                            configAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    /**
     * Acts only on the checked event, so the paired uncheck of the other radio is ignored;
     * reason_radio_1 selects negotiation and reason_radio_2 selects direct.
     */
    void onCancelTypeChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (R.id.reason_radio_1 == id && isChecked) {
            negotiationLayout.setVisibility(View.VISIBLE);
            directLayout.setVisibility(View.GONE);
            cancelType = "NEGOTIATION";
            submitButton.setText("确认提交");
        }
        if (R.id.reason_radio_2 == id && isChecked) {
            negotiationLayout.setVisibility(View.GONE);
            directLayout.setVisibility(View.VISIBLE);
            cancelType = "DIRECT";
            submitButton.setText("确认取消");
        }

    }

    void onSubmitClick() {
        // The reason is read for both types; only negotiation requires it, and a direct cancel
        // sends whatever was typed, possibly empty.
        String reason = ViewUtils.getEditTextValue(reasonInput);
        if (TextUtils.equals(cancelType, "NEGOTIATION")) {
            if (TextUtils.isEmpty(reason)) {
                ToastUtils.showToast("取消原因不能为空");
                return;
            }
        }
        submitCancel(reason);
    }

    private void submitCancel(String reason) {
        // The loading dialog is dismissed in both the success and error callbacks.
        LoadDialogControl.getInstance().showLoadDialog(OrderCancelApplyActivity.this, "请求中...");
        ordersModel.shopOrderCancelSubmit(shopOrderId, cancelType, reason, new OnHttpCallback<Object>() {

            @Override public void onSuccess(BaseDataResponse<Object> response) {
                LoadDialogControl.getInstance().dismissDialog();
                // cancelType is read when the response arrives, so it picks the detail screen or
                // the cancel toast for the type that was submitted.
                if (TextUtils.equals(cancelType, "NEGOTIATION")) {
                    ToastUtils.showToast("提交成功");
                    OrderCancelApplyDetailActivity_.getIntentBuilder(OrderCancelApplyActivity.this)
                            .withOrderNo(shopOrderId)
                            .start();
                } else {
                    ToastUtils.showToast("订单已取消");
                    // In locked direct mode, also closes any open OrderCancelApplyDetailActivity_
                    // so the user does not return to it.
                    if (!TextUtils.isEmpty(directCancelOnly)) {
                        ActivityManager.getInstance().finishActivity(OrderCancelApplyDetailActivity_.class);
                    }

                }
                // Both branches close this screen after a successful submit.
                finish();
            }

            @Override public boolean onError(BaseDataResponse<Object> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }
        });
    }

}
