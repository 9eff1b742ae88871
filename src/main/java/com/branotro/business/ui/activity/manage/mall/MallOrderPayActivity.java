/*
 * Shows a mall order's details and pays for it through WeChat Pay, with a countdown that ticks
 * every second until the order lapses. fillOrderData copies the order bean into the text views and
 * starts the countdown. A pay click asks PayWxModel2 for payment parameters for the order number.
 * The activity registers itself with KpApplication as both pay-result and pay-check observer in
 * onCreate, and removes itself in onDestroy. onDestroy also stops the countdown and detaches
 * PayWxModel2. Pay results and check outcomes then drive the loading dialog, the toasts and the
 * closing of this screen.
 */
package com.branotro.business.ui.activity.manage.mall;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.app.KpApplication;
import com.branotro.business.listener.WxPayCheckListener;
import com.branotro.business.listener.WxPayResultListener;
import com.branotro.business.manager.ActivityManager;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.bean.mall.MallExposureCrateOrderBean;
import com.branotro.business.ui.model.MallModel;
import com.branotro.business.ui.model.PayWxModel2;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.utils.DateUtils;
import com.branotro.business.utils.FormatUtils;
import com.branotro.business.utils.MoneyUtils;
import com.branotro.business.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class MallOrderPayActivity extends UniqueActivity implements WxPayResultListener, WxPayCheckListener {

    TextView shopNameView;
    TextView createMethodView;
    TextView goodsNameView;
    TextView goodsAmountView;
    TextView payMinAmountView;
    TextView goodsQuantityView;
    TextView useStartTimeView;
    TextView exposureDayView;
    TextView countdownView;
    TextView payAmountView;

    /**
     * Holds the order to display and pay; onClick refuses to pay while it is null.
     */
    MallExposureCrateOrderBean orderBean;
    /**
     * Compared with two literal values in fillOrderData; any other value, including null or empty,
     * falls back to the default label.
     */
    String couponType;

    /**
     * Boxed so it can stay null until fillOrderData reads the order's countdown; a null or
     * non-positive value starts no countdown.
     */
    private Integer countdownSeconds;

    /**
     * Bound to the looper of the thread that builds the activity. It is set to null once the
     * countdown reaches zero, so later code must check it before use.
     */
    private Handler handler = new Handler();
    private Runnable countdownTask;

    private void startCountdown() {
        countdownTask = new Runnable() {
            @SuppressLint("StringFormatInvalid")
            @Override
            public void run() { // ticks once per second until the order expires
                --countdownSeconds;
                // Example: with a countdown of 3, the view shows 2 after one second and 1 after
                // two seconds. At three seconds it shows the invalid label and is disabled, and
                // the task is not reposted.
                if (countdownSeconds == 0) {
                    handler.removeCallbacks(countdownTask);
                    handler.removeCallbacksAndMessages(null);
                    // Nulling the handler makes onDestroy skip its own cleanup once a countdown
                    // has finished.
                    handler = null;
                    countdownView.setText("无效");
                    countdownView.setEnabled(false);
                } else {
                    countdownView.setText(getString(R.string.text_mall_order_pay_with_timeout, FormatUtils.formatSeconds(countdownSeconds)));
                    // Reposting from inside the task keeps exactly one pending tick at a time.
                    handler.postDelayed(countdownTask, 1000);
                }
            }
        };
        // The first tick runs after one second, so the countdown text stays unset until then.
        handler.postDelayed(countdownTask, 1000);
    }

    /**
     * Must run after the views are bound and orderBean is set. With a null orderBean the views are
     * left as they are, and countdownSeconds keeps its previous value.
     */
    void fillOrderData() {
        if (orderBean != null) {
            countdownSeconds = orderBean.getCountDownTime();
            shopNameView.setText(orderBean.getShopName());
            createMethodView.setText(TextUtils.equals(orderBean.getCreateMethod(), "CREATE") ? "创建现金券" : "选择现金券");
            String couponTypeName = "共担券";
            if (!TextUtils.isEmpty(couponType)) {
                if (TextUtils.equals(couponType, "plarform")) {
                    couponTypeName = "平台券";
                } else if (TextUtils.equals(couponType, "shop")) {
                    couponTypeName = "店铺券";
                }
            }
            // The coupon type label is appended in brackets after the goods name.
            String goodsTitle = String.format("%1s [%2s]", orderBean.getGoodsName(), couponTypeName);
            goodsNameView.setText(goodsTitle);
            goodsAmountView.setText(String.format("%s元", MoneyUtils.formatDoubleYuan(orderBean.getGoodsAmount())));
            payMinAmountView.setText(String.format("%s元", MoneyUtils.formatDoubleYuan(orderBean.getPayMinAmount())));
            goodsQuantityView.setText(String.valueOf(orderBean.getGoodsQuantity()));
            useStartTimeView.setText(DateUtils.formatDate(orderBean.getUseStartTime()));
            exposureDayView.setText(String.format("%s天", orderBean.getExposureDay()));
            payAmountView.setText(getString(R.string.text_mall_order_price, MoneyUtils.formatDoubleYuan(orderBean.getPayAmount())));
        }
        if (countdownSeconds != null && countdownSeconds > 0) {
            startCountdown();
        }
    }

    void onClick(View view) {
        // Both the pay button and the pay-limit tip start payment.
        if (view.getId() == R.id.btnPay || view.getId() == R.id.pay_limit_tip) {
            if (orderBean == null) {
                ToastUtils.showToast("订单支付有问题");
                return;
            }
            // Payment parameters are requested only if registering with WeChat succeeds; otherwise
            // the click does nothing further.
            if (PayWxModel2.getInstance().registerAppToWX(this)) {
                // The amount charged is the pay amount shown in payAmountView.
                PayWxModel2.getInstance().requestPayParam(orderBean.getPayAmount(), "mall", orderBean.getOrderNo());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the two unregister calls in onDestroy.
        KpApplication.getInstance().registerObserver(WxPayResultListener.class, this);
        KpApplication.getInstance().registerObserver(WxPayCheckListener.class, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countdownTask is null if no countdown was started, and handler is null if the countdown
        // already ended; in either case nothing is left to remove.
        if (countdownTask != null && handler != null) {
            handler.removeCallbacks(countdownTask);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        KpApplication.getInstance().unregisterObserver(WxPayResultListener.class, this);
        KpApplication.getInstance().unregisterObserver(WxPayCheckListener.class, this);
        PayWxModel2.getInstance().detach();
    }

    @Override
    public void onWxPayResult(BaseResp result) {
        // Only the cancel branch and the default branch reach the long toast, so it is never shown
        // with a null message.
        String checkMessage = null;
        switch (result.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                ToastUtils.showToast("支付成功");
                // Tells the server the order is being paid; the callback ignores both outcomes.
                // This relies on orderBean being set, which onClick checks before paying.
                new MallModel(this).mallOrderPaying(orderBean.getOrderNo(), new OnHttpCallback<Object>() {
                    @Override
                    public boolean onError(BaseDataResponse<Object> response) {
                        return true;
                    }

                    @Override
                    public void onSuccess(BaseDataResponse<Object> response) {

                    }
                });
                // Returns early, so on success the short toast above is the only message shown.
                PayWxModel2.getInstance().startCheckTick(0);
                return;
            // A communication error closes the dialog without showing any message.
            case BaseResp.ErrCode.ERR_COMM:
                PayWxModel2.getInstance().setPayFinished();
                LoadDialogControl.getInstance().dismissDialog();
                return;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                PayWxModel2.getInstance().setPayFinished();
                LoadDialogControl.getInstance().dismissDialog();
                checkMessage = "支付已取消";
                break;
            default:
                PayWxModel2.getInstance().setPayFinished();
                LoadDialogControl.getInstance().dismissDialog();
                checkMessage = "支付结果确认中";
        }
        ToastUtils.showLongToast(checkMessage);
    }

    @Override
    public void onWxPayCheck(boolean isCheckCompleted) {
        // true only dismisses the dialog. false also stops the check tick and closes both
        // MallCreateActivity_ and this screen.
        if (isCheckCompleted) {
            LoadDialogControl.getInstance().dismissDialog();
        } else {
            PayWxModel2.getInstance().stopCheckTick();
            LoadDialogControl.getInstance().dismissDialog();
            ActivityManager.getInstance().finishActivity(MallCreateActivity_.class);
            this.finish();
        }
    }
}
