/*
 * Shows one tab of a shop's order list, filtered by orderType, with pull-to-refresh and paging,
 * and turns taps on each row's buttons into order actions such as accepting, marking ready,
 * shipping, urging, feedback and contacting the customer. A needsRefresh flag gates loadData: the
 * server is asked only when something has marked the list stale. The repeating timer, tab
 * visibility and several successful actions mark it stale. Actions that depend on printing first
 * ask the server for print status through PrintStatusCallback, which calls back into confirmReady,
 * confirmManualShip or urgeOrder. The fragment must sit inside an OrderStatusTabsFragment, whose
 * order count and bottom bar it updates.
 */
package com.branotro.business.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.branotro.business.R;
import com.branotro.business.d.b.aftersale.OrderStatusTabsFragment;
import com.branotro.business.main.fragment.dialog.CustomLayoutDialog;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.BaseRefreshListFragment;
import com.branotro.business.ui.activity.online.OnlineActivity_;
import com.branotro.business.ui.activity.order.GiveCouponActivity_;
import com.branotro.business.ui.activity.order.OrdersDetailsActivity_;
import com.branotro.business.ui.adapter.OrdersAdapter;
import com.branotro.business.ui.bean.OrdersBean;
import com.branotro.business.ui.eventbus.commodity.CommodityStatusEvent;
import com.branotro.business.ui.model.OrdersModel;
import com.branotro.business.ui.model.PubModel;
import com.branotro.business.ui.model.StoreModel;
import com.branotro.business.ui.view.CountDownTimer;
import com.branotro.business.ui.view.dialog.UseDialogControl;
import com.branotro.business.ui.view.dialog.listener.OnBtnClick;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshBase;
import com.branotro.business.utils.ClickUtils;
import com.branotro.business.utils.ClipboardUtils;
import com.branotro.business.utils.DialogHelper;
import com.branotro.business.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrdersListFragment extends BaseRefreshListFragment<OrdersBean> {

    /**
     * Shop and list filter passed to the list request and to screens opened from a row; the
     * subclass shown fills both from fragment arguments.
     */
    Integer shopId;
    String orderType;

    public String getOrderType() {
        return orderType;
    }

    private EventBus eventBus;

    /**
     * Stale-list flag: loadData only calls the server while it is true, and only a successful
     * refresh in loadOrders clears it; it starts true so the first load goes through.
     */
    private boolean needsRefresh = true;
    /**
     * Cleared for one visibility change by a CommodityStatusEvent whose isEnabled is false;
     * onVisibleToUserChanged sets it back to true after reading it.
     */
    private boolean refreshOnVisible = true;

    /**
     * timerPaused is true between onStop and onStart; timerIdle records that the timer finished
     * while paused and was not rearmed, so onStart has to restart it.
     */
    private boolean timerPaused;
    private boolean timerIdle;

    /**
     * Repeating 10-second timer: each finish marks the list stale and, while the fragment is
     * started, rearms it, so manual pulls hit the server at most about once every 10 s unless
     * something else marks the list stale.
     */
    protected CountDownTimer refreshTimer = new CountDownTimer() {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // While stopped the timer lapses instead of rearming, but the list is still marked
            // stale so the next load after returning fetches.
            if (timerPaused) {
                timerIdle = true;
                needsRefresh = true;
                return;
            }
            refreshTimer.reset(10000);
            needsRefresh = true;
        }
    };

    /**
     * Runs once the refresh view is bound. It sets the pull and release labels to the same text,
     * starts the 10 s timer with 1 s ticks, and asks for the first refresh 500 ms later. onStart
     * relies on eventBus being set here, which holds because view setup runs before onStart.
     */
    void initViews() {
        String label = getString(R.string.orders_pull_label);
        refreshView.setPullLabel(label);
        refreshView.setReleaseLabel(label);

        refreshTimer.setTime(10000, 1000);
        refreshTimer.start();

        eventBus = EventBus.getDefault();
        setRefreshingDelayed(true, 500);
    }

    /**
     * Asks the base list to start refreshing after 500 ms and, only when the list is stale, also
     * has the parent reload today's count; the cast fails if the parent is any other fragment
     * type.
     */
    public void refreshOrders() {
        setRefreshingDelayed(true, 500);
        if (needsRefresh) {
            ((OrderStatusTabsFragment) getParentFragment()).loadTodayOrderCount();
        }
    }

    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause) {
        // Becoming visible always marks the list stale; when refreshOnVisible was cleared the
        // refresh is skipped this once, but the next pull still fetches.
        if (isVisibleToUser) {
            needsRefresh = true;
            if (refreshOnVisible) {
                refreshOrders();
            }
            refreshOnVisible = true;
        }
    }

    @Override
    public void onStart() {
        // Unpausing comes first, and a timer that lapsed while stopped is rearmed for a fresh 10
        // s.
        timerPaused = false;
        if (timerIdle) {
            timerIdle = false;
            refreshTimer.reset(10000);
        }
        // The isRegistered check avoids the exception EventBus throws on double registration;
        // because the subscriber is sticky, registering here redelivers the last
        // CommodityStatusEvent.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        // After unregistering, events posted while stopped reach this fragment only if sticky, at
        // the next onStart.
        timerPaused = true;
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.onStop();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshData(CommodityStatusEvent event) {
        if (event == null) return;
        refreshOnVisible = event.isEnabled();
    }

    @Override
    public BaseQuickAdapter<OrdersBean, BaseViewHolder> createAdapter() {
        // Mode BOTH allows pulling from both ends of the list.
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        // One item-child listener on the list dispatches by the id of the tapped child view; the
        // row's data is read from the adapter at the tapped position.
        refreshView.getRefreshableView().addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                OrdersBean ordersBean = (OrdersBean) baseQuickAdapter.getItem(position);
                int printStatus = ordersBean.getPrintStatus();
                String orderId = ordersBean.getOrderId();
                String status = ordersBean.getStatus();
                switch (view.getId()) {
                    case R.id.notify_take_text://通知领取
                        notifyToTake2(ordersBean.getOrderId());
                        break;
                    // This button depends on order state: for Paid it accepts the order, at most
                    // once per 3 s of taps; otherwise, if the row shows a ready action, MealReady
                    // urges the order and any other status marks it ready.
                    case R.id.accept_order_text:
                        if (TextUtils.equals(status, "Paid")) {
                            if (!ClickUtils.isClickAllowed(3000)) {
                                ToastUtils.showToast("操作太频繁!");
                                break;
                            }
                            acceptOrder2(ordersBean);
                        } else if (ordersBean.isShowReady()) {
                            if (TextUtils.equals(status, "MealReady")) {
                                // A row print status other than 2 routes the action through a
                                // fresh server check; the type tag picks what PrintStatusCallback
                                // runs afterwards.
                                if (2 != printStatus) {
                                    checkPrintStatus(orderId, "reminder");
                                } else {
                                    urgeOrder(ordersBean.getOrderId());
                                }
                            } else {
                                if (2 != printStatus) {
                                    checkPrintStatus(orderId, "invoice");
                                } else {
                                    confirmReady(orderId);
                                }
                            }
                        }
                        break;
                    case R.id.give_coupon_text://赠送劵
                        GiveCouponActivity_.buildIntent(activity)
                                .withShopId(shopId)
                                .withOrderId(orderId)
                                .withMobile(ordersBean.getReceiverMobile())
                                .start();
                        break;
                    case R.id.copy_mobile_text://复制手机号
                        ClipboardUtils.copyToClipboard(activity, ordersBean.getReceiverMobile());
                        ToastUtils.showToast("复制手机号成功");
                        break;
                    case R.id.ship_text://外送处理
                        // Delivery uses the same print-status gate with the home tag, ending in
                        // confirmManualShip.
                        if (2 != printStatus) {
                            checkPrintStatus(orderId, "home");
                        } else {
                            confirmManualShip(orderId);
                        }
                        break;
                    case R.id.online_text:
                        OnlineActivity_.buildIntent(activity)
                                .orderId(orderId)
                                .shopId(String.valueOf(shopId))
                                .shipTime(ordersBean.getShipTime())
                                .shopName(ordersBean.getShopName())
                                .orderTime(ordersBean.getOrderTime())
                                .status(ordersBean.getStatus())
                                .from("fromDetail")
                                .start();
                        break;
                    case R.id.send_sms_text://发短信
                        PubModel.getIntance().sendSms(activity, ordersBean.getReceiverMobile(), "");
                        break;
                    case R.id.call_phone_text://拨打电话
                        PubModel.getIntance().callPhone(activity, ordersBean.getReceiverMobile());
                        break;
                    case R.id.order_detail_text://查看详情
                        // Passes the list's orderType, not the row's status, as status, and
                        // request code 10011 for the result.
                        OrdersDetailsActivity_.getIntentBuilder(activity).orderId(orderId).status(orderType).shopId(shopId)
                                .receiverAddress(ordersBean.getReceiverAddress()).printStatus(ordersBean.getPrintStatus()).startForResult(10011);
                        break;
                    case R.id.feedback_text://订单反馈
                        // Orders still in waitFeedback get the input dialog; any other state only
                        // shows the stored feedback.
                        if (TextUtils.equals(ordersBean.getFeedbackStatus(), "waitFeedback")) {
                            showFeedbackDialog(orderId);
                        } else {
                            showOrderFeedback(orderId);
                        }
                        break;
                }
            }
        });
        // The adapter starts with an empty list; rows arrive through onRefreshSuccess and
        // onLoadMoreSuccess.
        return new OrdersAdapter(orderType, new ArrayList<OrdersBean>());
    }

    private void acceptOrder2(OrdersBean ordersBean) {
        // Success marks the list stale and refreshes; a server code 500 also triggers a refresh,
        // while other errors leave the list as it is.
        new OrdersModel("acceptOrder").acceptOrder(ordersBean.getOrderId(), new OnHttpCallback<Object>() {
            @Override
            public void onSuccess(BaseDataResponse<Object> result) {
                ToastUtils.showToast("接单成功");
                needsRefresh = true;
                refreshOrders();
            }

            @Override
            public boolean onError(BaseDataResponse<Object> errorResponse) {
                if (errorResponse.code == 500) {
                    needsRefresh = true;
                    refreshOrders();
                }
                return false;
            }
        });
    }

    private void notifyToTake2(String orderId) {
        new OrdersModel(this).notifyToTake(orderId, new OnHttpCallback<Object>() {
            @Override
            public void onSuccess(BaseDataResponse<Object> result) {
                ToastUtils.showToastRes(R.string.notify_take_done);
            }

            @Override
            public boolean onError(BaseDataResponse<Object> errorResponse) {
                return false;
            }
        });
    }

    /**
     * Shows the feedbackDesc entry of the response in a message dialog; nothing appears when the
     * response, its map or that entry is empty.
     */
    private void showOrderFeedback(String orderId) {
        StoreModel.getOrderFeedback(orderId, new OnHttpCallback<Map<String, String>>() {
            @Override
            public void onSuccess(BaseDataResponse<Map<String, String>> result) {
                if (result != null && result.data != null) {
                    String feedbackStr = result.data.get("feedbackDesc");
                    if (!TextUtils.isEmpty(feedbackStr)) {
                        DialogHelper.showMessageDialog(activity, feedbackStr);
                    }
                }
            }

            @Override
            public boolean onError(BaseDataResponse<Map<String, String>> errorResponse) {
                return false;
            }
        });
    }

    /**
     * The dialog's views are wired in bindFeedbackDialog from the finish listener, which returns
     * early if the dialog has no view yet.
     */
    private void showFeedbackDialog(String orderId) {
        final CustomLayoutDialog layoutFragment = CustomLayoutDialog.newInstance();
        layoutFragment.setCancelable(true);

        // One-element array so the lambdas can update the choice: -1 means nothing picked, 0 the
        // rb_no button, 1 any other button.
        final int[] feedbackChoice = {-1};

        layoutFragment.setClickListener(R.id.tv_btn_cancel, view -> {
            layoutFragment.dismiss();
        });

        layoutFragment.setOnFinishListener(() -> bindFeedbackDialog(layoutFragment, feedbackChoice, orderId));

        layoutFragment.showFromActivity(getActivity());
    }

    private void bindFeedbackDialog(CustomLayoutDialog layoutFragment, int[] feedbackChoice, String orderId) {
        View dialogView = layoutFragment.getView();
        if (dialogView == null) return;

        RadioGroup rgFeedback = dialogView.findViewById(R.id.rg_feedback);
        AppCompatEditText etFeedback = dialogView.findViewById(R.id.et_feedback);
        TextView sendView = dialogView.findViewById(R.id.tv_btn_send);

        // Picking rb_no hides the text box, as that choice sends a fixed message; any other choice
        // shows it and requires text.
        rgFeedback.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_no) {
                feedbackChoice[0] = 0;
                etFeedback.setVisibility(View.GONE);
            } else {
                feedbackChoice[0] = 1;
                etFeedback.setVisibility(View.VISIBLE);
            }
        });

        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Send is refused until a radio button has been picked.
                if (feedbackChoice[0] == -1) {
                    ToastUtils.showToast("请输入反馈内容");
                    return;
                }

                AppCompatEditText etFeedback = layoutFragment.getView().findViewById(R.id.et_feedback);
                String feedback = etFeedback.getText().toString().trim();
                // The text is trimmed first, so spaces alone count as empty for choice 1.
                if (TextUtils.isEmpty(feedback) && feedbackChoice[0] == 1) {
                    ToastUtils.showToast("请输入反馈内容");
                    return;
                }

                // Choice 0 ignores any typed text and sends a fixed message saying the student
                // booked but did not come to collect the meal.
                if (feedbackChoice[0] == 0) {
                    feedback = "学生预定后没有过来取餐";
                }

                // The dialog closes before the request is sent, so a failed submit leaves no open
                // dialog.
                layoutFragment.dismiss();
                submitFeedback(orderId, feedback);
            }
        });
    }

    private void submitFeedback(String orderId, String feedback) {
        StoreModel.submitOrderFeedback(orderId, feedback, new OnHttpCallback<Object>() {
            @Override
            public void onSuccess(BaseDataResponse<Object> result) {
                ToastUtils.showToast("提交成功");
                needsRefresh = true;
                refreshOrders();
            }

            @Override
            public boolean onError(BaseDataResponse<Object> errorResponse) {
                // A failed submit only marks the list stale, so the next load fetches rather than
                // refreshing now.
                needsRefresh = true;
                return false;
            }
        });
    }

    @Override
    public void loadData(int page, int pageSize) {
        // Pull-down entry point: if the list is not stale the pull just ends with no request;
        // otherwise today's count and the page reload.
        if (!needsRefresh) {
            finishRefresh();
            return;
        }
        ((OrderStatusTabsFragment) getParentFragment()).loadTodayOrderCount();
        loadOrders(page, pageSize, true);
    }

    @Override
    public void loadMore(int page, int pageSize) {
        // Paging skips the needsRefresh gate and always requests the page.
        loadOrders(page, pageSize, false);
    }

    /**
     * Shared by refresh and paging. The response's orders list is repacked, with its code and msg,
     * into a BaseDataResponse of List so the base class's onRefreshSuccess and onLoadMoreSuccess
     * can consume it.
     */
    private void loadOrders(final int page, int pageSize, final boolean refresh) {
        new OrdersModel(this)
                .requestOrderList(shopId, orderType, page, pageSize, new OnHttpCallback<OrdersBean>() {
                    @Override
                    public void onSuccess(BaseDataResponse<OrdersBean> result) {
                        // A refresh with no data or no orders empties the adapter; needsRefresh
                        // stays true, so the next pull fetches again.
                        if (refresh && (result.data == null || result.data.getOrders() == null)) {
                            adapter.setNewData(null);
                            finishRefresh();
                            return;
                        }

                        OrdersBean data = result.data;
                        // Past the first check, data can be null only when paging, which is read
                        // as no more pages.
                        if (data == null && !refresh) {
                            ToastUtils.showToastRes(R.string.no_more_orders);
                            finishRefresh();
                            return;
                        }

                        List<OrdersBean> ordersList = data.getOrders();
                        BaseDataResponse<List<OrdersBean>> listBaseDataResponse = new BaseDataResponse<>();
                        listBaseDataResponse.code = result.code;
                        listBaseDataResponse.msg = result.msg;
                        listBaseDataResponse.data = ordersList;
                        // needsRefresh is cleared only here. A refresh response that arrives when
                        // the flag is already false, as after an earlier overlapping response,
                        // goes through onLoadMoreSuccess instead.
                        if (refresh && needsRefresh) {
                            needsRefresh = false;
                            onRefreshSuccess(listBaseDataResponse);
                            // Only the waitShopDeliver tab asks whether self-delivery is allowed,
                            // which drives the parent's bottom bar.
                            if (TextUtils.equals(orderType, "waitShopDeliver")) {
                                loadSelfDeliverState();
                            }
                        } else {
                            onLoadMoreSuccess(listBaseDataResponse);
                        }
                    }

                    @Override
                    public boolean onError(BaseDataResponse<OrdersBean> errorResponse) {
                        // Errors end the pull indicator and leave needsRefresh unchanged, so a
                        // failed refresh is tried again on the next pull.
                        finishRefresh();
                        return false;
                    }
                });
    }

    private void loadSelfDeliverState() {
        new OrdersModel(this).requestOrderAllowSelfDeliver(shopId, new OnHttpCallback<Map<String, Boolean>>() {
            @Override
            public void onSuccess(BaseDataResponse<Map<String, Boolean>> result) {
                if (result != null && result.data != null) {
                    boolean allowSelfDeliver = result.data.get("allowSelfDeliver");
                    ((OrderStatusTabsFragment) getParentFragment()).setBottomBarVisible(allowSelfDeliver);
                }
            }

            @Override
            public boolean onError(BaseDataResponse<Map<String, Boolean>> errorResponse) {
                return false;
            }
        });
    }

    /**
     * The type tag tells PrintStatusCallback which action to run after the check; the check is
     * repeated on every tap.
     */
    private void checkPrintStatus(String orderId, String type) {
        new OrdersModel(this).requestOrderPrintStatus(orderId, new PrintStatusCallback(this, type, orderId));
    }


    /**
     * Package-private and final so PrintStatusCallback and PrintStatusDialogListener can call it;
     * the first dialog button does nothing, only the second marks the order ready.
     */
    final void confirmReady(final String orderId) {
        UseDialogControl.getInstance().showReadyDialog(activity, new OnBtnClick() {
            @Override
            public void onBtnClick() {

            }
        }, new OnBtnClick() {
            @Override
            public void onBtnClick() {
                markReady(orderId);
            }
        });
    }

    private void markReady(String orderId) {
        new OrdersModel(this).requestOrderReady(orderId, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> errorResponse) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> result) {
                // The list is marked stale before refreshOrders so the parent's count reloads too.
                needsRefresh = true;
                refreshOrders();
            }
        });
    }

    /**
     * Same pattern for delivery: only the second dialog button ships the order.
     */
    final void confirmManualShip(final String orderId) {
        UseDialogControl.getInstance().showManualShippedDialog(activity, new OnBtnClick() {
            @Override
            public void onBtnClick() {

            }
        }, new OnBtnClick() {
            @Override
            public void onBtnClick() {
                manualShip(orderId);
            }
        });
    }

    private void manualShip(String orderId) {
        new OrdersModel(this).requestManualShipped(orderId, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> errorResponse) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> result) {
                needsRefresh = true;
                refreshOrders();
            }
        });
    }

    /**
     * Urging only shows a toast; the list is neither marked stale nor refreshed.
     */
    final void urgeOrder(String orderId) {
        new OrdersModel(this).requestOrderOverdue(orderId, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> errorResponse) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> result) {
                ToastUtils.showToast("催单成功");
            }
        });
    }
}
