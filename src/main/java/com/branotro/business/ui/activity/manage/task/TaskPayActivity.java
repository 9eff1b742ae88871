/*
 * Shows the payment summary for a task order, runs a one-second coupon countdown, and starts a
 * WeChat payment through the shared PayWxModel2 singleton. onCreate registers this screen as both
 * the pay-result and pay-check observer on the application, and onDestroy removes both
 * registrations, stops the countdown and detaches the pay model. Control flows from payNow to
 * requestPayParam, then back through onWxPayResult. On success, that method notifies the server
 * and starts the check tick. The tick's outcome arrives in onWxPayCheck, which either keeps the
 * page open or closes it together with CreateTaskActivity_.
 */
package com.branotro.business.ui.activity.manage.task;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.app.KpApplication;
import com.branotro.business.listener.WxPayCheckListener;
import com.branotro.business.listener.WxPayResultListener;
import com.branotro.business.manager.ActivityManager;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.model.PayWxModel2;
import com.branotro.business.ui.model.TaskModel;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.utils.DateUtils;
import com.branotro.business.utils.FormatUtils;
import com.branotro.business.utils.MoneyUtils;
import com.branotro.business.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class TaskPayActivity extends UniqueActivity implements WxPayResultListener, WxPayCheckListener {

    String startDate;
    String couponTitle;
    /**
     * Seconds left on the coupon countdown; each countdown tick lowers it by one.
     */
    Integer countdown;
    Integer couponAmount;
    Integer totalPrice;

    Integer orderId;

    TextView totalText;
    TextView countdownText;
    TextView couponTitleText;
    TextView couponAmountText;

    TextView validityText;

    TextView thresholdText;

    LinearLayout countdownLayout;

    private Handler handler = new Handler();

    private Runnable countdownRunnable;

    /**
     * Each run lowers countdown first and then tests it. For example, starting at 3, the first run
     * shows 2, the second shows 1, and the third reaches 0, stops posting and hides
     * countdownLayout.
     */
    private void startCountdown() {
        countdownRunnable = new Runnable() {

            @Override
            @SuppressLint("StringFormatInvalid")
            public void run() {
                --countdown;
                if (countdown == 0) {//等于0停止计时
                    handler.removeCallbacks(countdownRunnable);
                    handler.removeCallbacksAndMessages(null);
                    // Clearing handler here lets onDestroy see a null handler and skip its own
                    // cleanup once the countdown has already ended.
                    handler = null;
                    countdownLayout.setVisibility(View.GONE);
                } else {
                    countdownText.setText(getString(R.string.string_countdown_time, FormatUtils.formatSeconds(countdown)));
                    handler.postDelayed(countdownRunnable, 1000);// 每隔1s循环执行该runnable
                }
            }
        };
        handler.postDelayed(countdownRunnable, 1000);// 每隔1s循环执行该runnable
    }


    void showCouponInfo() {
        //支付价格
        totalText.setVisibility(View.VISIBLE);
        String total = String.format("合计：¥%s", MoneyUtils.formatIntegerYuan(totalPrice));
        totalText.setText(total);

        // The end date is derived from startDate, so both ends of the range come from the same
        // starting value.
        String validText = String.format("可使用日期：%1s 至 %2s", startDate, DateUtils.addDays(startDate, 21));// 加21天
        validityText.setText(validText);

        String offset = MoneyUtils.formatIntegerYuan(couponAmount);// 优惠金额
        couponAmountText.setText(offset);
        // The threshold is couponAmount plus 10, passed in the same integer unit as couponAmount;
        // for example, a couponAmount of 5 passes 15 to formatDoubleYuan.
        thresholdText.setText(String.format("满%s元可用(不含配送费)", MoneyUtils.formatDoubleYuan(couponAmount + 10)));
        couponTitleText.setText(couponTitle);

        countdownText.setText(getString(R.string.string_countdown_time, FormatUtils.formatSeconds(countdown)));
        // The countdown starts only for a positive value, so zero leaves the initial text showing
        // with no ticking.
        if (countdown != null && countdown > 0) {
            startCountdown();
        }
    }

    /**
     * Without an orderId there is nothing to pay, so a toast is shown and no request is made. The
     * pay parameters are requested only after WeChat registration returns true; otherwise the call
     * ends with no message.
     */
    void payNow() {
        if (orderId == null) {
            ToastUtils.showToast("订单支付有问题");
            return;
        }
        if (PayWxModel2.getInstance().registerAppToWX(this)) {
            PayWxModel2.getInstance().requestPayParam(totalPrice, "task", orderId);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownRunnable != null && handler != null) {
            handler.removeCallbacks(countdownRunnable);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        KpApplication.getInstance().unregisterObserver(WxPayResultListener.class, this);
        KpApplication.getInstance().unregisterObserver(WxPayCheckListener.class, this);
        // Detaching after unregistering means no further pay results or check ticks reach this
        // destroyed screen.
        PayWxModel2.getInstance().detach();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KpApplication.getInstance().registerObserver(WxPayResultListener.class, this);
        KpApplication.getInstance().registerObserver(WxPayCheckListener.class, this);
    }

    @Override
    public void onWxPayResult(BaseResp resp) {
        String text;
        // Cancel (-2) and any unknown code clear the pay state and dismiss the loading dialog
        // before falling through to the long toast. -1 does the same cleanup but returns without a
        // toast. Success (0) keeps the dialog up and returns early.
        switch (resp.errCode) {
            case -2://用户取消
                PayWxModel2.getInstance().setPayFinished();
                LoadDialogControl.getInstance().dismissDialog();
                text = "支付已取消";
                break;
            case -1:
                PayWxModel2.getInstance().setPayFinished();
                LoadDialogControl.getInstance().dismissDialog();
                return;
            case 0:// 成功
                text = "支付成功";
                ToastUtils.showToast(text);
                // After a success, the server is told the order is being paid. A failure only
                // hides the toast and returns false, and the check tick below starts either way.
                TaskModel.taskPaying(orderId, new OnHttpCallback<Object>() {

                    @Override
                    public void onSuccess(BaseDataResponse<Object> response) {

                    }

                    @Override
                    public boolean onError(BaseDataResponse<Object> response) {
                        ToastUtils.hideToast();
                        return false;
                    }
                });
                // The loading dialog stays visible until onWxPayCheck reports a state.
                PayWxModel2.getInstance().startCheckTick(0);// 启动
                return;
            default:// 失败
                PayWxModel2.getInstance().setPayFinished();
                LoadDialogControl.getInstance().dismissDialog();
                text = "支付结果确认中";
                break;
        }
        ToastUtils.showLongToast(text);
    }

    @Override
    public void onWxPayCheck(boolean isPaying) {
        // While the order is still paying, only the dialog is dismissed and the page stays open.
        // Otherwise polling stops, and both the task creation screen and this screen are closed.
        if (isPaying) {
            LoadDialogControl.getInstance().dismissDialog();
        } else {
            PayWxModel2.getInstance().stopCheckTick();
            LoadDialogControl.getInstance().dismissDialog();
            ActivityManager.getInstance().finishActivity(CreateTaskActivity_.class);
            finish();
        }
    }
}
