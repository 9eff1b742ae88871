/*
 * Loads one group-buy order by its id and shows its details, with a payment countdown and WeChat
 * Pay for orders still in the "New" state. init sets up an empty item list, creates the GroupModel
 * and requests the order. bindOrderDetail then binds the response and stores the total amount that
 * startWxPay later pays. Payment results return through onWxPayResult and onWxPayCheck after
 * onCreate registers the activity as observer. onDestroy stops the countdown, unregisters both
 * observers and detaches PayWxModel2.
 */
package com.branotro.business.ui.activity.manage.group;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.branotro.business.R;
import com.branotro.business.app.KpApplication;
import com.branotro.business.listener.WxPayCheckListener;
import com.branotro.business.listener.WxPayResultListener;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.group.ItemList;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.adapter.group.GroupItemListAdapter;
import com.branotro.business.ui.bean.group.GroupDetailBean;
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
import java.util.List;

@SuppressLint("NonConstantResourceId")
@EActivity(R.layout.activity_group_order_detail)
public class GroupOrderDetailActivity extends UniqueActivity implements WxPayResultListener, WxPayCheckListener {

    /**
     * The only input to this screen; both the detail request and the payment use it.
     */
    @Extra
    Integer orderId;

    @ViewById
    TextView countDownText;
    @ViewById
    LinearLayout countDownLayout;

    /**
     * Set only for "New" orders, then decremented once per second by countDownRunnable.
     */
    private Integer countDownSeconds;

    @ViewById
    TextView orderCountText;
    @ViewById
    TextView orderTotalText;
    @ViewById
    TextView shopNameText;
    @ViewById
    TextView shopItemNameText;
    @ViewById
    TextView personNumText;
    @ViewById
    TextView dateRangeText;
    @ViewById
    TextView statusText;
    @ViewById
    TextView paidAmountText;
    @ViewById
    TextView payTimeText;
    @ViewById
    TextView refundMoneyText;
    @ViewById
    TextView refundTimeText;
    @ViewById
    TextView shipTimeText;

    @ViewById
    KpRecyclerView recyclerView;

    private GroupItemListAdapter adapter;
    /**
     * Backing list shared with the adapter. bindOrderDetail fills it in place and then notifies
     * the adapter.
     */
    private List<ItemList> itemList;

    private Runnable countDownRunnable;
    /**
     * Bound to the looper of the thread that builds the activity. It is set to null when the
     * countdown reaches zero, so onDestroy checks it before cleanup.
     */
    private Handler countDownHandler = new Handler();
    private void startCountDown() {
        countDownRunnable = new Runnable() {
            @SuppressLint("StringFormatInvalid")
            @Override
            public void run() {
                // The count drops before the check, so a start value of 2 shows 1 on the first
                // tick and hides the layout on the second.
                countDownSeconds--;
                if (countDownSeconds == 0) {
                    countDownHandler.removeCallbacks(countDownRunnable);
                    countDownHandler.removeCallbacksAndMessages(null);
                    countDownHandler = null;
                    countDownLayout.setVisibility(View.GONE);
                    return;
                }
                countDownText.setText(getString(R.string.order_count_down,
                        FormatUtils.formatSeconds(countDownSeconds)));
                // Re-posts itself each second until the zero branch stops it.
                countDownHandler.postDelayed(countDownRunnable, 1000);
            }
        };
        countDownHandler.postDelayed(countDownRunnable, 1000);
    }

