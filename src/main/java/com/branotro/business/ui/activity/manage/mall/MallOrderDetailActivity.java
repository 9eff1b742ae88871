/*
 * Shows one exposure order loaded by orderId, pays for it through WeChat Pay and shows its coupon
 * in a dialog when asked. The loaded detail fills the views, maps status codes to labels and, for
 * a "NEW" order with time left, starts a countdown that ticks once a second on handler. onCreate
 * registers this screen for WeChat pay result and pay-check callbacks on the application, and
 * onDestroy removes them, stops the countdown and detaches PayWxModel2. A successful pay result
 * tells the server the order is being paid and starts the pay-check tick, whose outcome arrives in
 * onWxPayCheck.
 */
package com.branotro.business.ui.activity.manage.mall;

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
import com.branotro.business.ui.activity.manage.task.CreateTaskActivity_;
import com.branotro.business.ui.bean.mall.MallBean;
import com.branotro.business.ui.bean.mall.MallCouponBean;
import com.branotro.business.ui.model.MallModel;
import com.branotro.business.ui.model.PayWxModel2;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.utils.DialogHelper;
import com.branotro.business.utils.DateUtils;
import com.branotro.business.utils.FormatUtils;
import com.branotro.business.utils.MoneyUtils;
import com.branotro.business.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity()
public class MallOrderDetailActivity extends UniqueActivity implements WxPayResultListener, WxPayCheckListener {

    @ViewById(R.id.shop_name_text)
    TextView shopNameText;
    @ViewById(R.id.goods_name_text)
    TextView goodsNameText;
    @ViewById(R.id.validity_text)
    TextView validityText;
    @ViewById(R.id.use_time_text)
    TextView useTimeText;
    @ViewById(R.id.coupon_status_text)
    TextView statusText;
    @ViewById(R.id.pay_time_text)
    TextView payTimeText;
    @ViewById(R.id.pay_amount_text)
    TextView payAmountText;
    @ViewById(R.id.refund_amount_text)
    TextView refundAmountText;
    @ViewById(R.id.user_count_text)
    TextView userCountText;
    @ViewById(R.id.order_count_text)
    TextView orderCountText;
    @ViewById(R.id.coupon_countdown_layout)
    LinearLayout countdownLayout;
    @ViewById(R.id.coupon_countdown_text)
    TextView countdownText;
    @ViewById(R.id.exposure_days_text)
    TextView exposureDaysText;

    @Extra
    String orderId;

    /**
     * Both values are null until showOrderDetail sets them. countDownTime goes down by one on each
     * tick, and payAmount is shown through formatIntegerYuan and sent with the pay request.
     */
    private Integer countDownTime, payAmount;
    private Runnable countdownRunnable;
    /**
     * Created along with the activity, so it posts to the looper of the thread that builds the
     * activity. It is set to null once the countdown ends or the screen is destroyed.
     */
    private Handler handler = new Handler();

    @AfterViews
    void refresh() {
        loadOrderDetail();
    }

    @Click({R.id.pay_btn, R.id.coupon_qrcode_btn})
    void handleClick(View view) {
        switch (view.getId()) {
            case R.id.share_button:
            case R.id.pay_btn:
                if (orderId == null) {
                    ToastUtils.showToast("订单支付有问题");
                } else {
                    // Pay parameters are requested only if registering the app with WeChat
                    // succeeds. The amount is the one stored from the loaded order detail.
                    if (PayWxModel2.getInstance().registerAppToWX(this)) {
                        PayWxModel2.getInstance().requestPayParam(payAmount, "mall", orderId);
                    }
                }
                break;
            case R.id.goods_name:
            case R.id.coupon_qrcode_btn:
                loadCouponDetail();
                break;
        }
    }

    @SuppressLint("StringFormatInvalid")
    private void startCountdown() {
        // Each run subtracts one and then either reposts itself a second later or, at zero, hides
        // the countdown and drops the handler. Starting from 3, for example, it shows 2, then 1,
        // then hides.
        countdownRunnable = new Runnable() {
            @Override
            public void run() {
                countDownTime--;
                if (countDownTime == 0) {
                    handler.removeCallbacks(countdownRunnable);
                    handler.removeCallbacksAndMessages(null);
                    handler = null;
                    countdownLayout.setVisibility(View.GONE);
                } else {
                    countdownText.setText(getString(R.string.mall_coupon_countdown, FormatUtils.formatSeconds(countDownTime)));
                    handler.postDelayed(countdownRunnable, 1000);
                }
            }
        };
        // The first tick comes one second after the start. showOrderDetail has already shown the
        // starting value.
        handler.postDelayed(countdownRunnable, 1000);
    }

