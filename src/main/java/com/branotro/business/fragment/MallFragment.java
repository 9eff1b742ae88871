/*
 * Shows a paged, pull-to-refresh list of one shop's mall orders, filtered by status, and lets the
 * user open an order, view its coupon or pay for it through WeChat Pay. loadData and loadMore both
 * go through loadOrders. Each successful load restarts a one-second countdown that ages unpaid
 * "NEW" orders and marks them "INVALID" when their time runs out. The orderNo field links a pay
 * click to the later WeChat result callback, which arrives through application-wide observers
 * registered in onCreate and removed in onDestroy.
 */
package com.branotro.business.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.branotro.business.R;
import com.branotro.business.app.KpApplication;
import com.branotro.business.listener.WxPayCheckListener;
import com.branotro.business.listener.WxPayResultListener;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.BaseRefreshListFragment;
import com.branotro.business.ui.activity.manage.mall.MallDetailsActivity_;
import com.branotro.business.ui.adapter.mall.MallAdapter;
import com.branotro.business.ui.bean.mall.MallBean;
import com.branotro.business.ui.bean.mall.MallCouponBean;
import com.branotro.business.ui.model.MallModel;
import com.branotro.business.ui.model.PayWxModel2;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshBase;
import com.branotro.business.utils.DialogHelper;
import com.branotro.business.utils.LogUtils;
import com.branotro.business.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.List;

public class MallFragment extends BaseRefreshListFragment<MallBean> implements WxPayResultListener, WxPayCheckListener {
    /**
     * Filled from the "shopId" fragment argument by MallFragmentArgs.readArgs before
     * super.onCreate runs; it stays null when the argument is absent and is passed as is to the
     * order list request.
     */
    Integer shopId;
    /**
     * Status filter for the order list request, read from the "statusList" argument in the same
     * way as shopId.
     */
    ArrayList<String> statusList;

    /**
     * Set by onVisibleToUserChanged so that onWxPayResult can ignore payment results while this
     * list is hidden.
     */
    private boolean visible;
    private MallModel mallModel;
    /**
     * Order number of the most recently clicked row; the click handler sets it and onWxPayResult
     * later reports payment for that same order.
     */
    private String orderNo;

    private Handler handler = new Handler();
    private Runnable countDownTask;

