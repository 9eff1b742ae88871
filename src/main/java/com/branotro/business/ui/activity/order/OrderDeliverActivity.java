/*
 * Opens a delivery box for one order, or for a comma-separated batch of orders taken one at a
 * time. The screen closes after 30 seconds and ignores the back key. openBox sends the shared
 * fields orderId, actionType and deliverType, so every caller sets them first. In batch mode
 * pendingOrderIds holds the queue and flowState marks whether more orders follow. done_button
 * settles the current order, drops it from the queue and calls applyBox for the next one, which
 * then calls openBox. cancelMode 1 switches the confirm, retry and result texts to the
 * cancel-delivery flow.
 */
package com.branotro.business.ui.activity.order;

import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.manager.ActivityManager;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.CaptureActivity_;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.bean.OrdersBean;
import com.branotro.business.ui.model.OrdersModel;
import com.branotro.business.ui.view.CountDownTimer;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.dialog.UseDialogControl;
import com.branotro.business.ui.view.dialog.listener.OnBtnClick;
import com.branotro.business.utils.ClickUtils;
import com.branotro.business.utils.FormatUtils;
import com.branotro.business.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class OrderDeliverActivity extends UniqueActivity {
    /**
     * Seconds left on the retry lockout; reset to 5 when it runs out so the next retry counts down
     * again.
     */
    int countdownSeconds = 5;
    private Handler handler = new Handler();
    /**
     * handler.post runs this at once, taking 5 to 4, then it reposts every 1000 ms (3, 2, 1). On
     * the run that reaches 0 it re-enables the button instead, so the button stays locked for
     * about four seconds.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override public void run() {
            --countdownSeconds;
            if (countdownSeconds > 0) {
                handler.postDelayed(countdownRunnable, 1000);
                confirmButton.setText(getString(R.string.fmt_order_deliver_retry_rescan, countdownSeconds));
            } else {
                countdownSeconds = 5;
                // Removes any still-queued copy so the countdown stops.
                handler.removeCallbacks(countdownRunnable);
                confirmButton.setEnabled(true);
                confirmButton.setText(R.string.label_order_deliver_retry_rescan);
                confirmButton.setTextColor(getResources().getColor(R.color._357dd6));
            }

        }
    };

    TextView countdownView;
    TextView confirmButton;
    TextView tipView;

    /**
     * Order sent with every box and deliver request; in batch mode it is the head of
     * pendingOrderIds.
     */
    String orderId;
    String boxName;
    View placeholderView;
    TextView boxNameView;
    LinearLayout errorLayout;
    ImageView successIcon;
    TextView statusText;
    /**
     * Comma-separated batch ids; when empty the screen handles only orderId.
     */
    String orderIds;
    private String deliverType;
    /**
     * 1 while in the cancel-delivery flow, 0 otherwise; reset to 0 when moving to the next batch
     * order.
     */
    private int cancelMode;
    /**
     * "Confirm" or "Retry"; the openBox callbacks branch on it.
     */
    private String actionType;
    /**
     * "next" while batch orders remain after the current one, "finish" on the last; unset in
     * single-order mode.
     */
    private String flowState;
    /**
     * Queue of batch order ids; the head is the current order.
     */
    private List<String> pendingOrderIds;
    TextView hintTitleView;
    TextView titleView;
    TextView descView;
    TextView statusView;
    ImageView statusIcon;
    TextView actionButton;

    /**
     * Closes the screen when the 30 s set in initData runs out; each tick shows the whole seconds
     * left.
     */
    protected CountDownTimer countdownTimer = new CountDownTimer() {
        @Override public void onFinish() {
            finish();
        }

        @Override public void onTick(long millisUntilFinished) {
            countdownView.setText(getString(R.string.count_time, millisUntilFinished / 1000));
        }
    };

    /**
     * The back key is consumed here and in onKeyDown, so the screen cannot be left with back.
     */
    @Override public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
            return true;
        return super.dispatchKeyEvent(event);
    }

    void onClick(View view) {
        // Debounces taps before any request is sent.
        if (!ClickUtils.canClick()) return;
        switch (view.getId()) {
            case R.id.back_button:
                //取消出餐
                UseDialogControl.getInstance().showOrdersCancelDeliverDialog(OrderDeliverActivity.this, new OnBtnClick() {
                    @Override public void onBtnClick() {//不取消
                    }
                }, new OnBtnClick() {
                    // Enters the cancel flow and asks for the box to open again with deliverType
                    // CancelDeliver.
                    @Override public void onBtnClick() {
                        //确认取消
                        cancelMode = 1;
                        actionType = "Confirm";
                        deliverType = "CancelDeliver";
                        openBox();
                    }
                });
                break;
            case R.id.button:
                //不取消
                if (cancelMode == 1) {
                    cancelDeliver();
                } else
                    confirmDeliver(false);
                break;
            case R.id.help_button: {
                //重试开箱
                actionType = "Retry";
                // A retry keeps the deliver type of the current flow.
                deliverType = cancelMode == 1 ? "CancelDeliver" : "Deliver";
                openBox();

                // Locks the confirm button until countdownRunnable re-enables it.
                confirmButton.setEnabled(false);
                confirmButton.setTextColor(getResources().getColor(R.color._bbbbbb));
                startCountdown();
            }
            break;
            case R.id.done_button:
                //继续出餐
                if (actionButton.getVisibility() == View.VISIBLE)
                    confirmDeliver(true);
                if (cancelMode == 1)
                    cancelDeliver();
                if (TextUtils.equals(flowState, "next")) {
                    // Nothing left in the queue, so there is no next order to load.
                    if (pendingOrderIds.size() == 0) return;
                    // Buttons hidden as INVISIBLE are shown again before the next order.
                    if (actionButton.getVisibility() == View.INVISIBLE) {
                        confirmButton.setVisibility(View.VISIBLE);
                        actionButton.setVisibility(View.VISIBLE);
                    }
                    // After the head is passed to removeItem, selectFirstOrder takes the new head
                    // as orderId.
                    FormatUtils.removeItem(pendingOrderIds, pendingOrderIds.get(0));
                    cancelMode = 0;
                    selectFirstOrder();
                    // The next order first gets a box through applyBox, which then opens it.
                    applyBox();
                }
                break;
        }
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void startCountdown() {
        handler.post(countdownRunnable);
    }

    void initData() {
        pendingOrderIds = new ArrayList<>();
        // 30,000 ms in total with 1,000 ms ticks for the countdown view.
        countdownTimer.setTime(30 * 1000, 1000);
        countdownTimer.start();
        boxNameView.setText(boxName);
        actionType = "Confirm";
        deliverType = "Deliver";
        if (!TextUtils.isEmpty(orderIds) ) {

            tipView.setVisibility(View.GONE);
            placeholderView.setVisibility(View.GONE);

            hintTitleView.setText(R.string.label_order_deliver_health_feed);
            // For example "a,b,c" queues three orders with "a" current and flowState "next".
            pendingOrderIds.addAll(Arrays.asList(orderIds.split(",")));
            selectFirstOrder();
            // A single id is already the last order, so flowState is "finish".
            flowState = pendingOrderIds.size() == 1 ? "finish" : "next";
            if (pendingOrderIds.size() == 1) {
                hintTitleView.setText(R.string.label_order_deliver_health_feed_complete);
            }

        }

        statusIcon.setImageResource(R.drawable.ic_order_deliver_loading);
        // Opens the box at once using the Confirm/Deliver defaults set above.
        openBox();
    }

    private void selectFirstOrder() {
        // An empty queue leaves orderId unchanged, which single-order mode relies on.
        if (pendingOrderIds.size() > 0) orderId = pendingOrderIds.get(0);
    }

    private void applyBox() {
        LoadDialogControl.getInstance().showLoadDialog(this, "正在开箱");
        OrdersModel ordersModel = new OrdersModel(this);
        // On success, resets the action to Confirm/Deliver for the new order, opens its box and
        // shows the returned boxName.
        ordersModel.requestBoxApply(orderId, "Batch", "", false, new OnHttpCallback<Map<String, String>>() {
            @Override public void onSuccess(BaseDataResponse<Map<String, String>> response) {
                actionType = "Confirm";
                deliverType = "Deliver";
                openBox();
                boxName = response.data.get("boxName");
                boxNameView.setText(boxName);
            }

            @Override public boolean onError(BaseDataResponse<Map<String, String>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                // Error code 106 skips the dialog; other errors show the server message and close
                // the screen when its button is tapped.
                if (response.code != 106) {
                    UseDialogControl.getInstance().showNotBoxDialog(OrderDeliverActivity.this, response.msg, new OnBtnClick() {
                        @Override public void onBtnClick() {
                            finish();
                        }
                    });
                }
                return false;
            }
        });
    }

    private void openBox() {
        OrdersModel ordersModel = new OrdersModel(this);
        ordersModel.requestOpenBox(orderId, actionType, deliverType, new OnHttpCallback<OrdersBean>() {

            @Override public void onSuccess(BaseDataResponse<OrdersBean> response) {
                // A retry success only shows a toast and leaves the screen state unchanged.
                if (TextUtils.equals(actionType, "Retry")) {
                    ToastUtils.showToast("重试开箱成功");
                } else {
                    LoadDialogControl.getInstance().dismissDialog();
                    // In single-order mode the queue is empty, so this branch runs only on the
                    // last order of a batch.
                    if (pendingOrderIds.size() == 1) {
                        hintTitleView.setText(R.string.label_order_deliver_health_feed_complete);
                        flowState = "finish";
                    } else {
                        if (boxNameView.getVisibility() != View.VISIBLE)
                            boxNameView.setVisibility(View.VISIBLE);
                        statusText.setText(R.string.label_order_deliver_complete);
                        boxNameView.setText(boxName);
                        if (errorLayout.getVisibility() != View.GONE)
                            errorLayout.setVisibility(View.GONE);

                        // In the cancel flow, a successful open switches to the success state with
                        // the continue icon.
                        if (cancelMode == 1 && actionButton.getVisibility() != View.GONE) {
                            updateSuccessState(true);
                        }
                    }

                }
            }

            @Override public boolean onError(BaseDataResponse<OrdersBean> response) {
                LoadDialogControl.getInstance().dismissDialog();
                // A failed retry leaves the screen as it is; a failed first attempt shows the
                // error layout.
                if (!TextUtils.equals(actionType, "Retry")) {
                    // Resets deliverType to Deliver.
                    deliverType = "Deliver";

                    boxNameView.setVisibility(View.GONE);
                    statusText.setText(R.string.label_order_deliver_retry);
                    statusView.setVisibility(View.GONE);
                    statusIcon.setImageResource(R.drawable.ic_order_deliver_error);
                    if (errorLayout.getVisibility() != View.VISIBLE)
                        errorLayout.setVisibility(View.VISIBLE);
                    successIcon.setVisibility(View.GONE);
                    // Title and description texts are chosen for the cancel flow or the normal
                    // delivery flow.
                    if (cancelMode == 1) {
                        updateSuccessState(false);
                        titleView.setText(Html.fromHtml(getString(R.string.fmt_order_deliver_cancel_failed)));
                        descView.setText(Html.fromHtml(getString(R.string.text_order_deliver_cancel_desc)));
                    } else {
                        titleView.setText(Html.fromHtml(getString(R.string.fmt_order_deliver_health_feed_failed)));
                        descView.setText(Html.fromHtml(getString(R.string.text_order_deliver_health_feed_desc)));
                    }



                }

                return false;
            }
        });
    }

    /**
     * Hides the action button and shows the success icon only when isContinueButtonShow is true.
     */
    private void updateSuccessState(boolean isContinueButtonShow) {

        actionButton.setVisibility(View.GONE);
        hintTitleView.setText(R.string.text_order_deliver_cancel_desc_success);
        successIcon.setVisibility(isContinueButtonShow ? View.VISIBLE : View.GONE);
        statusView.setVisibility(View.GONE);
        statusIcon.setImageResource(R.drawable.ic_order_deliver_success);

    }

    private void confirmDeliver(final boolean isAll) {
        OrdersModel ordersModel = new OrdersModel(this);
        String type = "Confirm";
        ordersModel.requestConfirmDeliverOrder(orderId, type, new OnHttpCallback<OrdersBean>() {

            @Override public boolean onError(BaseDataResponse<OrdersBean> response) {
                return false;
            }

            @Override public void onSuccess(BaseDataResponse<OrdersBean> response) {
                // While more batch orders follow, the screen stays open; otherwise it closes. A
                // single order confirmed from done_button (isAll true) also closes
                // CaptureActivity_.
                if (!TextUtils.equals(flowState, "next")) {
                    if (TextUtils.isEmpty(orderIds) && isAll)
                        ActivityManager.getInstance().finishActivity(CaptureActivity_.class);
                    finish();
                }

            }
        });
    }

    private void cancelDeliver() {
        OrdersModel model = new OrdersModel(this);
        // Worked out when the call is made, before done_button removes the head. A queue of two
        // with flowState "next" gives true, and a queue of one gives false.
        final boolean hasMore = TextUtils.equals(flowState, "next") && pendingOrderIds.size() != 1;
        model.requestCancelDeliverOrder(orderId, new OnHttpCallback<OrdersBean>() {

            @Override public boolean onError(BaseDataResponse<OrdersBean> response) {
                return false;
            }

            @Override public void onSuccess(BaseDataResponse<OrdersBean> response) {
                // In a batch with more orders, "continue" has already moved on to the next order,
                // so the screen stays open with that order's buttons.
                if (!hasMore) {
                    finish();
                }
            }
        });
    }
}
