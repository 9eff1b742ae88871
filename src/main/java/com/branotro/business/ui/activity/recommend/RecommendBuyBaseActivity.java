/*
 * Lets the user pick a purchase quantity from 1 to 12, shows the server-computed price for it, and
 * on buy creates an order and starts WeChat Pay through PayWxModel2. quantity holds the chosen
 * count and pricedQuantity the count the displayed price belongs to. fetchPrice updates both only
 * when its response still matches the current quantity. Payment and payment-check results arrive
 * as KpApplication observers, registered in onCreate and removed in onDestroy. quantityView and
 * priceView must be bound by a subclass before onClick or refreshPrice runs.
 */
package com.branotro.business.ui.activity.recommend;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.app.KpApplication;
import com.branotro.business.listener.WxPayCheckListener;
import com.branotro.business.listener.WxPayResultListener;
import com.branotro.business.manager.HttpManager;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.recommend.RecommendParams;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.base.BaseActivity;
import com.branotro.business.ui.bean.recommend.RecommendBean;
import com.branotro.business.ui.model.PayWxModel2;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.utils.LogUtils;
import com.branotro.business.utils.MoneyUtils;
import com.branotro.business.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;

class RecommendBuyBaseActivity extends BaseActivity implements WxPayResultListener, WxPayCheckListener {

    /**
     * 购买数量
     **/
    TextView quantityView;

    /**
     * 金额
     **/
    TextView priceView;

    /**
     * 购买数量
     **/
    private int quantity = 1;

    /**
     * 当前显示金额对应的购买数量，0 表示尚未显示金额
     **/
    private int pricedQuantity;

    /**
     * 提交订单并发起微信支付
     **/
    private void submitOrder() {
        // Quantity and amount are read back from the displayed text; the order goes ahead only
        // when the shown price belongs to the shown quantity.
        final String quantity = quantityView.getText().toString().trim();
        // Example: the field shows 3 but the last accepted price was for 2, so the price for 3 is
        // fetched and the method returns; the user has to tap buy again. Non-numeric text would
        // make parseInt throw.
        if (Integer.parseInt(quantity) != pricedQuantity) {
            fetchPrice(this.quantity);
            return;
        }
        Integer userId = UserSession.getUserId();
        // The amount sent is the displayed price with the ¥ sign removed, passed through
        // MoneyUtils.yuanToCents, so the order carries exactly the price on screen.
        HttpManager.getInstance().requestPost("https://api.example/recommend/log/create", new RecommendParams(userId, Integer.parseInt(quantity),
                        MoneyUtils.yuanToCents(getPriceText())), "recommendBuy",
                new OnHttpCallback<RecommendBean>() {
                    @Override
                    public boolean onError(BaseDataResponse<RecommendBean> response) {
                        LogUtils.logInfo("TAG", "" + response.msg);
                        return false;
                    }

                    @Override
                    public void onSuccess(BaseDataResponse<RecommendBean> response) {
                        LogUtils.logInfo("TAG", "" + response.msg);
                        RecommendBean recommendBean = response.data;
                        // Without order data the flow stops silently; no payment is started.
                        if (null == recommendBean) {
                            return;
                        }
                        // Payment parameters are requested only when registration with WeChat
                        // succeeds; otherwise nothing further happens on this screen.
                        boolean registered = PayWxModel2.getInstance().registerAppToWX(RecommendBuyBaseActivity.this);
                        if (registered) {
                            LogUtils.logInfo("TAG", "" + recommendBean.getBizOrderNo());
                            PayWxModel2.getInstance().requestPayParam(recommendBean.getMoneyInt(), "org", recommendBean.getBizOrderNo());
                        }
                    }
                });
    }

    /**
     * 刷新价格
     *
     * @param quantity 购买数量
     */
    private void fetchPrice(int quantity) {
        Integer userId = UserSession.getUserId();
        HttpManager.getInstance().requestPost("https://api.example/recommend/calcMoney", new RecommendParams(userId, quantity), "recommendBuy",
                new OnHttpCallback<RecommendBean>() {
                    @Override
                    public boolean onError(BaseDataResponse<RecommendBean> response) {
                        LogUtils.logInfo("TAG", "" + response.msg);
                        return false;
                    }

                    @Override
                    public void onSuccess(BaseDataResponse<RecommendBean> response) {
                        RecommendBean recommendBean = response.data;
                        if (null != recommendBean) {
                            // Drops stale replies. If the user taps plus quickly from 1 to 3, the
                            // reply for 2 arrives after quantity is 3 and is ignored. An empty
                            // money value also leaves the old price in place.
                            if (!TextUtils.isEmpty(recommendBean.getMoney()) && quantity == RecommendBuyBaseActivity.this.quantity) {
                                priceView.setText(getString(R.string.rmb, recommendBean.getMoney()));
                                // Set only together with the price text, which is the pairing
                                // submitOrder checks before ordering.
                                pricedQuantity = quantity;
                            }
                        }
                        LogUtils.logInfo("TAG", "" + response.msg);
                    }
                });
    }