    private void startCountDown() {
        if (handler != null) {
            if (countDownTask != null) {
                // Cancels the pending tick of the previous loop; without it every reload would add
                // another loop and the counters would drop by two or more per second.
                handler.removeCallbacks(countDownTask);
            }
            countDownTask = new Runnable() {
                @Override
                public void run() {
                    // Each tick walks every loaded item, but only items whose status is exactly
                    // "NEW" are changed.
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        MallBean bean = adapter.getData().get(i);
                        if (TextUtils.equals(bean.getStatus(), "NEW")) {
                            Integer countDownTime = bean.getCountDownTime();
                            // For example, a count of 2 becomes 1, then 0 on the next tick, and
                            // the tick after that switches the item to "INVALID"; a null count is
                            // marked invalid at once.
                            if (countDownTime != null && countDownTime > 0) {
                                bean.setCountDownTime(countDownTime - 1);
                            } else {
                                bean.setStatus("INVALID");
                            }
                            adapter.setData(i, bean);
                        }
                    }
                    // Reschedules itself, so the loop runs every second until onDestroy removes
                    // it.
                    handler.postDelayed(countDownTask, 1000);
                }
            };
            handler.postDelayed(countDownTask, 1000);
        }
    }

    /**
     * Uses a new MallModel rather than the mallModel field, and shows the coupon dialog only when
     * the response carries data.
     */
    private void showCouponDetail(String orderNo) {
        new MallModel(this).getExposureCouponDetail(orderNo, new OnHttpCallback<MallCouponBean>() {
            @Override
            public void onSuccess(BaseDataResponse<MallCouponBean> response) {
                if (response != null && response.data != null) {
                    DialogHelper.showCouponDialog(activity, response.data);
                }
            }

            @Override
            public boolean onError(BaseDataResponse<MallCouponBean> response) {
                return false;
            }
        });
    }

    /**
     * isRefresh is true for loadData and false for loadMore, which picks the base class's refresh
     * or load-more handling for the page.
     */
    private void loadOrders(final int pageNum, final int pageSize, final boolean isRefresh) {
        mallModel.getExposureOrderList(pageNum, pageSize, shopId, statusList, new OnHttpCallback<List<MallBean>>() {
            @Override
            public void onSuccess(BaseDataResponse<List<MallBean>> response) {
                ToastUtils.hideToast();
                // Restarted on every successful load so the countdown also covers the newly loaded
                // items.
                startCountDown();
                if (isRefresh) {
                    onRefreshSuccess(response);
                } else {
                    onLoadMoreSuccess(response);
                }
            }

            @Override
            public boolean onError(BaseDataResponse<List<MallBean>> response) {
                // Ends the refresh indicator so a failed request does not leave the list spinning.
                finishRefresh();
                return false;
            }
        });
    }

    @Override
    public void loadMore(int pageNum, int pageSize) {
        loadOrders(pageNum, pageSize, false);
    }

    /**
     * Called from MallFragmentArgs.onViewChanged once the refresh view is found; it creates
     * mallModel, which loadOrders and onWxPayResult depend on.
     */
    void initViews() {
        mallModel = new MallModel(this);
        emptyView.setEmptyViewHint("暂无活动");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two registrations here are undone in onDestroy, so the pairs must be kept in step.
        KpApplication.getInstance().registerObserver(WxPayResultListener.class, this);
        KpApplication.getInstance().registerObserver(WxPayCheckListener.class, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing all messages and nulling handler stops the countdown loop, and startCountDown
        // then schedules nothing because it checks handler for null.
        if (countDownTask != null && handler != null) {
            handler.removeCallbacks(countDownTask);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        KpApplication.getInstance().unregisterObserver(WxPayResultListener.class, this);
        KpApplication.getInstance().unregisterObserver(WxPayCheckListener.class, this);

        PayWxModel2.getInstance().detach();
    }

    @Override
    public void onVisibleToUserChanged(boolean visibleToUser, boolean invokeInResumeOrPause) {
        this.visible = visibleToUser;
        if (visibleToUser) {
            // Each time the list becomes visible it refreshes after 500 ms, so returning to this
            // list reloads the orders.
            setRefreshingDelayed(true, 500);
        }
    }

    /**
     * A successful check only closes the loading dialog; a failed one also stops polling and
     * refreshes the list after 500 ms to reload order statuses.
     */
    @Override
    public void onWxPayCheck(boolean isSuccess) {
        if (isSuccess) {
            LoadDialogControl.getInstance().dismissDialog();
        } else {
            PayWxModel2.getInstance().stopCheckTick();
            LoadDialogControl.getInstance().dismissDialog();
            setRefreshingDelayed(true, 500);
        }
    }

    @Override
    public void onWxPayResult(BaseResp resp) {
        // A hidden instance returns here and leaves the dialog and polling untouched.
        if (!visible) {
            LogUtils.logInfo("1111", visible + "");
            return;
        }

        switch (resp.errCode) {
            case 0:
                ToastUtils.showToast("支付成功");
                // On errCode 0 the server is told that orderNo is being paid, and polling starts
                // right away without waiting for that request.
                mallModel.mallOrderPaying(orderNo, new OnHttpCallback<Object>() {
                    @Override
                    public void onSuccess(BaseDataResponse<Object> response) {

                    }

                    @Override
                    public boolean onError(BaseDataResponse<Object> response) {
                        ToastUtils.hideToast();
                        return false;
                    }
                });
                PayWxModel2.getInstance().startCheckTick(0);
                break;
            // Each non-zero errCode marks the payment finished and closes the dialog; -2 and
            // unknown codes also show a long toast.
            case -1:
                PayWxModel2.getInstance().setPayFinished();
                LoadDialogControl.getInstance().dismissDialog();
                break;
            case -2:
                // 用户取消
                PayWxModel2.getInstance().setPayFinished();
                LoadDialogControl.getInstance().dismissDialog();
                ToastUtils.showLongToast("支付已取消");
                break;
            default:
                PayWxModel2.getInstance().setPayFinished();
                LoadDialogControl.getInstance().dismissDialog();
                ToastUtils.showLongToast("支付结果确认中");
                break;
        }
    }

    @Override
    public BaseQuickAdapter<MallBean, BaseViewHolder> createAdapter() {
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        RecyclerView recyclerView = refreshView.getRefreshableView();
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // The countdown rebinds rows every second, so change animations are turned off to keep
        // rows from flashing on each tick.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        // Each action is mapped to two view ids, so either control in a row has the same effect.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final MallBean data = (MallBean) adapter.getItem(position);
                String status = data.getStatus();
                orderNo = data.getOrderNo();

                switch (view.getId()) {
                    case R.id.item_coupon_more:
                    case R.id.tv_order:
                        MallDetailsActivity_.getIntentBuilder(activity).orderNo(orderNo)
                                .start();
                        break;
                    case R.id.item_coupon_name:
                    case R.id.tv_action3:
                        showCouponDetail(orderNo);
                        break;
                    case R.id.item_go_pay:
                    case R.id.tv_action5:
                        if (TextUtils.isEmpty(orderNo)) {
                            ToastUtils.showToast("订单支付有问题");
                            return;
                        }

                        // Payment parameters are requested only if registration with WeChat
                        // succeeds, tagged "mall" with the item's amount and order number.
                        if (PayWxModel2.getInstance().registerAppToWX(activity)) {
                            PayWxModel2.getInstance().requestPayParam(data.getPayAmount(), "mall", orderNo);
                        }
                        break;
                }
            }
        });

        return new MallAdapter(new ArrayList<>(), activity);
    }

    @Override
    public void loadData(final int pageNum, final int pageSize) {
        loadOrders(pageNum, pageSize, true);
    }
}