    /**
     * Stays null until the order detail arrives. startWxPay passes it as the amount to pay.
     */
    private Integer totalAmount;
    private GroupModel groupModel;
    private void loadGroupOrder(){
        groupModel.getGroupBuyOrder(orderId, new OnHttpCallback<GroupDetailBean>() {
            @Override
            public boolean onError(BaseDataResponse<GroupDetailBean> response) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<GroupDetailBean> response) {
                // A missing response or missing data leaves the screen unchanged.
                if ( response == null || response.data == null){
                    return ;
                }
                GroupDetailBean groupDetailBean = response.data ;
                bindOrderDetail( groupDetailBean );
            }
        });
    }

    private void initRecyclerView(){
        // The list starts empty so the adapter exists before the asynchronous detail load fills
        // it.
        itemList = new ArrayList<>();
        adapter = new GroupItemListAdapter(itemList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @SuppressLint("DefaultLocale")
    private void bindOrderDetail( GroupDetailBean groupDetailBean){
        orderCountText.setText(String.valueOf(
                groupDetailBean.getOrderCount() == null ? 0 : groupDetailBean.getOrderCount()));
        orderTotalText.setText ( String.format("%s元", MoneyUtils.formatIntegerYuan(groupDetailBean.getOrderTotalAmount())));
        shopNameText.setText(groupDetailBean.getShopName());
        shopItemNameText.setText(groupDetailBean.getShopItemName());

        // The duration is shown through formatMinutes. A minimum of 2 and a maximum of 5 persons
        // show as "2~5".
        personNumText.setText(String.format("在%s内，凑齐%d~%d人\n即可拼团成功",
                FormatUtils.formatMinutes(groupDetailBean.getDuration()),
                groupDetailBean.getPersonMinNum(),groupDetailBean.getPersonNum()));
        // The 1 and 2 in %1s and %2s are minimum widths, not argument indexes, so the dates still
        // fill in order.
        dateRangeText.setText ( String.format ( "%1s 至 %2s" ,groupDetailBean.getStartDate(),groupDetailBean.getEndDate()));
        statusText.setText(groupDetailBean.getStatusDesc());
        totalAmount = groupDetailBean.getTotalAmount();
        paidAmountText.setText(String.format("%s元", MoneyUtils.formatIntegerYuan(totalAmount)));
        payTimeText.setText(groupDetailBean.getPayTime());
        // A null refund leaves the number blank, so only the unit suffix is shown.
        refundMoneyText.setText(String.format("%s元", groupDetailBean.getRefundMoney() == null ? "" : MoneyUtils.formatIntegerYuan(groupDetailBean.getRefundMoney())));
        refundTimeText.setText(groupDetailBean.getRefundTime());
        // Puts each semicolon-separated range on its own line.
        String shipTimeRangeHtml = groupDetailBean.getShipTimeRange().replace(";", "\n");
        shipTimeText.setText(shipTimeRangeHtml);

        // Only a "New" order gets a countdown. This branch makes the layout visible; other states
        // leave it as the layout defines it.
        if ( TextUtils.equals(groupDetailBean.getStatus(),"New") ){
            countDownSeconds = groupDetailBean.getCountDownTime();
            // Starting only above zero keeps the decrement-then-compare tick from running past
            // zero. The first text uses the plain pay format, and later ticks switch to the
            // R.string.order_count_down text.
            if (countDownSeconds > 0){
                countDownLayout.setVisibility(View.VISIBLE);
                countDownText.setText(String.format("支付%s", FormatUtils.formatSeconds(countDownSeconds)));
                startCountDown();
            }
        }
        // Appends the order's items to the list the adapter already holds, then refreshes the
        // adapter.
        itemList.addAll(groupDetailBean.getItemList());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KpApplication.getInstance().registerObserver(WxPayResultListener.class, this);
        KpApplication.getInstance().registerObserver(WxPayCheckListener.class, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The runnable is null if no countdown started, and the handler is null if the countdown
        // already finished. Removing callbacks keeps ticks from touching views after destruction.
        if (countDownRunnable!= null && countDownHandler != null) {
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
            PayWxModel2.getInstance().stopCheckTick();
            LoadDialogControl.getInstance().dismissDialog();
            finish();
        }
    }

    @Override
    public void onWxPayResult(BaseResp baseResp) {
        String tip = "";
        // Code 0 is success, -1 failure and -2 cancel. Any other code is treated as still being
        // confirmed.
        switch (baseResp.errCode) {
            case 0://支付成功
                ToastUtils.showToast("支付成功");
                // Reports the payment of orderId to the server through the groupModel created in
                // init. The success callback does nothing, and the error callback only hides the
                // toast.
                groupModel.payingGroupBuyOrder ( orderId,new OnHttpCallback<Object>() {
                    @Override
                    public boolean onError(BaseDataResponse<Object> response) {
                        ToastUtils.hideToast();
                        return false;
                    }

                    @Override
                    public void onSuccess(BaseDataResponse<Object> response) {
                    }
                });
                // Starts polling the payment state. Returning here skips the long toast.
                PayWxModel2.getInstance().startCheckTick(0);
                return;
            case -1://支付失败
                PayWxModel2.getInstance().setPayFinished();
                LoadDialogControl.getInstance().dismissDialog();
                // Failure closes the dialog without any message.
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

    @AfterViews
    void init(){
        // Order matters here: the list and adapter must exist, and groupModel must be set, before
        // loadGroupOrder's callback binds data. onWxPayResult also relies on groupModel being set
        // here.
        initRecyclerView();
        groupModel = new GroupModel ( this );
        loadGroupOrder();

    }
    @Click
    void startWxPay() {
        // A null order id stops the payment with an error toast.
        if (orderId == null) {
            ToastUtils.showToast("订单支付有问题");
            return;
        }

        if(!PayWxModel2.getInstance().registerAppToWX(this)) {
            return;
        }

        // Pays the amount stored by bindOrderDetail, using the "group" type and this order id.
        PayWxModel2.getInstance().requestPayParam(totalAmount, "group",orderId);
    }

}