    private String getPriceText() {
        String text = priceView.getText().toString().trim();
        LogUtils.logInfo("TAG", "" + text);
        // Strips the currency sign so only the numeric part reaches the cents conversion.
        if (text.contains("¥")) {
            text = text.replace("¥", "");
        }
        LogUtils.logInfo("TAG", "" + text);
        return text;
    }

    void refreshPrice() {
        fetchPrice(quantity);
    }

    @SuppressLint("NonConstantResourceId")
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.minus:
                // Keeps quantity within 1 to 12; taps beyond either end change nothing.
                if (quantity > 1) {
                    quantity -= 1;
                }
                break;
            case R.id.plus:
                if (quantity < 12) {
                    quantity += 1;
                }
                break;
            case R.id.btn_buy:
                submitOrder();
                break;
        }
        // Runs after every click, including buy. The text is rewritten and the price refetched
        // only when the shown count differs from quantity, so tapping plus at 12 makes no request.
        int countInt = Integer.parseInt(quantityView.getText().toString());
        if (countInt != quantity) {
            quantityView.setText(String.valueOf(quantity));
            fetchPrice(quantity);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both registrations are paired with the unregistrations in onDestroy; skipping those
        // would leave this destroyed activity receiving pay callbacks.
        KpApplication.getInstance().registerObserver(WxPayResultListener.class, this);
        KpApplication.getInstance().registerObserver(WxPayCheckListener.class, this);
    }

    @Override
    protected void onDestroy() {
        KpApplication.getInstance().unregisterObserver(WxPayResultListener.class, this);
        KpApplication.getInstance().unregisterObserver(WxPayCheckListener.class, this);
        PayWxModel2.getInstance().detach();
        super.onDestroy();
    }

    @Override
    public void onWxPayCheck(boolean success) {
        LogUtils.logInfo("TAG", "" + success);
        // The loading dialog closes on either outcome. A failed check also stops the check tick
        // and closes the screen, while a passed check leaves it open.
        LoadDialogControl.getInstance().dismissDialog();
        if (!success) {
            PayWxModel2.getInstance().stopCheckTick();
            finish();
        }
    }

    /**
     * 微信支付回调
     *
     * @param baseResp 支付结果
     */
    @Override
    public void onWxPayResult(BaseResp baseResp) {
        LogUtils.logInfo("TAG", "" + baseResp.errStr);
        int result;
        String text;
        // Maps the SDK error code to a local result: cancel gives 2, a general error 1, success 0,
        // and any other code 3 (still confirming).
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = 2;
                text = "支付已取消";
                break;
            case BaseResp.ErrCode.ERR_COMM:
                result = 1;
                text = "支付失败";
                break;
            case BaseResp.ErrCode.ERR_OK:
                result = 0;
                text = "支付成功";
                break;
            default:
                result = 3;
                text = "支付结果确认中";
                break;
        }
        handlePayResult(result, text);
    }

    // result: 0 成功，1 失败，2 取消，3 确认中
    private void handlePayResult(int result, String text) {
        // On success the check tick starts, a success broadcast goes out, and the screen closes.
        // Any other result marks the payment finished and closes the dialog but keeps the screen
        // open. The toast appears in every case.
        if (result == 0) {
            PayWxModel2.getInstance().startCheckTick(0);
            sendPayBroadcast();
            finish();
        } else {
            PayWxModel2.getInstance().setPayFinished();
            LoadDialogControl.getInstance().dismissDialog();
        }
        ToastUtils.showLongToast(text);
    }

    private void sendPayBroadcast() {
        Intent intent = new Intent();
        // Sent through LocalBroadcastManager, so it stays inside the app; the receiver must match
        // both this action and the "buySuccess" extra.
        intent.setAction("com.business.local.WX_BROADCAST");
        intent.putExtra("wxParams", "buySuccess");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
