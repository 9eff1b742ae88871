/*
 * Loads a task's details and its payment order, shows a live countdown while the order is unpaid,
 * and runs WeChat payment for it. Once the views are bound, loadTaskDetail fetches the detail;
 * showTaskDetail fills each section that is present and may start the per-second countdown.
 * Tapping pay registers with WeChat through PayWxModel2 and requests pay parameters for payMoney.
 * The result comes back through onWxPayResult, and the check outcome through onWxPayCheck, because
 * onCreate registers this activity as an observer for both. onDestroy stops the countdown, removes
 * both observers and detaches PayWxModel2.
 */
package com.branotro.business.ui.activity.manage.task;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.branotro.business.ui.bean.task.ActivityConfig;
import com.branotro.business.ui.bean.task.ActivityData;
import com.branotro.business.ui.bean.task.ActivityPrize;
import com.branotro.business.ui.bean.task.MarketSubject;
import com.branotro.business.ui.bean.task.PayDetail;
import com.branotro.business.ui.bean.task.TaskDetailsBean;
import com.branotro.business.ui.model.PayWxModel2;
import com.branotro.business.ui.model.TaskModel;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.utils.FormatUtils;
import com.branotro.business.utils.MoneyUtils;
import com.branotro.business.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_task_pay_detail)
public class TaskPayDetailActivity extends UniqueActivity implements WxPayResultListener, WxPayCheckListener {
    @Extra
    Integer taskId;
    @ViewById
    TextView bizZoneView, shopNameView, activityPeriodView, collectPointTimesView,
            singleMaxTimesView, prizeTypeView, prizeAmountView, prizeUsePeriodView,
            prizeUseTimeRangeView, payCountDownView, orderIdView, payChannelView,
            payAmountView, payTimeView, prizeCountView, orderCountView,
            userCountView, successUserCountView, orderAmountView;
    @ViewById
    LinearLayout countDownLayout;
    /**
     * Set to null when the countdown reaches zero or the activity is destroyed; onDestroy checks
     * for null for this reason.
     */
    private Handler handler = new Handler();
    private Runnable countDownTask;
    /**
     * Seconds left to pay, taken from PayDetail and reduced by one on each tick.
     */
    private Integer countDownSeconds;
    /**
     * Set when the pay detail loads; it is both shown and sent as the amount of the pay request.
     */
    private Integer payMoney;

    /**
     * Each run subtracts one second and re-posts itself after 1000 ms; e.g. 3 shows 2, then 1, and
     * at 0 hides the countdown about three seconds after it started.
     */
    private void startCountDown() {
        countDownTask = new Runnable() {
            @SuppressLint("StringFormatInvalid")
            @Override
            public void run() {
                countDownSeconds--;
                if (countDownSeconds == 0) {
                    handler.removeCallbacks(countDownTask);
                    handler.removeCallbacksAndMessages(null);
                    handler = null;
                    countDownLayout.setVisibility(View.GONE);
                } else {
                    payCountDownView.setText(getString(R.string.pay_countdown_template,
                            FormatUtils.formatSeconds(countDownSeconds)));
                    handler.postDelayed(countDownTask, 1000);
                }
            }
        };
        handler.postDelayed(countDownTask, 1000);
    }

