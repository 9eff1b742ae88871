/*
 * Shows one advertising order, loaded by orderId, and lets the user either pay for it or open an
 * edit screen. initViews first shows the status it was given, sets up the time-slot list and calls
 * loadOrderDetails. On success that call stores planDetail, redraws the status, and fills the
 * category-specific sections, sub-orders, payment facts and editability, plus a per-second
 * countdown for unpaid orders. onClick reads planDetail and canModify, so it depends on a
 * successful load. Payment goes through PayWxModel2: onCreate registers this activity for
 * pay-result and pay-check callbacks, and onDestroy unregisters them, stops the countdown and
 * detaches the payment model.
 */
package com.branotro.business.ui.activity.adv;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.R;
import com.branotro.business.app.KpApplication;
import com.branotro.business.listener.WxPayCheckListener;
import com.branotro.business.listener.WxPayResultListener;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.adapter.adv.AdvRecommendGoodsAdapter;
import com.branotro.business.ui.adapter.adv.AdvTimeIntervalAdapter;
import com.branotro.business.ui.bean.GoodListBean;
import com.branotro.business.ui.bean.adv.AdvMePlanBean;
import com.branotro.business.ui.bean.adv.AdvSubOrders;
import com.branotro.business.ui.model.AdvModel;
import com.branotro.business.ui.model.PayWxModel2;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.utils.GlideUtils;
import com.branotro.business.utils.MoneyUtils;
import com.branotro.business.utils.FormatUtils;
import com.branotro.business.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives WeChat pay outcomes through the two listener interfaces, once onCreate has registered
 * it as an observer for each.
 */
public class AdvOrderDetailsActivity extends UniqueActivity implements WxPayResultListener, WxPayCheckListener {

    LinearLayout bannerLayout;
    ImageView adImage;
    TextView jumpText;
    LinearLayout itemLayout;
    ImageView itemLogo;
    TextView itemName;
    TextView itemPrice;
    TextView orderCode;
    TextView createTime;
    TextView payChannel;
    TextView totalAmount;
    TextView payTime;
    RecyclerView subOrdersList;
    LinearLayout modifyLayout;
    TextView payButton;
    TextView mixedHint;
    LinearLayout referrerLayout;
    TextView referrerText;

    /**
     * The order id, the initial status text and the amount. status and statusDesc are shown before
     * the request returns and are replaced by the server values on success. payAmount is used only
     * as the amount sent with the payment request.
     */
    Integer orderId;
    String status;
    String statusDesc;
    Integer payAmount;

    /**
     * Countdown machinery: handler posts countDownRunnable every second. handler is set to null
     * once the countdown ends or the activity is destroyed, which is why onDestroy checks it
     * before use.
     */
    private Handler handler = new Handler();
    private Runnable countDownRunnable;
    /**
     * Seconds left to pay, taken from the order and decremented once per tick.
     */
    private int countDown;

    // 广告方案详情
    private AdvMePlanBean planDetail;
    // 投放时段子订单
    private List<AdvSubOrders> subOrders;
    // 投放时段适配器
    private AdvTimeIntervalAdapter subOrdersAdapter;
    // 广告类型
    private String categoryCode;
    // 是否可以编辑修改
    private boolean canModify;

    ImageView statusIcon;
    TextView statusText;
    TextView countDownText;
    TextView bizZoneText;
    TextView orgNameText;
    TextView subdivisionText;
    LinearLayout couponLayout;
    TextView couponNameText;
    // 精品推荐已选商品列表
    RecyclerView recommendList;
    // 暂未选择精品商品时
    RelativeLayout emptyLayout;
    // 精品商品适配器
    private AdvRecommendGoodsAdapter recommendAdapter;
    // 精品商品数据源
    private List<GoodListBean> recommendItems;

