/*
 * Drives the merchant home screen: a pull-to-refresh list of paid orders for the selected shop,
 * with today or tomorrow counters, an auto-accept switch, notices and ads, a wallet warning, a
 * partner business list, and dialogs for phone verification, order feedback and visit reminders.
 * initView builds the models and widgets, starts the refresh throttle and calls loadStoreList.
 * That call picks a shop from the session or from the list, syncs the switch and calls refreshAll,
 * which fans out into counts, shop config, notices, wallet and clock-in requests. The fields
 * shopId, bizZoneId, acceptType and canRefresh are shared by all of these. A null shopId means the
 * "全部" all-shops mode, in which only counts and orders load.
 */
package com.branotro.business.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.branotro.business.R;
import com.branotro.business.app.KpApplication;
import com.branotro.business.fragment.home.dialog.OrderFeedbackDialog;
import com.branotro.business.fragment.home.dialog.PhoneVerifyDialog;
import com.branotro.business.fragment.home.dialog.VisitReminderDialog;
import com.branotro.business.manager.HttpManager;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.BaseParams;
import com.branotro.business.module.http.params.adv.AdNoticeParams;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.CaptureActivity_;
import com.branotro.business.ui.activity.MainTabActivity;
import com.branotro.business.ui.activity.base.BaseRefreshListFragment;
import com.branotro.business.ui.activity.manage.store.StoreListActivity_;
import com.branotro.business.ui.activity.manage.store.VisitEvaluationActivity_;
import com.branotro.business.ui.activity.manage.wallet.RechargeActivity_;
import com.branotro.business.ui.activity.online.OnlineActivity_;
import com.branotro.business.ui.activity.order.GiveCouponActivity_;
import com.branotro.business.ui.activity.order.OrderListActivity_;
import com.branotro.business.ui.activity.order.OrdersActivity_;
import com.branotro.business.ui.activity.order.OrdersDetailsActivity_;
import com.branotro.business.ui.activity.order.PrintSettingActivity_;
import com.branotro.business.ui.activity.order.SearchStoreActivity_;
import com.branotro.business.ui.activity.webView.WebManagementActivity_;
import com.branotro.business.ui.adapter.BusinessAdapter;
import com.branotro.business.ui.adapter.OrdersAdapter;
import com.branotro.business.ui.bean.AcceptCountBean;
import com.branotro.business.ui.bean.AdNoticeListBean;
import com.branotro.business.ui.bean.BusinessBean;
import com.branotro.business.ui.bean.ConfigBean;
import com.branotro.business.ui.bean.MyStoreBean;
import com.branotro.business.ui.bean.OrdersBean;
import com.branotro.business.ui.bean.WalletOrgBean;
import com.branotro.business.ui.bean.clockIn.ClockInBean;
import com.branotro.business.ui.model.ClockInModel;
import com.branotro.business.ui.model.OrdersModel;
import com.branotro.business.ui.model.PubModel;
import com.branotro.business.ui.model.StoreModel;
import com.branotro.business.ui.model.WalletModel;
import com.branotro.business.ui.view.ClearEditText;
import com.branotro.business.ui.view.CountDownTimer;
import com.branotro.business.ui.view.FloatingView;
import com.branotro.business.ui.view.MarqueeTextView;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.dialog.UseDialogControl;
import com.branotro.business.ui.view.dialog.listener.OnBtnClick;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshBase;
import com.branotro.business.ui.view.widget.TitleClickBar;
import com.branotro.business.ui.view.widget.TitleRightImgBar;
import com.branotro.business.utils.AppUtils;
import com.branotro.business.utils.ClickUtils;
import com.branotro.business.utils.ClipboardUtils;
import com.branotro.business.utils.DateUtils;
import com.branotro.business.utils.DialogHelper;
import com.branotro.business.utils.GlideUtils;
import com.branotro.business.utils.MoneyUtils;
import com.branotro.business.utils.PermissionUtils2;
import com.branotro.business.utils.ToastUtils;
import com.branotro.business.utils.ViewUtils;

import org.androidannotations.api.builder.ActivityIntentBuilder;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The fragment listens to the auto-accept switch through onCheckedChanged, to title taps (which
 * open the shop picker) and to the right-hand title icon (which reloads the store list);
 * loadStoreList removes the title-tap listener when the merchant has one shop or none.
 */
public class HomeFragment extends BaseRefreshListFragment<OrdersBean> implements CompoundButton.OnCheckedChangeListener, TitleClickBar.OnTitleClickListener, TitleRightImgBar.OnTitleRightClickListener {
    /**
     * Layout widgets. initView already uses titleBar, refreshView and businessRecycler, and
     * resetStats writes to the counter texts, so these must be bound before initView runs.
     */
    SwitchCompat acceptSwitch;
    TextView pendingCountText;
    MarqueeTextView topMessageText;
    LinearLayout topMessageLayout;
    TextView storeStatusText;
    ImageView headerIcon;
    TextView nowShipText;
    TextView todayShipText;
    TextView todayAfterShipText;
    LinearLayout shipStatsLayout;
    LinearLayout afterSaleLayout;
    LinearLayout orderButtonsLayout;
    TextView afterSaleCountText;
    LinearLayout businessLayout;
    RecyclerView businessRecycler;
    TitleClickBar titleBar;
    RelativeLayout shopLayout;
    RelativeLayout homeAdLayout;
    ImageView homeAdImage;

    LinearLayout walletWarningLayout;
    TextView walletBalanceText;
    TextView walletWarningText;