    private void loadTaskDetail() {
        TaskModel.getTaskDetail(taskId, new OnHttpCallback<TaskDetailsBean>() {
            @Override
            public boolean onError(BaseDataResponse<TaskDetailsBean> response) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<TaskDetailsBean> response) {
                // Without data the views keep their layout defaults.
                if (response != null && response.data != null) {
                    TaskDetailsBean detailsBean = response.data;
                    showTaskDetail(detailsBean);
                }
            }
        });
    }

    @SuppressLint("DefaultLocale")
    private void showTaskDetail(TaskDetailsBean detailsBean) {
        if (detailsBean.getMarketSubject() != null) {
            MarketSubject subject = detailsBean.getMarketSubject();
            bizZoneView.setText(subject.getBizZoneName());
            shopNameView.setText(subject.getShopName());
        }
        if (detailsBean.getActivityData() != null) {
            ActivityData activityData = detailsBean.getActivityData();
            prizeCountView.setText(String.valueOf(activityData.getPrizeCount()));
            orderCountView.setText(String.valueOf(activityData.getOrderCount()));
            userCountView.setText(String.valueOf(activityData.getUserCount()));
            successUserCountView.setText(String.valueOf(activityData.getSuccessUserCount()));
            orderAmountView.setText(MoneyUtils.formatDoubleYuan(activityData.getOrderAmount()));
        }
        if (detailsBean.getActivityConfig() != null) {
            ActivityConfig config = detailsBean.getActivityConfig();
            // Keeps only the part before the first space, i.e. the date without the time of day.
            String[] dateStr1 = config.getActStartTime().split(" ");
            String[] dateStr2 = config.getActEndTime().split(" ");
            activityPeriodView.setText(String.format("%1s 至 %2s", dateStr1[0], dateStr2[0]));
            collectPointTimesView.setText(String.format("%d单", config.getCollectPointTimes()));
            singleMaxTimesView.setText(String.valueOf(config.getSingleMaxTimes()));
        }
        if (detailsBean.getActivityPrize() != null) {
            ActivityPrize prize = detailsBean.getActivityPrize();
            String[] dateStr = prize.getPrizeUseStartDate().split(" ");
            String[] dateStr2 = prize.getPrizeUseEndDate().split(" ");
            prizeTypeView.setText(prize.getPrizeTypeDesc());
            prizeAmountView.setText(prize.getPrizeAmountDesc());
            prizeUsePeriodView.setText(String.format("%1s 至 %2s", dateStr[0], dateStr2[0]));
            prizeUseTimeRangeView.setText(prize.getPrizeUseTimeRange());
        }
        if (detailsBean.getPayDetail() != null) {
            PayDetail payDetail = detailsBean.getPayDetail();
            // These two values drive the pay request and the countdown.
            payMoney = payDetail.getPayMoney();
            countDownSeconds = payDetail.getCountDownTime();
            orderIdView.setText(payDetail.getOrderId());
            payChannelView.setText(payDetail.getPayChannelDesc());
            payAmountView.setText(MoneyUtils.formatIntegerYuan(payMoney));
            payTimeView.setText(payDetail.getPayTime());
            // The countdown appears only for an order still in "New" status with time left.
            if (TextUtils.equals(payDetail.getPayStatus(), "New")
                    && countDownSeconds > 0) {
                countDownLayout.setVisibility(View.VISIBLE);
                // First text shown; each tick then replaces it with the pay_countdown_template
                // string.
                payCountDownView.setText(String.format("支付%s", FormatUtils.formatSeconds(countDownSeconds)));
                startCountDown();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so pay results reach this screen only while it
        // exists.
        KpApplication.getInstance().registerObserver(WxPayResultListener.class, this);
        KpApplication.getInstance().registerObserver(WxPayCheckListener.class, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown may never have started, or may have finished and already cleared the
        // handler.
        if (countDownTask != null && handler != null) {
            handler.removeCallbacks(countDownTask);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        KpApplication.getInstance().unregisterObserver(WxPayResultListener.class, this);
        KpApplication.getInstance().unregisterObserver(WxPayCheckListener.class, this);
        //释放微信支付监听
        PayWxModel2.getInstance().detach();
    }

    @AfterViews
    void reload() {
        loadTaskDetail();
    }

    @Click
    void startWxPay() {
        if (taskId == null) {
            ToastUtils.showToast("订单支付有问题");
            return;
        }
        // The pay parameters are requested only when registration with WeChat reports success.
        if (PayWxModel2.getInstance().registerAppToWX(this)) {
            PayWxModel2.getInstance().requestPayParam(payMoney, "task", taskId);
        }
    }

    //微信回调
    @Override
    public void onWxPayResult(BaseResp resp) {
        // Every branch except success marks the payment finished and dismisses the loading dialog.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //用户取消支付
                PayWxModel2.getInstance().setPayFinished();
                LoadDialogControl.getInstance().dismissDialog();
                ToastUtils.showLongToast("支付已取消");
                break;
            case BaseResp.ErrCode.ERR_OK: {
                //微信支付成功
                ToastUtils.showToast("支付成功");
                // Tells the server the task is being paid; startCheckTick below runs as soon as
                // this is sent, without waiting for the reply.
                TaskModel.taskPaying(taskId, new OnHttpCallback<Object>() {
                    @Override
                    public boolean onError(BaseDataResponse<Object> response) {
                        ToastUtils.hideToast();
                        return false;
                    }

                    @Override
                    public void onSuccess(BaseDataResponse<Object> response) {

                    }
                });
                PayWxModel2.getInstance().startCheckTick(0);
                break;
            }
            // A general error closes the dialog without a toast.
            case BaseResp.ErrCode.ERR_COMM: {
                //一般错误
                PayWxModel2.getInstance().setPayFinished();
                LoadDialogControl.getInstance().dismissDialog();
                break;
            }
            default:
                //未知错误
                PayWxModel2.getInstance().setPayFinished();
                LoadDialogControl.getInstance().dismissDialog();
                ToastUtils.showLongToast("支付结果确认中");
                break;
        }
    }

    @Override
    public void onWxPayCheck(boolean result) {
        // A true result only dismisses the dialog; false also stops checking and closes both the
        // create-task screen and this one.
        if (result) {
            LoadDialogControl.getInstance().dismissDialog();
        } else {
            //结束支付
            PayWxModel2.getInstance().stopCheckTick();
            LoadDialogControl.getInstance().dismissDialog();
            // 销毁订单页面
            ActivityManager.getInstance().finishActivity(CreateTaskActivity_.class);

            finish();
        }
    }
}
