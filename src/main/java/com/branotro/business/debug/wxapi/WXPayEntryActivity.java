/*
 * Receives WeChat SDK callbacks: the intent delivered on creation or relaunch is handed to the
 * SDK, which then calls onReq or onResp on this activity. Pay responses are forwarded one second
 * later to ActivityManager.onWxPayResult, and from there to every registered WxPayResultListener.
 * The activity closes at once, without a transition animation.
 */
package com.branotro.business.debug.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.branotro.business.R;
import com.branotro.business.app.KpApplication;
import com.branotro.business.manager.ActivityManager;
import com.branotro.business.utils.LogUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        //注册对应的ID
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest delivery when this instance is reused rather
        // than recreated.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(final BaseResp resp) {
        LogUtils.logInfo("MicroMsg.SDKSample.WXPayEntryActivity", resp.getType() + "");
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {  //支付
            // Scheduled through the application object, not this activity, because the activity
            // finishes straight away below.
            KpApplication.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ActivityManager.getInstance().onWxPayResult(resp);
                }
            }, 1000);
        }
        finish();
        overridePendingTransition(0, 0);
    }
}
