/*
 * Shows an ad plan waiting for payment, with a countdown, and starts a WeChat payment when the
 * countdown view is tapped. showPlan fills the views from plan and payItems and starts a Handler
 * tick that lowers countDownSeconds once a second. At zero the view shows "无效" and is disabled.
 * The activity registers as pay-result and pay-check observer in onCreate and unregisters in
 * onDestroy, which also stops the tick and detaches PayWxModel2. A successful result tells the
 * server through AdvModel.advOrderPaying and starts a check tick; once onWxPayCheck reports the
 * check is done, the plan screens close and AdvMePlanActivity_ opens.
 */
package com.branotro.business.ui.activity.adv;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.R;
import com.branotro.business.app.KpApplication;
import com.branotro.business.listener.WxPayCheckListener;
import com.branotro.business.listener.WxPayResultListener;
import com.branotro.business.manager.ActivityManager;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.adapter.adv.AdvPayAdapter;
import com.branotro.business.ui.bean.adv.AdvMePlanBean;
import com.branotro.business.ui.bean.adv.AdvPayBean;
import com.branotro.business.ui.model.AdvModel;
import com.branotro.business.ui.model.PayWxModel2;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.utils.FormatUtils;
import com.branotro.business.utils.MoneyUtils;
import com.branotro.business.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.List;

public class AdvPayActivity extends UniqueActivity implements WxPayResultListener, WxPayCheckListener
{

    /**
     * Expects the views, saleType, plan and payItems to be set first. The adapter starts with an
     * empty list and gets payItems only when that list is non-empty.
     */
    @SuppressLint("StringFormatInvalid")
    void showPlan() 
    {
        payOptions = new ArrayList();
        payAdapter = new AdvPayAdapter(saleType, "", payOptions);
        payRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        payRecyclerView.setAdapter(payAdapter);
        AdvMePlanBean planBean = plan;
        if (planBean != null) {
            countDownSeconds = planBean.getCountDownTime();
            orgNameView.setText(planBean.getOrgName());
            bizZoneNameView.setText(planBean.getBizZoneName());
            countDownView.setText(getString(R.string.adv_pay_countdown, 
                        FormatUtils.formatSeconds(countDownSeconds)));
            amountView.setVisibility(View.VISIBLE);
            amountView.setText(getString(R.string.adv_pay_amount, 
                        MoneyUtils.formatIntegerYuan(planBean.getTotalAmount
                                ())));
            if (payItems != null
                    &&
                    payItems.size() > 0) {
                payAdapter.setNewData(payItems);
            }
            // A null or zero countdown leaves the text static and starts no tick.
            if (countDownSeconds != null
                    &&
                    countDownSeconds.intValue
                        () > 0) {
                startCountDown();
            }
        }
    }

    /**
     * Each run lowers the count by one and posts itself again after 1 s. Example: from 3 the text
     * shows 2 after 1 s and 1 after 2 s; at 3 s the count hits 0 and the tick stops.
     */
    private void startCountDown() 
    {
        countDownRunnable = new Runnable()
        {

            @Override
            @SuppressLint("StringFormatInvalid")
            public void run() 
            {
                countDownSeconds = Integer.valueOf
                    (countDownSeconds.intValue
                        () - 1);
                if (countDownSeconds.intValue() == 0) {
                    handler.removeCallbacks(countDownRunnable);
                    handler.removeCallbacksAndMessages
                        (null);
                    // With handler null, the cleanup in onDestroy is skipped by its null check.
                    handler = null;
                    countDownView.setText("无效");
                    // count_down_text is also the pay trigger in onClick, so a disabled view takes
                    // no more payment taps.
                    countDownView.setEnabled(false);
                } else {
                    countDownView.setText(getString(R.string.adv_pay_countdown,
                                FormatUtils.formatSeconds(countDownSeconds)));
                    handler.postDelayed(countDownRunnable, 1000);
                }
            }

        }
        ;
        handler.postDelayed(countDownRunnable, 1000);
    }

