/*
 * Shows the summary of a group-buy being created and lets the merchant pay for it through WeChat
 * Pay. The values come from intent extras. bindGroupInfo fills the views after injection, starts a
 * one-second countdown when time remains, and fills the item list. startWxPay asks PayWxModel2 for
 * payment parameters, and the outcome returns through onWxPayResult and onWxPayCheck because
 * onCreate registers this activity as an observer of both. onDestroy stops the countdown,
 * unregisters both observers and detaches PayWxModel2.
 */
package com.branotro.business.ui.activity.manage.group;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.branotro.business.R;
import com.branotro.business.app.KpApplication;
import com.branotro.business.listener.WxPayCheckListener;
import com.branotro.business.listener.WxPayResultListener;
import com.branotro.business.manager.ActivityManager;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.group.ItemList;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.adapter.group.GroupItemListAdapter;
import com.branotro.business.ui.bean.group.GroupListBean;
import com.branotro.business.ui.model.GroupModel;
import com.branotro.business.ui.model.PayWxModel2;
import com.branotro.business.ui.view.KpRecyclerView;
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

import java.util.ArrayList;

@EActivity(R.layout.acitivty_group_pay)
public class GroupCreatePayActivity extends UniqueActivity implements WxPayResultListener, WxPayCheckListener {
    /**
     * Supplies the countdown seconds, item name, stock, date range and total amount, and the id
     * that startWxPay uses as the payment order id.
     */
    @Extra
    GroupListBean groupBean;

    @Extra
    String timeLimit;
    @Extra
    Integer minNum;
    @Extra
    Integer maxNum;
    @Extra
    String shipTimeRange;

    @ViewById
    TextView countDownText;
    @ViewById
    LinearLayout countDownLayout;
    @ViewById
    TextView shopItemNameText;
    @ViewById
    TextView stockText;
    @ViewById
    TextView personNumText;
    @ViewById
    TextView dateRangeText;
    @ViewById
    TextView totalAmountText;
    @ViewById
    TextView shipTimeText;


    private GroupItemListAdapter adapter;
    @Extra
    ArrayList<ItemList> itemList;
    @ViewById
    KpRecyclerView recyclerView;

    /**
     * Remaining seconds, seeded from groupBean in bindGroupInfo and decremented once per tick by
     * countDownRunnable.
     */
    private Integer countDownSeconds;

    private Runnable countDownRunnable;
    /**
     * The no-argument constructor binds this handler to the looper of the thread that builds the
     * activity. It is set to null once the countdown reaches zero, which is why onDestroy checks
     * it before cleanup.
     */
    private Handler countDownHandler = new Handler();
    private void startCountDown() {
        countDownRunnable = new Runnable() {
            @SuppressLint("StringFormatInvalid")
            @Override
            public void run() {
                // The count drops before the check, so a start value of 3 shows 2, then 1, and the
                // third tick hits zero and hides the layout instead of showing 0.
                countDownSeconds--;
                if (countDownSeconds == 0) {
                    countDownHandler.removeCallbacks(countDownRunnable);
                    countDownHandler.removeCallbacksAndMessages(null);
                    // Clearing the handler here makes onDestroy skip the cleanup that has already
                    // been done.
                    countDownHandler = null;
                    countDownLayout.setVisibility(View.GONE);
                    return;
                }
                countDownText.setText(getString(R.string.order_count_down,
                        FormatUtils.formatSeconds(countDownSeconds)));
                // Re-posting itself keeps the tick running one second at a time until the zero
                // branch stops it.
                countDownHandler.postDelayed(countDownRunnable, 1000);
            }
        };
        countDownHandler.postDelayed(countDownRunnable, 1000);
    }