    /**
     * The lists are created before the adapter and the request so the callback can add into them.
     * updateStatusView runs first with the passed-in values, so the header is filled while the
     * request is pending.
     */
    @SuppressLint("StringFormatInvalid")
    void initViews() {
        this.subOrders = new ArrayList<>();
        this.recommendItems = new ArrayList<>();
        updateStatusView(this.statusDesc, this.status);
        this.subOrdersAdapter = new AdvTimeIntervalAdapter(this.subOrders);
        this.subOrdersList.setLayoutManager(new LinearLayoutManager(this));
        this.subOrdersList.setAdapter(this.subOrdersAdapter);
        loadOrderDetails(this.orderId);
    }

    private void loadOrderDetails(Integer orderId) {
        LoadDialogControl.getInstance().showLoadDialog(this, "请稍后...");
        new AdvModel(this).getAdvOrderDetails(orderId, new OnHttpCallback<AdvMePlanBean>() {
            @Override
            @SuppressLint("StringFormatInvalid")
            public void onSuccess(BaseDataResponse<AdvMePlanBean> baseDataResponse) {
                LoadDialogControl.getInstance().dismissDialog();
                // A null response or null data leaves every section in its initial state; only the
                // dialog is closed.
                if (baseDataResponse != null && baseDataResponse.data != null) {
                    planDetail = baseDataResponse.data;
                    // 更新状态
                    status = planDetail.getStatus();
                    statusDesc = planDetail.getStatusDesc();
                    updateStatusView(statusDesc, status);
                    // 基本信息
                    bizZoneText.setText(planDetail.getBizZoneName()); // 商圈
                    orgNameText.setText(planDetail.getOrgName()); // 广告发布门店
                    subdivisionText.setText(planDetail.getSubdivisionDesc()); // 广告时段
                    // 广告类型
                    categoryCode = planDetail.getCategoryCode();
                    // couponShow adds the coupon name. bannerPromote adds the ad image, plus the
                    // linked item when the target type is item, or a shop-jump label otherwise.
                    // shopTop adds nothing. itemRecommend adds the single item. The two curated
                    // categories add the recommend list.
                    if (TextUtils.equals("couponShow", categoryCode)) { // 优惠券
                        couponLayout.setVisibility(View.VISIBLE);
                        couponNameText.setText(planDetail.getCouponName());
                    } else if (TextUtils.equals("bannerPromote", categoryCode)) { // 首页轮播
                        bannerLayout.setVisibility(View.VISIBLE);
                        GlideUtils.loadUrlImage(AdvOrderDetailsActivity.this, planDetail.getAdImageUrl(), adImage);
                        if (TextUtils.equals("item", planDetail.getTargetType())) {
                            itemLayout.setVisibility(View.VISIBLE);
                            jumpText.setText("跳转到商品");
                            itemName.setText(planDetail.getItemName());
                            GlideUtils.loadUrlImage(AdvOrderDetailsActivity.this, planDetail.getItemLogoUrl(), itemLogo);
                            itemPrice.setText(getString(R.string.adv_item_price, MoneyUtils.formatIntegerYuan(planDetail.getItemPrice())));
                        } else {
                            jumpText.setText("跳转到店铺");
                        }
                    } else if (TextUtils.equals("shopTop", categoryCode)) { // 店铺轮播
                        // 店铺轮播无需额外展示
                    } else if (TextUtils.equals("itemRecommend", categoryCode)) { // 单品推荐
                        itemLayout.setVisibility(View.VISIBLE);
                        jumpText.setText("广告商品");
                        itemName.setText(planDetail.getItemName());
                        GlideUtils.loadUrlImage(AdvOrderDetailsActivity.this, planDetail.getItemLogoUrl(), itemLogo);
                        itemPrice.setText(getString(R.string.adv_item_price, MoneyUtils.formatIntegerYuan(planDetail.getItemPrice())));
                    } else if (TextUtils.equals("itemPremiumRecommend", categoryCode)
                            || TextUtils.equals("itemLowPriceRecommend", categoryCode)) { // 大牌臻选、品质好价
                        if (TextUtils.equals("itemPremiumRecommend", categoryCode)) { // 大牌臻选
                            GlideUtils.loadUrlImage(AdvOrderDetailsActivity.this, planDetail.getAdImageUrl(), adImage);
                        }
                        // For itemPremiumRecommend the banner is shown with the ad image; for
                        // itemLowPriceRecommend it is explicitly hidden.
                        bannerLayout.setVisibility(TextUtils.equals("itemPremiumRecommend", categoryCode) ? View.VISIBLE : View.GONE);
                        itemLayout.setVisibility(View.VISIBLE);
                        // 更新精品商品信息
                        emptyLayout.setVisibility(View.GONE);
                        recommendList.setVisibility(View.VISIBLE);
                        // This call must come before the addAll and notify below, because
                        // recommendAdapter is created only here and stays null for every other
                        // category.
                        initRecommendList();
                        List<GoodListBean> goods = planDetail.getItemList();
                        if (goods != null && goods.size() > 0) {
                            recommendItems.addAll(goods);
                            recommendAdapter.notifyDataSetChanged();
                        }
                    }
                    // 更新投放时段
                    if (planDetail.getSubOrders() != null && planDetail.getSubOrders().size() > 0) {
                        // Rows are appended to the list the adapter was built with and then handed
                        // back to it through setNewData.
                        subOrders.addAll(baseDataResponse.data.getSubOrders());
                        subOrdersAdapter.setNewData(subOrders);
                    }
                    // 订单信息
                    orderCode.setText(planDetail.getOrderCode());
                    createTime.setText(planDetail.getCreateTime());
                    // 支付渠道
                    payChannel.setText(planDetail.getPayChannelDesc());
                    // 总支付金额
                    totalAmount.setText(getString(R.string.order_fee_amount,
                            MoneyUtils.formatIntegerYuan(planDetail.getTotalAmount())));
                    payTime.setText(planDetail.getPayTime());
                    // 待投放、投放中或暂停且未修改过时可以编辑修改
                    if ((TextUtils.equals(status, "WaitLaunch") || TextUtils.equals(status, "Launching")
                            || TextUtils.equals(status, "Paused"))
                            && (planDetail.getModifyTimes() == null || planDetail.getModifyTimes().intValue() == 0)
                            && !TextUtils.equals("shopTop", categoryCode)
                            && !TextUtils.equals("itemLowPriceRecommend", categoryCode)) {
                        // Reached only when three things hold: the status is WaitLaunch, Launching
                        // or Paused; modifyTimes is null or 0; and the category is neither shopTop
                        // nor itemLowPriceRecommend. Example: Paused with modifyTimes null and
                        // itemRecommend sets canModify, while Launching with modifyTimes 1 does
                        // not.
                        modifyLayout.setVisibility(View.VISIBLE);
                        canModify = true;
                    }
                    // New is not in the editable set above, so canModify stays false for an unpaid
                    // order and the shared button pays instead of editing. The layout is shown
                    // only while time remains.
                    if (TextUtils.equals(status, "New")) { // 待支付。更新倒计时情况
                        countDown = planDetail.getCountDownTime();
                        // A countdown of 0 or less means the payment window has passed, so no
                        // timer starts and the order is labelled invalid.
                        if (countDown > 0) {
                            modifyLayout.setVisibility(View.VISIBLE);
                            countDownText.setText(getString(R.string.adv_order_countdown,
                                    FormatUtils.formatSeconds(countDown)));
                            startCountDown();
                        } else {
                            countDownText.setText(getString(R.string.adv_order_status_desc, "无效"));
                        }
                    }
                    // 混合销售的子方案提示
                    if (TextUtils.equals(planDetail.getSaleType(), "Mixed")
                            && planDetail.getParentOrderId() != null) {
                        // The hint appears only for a Mixed sale that has a parent order; tapping
                        // it opens that parent plan through onClick.
                        mixedHint.setVisibility(View.VISIBLE);
                        mixedHint.setText(Html.fromHtml(getString(R.string.adv_order_mixed_hint)));
                    } else {
                        mixedHint.setVisibility(View.GONE);
                    }
                    // 推荐人
                    if (!TextUtils.isEmpty(planDetail.getReferrerName())) {
                        // The referrer row shows the name followed by the mobile in parentheses.
                        // It stays hidden when the name is null or empty.
                        referrerLayout.setVisibility(View.VISIBLE);
                        referrerText.setText(String.format("%1s (%2s)",
                                planDetail.getReferrerName(), planDetail.getReferrerMobile()));
                    }
                }
            }

            @Override
            public boolean onError(BaseDataResponse<AdvMePlanBean> baseDataResponse) {
                LoadDialogControl.getInstance().dismissDialog();
                // On failure only the dialog is closed; planDetail stays null and no section is
                // filled.
                return false;
            }
        });
    }