    /**
     * Created in initView with this fragment. Every order request (list, accept, ready, ship,
     * urge, counts, phone code) goes through it, so no click handler may run before initView.
     */
    private OrdersModel ordersModel;
    // 订单列表是否已加载过
    private boolean ordersLoaded;
    // 联盟推广链接
    private String shareUrl = "https://m.zjbyte.net/share/douyin/?token=YOUR_SHARE_TOKEN&share_channel=copy";
    private Animation refreshAnimation;
    // 是否允许刷新
    private boolean canRefresh = true;
    private FloatingView floatingView;
    /**
     * The three notice types sent in AdNoticeParams; loadAdNotices matches response entries
     * against these same strings.
     */
    private List<String> adTypes;
    /**
     * Latest notice of each type from the last loadAdNotices response; if the response holds
     * several of one type, the later entry overwrites the earlier one.
     */
    private AdNoticeListBean topMessage;
    private AdNoticeListBean popupMessage;
    private AdNoticeListBean homePageAd;
    /**
     * Replaced each time showPhoneVerifyDialog passes its status check; confirmShopMobile,
     * bindPhoneDialog and dismissPhoneDialog all act on the most recent one.
     */
    private PhoneVerifyDialog phoneVerifyDialog;
    /**
     * At most one timer and task pair is live: startCountdown cancels both before creating new
     * ones, and stopCountdown cancels them and nulls them.
     */
    private Timer codeTimer;
    private TimerTask codeTimerTask;
    /**
     * Assigned in bindPhoneDialog; startCountdown and stopCountdown do nothing while it is still
     * null.
     */
    TextView sendCodeButton;
    /**
     * Kept current by both text watchers in bindPhoneDialog and read when the send-code and
     * confirm buttons are tapped; verifyPhone stays null if no phone was prefilled and nothing was
     * typed.
     */
    private String verifyPhone;
    private String verifyCode;
    private BusinessAdapter businessAdapter;
    private List<BusinessBean> businessList;
    /**
     * "0" selects today and "1" selects tomorrow. It is sent with getAcceptCount and picks the
     * ship date in onOrderStatClick.
     */
    private String acceptType = "0";
    /**
     * Pending count from the last successful loadAcceptCount; null until then. openOrders
     * navigates only when it is above zero.
     */
    private Integer acceptCount;
    /**
     * Null means all shops. In that mode refreshAll skips config, notices, wallet and clock-in,
     * and onOrderStatClick refuses to navigate.
     */
    private Integer shopId;
    private Integer bizZoneId;
    private List<MyStoreBean> storeList;
    /**
     * Counts down on the Timer thread and is reset to 60 by stopCountdown. Example: the task first
     * runs at once and makes it 59, showing "59s"; the 60th run shows "0s"; the 61st run makes it
     * -1 and calls stopCountdown.
     */
    private int countdownSeconds = 60;
    /**
     * Throttles list reloads. Each time it finishes it sets canRefresh back to true and calls
     * reset with 5000 ms. Combined with loadOrders clearing canRefresh after a successful load,
     * pulls made in the meantime end through finishRefresh without a request.
     */
    protected CountDownTimer refreshTimer = new CountDownTimer() {
        @Override
        public void onFinish() {
            //倒计时结束后再开启定时器
            refreshTimer.reset(5 * 1000);
            canRefresh = true;
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    };

    /**
     * Opens the current shareUrl; before loadUnionLink succeeds this is the default link.
     */
    void openShareLink() {
        AppUtils.openUrl(activity, shareUrl);
    }

    /**
     * Order matters here. businessList must exist before initBusinessList hands it to the adapter.
     * resetStats shows zeros before loadStoreList's response triggers the first real counts.
     */
    void initView() {
        ordersModel = new OrdersModel(this);
        // 5000 ms total with 1000 ms ticks; onTick does nothing, so only onFinish has an effect.
        refreshTimer.setTime(5 * 1000, 1000);
        refreshTimer.start();

        businessList = new ArrayList<>();
        adTypes = new ArrayList<>();
        adTypes.add("TopMessage");
        adTypes.add("PopupMessage");
        adTypes.add("HomePage");

        initBusinessList();

        // The pull and release labels use the same text, so the header does not change wording
        // when the pull passes the release threshold.
        String pullLabel = getString(R.string.home_pull_label);
        refreshView.setPullLabel(pullLabel);
        refreshView.setReleaseLabel(pullLabel);
        // Rotation of 0 to 360 degrees around the view's own centre, 2000 ms long. With a repeat
        // count of 1 it plays twice (about 4 s), speeding up each turn. fillAfter keeps the final
        // angle.
        refreshAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        refreshAnimation.setFillAfter(true);
        refreshAnimation.setDuration(2000);// 设置动画时间
        refreshAnimation.setRepeatCount(1);// 重复次数
        refreshAnimation.setInterpolator(new AccelerateInterpolator());
        storeList = new ArrayList<>();
        titleBar.setOnTitleClickListener(this);
        titleBar.setOnTitleRightClickListener(this);
        resetStats();
        loadStoreList();
    }

    /**
     * 刷新店铺选项
     */
    private void loadStoreList() {
        // On success this chooses the working shop in three steps. First the session's selected
        // store is used if it is in the list. Otherwise a session store with a null id means all
        // shops. Otherwise the first store is used. It then sets the title, the status text, the
        // phone verification dialog and the switch, and ends with refreshAll(false).
        StoreModel.requestStoreList(new OnHttpCallback<List<MyStoreBean>>() {

            @Override
            public boolean onError(BaseDataResponse<List<MyStoreBean>> httpResponse) {
                ToastUtils.showToast("获取店铺失败，右上角刷新页面可重新获取");
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<MyStoreBean>> httpResponse) {
                // A null body changes nothing; storeList, the title and the counters keep their
                // previous values.
                if (httpResponse.data != null) {
                    storeList.clear();
                    List<MyStoreBean> data = httpResponse.data;
                    // With no stores the picker is disabled and the shop views are hidden, and the
                    // method returns before data.get(0) below and before refreshAll, so no counts
                    // or orders load.
                    if (data.size() == 0 && isAdded() && titleBar != null) {
                        titleBar.setOnTitleClickListener(null);
                        hideViews(shopLayout, storeStatusText);
                        titleBar.setImgIconGone(false);
                        return;
                    }
                    // With exactly one store there is nothing to pick, so the title-tap listener
                    // is removed and the dropdown icon is hidden; processing continues with that
                    // store.
                    if (data.size() == 1 && isAdded() && titleBar != null) {
                        titleBar.setOnTitleClickListener(null);
                        hideViews(shopLayout);
                        titleBar.setImgIconGone(false);
                    }
                    storeList.addAll(data);
                    String title = "新订单";
                    boolean accp = false;
                    boolean has = false;
                    // If a session shop id is set but no store in the new list matches it, has
                    // stays false and the first store below replaces the session selection.
                    if (UserSession.getSelectedStore() != null) {
                        shopId = UserSession.getSelectedShopId();
                        bizZoneId = UserSession.getSelectedStore().getBizZoneId();
                        title = UserSession.getSelectedStore().getShopName();
                        if (shopId != null) {
                            for (int i = 0; i < storeList.size(); i++) {
                                MyStoreBean storeBean = storeList.get(i);
                                String shopName = storeBean.getShopName();
                                String status = storeBean.getStatus();
                                // Compares by unboxing the Integer ids; this branch is only
                                // reached when shopId is non-null.
                                if (storeBean.getId().intValue() == shopId) {
                                    // The force flag wins over the need flag; force makes the
                                    // dialog hide its close button in bindPhoneDialog.
                                    if (storeBean.isForceVerifyPhone()) {
                                        showPhoneVerifyDialog(storeBean.getPhone(), status, true);
                                    } else if (storeBean.isNeedVerifyPhone()) {
                                        showPhoneVerifyDialog(storeBean.getPhone(), status, false);
                                    }
                                    accp = storeBean.isAcceptMethod();
                                    hideViews(storeStatusText);
                                    storeStatusText.setText(storeBean.statusString(storeBean.getStatus()));
                                    title = shopName;
                                    has = true;
                                    break;
                                }
                            }
                        } else {
                            // Session store with a null id: all-shops mode. Per-shop views are
                            // hidden and auto-accept is shown as off.
                            hideViews(storeStatusText, topMessageLayout, businessLayout);
                            has = true;
                            title = "全部";
                            accp = false;
                        }

                    }
                    // Fallback used when the session has no selection or its shop was not found:
                    // the first store becomes the selection and is saved to UserSession, so the
                    // next loadStoreList finds it.
                    if (!has) {
                        MyStoreBean store0 = data.get(0);
                        title = store0.getShopName();
                        shopId = store0.getId();
                        bizZoneId = store0.getBizZoneId();
                        accp = store0.isAcceptMethod();
                        UserSession.setSelectedStore(store0);
                        String status = store0.getStatus();
                        showViews(storeStatusText);
                        storeStatusText.setText(store0.statusString(status));
                        if (store0.isForceVerifyPhone()) {
                            showPhoneVerifyDialog(store0.getPhone(), status, true);
                        } else if (store0.isNeedVerifyPhone()) {
                            showPhoneVerifyDialog(store0.getPhone(), status, false);
                        }
                    }
                    if (isAdded() && titleBar != null) {
                        titleBar.setTitle(title);
                    }

                    // The title doubles as the mode marker: "全部" hides the shop header and status,
                    // and any other title shows them.
                    if (isAdded() && shopLayout != null) {
                        if (TextUtils.equals(title, "全部")) {
                            hideViews(shopLayout, storeStatusText);
                        } else {
                            showViews(shopLayout, storeStatusText);
                        }
                    }
                    // Set silently so the programmatic change does not open the confirm dialog in
                    // onCheckedChanged.
                    setAcceptCheckedSilently(accp);

                    refreshAll(false);
                }
            }
        });
    }

    /**
     * 禁用监听切换
     */
    private void setAcceptCheckedSilently(boolean checked) {
        // Removing the listener before setChecked and restoring it afterwards keeps
        // onCheckedChanged from seeing the change. This is how dialog cancels, request failures
        // and shop switches move the switch without sending a request.
        if (!isAdded() || acceptSwitch == null) {
            return;
        }
        acceptSwitch.setOnCheckedChangeListener(null);
        acceptSwitch.setChecked(checked);
        acceptSwitch.setOnCheckedChangeListener(this);
    }

    /**
     * Each view is hidden only while the activity is not finishing and the fragment is attached;
     * null entries are skipped, so callers can pass widgets that may be unbound.
     */
    private void hideViews(View... views) {
        for (View v : views) {
            if (!activity.isFinishing()) {
                if (isAdded()) {
                    if (v != null) {
                        v.setVisibility(View.GONE);

                    }
                }
            }
        }
    }

    /**
     * Mirror of hideViews with the same finishing, attached and null checks.
     */
    private void showViews(View... views) {
        for (View v : views) {
            if (!activity.isFinishing()) {
                if (isAdded()) {
                    if (v != null) {
                        v.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    //切换今日到店 预接单 视图变化
    private void setModeLayoutsVisible(boolean today) {
        // Tomorrow mode hides the ship counters, the after-sale entry and the order buttons; today
        // mode shows them.
        if (!today) {
            hideViews(shipStatsLayout, afterSaleLayout, orderButtonsLayout);
        } else {
            showViews(shipStatsLayout, afterSaleLayout, orderButtonsLayout);
        }
    }

    /**
     * 订单列表适配器及条目点击处理
     */
    @Override
    public BaseQuickAdapter<OrdersBean, BaseViewHolder> createAdapter() {
        // Only pull-from-start is enabled, because loadOrders fetches the whole paid list in one
        // page and loadMore is empty.
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // A single child-click listener on the RecyclerView handles every button inside an order
        // row. Cases that act at once return; cases that build a navigation break, and the builder
        // is started after the switch.
        refreshView.getRefreshableView().addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Raw adapter, so the item is cast; the adapter built below only holds OrdersBean
                // items.
                OrdersBean ordersBean = (OrdersBean) adapter.getItem(position);
                ActivityIntentBuilder nav = null;
                int printStatus = ordersBean.getPrintStatus();
                String orderId = ordersBean.getOrderId();
                String status = ordersBean.getStatus();
                switch (view.getId()) {
                    case R.id.copy_mobile_text:
                        ClipboardUtils.copyToClipboard(activity, ordersBean.getReceiverMobile());
                        ToastUtils.showToast("复制手机号成功");
                        return;
                    case R.id.give_coupon_text:
                        nav = GiveCouponActivity_.buildIntent(activity).withShopId(shopId).withOrderId(orderId).withMobile(ordersBean.getReceiverMobile());
                        break;
                    case R.id.order_detail_text:
                        // The status is fixed to "Paid" because loadOrders only requests paid
                        // orders.
                        nav = OrdersDetailsActivity_.getIntentBuilder(activity).orderId(orderId).status("Paid").shopId(shopId).receiverAddress(ordersBean.getReceiverAddress()).printStatus(ordersBean.getPrintStatus());
                        break;
                    case R.id.feedback_text:
                        // Orders still waiting for feedback open the feedback form; any other
                        // status fetches and shows the feedback already given.
                        if (TextUtils.equals(ordersBean.getFeedbackStatus(), "waitFeedback")) {
                            showFeedbackDialog(orderId);
                        } else {
                            showOrderFeedback(orderId);
                        }
                        return;
                    case R.id.call_phone_text:
                        PubModel.getIntance().callPhone(activity, ordersBean.getReceiverMobile());
                        return;
                    case R.id.notify_take_text:
                        notifyToTake(ordersBean.getOrderId());
                        return;
                    case R.id.online_text:
                        nav = OnlineActivity_.buildIntent(activity).orderId(orderId).shopId(shopId + "").shipTime(ordersBean.getShipTime()).shopName(ordersBean.getShopName()).orderTime(ordersBean.getOrderTime()).status(ordersBean.getStatus()).from("fromDetail");
                        break;
                    case R.id.ship_text:
                        // When the row's printStatus is not 2, checkPrintStatus asks the server
                        // again and may show a warning first; when it is 2, the manual-ship
                        // confirm dialog opens directly.
                        if (2 != printStatus) {
                            checkPrintStatus(orderId, "home");
                        } else {
                            showManualShipDialog(orderId);
                        }
                        return;
                    // Paid orders are accepted, with ClickUtils allowing one accept per 3000 ms.
                    // Other rows act only when isShowReady is set. "MealReady" orders get an urge
                    // request, and the rest are marked ready. Each path goes through the same
                    // print-status check as the ship button.
                    case R.id.accept_order_text:
                        if (TextUtils.equals(status, "Paid")) {
                            if (!ClickUtils.isClickAllowed(3 * 1000)) {
                                ToastUtils.showToast("操作太频繁!");
                                return;
                            }
                            acceptOrder(ordersBean);
                            return;
                        }
                        if (ordersBean.isShowReady()) {
                            if (TextUtils.equals(status, "MealReady")) {
                                if (2 != printStatus) {
                                    checkPrintStatus(orderId, "reminder");
                                } else {
                                    urgeOrder(ordersBean.getOrderId());
                                }
                            } else {
                                if (2 != printStatus) {
                                    checkPrintStatus(orderId, "invoice");
                                } else {
                                    showReadyDialog2(orderId);
                                }
                            }
                        }
                        return;
                    case R.id.send_sms_text:
                        PubModel.getIntance().sendSms(activity, ordersBean.getReceiverMobile(), "");
                        return;
                    default:
                        return;
                }
                if (nav != null) {
                    nav.start();
                }
            }
        });

        // Starts empty; loadOrders fills it through onRefreshSuccess or clears it with
        // setNewData(null).
        return new OrdersAdapter("", new ArrayList<OrdersBean>());
    }

    /**
     * 接单
     */
    private void acceptOrder(final OrdersBean ordersBean) {
        // Success and server code 500 both call refreshAll(true), which reloads only the counters.
        // canRefresh is set first so that reload is not skipped.
        ordersModel.acceptOrder(ordersBean.getOrderId(), new OnHttpCallback<Object>() {

            @Override
            public boolean onError(BaseDataResponse<Object> httpResponse) {
                if (httpResponse.code == 500) {
                    canRefresh = true;
                    refreshAll(true);
                }

                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> httpResponse) {
                ToastUtils.showToast("接单成功");
                canRefresh = true;
                refreshAll(true);
            }
        });
    }

    @Override
    public void loadData(final int totalPage, final int currentPage) {
        if (!canRefresh) {
            finishRefresh();
            return;
        }
        loadOrders(true);
    }


    @Override
    public void loadMore(int totalPage, int currentPage) {
    }

    /**
     * 获取真实订单
     */
    private void loadOrders(final boolean isRefresh) {
        // Requests status "Paid" for the current shopId (null in all-shops mode) from page 0 with
        // size 1000, so the list is filled in one request.
        ordersModel.requestOrderList(shopId, "Paid", 0, 1000, new OnHttpCallback<OrdersBean>() {

            @Override
            public boolean onError(BaseDataResponse<OrdersBean> httpResponse) {
                finishRefresh();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<OrdersBean> httpResponse) {
                ordersLoaded = true;
                finishRefresh();
                // On refresh, a missing body or missing order list clears the adapter rather than
                // keeping stale rows.
                if (isRefresh && (httpResponse.data == null || httpResponse.data.getOrders() == null)) {
                    adapter.setNewData(null);
                    return;
                }
                if (httpResponse.data == null && !isRefresh) {
                    ToastUtils.showToastRes(R.string.no_more_orders);
                    return;
                }
                List<OrdersBean> orderList = httpResponse.data.getOrders();
                // Re-wrapped as a list response, keeping code and msg, because onRefreshSuccess
                // and onLoadMoreSuccess take a response whose data is the list itself.
                BaseDataResponse<List<OrdersBean>> baseDataResponse = new BaseDataResponse<>();
                baseDataResponse.code = httpResponse.code;
                baseDataResponse.msg = httpResponse.msg;
                baseDataResponse.data = orderList;
                if (isRefresh) {
                    // Clearing the gate here blocks further list reloads until refreshTimer
                    // finishes or another action sets it again.
                    canRefresh = false;
                    onRefreshSuccess(baseDataResponse);
                } else {
                    onLoadMoreSuccess(baseDataResponse);
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        UseDialogControl dialogControl = UseDialogControl.getInstance();
        if (checked) {
            dialogControl.showAutoOrderDialog(activity, new OnBtnClick() {

                @Override
                public void onBtnClick() {
                    setAcceptCheckedSilently(false);
                }
            }, new OnBtnClick() {

                @Override
                public void onBtnClick() {
                    toggleAutoAccept(true);
                }
            });
        } else {
            dialogControl.showAutoOrderCloseDialog(activity, new OnBtnClick() {

                @Override
                public void onBtnClick() {
                    setAcceptCheckedSilently(true);
                }
            }, new OnBtnClick() {

                @Override
                public void onBtnClick() {
                    toggleAutoAccept(false);
                }
            });
        }
    }

    /**
     * 自动接单开关请求
     */
    private void toggleAutoAccept(final boolean accp) {
        // The loading dialog is dismissed on both paths. A failure flips the switch back without a
        // callback. Success writes the new accept setting into the session's selected store.
        LoadDialogControl.getInstance().showLoadDialog(activity, "请稍后...");
        ordersModel.requestStoreSwitch(shopId, accp, new OnHttpCallback<Object>() {

            @Override
            public boolean onError(BaseDataResponse<Object> httpResponse) {
                LoadDialogControl.getInstance().dismissDialog();
                setAcceptCheckedSilently(!accp);
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> httpResponse) {
                LoadDialogControl.getInstance().dismissDialog();
                MyStoreBean store = UserSession.getSelectedStore();
                if (store != null) {
                    store.setAcceptMethod(accp);
                    store.setId(store.getId());
                    store.setShopName(store.getShopName());
                    UserSession.setSelectedStore(store);
                }
            }
        });
    }

    /**
     * 右侧按钮：刷新店铺列表
     */
    @Override
    public void onRight(View v) {
        // Reloads the store list at most once per 2000 ms; taps inside that window only show a
        // toast.
        if (ClickUtils.isClickAllowed(2000)) {
            loadStoreList();
        } else {
            ToastUtils.showToast("正在刷新数据...");
        }
    }


    /**
     * 店铺
     */
    @Override
    public void onTitleText(View v) {
        // Opens the shop search screen with type "home" and request code 11129.
        SearchStoreActivity_.newIntentBuilderFromFragment(this).type("home").startForResult(11129);
    }


    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean firstVisible) {
        if (isVisibleToUser) {
            //请求order数据
            if (ordersLoaded) {
                canRefresh = true;
                refreshAll(false);
            }
            if (floatingView == null) {
                floatingView = new FloatingView(activity);
                floatingView.showFloat();
                floatingView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses ClickUtils' default interval, so rapid taps on the floating button
                        // open the scanner only once.
                        if (!ClickUtils.isClickAllowed()) {
                            ToastUtils.showToast("操作太频繁");
                            return;
                        }
                        CaptureActivity_.intentBuilder(activity).withType(4).withTitle("扫码发送取餐通知").withScanningTips("扫描面单条形码/二维码").start();
                    }
                });
                Glide.with(activity).load(R.drawable.icon_scanning_notice).into(floatingView.CircleImageView());

                return;
            }
            floatingView.CircleImageView().setVisibility(View.VISIBLE);
        } else {
            if (floatingView == null) {
                return;
            }
            floatingView.CircleImageView().setVisibility(View.GONE);
        }
    }

    /**
     * Handles a shop picked from the search screen, read from the "shopbean" extra; null intents
     * or beans are ignored.
     */
    void onShopSelected(Intent data) {
        if (data == null) {
            return;
        }
        MyStoreBean bean = data.getParcelableExtra("shopbean");
        if (bean == null) {
            return;
        }
        String shopName = bean.getShopName();
        titleBar.setTitle(shopName);
        canRefresh = true;
        // The name "全部" marks all shops. The ids are cleared and a synthetic store with a null id
        // is saved to the session, so a later loadStoreList takes its all-shops branch.
        if (TextUtils.equals(shopName, "全部")) {
            shopId = null;
            bizZoneId = null;
            hideViews(shopLayout, storeStatusText);
            MyStoreBean newBean = new MyStoreBean();
            newBean.setId(null);
            newBean.setBizZoneId(null);
            newBean.setShopName("全部");
            UserSession.setSelectedStore(newBean); //设置用户选择店铺单例
            refreshAll(false);
            businessLayout.setVisibility(View.GONE);
            topMessageLayout.setVisibility(View.GONE);
            return;
        }
        shopId = bean.getId();
        bizZoneId = bean.getBizZoneId();
        UserSession.setSelectedStore(bean); //设置用户选择店铺单例
        // For a concrete shop: show the header and status, run the same phone verification rule as
        // loadStoreList, refresh everything, then align the switch.
        showViews(shopLayout);
        showViews(storeStatusText);
        String storeStatus = bean.getStatus();
        if (bean.isForceVerifyPhone()) {
            showPhoneVerifyDialog(bean.getPhone(), storeStatus, true);
        } else if (bean.isNeedVerifyPhone()) {
            showPhoneVerifyDialog(bean.getPhone(), storeStatus, false);
        }
        storeStatusText.setText(bean.statusString(storeStatus));
        refreshAll(false);
        boolean acceptNow = acceptSwitch.isChecked();
        boolean accept = bean.isAcceptMethod();
        // The switch is changed only when it differs, and then silently, so selecting a shop never
        // sends an accept request.
        if (acceptNow == accept) {
            return;
        }
        setAcceptCheckedSilently(accept);
    }

    /**
     * Checking one radio also unchecks the other, which fires this method twice. The unchecked
     * event is ignored. Example: tapping tomorrow gives today an unchecked event (return) and
     * tomorrow a checked one, which sets acceptType to "1", hides the ship counters and reloads
     * only the counts, not the order list.
     */
    void onModeChecked(CompoundButton buttonView, boolean isChecked) {
        boolean accept_type;
        switch (buttonView.getId()) {
            case R.id.accept_today_radio:
                if (isChecked) {
                    acceptType = "0";
                    accept_type = true;
                } else {
                    return;
                }
                break;

            case R.id.accept_tomorrow_radio:
                if (isChecked) {
                    acceptType = "1";
                    accept_type = false;
                } else {
                    return;
                }
                break;

            default:
                return;
        }
        setModeLayoutsVisible(accept_type);
        canRefresh = true;
        loadAcceptCount();
    }

    /**
     * 统计项、广告、充值等点击跳转
     */
    void onOrderStatClick(View view) {
        // Every target, including the ad image and its close button, needs a concrete shop.
        if (shopId == null) {
            ToastUtils.showToast("请先选择店铺");
            return;
        }
        String shipDate = DateUtils.getToday();

        if (TextUtils.equals(acceptType, "1"))//根据 验证值 返回时间
        {
            //明天时间 进行转换
            shipDate = DateUtils.getDateAfterDays(1);
        }
        // The shop name passed to the order list is taken from the title bar text, so it shows
        // whatever the title currently says.
        String shopName = titleBar.getTitleView().getText().toString().trim();

        ActivityIntentBuilder nav;

        switch (view.getId()) {
            case R.id.home_ad_image: {
                if (homePageAd == null) {
                    return;
                }
                String url = homePageAd.getRedirectUrl();
                if (!TextUtils.isEmpty(url)) {
                    openWebUrl(url);
                }
                return;
            }
            // 广告
            case R.id.home_ad_close:
                if (homePageAd == null) {
                    return;
                }
                // Stores "<notice id>_<today>". Example: for notice 42 the key is "42_" followed
                // by today's date string, and loadAdNotices compares against that same form, so
                // the ad stays hidden until the date changes or a different ad arrives.
                UserSession.setHomeAdClosedKey(homePageAd.getId() + "_" + DateUtils.getToday());
                homeAdLayout.setVisibility(View.GONE);
                return;
            case R.id.after_sale_layout:
                nav = OrdersActivity_.getIntentBuilder(this).afterSale("afterSale");
                break;
            case R.id.today_ship_layout:
                // The three ship counters open the same list screen with type "MchAccept" and
                // differ only in orderType; the date is today or tomorrow as chosen above.
                nav = OrderListActivity_.getIntentBuilder(this).withShipDate(shipDate).withShopId(shopId).withType("MchAccept").withOrderType("todayShip").withShopName(shopName);
                break;
            case R.id.now_ship_layout:
                nav = OrderListActivity_.getIntentBuilder(this).withShipDate(shipDate).withShopId(shopId).withType("MchAccept").withOrderType("nowShip").withShopName(shopName);
                break;
            case R.id.today_after_ship_layout:
                nav = OrderListActivity_.getIntentBuilder(this).withShipDate(shipDate).withShopId(shopId).withType("MchAccept").withOrderType("todayAfterShip").withShopName(shopName);
                break;
            case R.id.recharge_layout:
                nav = RechargeActivity_.newIntentBuilderFromFragment(this).withOrg("org");
                break;
            default:
                return;
        }
        nav.start();
    }

    // 隐藏联盟业务列表
    void hideBusinessList() {
        businessLayout.setVisibility(View.GONE);
    }

    /**
     * Opens the orders screen only when the last loaded pending count is above zero; before the
     * first count it does nothing.
     */
    void openOrders() {
        if (acceptCount != null && acceptCount > 0) {
            OrdersActivity_.getIntentBuilder(this).start();
        }
    }

    /**
     * Needs the "merchantShop" permission. With a shop selected it opens that shop's receipt print
     * settings; in all-shops mode it opens the store list.
     */
    void openPrintSettings() {
        //打印设置 跳转判断
        boolean canManageShop = PermissionUtils2.hasPermission("merchantShop", true);
        if (!canManageShop) {
            return;
        }
        ActivityIntentBuilder nav = null;
        if (shopId != null) {
            nav = PrintSettingActivity_.newIntentBuilderFromFragment(this).setType("Receipt").setShopId(shopId);
        } else {
            nav = StoreListActivity_.newIntentBuilderFromFragment(this);
        }
        if (nav != null) {
            nav.start();
        }
    }

    /**
     * isFromUseSwitch true (used after accept results) reloads only the counters and list state.
     * false also loads shop config, notices, wallet warning and the clock-in popup when a shop is
     * set, and otherwise hides the wallet warning and resets the host tabs.
     */
    public void refreshAll(boolean isFromUseSwitch) {
        // Set before both calls below so neither loadAcceptCount nor a list load started by the
        // refreshing state returns early.
        canRefresh = true;
        setRefreshingDelayed(true, 500);
        loadAcceptCount();
        if (!isFromUseSwitch) {
            if (shopId != null) {
                loadShopConfig(shopId);
                loadAdNotices();

                loadWalletForewarn();
                showClockInPopup();

                loadWalletForewarn();
            } else {
                walletWarningLayout.setVisibility(View.GONE);
                // The host is cast to MainTabActivity, so this fragment expects to live in that
                // activity; the reset turns off the shop-specific tab features in all-shops mode.
                if (getActivity() != null) {
                    ((MainTabActivity) getActivity()).setTabInfo(false, false, "", "", "");
                    ((MainTabActivity) getActivity()).setAdvShown(false);
                    ((MainTabActivity) getActivity()).setPageLocked(false);
                }
            }

        }
    }


    /**
     * 获取今日接单条数
     */
    private void loadAcceptCount() {
        // Shares the canRefresh gate with the list, so a throttled state also skips the counter
        // reload.
        if (!canRefresh) {
            return;
        }

        LoadDialogControl.getInstance().showLoadDialog(activity, "正在请求数据...");
        ordersModel.getAcceptCount(shopId, acceptType, new OnHttpCallback<AcceptCountBean>() {

            @Override
            public boolean onError(BaseDataResponse<AcceptCountBean> httpResponse) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<AcceptCountBean> httpResponse) {
                LoadDialogControl.getInstance().dismissDialog();
                // A detached fragment is left alone; a missing body puts every counter back to zero.
                if (!isAdded()) {
                    return;
                }
                if (httpResponse.data == null) {
                    resetStats();
                    return;
                }

                AcceptCountBean acceptCountBean = httpResponse.data;
                acceptCount = acceptCountBean.getCount();
                // The count is formatted into an HTML string resource, so the pending text can
                // carry markup around the number.
                pendingCountText.setText(Html.fromHtml(getString(R.string.home_pending_count, acceptCount)));
                nowShipText.setText(String.valueOf(acceptCountBean.getNowShip()));
                todayShipText.setText(String.valueOf(acceptCountBean.getTodayShip()));
                todayAfterShipText.setText(String.valueOf(acceptCountBean.getTodayAfterShip()));
                afterSaleCountText.setText(String.valueOf(acceptCountBean.getAfterSaleCount()));
            }
        });
    }

    /**
     * Writes zero into the pending text and all four counters; used before the first load and when
     * the count response has no body.
     */
    private void resetStats() {
        pendingCountText.setText(Html.fromHtml(getString(R.string.home_pending_count, 0)));
        nowShipText.setText("0");
        todayShipText.setText("0");
        todayAfterShipText.setText("0");
        afterSaleCountText.setText("0");
    }

    /**
     * After a successful ready mark, the list is set refreshing after 500 ms so the row's new
     * state shows.
     */
    private void markOrderReady(String orderId) {
        ordersModel.requestOrderReady(orderId, new OnHttpCallback<Object>() {

            @Override
            public boolean onError(BaseDataResponse<Object> httpResponse) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> httpResponse) {
                setRefreshingDelayed(true, 500);
            }
        });
    }

    /**
     * Re-reads the print status from the server instead of trusting the row. A null value becomes
     * -1. Any value other than 2 first shows a warning whose cancel does nothing and whose confirm
     * continues anyway. The type string picks the follow-up: "invoice" marks ready, "home" ships
     * manually and "reminder" urges. Any other type does nothing.
     */
    private void checkPrintStatus(String orderId, String type) {
        ordersModel.requestOrderPrintStatus(orderId, new OnHttpCallback<Integer>() {

            @Override
            public boolean onError(BaseDataResponse<Integer> httpResponse) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Integer> httpResponse) {
                int status = httpResponse.data == null ? -1 : httpResponse.data;
                if (status != 2) {
                    UseDialogControl.getInstance().showPrintStatusDialog(activity, new OnBtnClick() {

                        @Override
                        public void onBtnClick() {

                        }
                    }, new OnBtnClick() {

                        @Override
                        public void onBtnClick() {
                            if (TextUtils.equals(type, "invoice")) {
                                showReadyDialog2(orderId);
                            } else if (TextUtils.equals(type, "home")) {
                                showManualShipDialog(orderId);
                            } else if (TextUtils.equals(type, "reminder")) {
                                urgeOrder(orderId);
                            }
                        }
                    });
                } else {
                    if (TextUtils.equals(type, "invoice")) {
                        showReadyDialog2(orderId);
                    } else if (TextUtils.equals(type, "home")) {
                        showManualShipDialog(orderId);
                    } else if (TextUtils.equals(type, "reminder")) {
                        urgeOrder(orderId);
                    }
                }
            }
        });
    }