    private void loadCouponDetail() {
        MallModel model = new MallModel(this);
        model.getExposureCouponDetail(orderId, new OnHttpCallback<MallCouponBean>() {
            @Override
            public boolean onError(BaseDataResponse<MallCouponBean> error) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<MallCouponBean> response) {
                if (response != null && response.data != null) {
                    // The coupon is shown in a dialog only when the response carries data.
                    DialogHelper.showCouponDialog(MallOrderDetailActivity.this, response.data);
                }
            }
        });
    }

    private void loadOrderDetail() {
        MallModel model = new MallModel(this);
        model.getExposureOrderDetail(orderId, new OnHttpCallback<MallBean>() {
            @Override
            public boolean onError(BaseDataResponse<MallBean> error) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<MallBean> response) {
                if (response != null && response.data != null) {
                    showOrderDetail(response.data);
                }
            }
        });
    }

    @SuppressLint("DefaultLocale")
    private void showOrderDetail(MallBean data) {
        MallBean.ReportMap reportMap = data.getReportMap();
        // The user and order counts are set only when the report map is present.
        if (reportMap != null) {
            userCountText.setText(String.valueOf(reportMap.getExchangeUserCount()));
            orderCountText.setText(String.valueOf(reportMap.getExchangeOrderCount()));
        }

        shopNameText.setText(data.getShopName());
        // Default label used when partakeMode is missing or is neither "plarform" nor "shop".
        String partakeName = "共担券";
        MallBean.ValueInfoMap valueInfoMap = data.getValueInfoMap();
        if (valueInfoMap != null) {
            String partakeMode = valueInfoMap.getPartakeMode();
            if (TextUtils.equals(partakeMode, "plarform")) {
                partakeName = "平台券";
            } else if (TextUtils.equals(partakeMode, "shop")) {
                partakeName = "店铺券";
            }
            // The validity period is set only when valueInfoMap is present.
            validityText.setText(String.format("%1s至%2s", valueInfoMap.getGetStartDate(), valueInfoMap.getGetEndDate()));
        }
        String goodsName = String.format("%1s [%2s]", data.getGoodsName(), partakeName);
        goodsNameText.setText(goodsName);
        exposureDaysText.setText(String.format("%d天", data.getExposureDay()));

        String useStartTime = data.getUseStartTime();
        String useEndTime = data.getUseEndTime();
        useTimeText.setText(String.format("%1s至%2s", DateUtils.formatDate(useStartTime), DateUtils.formatDate(useEndTime)));

        String status = data.getStatus();
        // Default label for "NEW" and for any status not matched below.
        String sss = "待支付";
        if (TextUtils.equals(status, "PAYING")) {
            sss = "支付中";
        } else if (TextUtils.equals(status, "PAID")) {
            sss = "已支付";
        } else if (TextUtils.equals(status, "WAIT_EFFECT")) {
            sss = "待生效";
        } else if (TextUtils.equals(status, "IN_EFFECT")) {
            sss = "生效中";
        } else if (TextUtils.equals(status, "INVALID")) {
            sss = "无效";
        } else if (TextUtils.equals(status, "STOP")) {
            sss = "已终止";
        } else if (TextUtils.equals(status, "FINISHED")) {
            sss = "已结束";
        }
        statusText.setText(sss);
        payTimeText.setText(data.getPayTime());

        // Kept for the pay button and the countdown, which both read these fields later.
        payAmount = data.getPayAmount();
        countDownTime = data.getCountDownTime();

        payAmountText.setText(String.format("%s元", MoneyUtils.formatIntegerYuan(payAmount)));
        refundAmountText.setText(String.format("%s元", MoneyUtils.formatIntegerYuan(data.getRefundAmount())));

        // The countdown runs only for an unpaid "NEW" order with time left.
        if (TextUtils.equals(status, "NEW") && countDownTime > 0) {
            countdownLayout.setVisibility(View.VISIBLE);
            countdownText.setText(String.format("支付%s", FormatUtils.formatSeconds(countDownTime)));
            //显示一个倒计时
            startCountdown();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate lets pay callbacks reach this screen while it is alive.
        // onDestroy removes both registrations.
        KpApplication.getInstance().registerObserver(WxPayResultListener.class, this);
        KpApplication.getInstance().registerObserver(WxPayCheckListener.class, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup happens only if a countdown was started and has not already reached zero,
        // because reaching zero sets handler to null.
        if (countdownRunnable != null) {
            if (handler != null) {
                handler.removeCallbacks(countdownRunnable);
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
        }

        KpApplication.getInstance().unregisterObserver(WxPayResultListener.class, this);
        KpApplication.getInstance().unregisterObserver(WxPayCheckListener.class, this);
        PayWxModel2.getInstance().detach();
    }

    @Override
    public void onWxPayCheck(boolean result) {
        // When true, only the loading dialog is closed. Otherwise the check tick stops, and both
        // CreateTaskActivity_ and this screen are finished.
        if (result) {
            LoadDialogControl.getInstance().dismissDialog();
        } else {
            PayWxModel2.getInstance().stopCheckTick();
            LoadDialogControl.getInstance().dismissDialog();
            ActivityManager.getInstance().finishActivity(CreateTaskActivity_.class);
            finish();
        }
    }

    @Override
    public void onWxPayResult(BaseResp resp) {
        String result = null;
        // WeChat SDK codes: 0 is success, -1 is an error and -2 is a user cancel. Every case
        // except success marks the payment finished and closes the loading dialog.
        switch (resp.errCode) {
            case 0: // 支付成功
                ToastUtils.showToast("支付成功");
                new MallModel(this).mallOrderPaying(orderId, new OnHttpCallback<Object>() {
                    @Override
                    public boolean onError(BaseDataResponse<Object> error) {
                        ToastUtils.hideToast();
                        return false;
                    }

                    @Override
                    public void onSuccess(BaseDataResponse<Object> response) {
                    }
                });
                // The check tick starts right after the paying request is sent, without waiting
                // for its response.
                PayWxModel2.getInstance().startCheckTick(0);
                break;
            case -1:
                PayWxModel2.getInstance().setPayFinished();
                LoadDialogControl.getInstance().dismissDialog();
                break;
            case -2: // 支付结果取消
                PayWxModel2.getInstance().setPayFinished();
                LoadDialogControl.getInstance().dismissDialog();
                result = "支付已取消";
                ToastUtils.showLongToast(result);
                break;
            default: // 未知错误
                PayWxModel2.getInstance().setPayFinished();
                LoadDialogControl.getInstance().dismissDialog();
                result = "支付结果确认中";
                ToastUtils.showLongToast(result);
                break;
        }
    }
}