    // 初始化推荐商品列表
    private void initRecommendList() {
        recommendAdapter = new AdvRecommendGoodsAdapter(this, recommendItems);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recommendList.setLayoutManager(layoutManager);
        // Nested scrolling is turned off so this list scrolls with its enclosing page rather than
        // on its own.
        recommendList.setNestedScrollingEnabled(false);
        recommendList.setAdapter(recommendAdapter);
    }

    /**
     * Sets the header text, colour and icon for a status. Any status other than WaitLaunch,
     * Launching, New or Paid gets the grey closed style. New changes only the button label,
     * leaving countDownText for the countdown to fill.
     */
    private void updateStatusView(String statusDesc, String status) {
        statusText.setText(statusDesc);
        if (TextUtils.equals(status, "WaitLaunch")) { // 等待开始
            statusIcon.setBackgroundResource(R.drawable.icon_adv_status_wait_launch);
            statusText.setTextColor(getResources().getColor(R.color.status_green));
            countDownText.setText("已成功支付，将按计划投放");
        } else if (TextUtils.equals(status, "Launching")) { // 进行中
            statusText.setTextColor(getResources().getColor(R.color.status_blue));
            statusIcon.setBackgroundResource(R.drawable.icon_adv_status_launching);
            countDownText.setText("广告正常投放中");
        } else if (TextUtils.equals(status, "New")) {
            statusText.setTextColor(getResources().getColor(R.color.text_theme));
            statusIcon.setBackgroundResource(R.drawable.icon_adv_status_new);
            payButton.setText("去支付");
        } else if (TextUtils.equals(status, "Paid")) { // 已支付
            statusText.setTextColor(getResources().getColor(R.color.status_blue));
            statusIcon.setBackgroundResource(R.drawable.icon_adv_pay);
            countDownText.setText(getString(R.string.adv_order_status_desc, statusDesc));
        } else {
            statusText.setTextColor(getResources().getColor(R.color.text_light_gray));
            statusIcon.setBackgroundResource(R.drawable.icon_adv_status_close);
            countDownText.setText(getString(R.string.adv_order_status_desc, statusDesc));
        }
    }