    private void  initRecyclerView(){
        // The adapter is built directly on the itemList extra, so the items show exactly as they
        // were passed in.
        adapter = new GroupItemListAdapter(itemList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("DefaultLocale")
    @AfterViews
    void bindGroupInfo(){
        countDownSeconds = groupBean.getCountDownTime();
        shopItemNameText.setText(groupBean.getShopItemName()); //商品名称
        stockText.setText(String.valueOf(groupBean.getStock()));
        // For example, minNum 2 and maxNum 5 put "2~5" after the time limit text.
        personNumText.setText(String.format("在%s内，凑齐%d~%d人\n即可拼团成功",timeLimit,minNum,maxNum));
        // The 1 and 2 in %1s and %2s are minimum widths, not argument indexes, so the start and
        // end dates still fill in order.
        dateRangeText.setText ( String.format ( "%1s 至 %2s" ,groupBean.getStartDate(),groupBean.getEndDate()));

        totalAmountText.setVisibility(View.VISIBLE);

        String totalAmountStr = "合计：¥" + MoneyUtils.formatIntegerYuan(groupBean.getTotalAmount());
        totalAmountText.setText(totalAmountStr);
        String timeDesc = getString(R.string.order_count_down,
                FormatUtils.formatSeconds(countDownSeconds));

        countDownText.setText(timeDesc);

        // Puts each semicolon-separated range on its own line, so "a;b" shows as two lines.
        String shipTimeRangeHtml = shipTimeRange.replace(";", "\n");
        shipTimeText.setText(shipTimeRangeHtml);

        // A start value of zero or less would be decremented past zero and never meet the equality
        // stop check, so the tick starts only for a positive count.
        if (countDownSeconds != null && countDownSeconds > 0) {
            startCountDown();
        }
        initRecyclerView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before any payment starts is what routes the WeChat result and the payment
        // check back into this activity.
        KpApplication.getInstance().registerObserver(WxPayResultListener.class, this);
        KpApplication.getInstance().registerObserver(WxPayCheckListener.class, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The runnable is null if no countdown ever started, and the handler is null if the
        // countdown already ran out. Removing pending callbacks keeps ticks from touching views
        // after destruction.
        if (countDownRunnable!= null &&  countDownHandler != null) {
            countDownHandler.removeCallbacks(countDownRunnable);
            countDownHandler.removeCallbacksAndMessages(null);
            countDownHandler = null;
        }
        KpApplication.getInstance().unregisterObserver(WxPayResultListener.class, this);
        KpApplication.getInstance().unregisterObserver(WxPayCheckListener.class, this);
        PayWxModel2.getInstance().detach();
    }

    @Override
    public void onWxPayCheck(boolean success) {
        if (success) {
            LoadDialogControl.getInstance().dismissDialog();
        } else {
            // On a failed check, polling stops and this screen closes together with the create and
            // explain screens.
            PayWxModel2.getInstance().stopCheckTick();
            LoadDialogControl.getInstance().dismissDialog();

            ActivityManager.getInstance ().finishActivity ( CreateGroupActivity_.class );
            ActivityManager.getInstance ().finishActivity ( GroupExplainActivity_.class );
            finish();
        }
    }

    @Override
    public void onWxPayResult(BaseResp baseResp) {
        String tip = "";
        // Code 0 is success, -1 failure and -2 cancel. Any other code is treated as a result still
        // being confirmed.
        switch (baseResp.errCode) {
            case 0://支付成功
                ToastUtils.showToast("支付成功");
                GroupModel groupModel = new GroupModel ( this );
                // Reports the payment for this group-buy id to the server. The success callback
                // does nothing, and the error callback only hides the toast.
                groupModel.payingGroupBuyOrder ( groupBean.getId(),new OnHttpCallback<Object>() {
                    @Override
                    public boolean onError(BaseDataResponse<Object> response) {
                        ToastUtils.hideToast();
                        return false;
                    }

                    @Override
                    public void onSuccess(BaseDataResponse<Object> response) {
                    }
                });

                // Starts polling the payment state. Returning here skips the long toast at the
                // end.
                PayWxModel2.getInstance().startCheckTick(0);
                return;
            case -1://支付失败
                PayWxModel2.getInstance().setPayFinished();
                LoadDialogControl.getInstance().dismissDialog();
                // Failure closes the dialog and returns without a message, unlike cancel and the
                // default case, which both show a tip.
                return;
            case -2://支付取消
                PayWxModel2.getInstance().setPayFinished();
                LoadDialogControl.getInstance().dismissDialog();
                tip = "支付已取消";
                break;
            default:
                PayWxModel2.getInstance().setPayFinished();
                LoadDialogControl.getInstance().dismissDialog();
                tip = "支付结果确认中";
                break;
        }
        ToastUtils.showLongToast(tip);
    }

    @Click
    void startWxPay() {

        // A null id stops the payment with an error toast.
        Integer orderId = groupBean.getId();
        if (orderId == null) {
            ToastUtils.showToast("订单支付有问题");
            return;
        }
        if(!PayWxModel2.getInstance().registerAppToWX(this)) {
            return;
        }
        // Requests payment parameters for the total amount under the "group" type. The outcome
        // arrives later through onWxPayResult.
        PayWxModel2.getInstance().requestPayParam(groupBean.getTotalAmount(), "group",orderId);
    }
}