    /**
     * Cancel does nothing; confirm sends the manual-shipped request for this order.
     */
    final void showManualShipDialog(String orderId) {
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

    /**
     * Cancel does nothing; confirm marks the order ready through markOrderReady.
     */
    final void showReadyDialog2(String orderId) {
        UseDialogControl.getInstance().showReadyDialog(activity, new OnBtnClick() {

            @Override
            public void onBtnClick() {

            }
        }, new OnBtnClick() {

            @Override
            public void onBtnClick() {
                markOrderReady(orderId);
            }
        });
    }

    /**
     * 订单反馈弹窗
     */
    private void showFeedbackDialog(String orderId) {
        // The one-element array is a mutable holder the callbacks can change; -1 means no reason
        // picked yet. The dialog's views are wired in the finish listener, where
        // bindFeedbackDialog looks them up from the dialog's view.
        OrderFeedbackDialog layoutFragment = OrderFeedbackDialog.newInstance();
        layoutFragment.setCancelable(true);
        final int[] feedback = {-1};
        layoutFragment.setClickListener(R.id.tv_cancel, new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                layoutFragment.dismissDialog();

            }
        });
        layoutFragment.setOnFinishListener(() -> bindFeedbackDialog(layoutFragment, feedback, orderId));
        layoutFragment.showFromActivity(getActivity());
    }

    /**
     * 反馈订单原因
     */
    private void bindFeedbackDialog(final OrderFeedbackDialog layoutFragment, final int[] feedback, final String orderId) {
        // If the dialog has no view yet, nothing is wired and the confirm button has no handler.
        View v = layoutFragment.getView();
        if (v != null) {
            RadioGroup no_arrive_rg = (RadioGroup) v.findViewById(R.id.radio_group);
            final AppCompatEditText other_reason_et = (AppCompatEditText) v.findViewById(R.id.other_reason_et);

            TextView sureBtn = (TextView) v.findViewById(R.id.sure_btn);
            no_arrive_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // The first reason sets 0 and hides the free-text box; any other choice sets 1
                    // and shows it.
                    if (checkedId == R.id.feedback_reason_first) {
                        feedback[0] = 0;
                        other_reason_et.setVisibility(View.GONE);
                    } else {
                        feedback[0] = 1;
                        other_reason_et.setVisibility(View.VISIBLE);
                    }
                }
            });
            sureBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Confirm requires a choice, and for choice 1 a non-blank text; choice 0
                    // replaces the text with a fixed message.
                    if (feedback[0] == -1) {
                        ToastUtils.showToast("请输入反馈内容");
                        return;
                    }
                    String inputValue = other_reason_et.getText().toString().trim();
                    if (TextUtils.isEmpty(inputValue) && feedback[0] == 1) {
                        ToastUtils.showToast("请输入反馈内容");
                        return;
                    }
                    if (feedback[0] == 0) {
                        inputValue = "学生预定后没有过来取餐";
                    }
                    layoutFragment.dismissDialog();
                    submitOrderFeedback(orderId, inputValue);
                }
            });
        }
    }

    /**
     * 反馈订单原因
     */
    private void submitOrderFeedback(String orderId, String feedbackDesc) {
        // On success the list is set refreshing after 500 ms so the row's feedback state updates.
        StoreModel.submitOrderFeedback(orderId, feedbackDesc, new OnHttpCallback<Object>() {

            @Override
            public boolean onError(BaseDataResponse<Object> httpResponse) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> httpResponse) {
                ToastUtils.showToast("提交成功");
                setRefreshingDelayed(true, 500);
            }
        });
    }

    private void openWebUrl(String url) {
        WebManagementActivity_.newIntentBuilder(this).setAdvUrl(url).start();
    }

    /**
     * 广告
     */
    private void loadAdNotices() {
        // Posts bizZoneId with the three ad types. The home ad is shown unless it was closed
        // today. Its image is loaded through KpApplication.post. The top message runs as a
        // marquee. The popup opens unless its shown key matches today. An empty or missing list
        // hides the top and home layouts.
        HttpManager.getInstance().requestPost("https://mch.shop-service.example/ad/notice/mch/active/list", new AdNoticeParams(bizZoneId, adTypes), "ad",
                new OnHttpCallback<List<AdNoticeListBean>>() {

                    @Override
                    public boolean onError(BaseDataResponse<List<AdNoticeListBean>> httpResponse) {
                        return false;
                    }

                    @Override
                    public void onSuccess(BaseDataResponse<List<AdNoticeListBean>> httpResponse) {
                        if (httpResponse != null && httpResponse.data != null && httpResponse.data.size() > 0) {
                            List<AdNoticeListBean> notices = httpResponse.data;
                            boolean noticeTop = false;
                            boolean noticePopup = false;
                            boolean noticeHome = false;
                            for (int i = 0; i < notices.size(); i++) {
                                AdNoticeListBean adNoticeListBean = notices.get(i);
                                String type = adNoticeListBean.getType();
                                if (TextUtils.equals(type, "TopMessage")) {
                                    noticeTop = true;
                                    topMessage = adNoticeListBean;
                                }
                                if (TextUtils.equals(type, "PopupMessage")) {
                                    noticePopup = true;
                                    popupMessage = adNoticeListBean;
                                }
                                if (TextUtils.equals(type, "HomePage")) {
                                    noticeHome = true;
                                    homePageAd = adNoticeListBean;
                                }
                            }
                            // Checking noticeHome, not only the field, matters: homePageAd keeps
                            // its value from earlier loads, so a response without a home ad must
                            // still hide the layout.
                            if (noticeHome && homePageAd != null) {
                                String homeAdString = UserSession.getHomeAdClosedKey();
                                if (TextUtils.isEmpty(homeAdString) || !TextUtils.equals(homePageAd.getId() + "_" + DateUtils.getToday(), homeAdString)) {
                                    homeAdLayout.setVisibility(View.VISIBLE);
                                    KpApplication.getInstance().post(new Runnable() {

                                        @Override
                                        public void run() {
                                            GlideUtils.loadImage(activity, homePageAd.getContent(), homeAdImage);
                                        }
                                    });
                                } else {
                                    homeAdLayout.setVisibility(View.GONE);
                                }
                            } else {
                                homeAdLayout.setVisibility(View.GONE);
                            }

                            if (noticeTop && topMessage != null) {
                                topMessageLayout.setVisibility(View.VISIBLE);
                                topMessageText.setText(topMessage.getContent());
                                topMessageText.setMarqueeEnable(true);
                            } else {
                                topMessageLayout.setVisibility(View.GONE);
                            }

                            if (noticePopup && popupMessage != null) {
                                String contentType = popupMessage.getContentType();
                                final String redirectUrl = popupMessage.getRedirectUrl();
                                String popupAdString = UserSession.getPopupAdShownKey();
                                // The popup is skipped when the session key equals "<id>_<today>";
                                // DialogHelper receives the notice id along with the content.
                                if (!TextUtils.isEmpty(popupAdString) && TextUtils.equals(popupMessage.getId() + "_" + DateUtils.getToday(), popupAdString)) {
                                    return;
                                }
                                DialogHelper.showAdDialog(activity, popupMessage.getId(), contentType, popupMessage.getContent(), new DialogHelper.SureCallback() {

                                    @Override
                                    public void onSure() {
                                        if (!TextUtils.isEmpty(redirectUrl)) {
                                            openWebUrl(redirectUrl);
                                        }
                                    }
                                });
                            }


                        } else {
                            topMessageLayout.setVisibility(View.GONE);
                            homeAdLayout.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * 查询商家营销平台接口
     */
    private void loadUnionLink() {
        // On success shareUrl is replaced by the map's "unionLink" value, which openShareLink and
        // business-item taps then open.
        HttpManager.getInstance().requestPost("https://mch.shop-service.example/union/link/get", new BaseParams(), "unionLink", new OnHttpCallback<Map<String, String>>() {

            @Override
            public boolean onError(BaseDataResponse<Map<String, String>> httpResponse) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Map<String, String>> httpResponse) {
                if (httpResponse != null && httpResponse.data != null) {
                    Map<String, String> data = httpResponse.data;
                    shareUrl = data.get("unionLink");
                }
            }
        });
    }

    /**
     * 查询联盟业务列表
     */
    private void loadBusinessList(Integer shopId) {
        // The parameter shadows the field. A non-empty list shows the section and replaces the
        // adapter data; an empty or missing list clears both and hides it.
        StoreModel.getBusinessList(shopId, new OnHttpCallback<List<BusinessBean>>() {

            @Override
            public boolean onError(BaseDataResponse<List<BusinessBean>> dataResponse) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<BusinessBean>> httpResponse) {
                if (httpResponse != null && httpResponse.data != null && httpResponse.data.size() > 0) {
                    businessList.clear();
                    businessLayout.setVisibility(View.VISIBLE);
                    businessList.addAll(httpResponse.data);
                    businessAdapter.setNewData(businessList);
                } else {
                    businessList.clear();
                    businessLayout.setVisibility(View.GONE);
                    businessAdapter.setNewData(null);
                }
            }
        });
    }


    /**
     * 查询店铺配置
     */
    private void loadShopConfig(Integer shopId) {
        // Requests the named config keys for the current bizZoneId and passes each value to a
        // MainTabActivity setter. For example, shopVipSwitch drives setAdvShown, and
        // collectPointPrice goes to setSelectedTabIndex, exactly as written.
        if (shopId == null) {
            MainTabActivity tabActivity = (MainTabActivity) getActivity();
            tabActivity.setTabInfo(false, false, "", "", "");
        } else {
            StoreModel.getNewProfile(bizZoneId,
                    "openUnion,mchAppPremiumSwitch,mchAppPremiumNavName,mchAppPremiumNavIconUrl,mchAppPremiumNavUncheckIconUrl,shopNewUserDiscountSwitch,shopVipSwitch,flashSaleSwitch,collectPointSwitch,collectPointPrice,groupBuyActivitySwitch,groupBuyActivityScale",
                    new OnHttpCallback<ConfigBean>() {

                        @Override
                        public boolean onError(BaseDataResponse<ConfigBean> httpResponse) {
                            return false;
                        }

                        @Override
                        public void onSuccess(BaseDataResponse<ConfigBean> httpResponse) {
                            if (httpResponse != null && httpResponse.data != null) {
                                ConfigBean bean = httpResponse.data;
                                boolean openUnion = bean.isOpenUnion();
                                boolean mchAppPremiumSwitch = bean.isMchAppPremiumSwitch();
                                boolean shopVipSwitch = bean.isShopVipSwitch();
                                boolean shopNewUserDiscountSwitch = bean.isShopNewUserDiscountSwitch();
                                boolean flashSaleSwitch = bean.isFlashSaleSwitch();
                                // The premium switch is also kept in UserSession, so other screens
                                // can read it without this request.
                                UserSession.setPremiumSwitch(mchAppPremiumSwitch);


                                if (getActivity() != null) {
                                    ((MainTabActivity) getActivity()).setTabInfo(
                                            flashSaleSwitch,
                                            mchAppPremiumSwitch,
                                            bean.getMchAppPremiumNavIconUrl(),
                                            bean.getMchAppPremiumNavUncheckIconUrl(),
                                            bean.getMchAppPremiumNavName()
                                    );
                                    ((MainTabActivity) getActivity()).setAdvShown(shopVipSwitch);
                                    ((MainTabActivity) getActivity()).setPageLocked(shopNewUserDiscountSwitch);
                                    ((MainTabActivity) getActivity()).setPremiumEnabled(flashSaleSwitch);
                                    ((MainTabActivity) getActivity()).setGuideShown(bean.isCollectPointSwitch());
                                    ((MainTabActivity) getActivity()).setSelectedTabIndex(bean.getCollectPointPrice());
                                    ((MainTabActivity) getActivity()).setLoadingFinished(bean.isGroupBuyActivitySwitch());
                                    ((MainTabActivity) getActivity()).setCurrentTitle(bean.getGroupBuyActivityScale());
                                }
                                // The flash-sale dialog shows at most once a day. All three must
                                // hold: either more than 7 days have passed since the session's
                                // start date or it is empty; it has not been shown today; and the
                                // switch is on. Example: start date ten days ago, last shown
                                // yesterday, switch on: today is recorded and the dialog opens.
                                if ((DateUtils.daysSince(UserSession.getFlashSaleStartDate()) > 7 || TextUtils.isEmpty(UserSession.getFlashSaleStartDate()))
                                        && (!TextUtils.equals(UserSession.getFlashSaleShownDate(), DateUtils.getToday()) || TextUtils.isEmpty(UserSession.getFlashSaleShownDate()))
                                        && flashSaleSwitch) {
                                    UserSession.setFlashSaleShownDate(DateUtils.getToday());
                                    DialogHelper.showFlashSaleDialog(activity, shopId);
                                }

                                // Only with openUnion does the screen fetch the link and the
                                // business list; otherwise the business section is hidden.
                                if (openUnion) {
                                    loadUnionLink();
                                    loadBusinessList(shopId);
                                } else {
                                    businessLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 查询订单反馈结果
     */
    private void showOrderFeedback(String orderId) {
        // Shows the stored "feedbackDesc" text in a message dialog; empty or missing text shows
        // nothing.
        StoreModel.getOrderFeedback(orderId, new OnHttpCallback<Map<String, String>>() {

            @Override
            public boolean onError(BaseDataResponse<Map<String, String>> httpResponse) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Map<String, String>> httpResponse) {
                if (httpResponse != null && httpResponse.data != null) {
                    String content = httpResponse.data.get("feedbackDesc");
                    if (!TextUtils.isEmpty(content)) {
                        DialogHelper.showMessageDialog(activity, content);
                    }
                }
            }
        });
    }

    /**
     * 查询商家钱包预警
     */
    private void loadWalletForewarn() {

        // Unlike the other callbacks, onError returns true here. On success, a non-null balance
        // shows the warning with the balance and the cut-off amount below which accepting is
        // blocked. Any other success result hides it.
        WalletModel.getOrgWalletForewarn(shopId, new OnHttpCallback<WalletOrgBean>() {

            @Override
            public boolean onError(BaseDataResponse<WalletOrgBean> httpResponse) {
                return true;
            }

            @Override
            public void onSuccess(BaseDataResponse<WalletOrgBean> httpResponse) {
                if (httpResponse != null && httpResponse.data != null) {
                    WalletOrgBean bean = httpResponse.data;
                    if (bean.getBalance() != null) {
                        walletWarningLayout.setVisibility(View.VISIBLE);
                        walletBalanceText.setText(Html.fromHtml(getString(R.string.home_wallet_balance, MoneyUtils.formatIntegerYuan(bean.getBalance()))));
                        walletWarningText.setText(String.format("余额为%s时将禁止接单，请注意保持余额充足。", MoneyUtils.formatIntegerYuan(bean.getCutOffAmount())));
                        return;
                    }
                }
                walletWarningLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 请求更改手机号码验证码
     */
    private void requestVerifyCode(Integer shopId, String phoneNumber) {
        // The countdown starts only after the server accepts the request; a failure calls
        // stopCountdown, which restores the button and resets the counter to 60.
        ordersModel.getShopMobileCode(shopId, phoneNumber, new OnHttpCallback<Object>() {

            @Override
            public boolean onError(BaseDataResponse<Object> httpResponse) {
                stopCountdown();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> httpResponse) {
                ToastUtils.showToast("短信已发送");
                startCountdown();
            }
        });
    }

    /**
     * 确认更新手机号码
     */
    private void confirmShopMobile(Integer shopId, String phoneNumber, String code) {
        // Only a successful confirmation closes the dialog, so a forced dialog, which has no close
        // button, stays open until verification passes.
        ordersModel.confirmShopMobile(shopId, phoneNumber, code, new OnHttpCallback<Object>() {

            @Override
            public boolean onError(BaseDataResponse<Object> httpResponse) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> httpResponse) {
                ToastUtils.showToast("验证通过");
                if (phoneVerifyDialog != null) {
                    phoneVerifyDialog.dismissDialog();
                }
            }
        });
    }

    /**
     * The close button dismisses it; the evaluate button opens the visit evaluation screen for the
     * current shopId and then dismisses it.
     */
    private void showVisitDialog() {
        VisitReminderDialog frg = VisitReminderDialog.newInstance();
        frg.setCancelable(true);
        frg.setClickListener(R.id.close, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                frg.dismissDialog();
            }
        });
        frg.setClickListener(R.id.visit_evaluate_button, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                VisitEvaluationActivity_.newIntentBuilder(activity).shopId(shopId).start();
                frg.dismissDialog();
            }
        });
        frg.showFromActivity(activity);
    }

    /**
     * 到店打卡弹窗
     */
    private void showClockInPopup() {
        // LocalTime exists only from API 26, so on older devices now stays null and no popup is
        // checked.
        LocalTime now = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            now = LocalTime.now();
        }
        if (now == null) {
            return;
        }
        // 是否位于某个时间范围内
        if (!DateUtils.isInTimeRange(now)) {
            return;
        }
        // Asked once per shop per day. The key "<shopId>_<today>" is saved whether or not the
        // server returns a popup, so later refreshes that day skip the request.
        String clockInViewPin = UserSession.getClockInShownKey();
        if (!TextUtils.isEmpty(clockInViewPin) && TextUtils.equals(clockInViewPin, shopId + "_" + DateUtils.getToday())) {
            return;
        }
        new ClockInModel(this).getShopVisitRecordPopup(shopId, new OnHttpCallback<ClockInBean>() {

            @Override
            public boolean onError(BaseDataResponse<ClockInBean> httpResponse) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<ClockInBean> httpResponse) {
                if (httpResponse != null && httpResponse.data != null) {
                    ClockInBean bean = httpResponse.data;
                    UserSession.setClockInShownKey(shopId + "_" + DateUtils.getToday());
                    showVisitDialog();
                    // After the reminder is shown, the visit record is updated with true; a
                    // failure only hides any toast.
                    new ClockInModel(this).updateShopVisitStatus(bean.getId(), true, null, new OnHttpCallback<Object>() {

                        @Override
                        public boolean onError(BaseDataResponse<Object> httpResponse) {
                            ToastUtils.hideToast();
                            return false;
                        }

                        @Override
                        public void onSuccess(BaseDataResponse<Object> httpResponse) {

                        }
                    });
                } else {
                    UserSession.setClockInShownKey(shopId + "_" + DateUtils.getToday());
                }
            }
        });
    }

    /**
     * 业务list
     */
    private void initBusinessList() {
        // One-column grid over businessList, which loadBusinessList fills. Change animations are
        // off so setNewData does not flash rows. Every item tap opens the same shareUrl whatever
        // the position.
        businessAdapter = new BusinessAdapter(businessList, activity);
        businessRecycler.setAdapter(businessAdapter);
        businessRecycler.setLayoutManager(new GridLayoutManager(activity, 1));
        RecyclerView.ItemAnimator animator = businessRecycler.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            //关闭条目变更动画
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        businessRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppUtils.openUrl(activity, shareUrl);
            }
        });
    }

    private void showPhoneVerifyDialog(String phone, String status, boolean force) {
        // Only shops whose status is "Pause" or "Open" are asked to verify; any other status shows
        // nothing.
        if (!TextUtils.equals(status, "Pause") && !TextUtils.equals(status, "Open")) {
            return;
        }
        phoneVerifyDialog = PhoneVerifyDialog.newInstance();
        phoneVerifyDialog.setCancelable(true);
        phoneVerifyDialog.setClickListener(R.id.close, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissPhoneDialog(v);
            }
        });
        // Inputs are wired in the finish listener, where bindPhoneDialog finds them in the
        // dialog's view.
        phoneVerifyDialog.setOnFinishListener(() -> bindPhoneDialog(phone, force));
        phoneVerifyDialog.setClickListener(R.id.send_code_button, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sends the code to verifyPhone for the shopId current at tap time, which may
                // differ from the shop that opened the dialog if the selection changed meanwhile.
                requestVerifyCode(shopId, verifyPhone);
            }
        });
        phoneVerifyDialog.setClickListener(R.id.layout_add, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                confirmShopMobile(shopId, verifyPhone, verifyCode);
            }
        });
        phoneVerifyDialog.showFromActivity(getActivity());
    }

    private void bindPhoneDialog(String phone, boolean force) {
        // Limits the phone to 11 and the code to 6 characters, prefills the given phone, and hides
        // the close button when verification is forced. If the view is missing nothing is wired.
        View v = phoneVerifyDialog.getView();
        if (v != null) {
            final ClearEditText phoneInput = (ClearEditText) v.findViewById(R.id.phone_input);
            final ClearEditText codeInput = (ClearEditText) v.findViewById(R.id.code_input);

            ImageView close = (ImageView) v.findViewById(R.id.close);
            sendCodeButton = (TextView) v.findViewById(R.id.send_code_button);
            final TextView confirmButton = (TextView) v.findViewById(R.id.layout_add);
            phoneInput.setMaxLength(11);
            codeInput.setMaxLength(6);
            if (!TextUtils.isEmpty(phone)) {
                verifyPhone = phone;
                phoneInput.setText(phone);
            }
            close.setVisibility(force ? View.GONE : View.VISIBLE);
            phoneInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    verifyPhone = ViewUtils.getEditTextValue(phoneInput);
                    verifyCode = ViewUtils.getEditTextValue(codeInput);
                    // Confirm is enabled only when both lengths are exact. Example: an 11-digit
                    // phone with a 5-digit code leaves it disabled, and the sixth code digit
                    // enables it. Both watchers re-read both fields so either edit updates the
                    // state.
                    confirmButton.setEnabled(verifyPhone.length() == 11 && verifyCode.length() == 6);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            codeInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    verifyPhone = ViewUtils.getEditTextValue(phoneInput);
                    verifyCode = ViewUtils.getEditTextValue(codeInput);
                    confirmButton.setEnabled(verifyPhone.length() == 11 && verifyCode.length() == 6);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    /**
     * 倒计时
     */
    private void startCountdown() {
        // Disables and greys the send button, cancels any previous countdown, then ticks every
        // 1000 ms starting immediately. The TimerTask runs on the Timer's own thread, so text
        // updates are posted through KpApplication.
        if (sendCodeButton != null) {
            sendCodeButton.setClickable(false);
            sendCodeButton.setTextColor(getResources().getColor(R.color.text_light_gray));
            if (codeTimer != null) {
                codeTimer.cancel();
            }
            if (codeTimerTask != null) {
                codeTimerTask.cancel();
            }
            codeTimer = new Timer();
            codeTimerTask = new TimerTask() {

                private void updateCountdownText() {
                    sendCodeButton.setText(String.format("%ds", countdownSeconds));
                }

                @SuppressLint("DefaultLocale")
                @Override
                public void run() {
                    countdownSeconds--;
                    if (countdownSeconds >= 0) {
                        KpApplication.getInstance().post(new Runnable() {

                            @Override
                            public void run() {
                                updateCountdownText();
                            }
                        });
                    } else {
                        stopCountdown();
                    }
                }
            };
            codeTimer.schedule(codeTimerTask, 0, 1 * 1000);
        }
    }

    /**
     * 结束倒计时
     */
    private void stopCountdown() {
        // May run on the timer thread (from the task) or the main thread (from a request error).
        // UI changes are posted, and the button is null-checked again when the post runs.
        // java.util.Timer allows cancel from inside its own task, ending the schedule after the
        // current run.
        if (sendCodeButton != null) {
            KpApplication.getInstance().post(new Runnable() {

                @Override
                public void run() {
                    if (sendCodeButton != null) {
                        sendCodeButton.setText(getString(R.string.get_verify_code));
                        sendCodeButton.setTextColor(getResources().getColor(R.color.text_dark));
                        sendCodeButton.setClickable(true);
                    }
                }
            });
            countdownSeconds = 60;
            if (codeTimer != null) {
                codeTimer.cancel();
                codeTimer = null;
            }
            if (codeTimerTask != null) {
                codeTimerTask.cancel();
                codeTimerTask = null;
            }
        }
    }

    /**
     * The view argument is ignored; it always dismisses the most recent phone dialog.
     */
    private void dismissPhoneDialog(View v) {
        phoneVerifyDialog.dismissDialog();
    }

    /**
     * 手动配送
     */
    private void manualShip(String orderId) {
        // On success the list is set refreshing after 500 ms so the shipped order leaves or
        // changes in the list.
        ordersModel.requestManualShipped(orderId, new OnHttpCallback<Object>() {

            @Override
            public boolean onError(BaseDataResponse<Object> httpResponse) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> httpResponse) {
                setRefreshingDelayed(true, 500);
            }
        });
    }

    /**
     * 通知取餐
     */
    private void notifyToTake(String orderId) {
        // Only shows a confirmation toast; the list is not refreshed.
        ordersModel.notifyToTake(orderId, new OnHttpCallback<Object>() {

            @Override
            public boolean onError(BaseDataResponse<Object> httpResponse) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> httpResponse) {
                ToastUtils.showToastRes(R.string.notify_take_done);
            }
        });
    }

    /**
     * 催单接口
     */
    final void urgeOrder(String orderId) {
        // Sends the overdue reminder for the order and toasts on success; the list and counters
        // are left as they are.
        ordersModel.requestOrderOverdue(orderId, new OnHttpCallback<Object>() {

            @Override
            public boolean onError(BaseDataResponse<Object> httpResponse) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> httpResponse) {
                ToastUtils.showToast("催单成功");
            }
        });
    }

}