    /**
     * Each tick decrements countDown, then either reschedules itself one second later or, on
     * reaching 0, cancels pending callbacks and shows the invalid state. The caller starts it only
     * with countDown above 0, so the exact == 0 test is reached. Example: starting at 3, the text
     * shows 2 after one second, 1 after two, and invalid after three.
     */
    private void startCountDown() {
        countDownRunnable = new Runnable() {
            @SuppressLint("StringFormatInvalid")
            @Override
            public void run() {
                countDown--;
                if (countDown == 0) {
                    handler.removeCallbacks(countDownRunnable);
                    handler.removeCallbacksAndMessages(null);
                    // Nulling handler ends the timer for good and tells onDestroy there is nothing
                    // left to cancel.
                    handler = null;
                    countDownText.setText(getString(R.string.adv_order_status_desc, "无效"));
                    statusText.setText("无效");
                    statusText.setTextColor(getResources().getColor(R.color.text_light_gray));
                    modifyLayout.setVisibility(View.GONE);
                    statusIcon.setBackgroundResource(R.drawable.icon_adv_status_close);
                } else {
                    countDownText.setText(getString(R.string.adv_order_countdown, FormatUtils.formatSeconds(countDown)));
                    handler.postDelayed(countDownRunnable, 1000);
                }
            }
        };
        handler.postDelayed(countDownRunnable, 1000);
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.payButton:
                // The same button edits when canModify is set; otherwise it requests payment of
                // payAmount under the adv type. That request is sent only if registering the app
                // with WeChat succeeds.
                if (canModify) { // 修改广告
                    AdvModifyActivity_.intent(this)
                            .categoryCode(categoryCode)
                            .adImageUrl(planDetail.getAdImageUrl())
                            .id(orderId)
                            .shopId(planDetail.getOrgId())
                            .subdivision(planDetail.getSubdivision())
                            .couponName(planDetail.getCouponName())
                            .couponCode(planDetail.getCouponCode())
                            .targetType(planDetail.getTargetType())
                            .targetValue(planDetail.getTargetValue())
                            .goodList((ArrayList<GoodListBean>) planDetail.getItemList())
                            .start();
                } else { // 去支付
                    if (PayWxModel2.getInstance().registerAppToWX(this)) {
                        PayWxModel2.getInstance().requestPayParam(payAmount, "adv", orderId);
                    }
                }
                break;
            case R.id.mixedHint: // 查看主方案
                AdvPlanDetailsActivity_.intent(this)
                        .id(planDetail.getParentOrderId())
                        .status(planDetail.getStatus())
                        .statusDes(planDetail.getStatusDesc())
                        .totalAmount(planDetail.getTotalAmount())
                        .start();
                break;
        }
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
        // Skipped when the countdown never started, or when it already finished, since handler is
        // then null.
        if (countDownRunnable != null && handler != null) {
            handler.removeCallbacks(countDownRunnable);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Pairs with the registrations in onCreate, so pay callbacks stop reaching this activity
        // once it is destroyed.
        KpApplication.getInstance().unregisterObserver(WxPayResultListener.class, this);
        KpApplication.getInstance().unregisterObserver(WxPayCheckListener.class, this);
        PayWxModel2.getInstance().detach();
    }