    Integer shopId;
    String saleType;
    Integer bizZoneId;
    ArrayList<AdvPayBean> payItems;
    AdvMePlanBean plan;
    TextView orgNameView;
    TextView bizZoneNameView;
    TextView countDownView;
    TextView amountView;
    RecyclerView payRecyclerView;
    private List<AdvPayBean> payOptions;
    /**
     * Bound to the looper of the thread that builds the activity, so the ticks run on that thread.
     */
    private Handler handler = new Handler();
    private Runnable countDownRunnable;
    private Integer countDownSeconds;
    private AdvPayAdapter payAdapter;

    void onClick(View v) 
    {
        if (v.getId() == R.id.count_down_text) {
            AdvMePlanBean advPlanBean = plan;
            if (advPlanBean == null) {
                ToastUtils.showToast
                    ("订单支付有问题");
            } else {
                // Payment parameters are requested only if registration with WeChat succeeds; the
                // plan's total, the "adv" type and the plan id are sent.
                if (PayWxModel2.getInstance().
                        registerAppToWX(this)) {
                    PayWxModel2.getInstance().requestPayParam
                        (advPlanBean.getTotalAmount(), "adv", advPlanBean.getId());
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // Both observer registrations are undone in onDestroy.
        KpApplication.getInstance().
            registerObserver(WxPayResultListener.class, this);
        KpApplication.getInstance().
            registerObserver(WxPayCheckListener.class, this);
    }

    @Override
    protected void onDestroy() 
    {
        super.onDestroy();
        // handler is already null if the countdown reached zero.
        if (countDownRunnable != null
                &&
                handler != null) {
            handler.removeCallbacks(countDownRunnable);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        KpApplication.getInstance().
            unregisterObserver(WxPayResultListener.class, this);
        KpApplication.getInstance().
            unregisterObserver(WxPayCheckListener.class, this);
        PayWxModel2.getInstance().detach();
    }

    @Override
    public void onWxPayCheck
            (boolean inProgress) 
    {
        // true only closes the loading dialog and the checks go on. false stops the check tick,
        // closes the create and manage plan screens, opens the plan list for this shop and zone,
        // and finishes.
        if (inProgress) {
            LoadDialogControl.getInstance
                ().dismissDialog();
        } else {
            PayWxModel2.getInstance().
                stopCheckTick();
            LoadDialogControl.getInstance
                ().dismissDialog();
            ActivityManager.getInstance().finishActivity(AdvCreatePlanActivity_.class);
            ActivityManager.getInstance().finishActivity(AdvPlanManageActivity_.class);
            AdvMePlanActivity_.intentBuilder(this)
                .shopId(shopId)
                .bizZoneId(bizZoneId)
                .start();
            finish();
        }
    }

    @Override
    public void onWxPayResult(BaseResp baseResp) 
    {
        String msg = "";
        // WeChat error codes: -2 is user cancel, -1 a general error (no toast here), and 0
        // success. Any other code is shown as "confirming".
        switch (baseResp.errCode) {
            case -2:
                PayWxModel2.getInstance().setPayFinished();
                LoadDialogControl.getInstance().
                    dismissDialog();
                msg = "支付已取消";
                break;

            case -1:
                PayWxModel2.getInstance().setPayFinished();
                LoadDialogControl.getInstance().
                    dismissDialog();
                return;

            // Unlike the other cases, success does not mark the payment finished or dismiss the
            // dialog; that is left to onWxPayCheck. plan must be non-null here.
            case 0:
                msg = "支付成功";
                ToastUtils.showToast(msg);
                (new AdvModel(this)).advOrderPaying(plan.getId(),
                        new OnHttpCallback<Object>() {
                            @Override
                            public void onSuccess(BaseDataResponse<Object>
                                                          response)
                            {
                            }

                            @Override
                            public boolean onError(BaseDataResponse<Object>
                                                           error)
                            {
                                // On failure the success toast is hidden; returning false is
                                // handed back to the HTTP layer.
                                ToastUtils.hideToast();
                                return false;
                            }

                        });
                // Starts polling the payment state, which reports back through onWxPayCheck.
                PayWxModel2.getInstance().startCheckTick(0);
                return;

            default:
                PayWxModel2.getInstance().setPayFinished();
                LoadDialogControl.getInstance().
                    dismissDialog();
                msg = "支付结果确认中";
                break;
        }
        ToastUtils.showLongToast(msg);
    }

}
