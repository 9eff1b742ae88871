/*
 * Drives an app payment through the WeChat OpenSDK as a lazily created singleton. registerAppToWX
 * must run first: it creates the IWXAPI, keeps the activity and resets the inherited payment
 * state. requestPayParam then picks an endpoint from the order type, shows a loading dialog and
 * posts the parameters. On success it turns the returned fields into a PayReq and hands it to the
 * SDK. detach releases the activity and the SDK handle, and requestPayResult forwards the outcome
 * to ActivityManager.
 */
package com.branotro.business.ui.model;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.branotro.business.manager.ActivityManager;
import com.branotro.business.manager.HttpManager;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.PayParams;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.bean.PayParamWx;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.utils.LogUtils;
import com.branotro.business.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class PayWxModel2 extends PayBaseModel2 {
    public static final String TAG = "PayWxModel2";
    private static PayWxModel2 instance;
    /**
     * Set only by a successful registerAppToWX and cleared by detach; it hosts the dialog and the
     * request, and it is the registration marker checked by isPayRegister.
     */
    private Activity mContext;
    /**
     * Cleared on registration and before each request, so a failed or empty response leaves no
     * params from an earlier order.
     */
    private PayParamWx mWxPayParam;
    private IWXAPI wxApi;

    private PayWxModel2() {
    }

    /**
     * Double-checked creation: the lock is taken only while the instance is still null.
     */
    public static PayWxModel2 getInstance() {
        if (instance == null) {
            synchronized (PayWxModel2.class) {
                if (instance == null) {
                    instance = new PayWxModel2();
                }
            }
        }
        return instance;
    }

    /**
     * The inherited check tick starts before the request is sent, and only when checkTimeDuration
     * is positive; registerAppToWX resets the duration to 0.
     */
    private void requestWxPay(PayParamWx wxParam) {
        if (checkTimeDuration > 0) {
            startCheckTick(2, checkTimeDuration);
        }
        PayReq payReq = new PayReq();
        payReq.appId = wxParam.getAppid();
        payReq.partnerId = wxParam.getPartnerid();
        payReq.prepayId = wxParam.getPrepayid();
        payReq.nonceStr = wxParam.getNoncestr();
        payReq.timeStamp = wxParam.getTimestamp();
        payReq.packageValue = wxParam.getPackagevalue();
        payReq.sign = wxParam.getSign();
        // Concatenating with an empty string logs the boolean result of sendReq as the text "true"
        // or "false".
        LogUtils.logInfo("wechat", wxApi.sendReq(payReq) + "");
    }

    /**
     * Afterwards getPayRegister returns null and isPayRegister is false for every context until
     * the next registration.
     */
    public void detach() {
        mContext = null;
        if (wxApi != null) {
            wxApi.detach();
        }
    }

    @Override
    public Object getPayRegister() {
        return mContext;
    }

    //返回是否支持微信支付
    public boolean isInstallWx() {
        // Any exception, including one from calling this before registerAppToWX has created wxApi,
        // gives false.
        try {
            if (wxApi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build
                    .PAY_SUPPORTED_SDK_INT) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean isPayRegister(Context mContext) {
        // Uses reference identity, so only the exact activity that was registered matches.
        return this.mContext != null && this.mContext == mContext;
    }

    //注册App
    public boolean registerAppToWX(Activity context) {
        // Each call builds a new IWXAPI and replaces the previous handle.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showToast("请安装微信App");
            return false;
        } else {
            // State is reset only when the app is installed; otherwise the earlier activity and
            // payment state stay as they were.
            mContext = context;
            mWxPayParam = null;
            checkTimeDuration = 0;
            isPayFinish = false;
            stopCheckTick();
            return true;
        }
    }

    @Override
    public void requestPayParam(PayParams params, String mType) {
        // Returns before the dialog is shown, so there is nothing to dismiss.
        if (!isInstallWx()) {
            ToastUtils.showToast("请确认已安装支持微信支付的客户端");
            return;
        }
        mWxPayParam = null;
        LoadDialogControl.getInstance().showLoadDialog(mContext, "请求中...");
        String url;
        // A null or empty type goes to the merchant recharge order endpoint, and the five known
        // types each go to their own order endpoint. Any other non-empty type, for example "vip",
        // falls through to the account recharge endpoint.
        if (!TextUtils.isEmpty(mType)) {
            if (TextUtils.equals("adv", mType)) {
                url = "https://api.merchant.example/ad/order/pay";
            } else if (TextUtils.equals("task", mType)) {
                url = "https://api.merchant.example/market/activity/pay";
            } else if (TextUtils.equals("group", mType)) {
                url = "https://api.merchant.example/groupbuy/activity/order/pay";
            } else if (TextUtils.equals("mall", mType)) {
                url = "https://api.merchant.example/market/activity/pointsmall/exposure/order/pay";
            } else if (TextUtils.equals("shopStyle", mType)) {
                url = "https://api.merchant.example/market/activity/shop/style/order/pay";
            } else {
                url = "https://api.merchant.example/wallet/org/account/recharge";
            }
        } else {
            url = "https://api.merchant.example/wallet/createMerchantRechargeWXAPPOrder";
        }
        HttpManager.getInstance().requestPost(url, params, mContext, new OnHttpCallback<PayParamWx>() {
            @Override
            public void onSuccess(BaseDataResponse<PayParamWx> body) {
                LoadDialogControl.getInstance().dismissDialog();
                mWxPayParam = body.data;
                // With null data the dialog is already gone, and nothing else happens: no toast
                // and no pay request.
                if (mWxPayParam == null) {
                    return;
                }
                requestWxPay(mWxPayParam);
            }

            @Override
            public boolean onError(BaseDataResponse<PayParamWx> msg) {
                LoadDialogControl.getInstance().dismissDialog();
                // The server message is used when it is present; otherwise a fixed failure text is
                // shown as a long toast.
                String msg1 = (!TextUtils.isEmpty(msg.msg)) ? msg.msg : "获取微信支付参数失败";
                ToastUtils.showLongToast(msg1);
                return true;
            }
        });
    }

    @Override
    public void requestPayResult(boolean isSuc) {
        ActivityManager.getInstance().onWxPayCheck(isSuc);
    }
}