    /**
     * A true result only closes the dialog. False stops the payment model's check tick, closes the
     * dialog and finishes this screen.
     */
    @Override
    public void onWxPayCheck(boolean result) {
        if (result) {
            LoadDialogControl.getInstance().dismissDialog();
        } else {
            PayWxModel2.getInstance().stopCheckTick();
            LoadDialogControl.getInstance().dismissDialog();
            finish();
        }
    }

    @Override
    public void onWxPayResult(BaseResp resp) {
        // errCode follows the WeChat open SDK: 0 is success, -1 is an error and -2 is a user
        // cancel. Any other code is treated as a result still being confirmed.
        switch (resp.errCode) {
            case 0: // 支付成功
                // 广告支付结果成功通知
                ToastUtils.showToast("支付成功");
                // On success the server is told about orderId and the payment model starts its
                // check tick. The notify call's outcome is otherwise ignored; an error only hides
                // the toast.
                new AdvModel(this).advOrderPaying(orderId, new OnHttpCallback<Object>() {
                    @Override
                    public void onSuccess(BaseDataResponse<Object> baseDataResponse) {
                    }

                    @Override
                    public boolean onError(BaseDataResponse<Object> baseDataResponse) {
                        ToastUtils.hideToast();
                        return false;
                    }
                });
                PayWxModel2.getInstance().startCheckTick(0);
                break;
            case -1: // 支付错误
                // Each non-success branch marks the payment finished and closes the dialog before
                // any toast.
                PayWxModel2.getInstance().setPayFinished();
                LoadDialogControl.getInstance().dismissDialog();
                break;
            case -2: // 支付已经取消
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
}
