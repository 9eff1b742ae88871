/*
 * Shows one order's details to a merchant and runs the merchant's actions on it. Each onResume
 * calls refreshOrder, which starts three separate requests: the store's cancel-liability switch,
 * the order detail and the order log. Their callbacks fill fields and views in whatever order the
 * responses arrive. bindOrderDetail turns the first order in the detail response into texts,
 * visibilities and fee rows, and onClick later reads the same orderStatus, orderDetail and
 * orderMode to choose an action. Actions that change the order set resultChanged and call finish,
 * and finish posts that flag as a sticky CommodityStatusEvent.
 */
package com.branotro.business.ui.activity.order;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.R;
import com.branotro.business.session.UserSession;
import com.branotro.business.manager.HttpManager;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.OrdersDetailsParams;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.activity.online.OnlineActivity_;
import com.branotro.business.ui.adapter.OrderShopAdapter;
import com.branotro.business.ui.adapter.TraceAdapter;
import com.branotro.business.ui.bean.ConfigBean;
import com.branotro.business.ui.bean.Items;
import com.branotro.business.ui.bean.OrdersBean;
import com.branotro.business.ui.bean.OrdersDetailsBean;
import com.branotro.business.ui.bean.TraceBean;
import com.branotro.business.ui.eventbus.commodity.CommodityStatusEvent;
import com.branotro.business.ui.model.OrdersModel;
import com.branotro.business.ui.model.PrintModel;
import com.branotro.business.ui.model.PubModel;
import com.branotro.business.ui.model.StoreModel;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.dialog.UseDialogControl;
import com.branotro.business.ui.view.dialog.listener.OnBtnClick;
import com.branotro.business.ui.view.widget.TitleRightBar;
import com.branotro.business.utils.ClickUtils;
import com.branotro.business.utils.ClipboardUtils;
import com.branotro.business.utils.DateUtils;
import com.branotro.business.utils.DialogHelper;
import com.branotro.business.utils.FormatUtils;
import com.branotro.business.utils.MoneyUtils;
import com.branotro.business.utils.ToastUtils;
import com.branotro.business.fragment.home.dialog.OrderFeedbackDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailActivity extends UniqueActivity {
    TextView actionButton;
    TextView addressText;
    TextView afterSaleRefundText;
    LinearLayout afterSaleRow;
    /**
     * Created in initView and shared by most requests below; notifyPickup, checkPrintAndRun and
     * acceptOrder build their own OrdersModel instead.
     */
    private OrdersModel ordersModel;
    TextView boxFeeText;
    LinearLayout boxFeeRow;
    TextView cancelButton;
    TextView deliverChannelText;
    TextView deliverCompensationText;
    LinearLayout deliverCompensationRow;
    TextView deliverCostText;
    LinearLayout deliverCostRow;
    TextView diningTypeText;
    TextView faceText;
    TextView feedbackButton;
    TextView forecastMoneyText;
    TextView garbageFeeText;
    LinearLayout garbageFeeRow;
    TextView itemCountText;
    RecyclerView itemRecycler;
    private List<Items> itemList;
    private OrderShopAdapter itemAdapter;
    /**
     * Filled by loadCancelSwitch and starts as false. If the config response has not arrived yet
     * when cancel is tapped, the false branch in onClick shows the plain confirm dialog.
     */
    private boolean liableCancelSwitch;
    RelativeLayout offlinePayRow;
    /**
     * The first order of the last detail response, set only in bindOrderDetail. Several onClick
     * branches read it without a null check, so they rely on a detail response having been bound
     * first.
     */
    private OrdersDetailsBean orderDetail;
    TextView orderIdText;
    /**
     * The order key sent with every request here; when it is empty, refreshOrder loads nothing.
     */
    String orderNo;
    /**
     * When this is 2, the accept-row and ship buttons skip the print-status check and go straight
     * to their dialogs or requests.
     */
    int orderMode;
    TextView orderShortNoText;
    /**
     * Status string of the bound order, compared against literals such as "Paid", "MealReady",
     * "MchAccept", "Cancelled" and "Invalid".
     */
    private String orderStatus;
    TextView orderTimeText;
    TextView platformAllowanceText;
    LinearLayout platformAllowanceRow;
    TextView platformCompensationText;
    LinearLayout platformCompensationRow;
    TextView platformFeeText;
    LinearLayout platformFeeRow;
    TextView printStatusText;
    int printStatusCode;
    TextView receiverPhoneText;
    TextView remarkText;
    /**
     * Set to true only just before finish by the actions that changed the order, and then carried
     * out through the sticky event in finish.
     */
    private boolean resultChanged;
    TextView shipAmountText;
    LinearLayout shipAmountRow;
    TextView shipMethodText;
    TextView shipTimeText;
    Integer shopId;
    TextView shopDiscountText;
    LinearLayout shopDiscountRow;
    /**
     * When non-empty, initView hides the overdue hint before any data loads.
     */
    String sourceFrom;
    TextView solutionText;
    TextView statusText;
    TextView teamHintText;
    TextView teamNameText;
    TextView totalAmountText;
    RecyclerView traceList;
    private TraceAdapter traceAdapter;
    private List<TraceBean> traceItems;
    TitleRightBar titleBar;
    TextView usageTimeText;
    View usageTimeRow;
    TextView usageTimeLabelText;
    TextView overdueHintText;
    TextView packingFeeLabelText;

    // Sets up the lists and the print action of the title bar
    void initView() {
        // Must be created before onResume runs refreshOrder, because the three load methods use
        // this field.
        this.ordersModel = new OrdersModel(this);
        this.traceItems = new ArrayList();
        TraceAdapter traceAdapter = new TraceAdapter(this.traceItems);
        this.traceAdapter = traceAdapter;
        // The adapter is attached only when the list has no layout manager yet; otherwise the new
        // traceAdapter is kept in the field but not set on the view.
        if (this.traceList.getLayoutManager() == null) {
            this.traceList.setLayoutManager(new LinearLayoutManager(this));
            this.traceList.setAdapter(traceAdapter);
        }
        this.itemList = new ArrayList();
        OrderShopAdapter orderShopAdapter = new OrderShopAdapter(this.itemList);
        this.itemAdapter = orderShopAdapter;
        // Both lists have nested scrolling turned off, so the detail page scrolls as one piece.
        this.itemRecycler.setNestedScrollingEnabled(false);
        this.traceList.setNestedScrollingEnabled(false);
        this.itemRecycler.setAdapter(orderShopAdapter);
        if (!TextUtils.isEmpty(this.sourceFrom)) {
            this.overdueHintText.setVisibility(View.GONE);
        }
        // The title bar's right text reprints the order. A second tap within 3000 ms only shows a
        // toast, and a tap that passes opens a confirm dialog.
        this.titleBar.setOnTitleRightClickListener(new TitleRightBar.OnTitleRightClickListener() {
            @Override
            public void onRightText(View view) {
                if (!ClickUtils.checkClickInterval(3000)) {
                    ToastUtils.show("操作太频繁!");
                } else {
                    // The first callback does nothing, so dismissing the dialog leaves the order
                    // untouched; only the second one sends the print request for orderNo.
                    UseDialogControl.getInstance().showOrdersPintDialog(OrderDetailActivity.this, new OnBtnClick() {
                        @Override
                        public void onBtnClick() {
                        }
                    }, new OnBtnClick() {
                        @Override
                        public void onBtnClick() {
                            // On success only a toast is shown; the print-status label is not
                            // refreshed until the next detail load.
                            new PrintModel(this).requestPrintOrder(OrderDetailActivity.this.orderNo, new OnHttpCallback<Object>() {
                                @Override
                                public boolean onError(BaseDataResponse<Object> baseDataResponse) {
                                    return false;
                                }

                                @Override
                                public void onSuccess(BaseDataResponse<Object> baseDataResponse) {
                                    ToastUtils.show("打印成功");
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Reloading on every resume means the page shows fresh data after returning from the
        // cancel-apply, coupon or chat screens it opens.
        super.onResume();
        refreshOrder();
    }

    @Override
    public void finish() {
        // Posted before super.finish, so every path that closes the page through finish publishes
        // the flag. Being sticky, the event also reaches a subscriber that registers after it was
        // posted.
        EventBus.getDefault().postSticky(new CommodityStatusEvent(this.resultChanged));
        super.finish();
    }

    private void refreshOrder() {
        // Without an order number nothing is requested, and the views keep their layout defaults.
        if (TextUtils.isEmpty(this.orderNo)) {
            return;
        }
        // The three requests do not depend on each other, and no order between their responses is
        // assumed.
        loadCancelSwitch();
        loadOrderDetail();
        loadOrderLogs();
    }

    private void loadOrderDetail() {
        // Posts orderNo and shopId. A response with null data is ignored, so the screen keeps
        // whatever it showed before.
        HttpManager.getInstance().requestPost("https://api.shop.example/shop/order/get", new OrdersDetailsParams(this.orderNo, this.shopId), this, new OnHttpCallback<OrdersDetailsBean>() {
            @Override
            public boolean onError(BaseDataResponse<OrdersDetailsBean> baseDataResponse) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<OrdersDetailsBean> baseDataResponse) {
                OrdersDetailsBean ordersDetailsBean = baseDataResponse.data;
                if (ordersDetailsBean != null) {
                    OrderDetailActivity.this.bindOrderDetail(ordersDetailsBean);
                }
            }
        });
    }

    private void cancelOrder() {
        // The loading dialog is dismissed in both callbacks, so a failed request does not leave it
        // on screen.
        LoadDialogControl.getInstance().showLoadDialog(this, "请求中...");
        this.ordersModel.requestCancelOrder(this.orderNo, new OnHttpCallback<OrdersBean>() {
            @Override
            public boolean onError(BaseDataResponse<OrdersBean> baseDataResponse) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<OrdersBean> baseDataResponse) {
                LoadDialogControl.getInstance().dismissDialog();
                ToastUtils.show("取消成功");
                // The flag is set before finish so the event posted inside finish carries true.
                OrderDetailActivity.this.resultChanged = true;
                OrderDetailActivity.this.finish();
            }
        });
    }

    private void confirmManualShipped() {
        LoadDialogControl.getInstance().showLoadDialog(this, "请求中...");
        // Same pattern as cancelOrder: a loading dialog around the request, and on success the
        // flag is set and the page closes.
        this.ordersModel.requestManualShipped(this.orderNo, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> baseDataResponse) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> baseDataResponse) {
                LoadDialogControl.getInstance().dismissDialog();
                ToastUtils.show("当面交成功");
                OrderDetailActivity.this.resultChanged = true;
                OrderDetailActivity.this.finish();
            }
        });
    }

    private void notifyPickup() {
        // No loading dialog and no result flag; success only shows a toast and the page stays
        // open.
        new OrdersModel(this).notifyToTake(this.orderNo, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> baseDataResponse) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> baseDataResponse) {
                ToastUtils.showRes(R.string.notify_take_done);
            }
        });
    }

    private void urgeOrder() {
        // Urging does not change resultChanged or close the page; only a toast confirms it.
        this.ordersModel.requestOrderOverdue(this.orderNo, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> baseDataResponse) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> baseDataResponse) {
                ToastUtils.show("催单成功");
            }
        });
    }

    private void markOrderReady() {
        // Sent after the merchant confirms showReadyDialog. On success the page closes with
        // resultChanged set to true.
        LoadDialogControl.getInstance().showLoadDialog(this, "请求中...");
        this.ordersModel.requestOrderReady(this.orderNo, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> baseDataResponse) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> baseDataResponse) {
                LoadDialogControl.getInstance().dismissDialog();
                ToastUtils.show("发单成功");
                OrderDetailActivity.this.resultChanged = true;
                OrderDetailActivity.this.finish();
            }
        });
    }

    private void loadOrderLogs() {
        this.ordersModel.orderLogs(this.orderNo, new OnHttpCallback<List<TraceBean>>() {
            @Override
            public boolean onError(BaseDataResponse<List<TraceBean>> baseDataResponse) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<TraceBean>> baseDataResponse) {
                List<TraceBean> list;
                // A null response, null data or an empty list returns early and keeps the timeline
                // that is already shown.
                if (baseDataResponse == null || (list = baseDataResponse.data) == null || list.size() <= 0) {
                    return;
                }
                List<TraceBean> list2 = baseDataResponse.data;
                // Only the entry at index 0 gets type 1; the others keep the type the response
                // gave them.
                list2.get(0).setType(1);
                // The backing list is cleared and refilled in place because traceAdapter holds a
                // reference to this same list.
                OrderDetailActivity.this.traceItems.clear();
                OrderDetailActivity.this.traceItems.addAll(list2);
                OrderDetailActivity.this.traceAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Looks up the print status first. Status 2 runs the action at once; any other value shows a
     * print-status dialog whose confirm button runs the same action. The action is "home" for
     * manual ship, "reminder" for urge and "invoice" for ready.
     */
    private void checkPrintAndRun(final String action) {
        new OrdersModel(this).requestOrderPrintStatus(this.orderNo, new OnHttpCallback<Integer>() {
            @Override
            public boolean onError(BaseDataResponse<Integer> baseDataResponse) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Integer> baseDataResponse) {
                // Null data maps to -1, so a missing status takes the dialog path; for example,
                // null leads to -1, which fails the check for 2 and opens the dialog.
                int intValue = baseDataResponse.data == null ? -1 : baseDataResponse.data.intValue();
                if (intValue == 2) {
                    if (TextUtils.equals(action, "home")) {
                        OrderDetailActivity.this.showManualShipDialog();
                        return;
                    } else if (TextUtils.equals(action, "reminder")) {
                        OrderDetailActivity.this.urgeOrder();
                        return;
                    } else if (!TextUtils.equals(action, "invoice")) {
                        return;
                    } else {
                        OrderDetailActivity.this.showReadyDialog();
                        return;
                    }
                }
                // The first callback does nothing, so dismissing the dialog cancels the action.
                UseDialogControl.getInstance().showPrintStatusDialog(OrderDetailActivity.this, new OnBtnClick() {
                    @Override
                    public void onBtnClick() {
                    }
                }, new OnBtnClick() {
                    @Override
                    public void onBtnClick() {
                        if (TextUtils.equals(action, "invoice")) {
                            OrderDetailActivity.this.showReadyDialog();
                        } else if (TextUtils.equals(action, "home")) {
                            OrderDetailActivity.this.showManualShipDialog();
                        } else if (TextUtils.equals(action, "reminder")) {
                            OrderDetailActivity.this.urgeOrder();
                        }
                    }
                });
            }
        });
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    private void bindOrderDetail(OrdersDetailsBean ordersDetailsBean) {
        int i;
        List<OrdersDetailsBean> orders = ordersDetailsBean.getOrders();
        // Only the first order is used; an empty list leaves every view and field as it was.
        if (orders.size() > 0) {
            String actionText;
            this.orderDetail = orders.get(0);
            this.orderShortNoText.setText(this.orderDetail.getOrderShortNo());
            this.diningTypeText.setText(this.orderDetail.getDiningTypeDesc());
            this.orderStatus = this.orderDetail.getStatus();
            String teamName = this.orderDetail.getTeamName();
            this.statusText.setText(this.orderDetail.getStatusDesc());
            // For cancelled or invalid orders the reprint entry in the title bar is hidden.
            // Nothing here shows it again.
            if (TextUtils.equals(this.orderStatus, "Cancelled") || TextUtils.equals(this.orderStatus, "Invalid")) {
                this.titleBar.hideRightTextView();
            }
            this.cancelButton.setVisibility(this.orderDetail.isShowCancel() ? View.VISIBLE : View.GONE);
            // Any non-empty negotiation status forces the cancel button visible and relabels it,
            // even when isShowCancel is false. onClick then opens the negotiation progress page
            // when the liability switch is on.
            if (!TextUtils.isEmpty(this.orderDetail.getNegotiationCancelStatus())) {
                this.cancelButton.setVisibility(View.VISIBLE);
                this.cancelButton.setText("查看协商取消进度");
            }
            int printStatus = this.orderDetail.getPrintStatus();
            // Print status 1 and 2 each have their own label, and every other value, including 0,
            // shows the not-printed text.
            if (printStatus == 1) {
                this.printStatusText.setText(R.string.print_status_failed);
            } else if (printStatus == 2) {
                this.printStatusText.setText(R.string.print_status_printed);
            } else {
                this.printStatusText.setText(R.string.print_status_not_printed);
            }
            // Sets the label of the single action button. "Paid" gets the accept label. Otherwise,
            // when isShowReady is true, "MealReady" gets the urge label and any other status the
            // ready label. onClick follows the same branches.
            if (TextUtils.equals(this.orderStatus, "Paid")) {
                this.actionButton.setVisibility(View.VISIBLE);
                actionText = "接单";
            } else {
                if (this.orderDetail.isShowReady()) {
                    actionText = TextUtils.equals(this.orderStatus, "MealReady") ? "催单" : "发单";
                    this.actionButton.setVisibility(View.VISIBLE);
                } else {
                    this.actionButton.setVisibility(View.GONE);
                    actionText = "";
                }
            }
            this.actionButton.setText(actionText);
            this.faceText.setVisibility(this.orderDetail.isShowFace() ? View.VISIBLE : View.GONE);
            this.receiverPhoneText.setText(FormatUtils.safeText(FormatUtils.formatPhone(this.orderDetail.getReceiverMobile())));
            this.orderIdText.setText(String.format("订单编号：%s", FormatUtils.safeText(this.orderDetail.getOrderId())));
            this.addressText.setText(String.format("地址：%s", this.orderDetail.getReceiverAddress()));
            this.remarkText.setText(String.format("订单备注：%s", TextUtils.isEmpty(this.orderDetail.getRemark()) ? "无" : this.orderDetail.getRemark()));
            // The int is boxed so it matches the %d placeholder.
            this.itemCountText.setText(String.format("%d件", Integer.valueOf(this.orderDetail.getItemQuantity())));
            this.forecastMoneyText.setText("¥" + MoneyUtils.formatAmount(this.orderDetail.getForecastMoney()));
            String orderTime = this.orderDetail.getOrderTime();
            // Hides the overdue hint when diffFromNow of the order time is above 6, or when the
            // order is Paid, Cancelled or Invalid. Nothing in this method makes it visible again,
            // so once hidden it stays hidden across refreshes.
            if (DateUtils.diffFromNow(orderTime) > 6L || TextUtils.equals(this.orderStatus, "Paid") || TextUtils.equals(this.orderStatus, "Cancelled") || TextUtils.equals(this.orderStatus, "Invalid")) {
                this.overdueHintText.setVisibility(View.GONE);
            }
            this.orderTimeText.setText(String.format("下单时间：%s", FormatUtils.safeText(orderTime)));
            // The ship-time text is drawn dark when isBook is true and light gray otherwise.
            this.shipTimeText.setTextColor(getResources().getColor(this.orderDetail.isBook() ? R.color.text_dark : R.color.text_light_gray));
            this.shipTimeText.setText(FormatUtils.safeText(this.orderDetail.getShipTime()));
            this.shipMethodText.setText(String.format("配送方式：%s", FormatUtils.safeText(this.orderDetail.getShipMethodDesc())));
            String deliverChannelDesc = this.orderDetail.getDeliverChannelDesc();
            // An empty channel description hides the row. Otherwise the box name is appended only
            // when the channel is set, is not "faceToFace" and has a non-empty box name.
            if (!TextUtils.isEmpty(deliverChannelDesc)) {
                if (TextUtils.isEmpty(this.orderDetail.getDeliverChannel()) || TextUtils.equals(this.orderDetail.getDeliverChannel(), "faceToFace")) {
                    this.deliverChannelText.setText(String.format("送达方式：%s", deliverChannelDesc));
                } else {
                    this.deliverChannelText.setText(String.format("送达方式：%s", deliverChannelDesc.concat(TextUtils.isEmpty(this.orderDetail.getBoxName()) ? "" : getString(R.string.order_box_name, new Object[]{this.orderDetail.getBoxName()}))));
                }
            } else {
                this.deliverChannelText.setVisibility(View.GONE);
            }
            // Team and solution lines are shown only when the order has a team name.
            if (!TextUtils.isEmpty(teamName)) {
                this.teamNameText.setText(String.format("配送队：%s", FormatUtils.safeText(teamName)));
                this.solutionText.setText(String.format("配送方案：%s", FormatUtils.safeText(this.orderDetail.getSolName())));
            } else {
                hideViews(this.teamNameText, this.solutionText);
            }
            // Only the packing-fee label changes for recycle boxes; the fee value comes from the
            // box-fee row below.
            if (TextUtils.equals("recycle", this.orderDetail.getBoxType())) {
                this.packingFeeLabelText.setText("打包费(循环餐盒)");
            }
            List<Items> items = this.orderDetail.getItems();
            List<Items> list2 = this.itemList;
            // The list is cleared and refilled in place so itemAdapter, which holds this same
            // list, shows the new items.
            if (list2 != null) {
                list2.clear();
            }
            this.itemList.addAll(items);
            this.itemAdapter.notifyDataSetChanged();
            // The team hint shows only for "MchAccept" orders that have no team name yet.
            if (TextUtils.equals(this.orderStatus, "MchAccept")) {
                this.teamHintText.setVisibility(TextUtils.isEmpty(this.orderDetail.getTeamName()) ? View.VISIBLE : View.GONE);
            } else {
                this.teamHintText.setVisibility(View.GONE);
            }
            // Each fee row below follows one rule: a null or zero amount hides the row, and any
            // other value is formatted into its text. A row hidden on one load is not shown again
            // by a later load in this method.
            Integer boxFee = this.orderDetail.getBoxFee();
            if (boxFee == null || boxFee.intValue() == 0) {
                hideViews(this.boxFeeRow);
            } else {
                setFeeText(this.boxFeeText, boxFee);
            }
            Integer boxGarbageDisposalFee = this.orderDetail.getBoxGarbageDisposalFee();
            if (boxGarbageDisposalFee == null || boxGarbageDisposalFee.intValue() == 0) {
                hideViews(this.garbageFeeRow);
            } else {
                setFeeText(this.garbageFeeText, boxGarbageDisposalFee);
            }
            Integer shipAmount = this.orderDetail.getShipAmount();
            if (shipAmount == null || shipAmount.intValue() == 0) {
                hideViews(this.shipAmountRow);
            } else {
                setFeeText(this.shipAmountText, shipAmount);
            }
            Integer deliverCost = this.orderDetail.getDeliverCost();
            if (deliverCost == null || deliverCost.intValue() == 0) {
                hideViews(this.deliverCostRow);
            } else {
                setFeeText(this.deliverCostText, deliverCost);
            }
            // The shop discount is the only row that uses the discount string format rather than
            // the fee format.
            Integer shopDiscount = this.orderDetail.getShopDiscount();
            if (shopDiscount == null || shopDiscount.intValue() == 0) {
                hideViews(this.shopDiscountRow);
            } else {
                setDiscountText(this.shopDiscountText, shopDiscount);
            }
            Integer platformServiceFee = this.orderDetail.getPlatformServiceFee();
            if (platformServiceFee == null || platformServiceFee.intValue() == 0) {
                hideViews(this.platformFeeRow);
            } else {
                setFeeText(this.platformFeeText, platformServiceFee);
            }
            Integer afterSaleRefund = this.orderDetail.getAfterSaleRefund();
            if (afterSaleRefund == null || afterSaleRefund.intValue() == 0) {
                hideViews(this.afterSaleRow);
            } else {
                setFeeText(this.afterSaleRefundText, afterSaleRefund);
            }
            Integer platformReparation = this.orderDetail.getPlatformReparation();
            if (platformReparation == null || platformReparation.intValue() == 0) {
                hideViews(this.platformCompensationRow);
            } else {
                setFeeText(this.platformCompensationText, platformReparation);
            }
            Integer deliverReparation = this.orderDetail.getDeliverReparation();
            if (deliverReparation == null || deliverReparation.intValue() == 0) {
                hideViews(this.deliverCompensationRow);
            } else {
                setFeeText(this.deliverCompensationText, deliverReparation);
            }
            Integer platformAllowanceFee = this.orderDetail.getPlatformAllowanceFee();
            if (platformAllowanceFee == null || platformAllowanceFee.intValue() == 0) {
                hideViews(this.platformAllowanceRow);
            } else {
                setFeeText(this.platformAllowanceText, platformAllowanceFee);
            }
            String acceptCountDown = this.orderDetail.getAcceptCountDown();
            String readyUseTime = this.orderDetail.getReadyUseTime();
            String collectUseTime = this.orderDetail.getCollectUseTime();
            String deliverUseTime = this.orderDetail.getDeliverUseTime();
            String orderUseTime = this.orderDetail.getOrderUseTime();
            String usageText = "";
            String timeText;
            // The first non-empty duration wins, checked in this order: accept countdown, prep
            // time, courier-to-shop time, delivery time, order time. Each choice pairs a label
            // with a matching timestamp. For example, an empty countdown and a readyUseTime of
            // "12" give the prep-time text and the pay time.
            if (!TextUtils.isEmpty(acceptCountDown)) {
                usageText = String.format("接单倒计时：%s", acceptCountDown);
                timeText = String.format("支付时间：%s", this.orderDetail.getPayTime());
            } else if (!TextUtils.isEmpty(readyUseTime)) {
                usageText = String.format("备餐用时：%s", readyUseTime);
                timeText = String.format("支付时间：%s", this.orderDetail.getPayTime());
            } else if (!TextUtils.isEmpty(collectUseTime)) {
                usageText = String.format("骑士到店用时：%s", collectUseTime);
                timeText = String.format("骑士接单时间：%s", this.orderDetail.getMealReadyTime());
            } else if (!TextUtils.isEmpty(deliverUseTime)) {
                usageText = String.format("骑士配送用时：%s", deliverUseTime);
                timeText = String.format("骑士取餐时间：%s", this.orderDetail.getPickTime());
            } else if (!TextUtils.isEmpty(orderUseTime)) {
                usageText = String.format("订单用时：%s", orderUseTime);
                timeText = String.format("完成配送时间：%s", this.orderDetail.getDeliverTime());
            } else {
                timeText = "";
            }
            this.usageTimeText.setText(usageText);
            this.usageTimeLabelText.setText(timeText);
            // When all five durations are empty, both texts above are empty and the whole row is
            // hidden.
            if (TextUtils.isEmpty(acceptCountDown) && TextUtils.isEmpty(readyUseTime) && TextUtils.isEmpty(collectUseTime) && TextUtils.isEmpty(deliverUseTime) && TextUtils.isEmpty(orderUseTime)) {
                hideViews(this.usageTimeRow);
            }
            this.offlinePayRow.setVisibility(this.orderDetail.isOfflinePaySwitch() ? View.VISIBLE : View.GONE);
            TextView textView = this.feedbackButton;
            // 8 and 0 are View.GONE and View.VISIBLE, so the feedback button shows only when
            // isRecent returns true for the pay time.
            if (!DateUtils.isRecent(this.orderDetail.getPayTime())) {
                i = 8;
            } else {
                i = 0;
            }
            textView.setVisibility(i);
            // The total amount and the feedback button styling are set only when offline pay is
            // switched on. "waitFeedback" gets the order-button style, and every other status gets
            // the feedback style.
            if (this.orderDetail.isOfflinePaySwitch()) {
                String feedbackStatus = this.orderDetail.getFeedbackStatus();
                this.totalAmountText.setText("¥" + MoneyUtils.formatAmount(this.orderDetail.getTotalAmount()));
                if (TextUtils.equals(feedbackStatus, "waitFeedback")) {
                    this.feedbackButton.setBackgroundResource(R.drawable.shape_order_button);
                    this.feedbackButton.setTextColor(getResources().getColor(R.color.text_gray));
                    return;
                }
                this.feedbackButton.setBackgroundResource(R.drawable.shape_feedback_button);
                this.feedbackButton.setTextColor(getResources().getColor(R.color.text_dark));
            }
        }
    }

    private void setFeeText(TextView textView, Integer num) {
        // The amount goes through MoneyUtils.formatAmount and is placed into the order_fee_amount
        // string resource.
        textView.setText(getString(R.string.order_fee_amount, new Object[]{MoneyUtils.formatAmount(num)}));
    }

    private void setDiscountText(TextView textView, Integer num) {
        textView.setText(getString(R.string.order_discount_amount, new Object[]{MoneyUtils.formatAmount(num)}));
    }

    /**
     * Sets View.GONE on each view passed in; passing none does nothing.
     */
    private void hideViews(View... viewArr) {
        for (View view : viewArr) {
            view.setVisibility(View.GONE);
        }
    }

    // Dispatches clicks of the detail page's buttons by view id
    void onClick(View view) {
        // Clicks that fail ClickUtils.checkClick are dropped before any branch runs.
        if (!ClickUtils.checkClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.accept_order_text) {
            // Follows the label rules in bindOrderDetail. Outside mode 2, urge and ready both wait
            // for the print-status check, while mode 2 urges directly or opens the ready dialog
            // directly. When the order is neither Paid nor isShowReady, the click does nothing.
            if (TextUtils.equals(this.orderStatus, "Paid")) {
                acceptOrder();
            } else if (this.orderDetail.isShowReady()) {
                if (TextUtils.equals(this.orderStatus, "MealReady")) {
                    if (2 != this.orderMode) {
                        checkPrintAndRun("reminder");
                    } else {
                        urgeOrder();
                    }
                } else if (2 != this.orderMode) {
                    checkPrintAndRun("invoice");
                } else {
                    showReadyDialog();
                }
            }
        } else if (id == R.id.cancel_order_text) {
            // With the liability switch off, the plain confirm dialog leads straight to
            // cancelOrder. With it on, an order that already has a negotiation status opens its
            // progress page, and any other order goes through the server check in
            // checkCancelOrder.
            if (!this.liableCancelSwitch) {
                UseDialogControl.getInstance().showOrdersCancelDialog(this, getString(R.string.order_cancel_confirm), new OnBtnClick() {
                    @Override
                    public void onBtnClick() {
                    }
                }, new OnBtnClick() {
                    @Override
                    public void onBtnClick() {
                        OrderDetailActivity.this.cancelOrder();
                    }
                });
                return;
            } else if (!TextUtils.isEmpty(this.orderDetail.getNegotiationCancelStatus())) {
                // Passes the order number and the current status to the negotiation progress page.
                OrderCancelApplyDetailActivity_.getIntentBuilder(this).withOrderNo(this.orderNo).withOrderStatus(this.orderDetail.getStatus()).start();
            } else {
                checkCancelOrder();
            }
        } else if (id == R.id.sorting_bar) {
            SortingSearchActivity_.newIntentBuilder(this).setOrderId(this.orderNo).start();
        } else if (id == R.id.call_phone_text) {
            PubModel.getIntance().callPhone(this, this.orderDetail.getReceiverMobile());
        } else if (id == R.id.copy_mobile_text) {
            ClipboardUtils.copy(this, this.orderDetail.getReceiverMobile());
            ToastUtils.show("复制手机号成功");
        } else if (id == R.id.feedback_text) {
            // A "waitFeedback" status opens the dialog for new feedback; any other status loads
            // and shows the feedback already submitted.
            String feedbackStatus = this.orderDetail.getFeedbackStatus();
            if (TextUtils.equals(feedbackStatus, "waitFeedback")) {
                showFeedbackDialog(this.orderNo);
            } else {
                loadFeedback(this.orderNo);
            }
        } else if (id == R.id.ship_text) {
            // Manual handover uses the same print-status gate as the action button, except in mode
            // 2.
            if (2 != this.orderMode) {
                checkPrintAndRun("home");
            } else {
                showManualShipDialog();
            }
        } else if (id == R.id.notify_take_text) {
            notifyPickup();
        } else if (id == R.id.send_sms_text) {
            // These three branches check orderDetail for null, so they do nothing before the first
            // detail response.
            if (this.orderDetail != null) {
                PubModel.getIntance().sendSms(this, this.orderDetail.getReceiverMobile(), "");
            }
        } else if (id == R.id.online_text) {
            if (this.orderDetail != null) {
                // Passes the order's shop, times and status to the chat screen and marks the
                // source as "fromDetail".
                OnlineActivity_.buildIntent(this)
                        .orderId(this.orderNo)
                        .shopId(String.valueOf(this.shopId))
                        .shipTime(this.orderDetail.getShipTime())
                        .shopName(this.orderDetail.getShopName())
                        .orderTime(this.orderDetail.getOrderTime())
                        .status(this.orderDetail.getStatus())
                        .from("fromDetail").start();
            }
        } else if (id == R.id.give_coupon_text) {
            if (this.orderDetail != null) {
                GiveCouponActivity_.buildIntent(this).withShopId(this.shopId).withOrderId(this.orderNo).withMobile(this.orderDetail.getReceiverMobile()).start();
            }
        }
    }

    private void checkCancelOrder() {
        // Asks the server whether this cancel carries no liability. The response must be non-null
        // and carry a non-null map; otherwise nothing happens.
        this.ordersModel.shopOrderCancelCheck(this.orderNo, new OnHttpCallback<Map<String, Boolean>>() {
            @Override
            public boolean onError(BaseDataResponse<Map<String, Boolean>> baseDataResponse) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Map<String, Boolean>> baseDataResponse) {
                if (baseDataResponse != null) {
                    Map<String, Boolean> map = baseDataResponse.data;
                    if (map != null) {
                        // A true "nonLiableFlag" gives the same confirm-then-cancel dialog as the
                        // switch-off path. A false value opens the cancel application page for
                        // this order.
                        if (map.get("nonLiableFlag").booleanValue()) {
                            UseDialogControl.getInstance().showOrdersCancelDialog(OrderDetailActivity.this, OrderDetailActivity.this.getString(R.string.order_cancel_confirm), new OnBtnClick() {
                                @Override
                                public void onBtnClick() {
                                }
                            }, new OnBtnClick() {
                                @Override
                                public void onBtnClick() {
                                    OrderDetailActivity.this.cancelOrder();
                                }
                            });
                            return;
                        }
                        OrderCancelApplyActivity_.getIntentBuilder(OrderDetailActivity.this).withOrderNo(OrderDetailActivity.this.orderNo).start();
                    }
                }
            }
        });
    }

    private void showFeedbackDialog(final String feedbackOrderNo) {
        final OrderFeedbackDialog dialogFragment = OrderFeedbackDialog.newInstance();
        dialogFragment.setCancelable(true);
        // A one-element array so the listeners below can change the choice; it starts at -1,
        // meaning nothing is chosen yet.
        final int[] selectedType = {-1};
        dialogFragment.setClickListener(R.id.tv_cancel, view -> dialogFragment.dismiss());
        // Listeners on the dialog's own views are attached only from the finish listener.
        // bindFeedbackView returns without wiring anything when the dialog has no view.
        dialogFragment.setOnFinishListener(() -> bindFeedbackView(dialogFragment, selectedType, feedbackOrderNo));
        dialogFragment.showFromActivity(this);
    }

    // selectedType: -1 nothing chosen, 0 preset reason, 1 own text
    private void bindFeedbackView(final OrderFeedbackDialog dialogFragment, final int[] selectedType, final String feedbackOrderNo) {
        View rootView = dialogFragment.getView();
        if (rootView != null) {
            RadioGroup radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
            final AppCompatEditText appCompatEditText = (AppCompatEditText) rootView.findViewById(R.id.other_reason_et);
            TextView textView = (TextView) rootView.findViewById(R.id.sure_btn);
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Picking the first reason hides the text box. Any other option sets type 1
                    // and shows it.
                    if (checkedId == R.id.feedback_reason_first) {
                        selectedType[0] = 0;
                        appCompatEditText.setVisibility(View.GONE);
                        return;
                    }
                    selectedType[0] = 1;
                    appCompatEditText.setVisibility(View.VISIBLE);
                }
            });
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Submitting with no option chosen only shows a toast, and the dialog stays
                    // open.
                    if (selectedType[0] == -1) {
                        ToastUtils.show("请输入反馈内容");
                        return;
                    }
                    // The text is read afresh from the dialog on each tap and trimmed, so input
                    // made only of spaces counts as empty.
                    String trim = ((AppCompatEditText) dialogFragment.getView().findViewById(R.id.other_reason_et)).getText().toString().trim();
                    if (TextUtils.isEmpty(trim) && selectedType[0] == 1) {
                        ToastUtils.show("请输入反馈内容");
                        return;
                    }
                    // With type 0 a fixed preset reason replaces whatever the text box holds, so
                    // text typed before switching back to the first option is not sent.
                    if (selectedType[0] == 0) {
                        trim = "学生预定后没有过来取餐";
                    }
                    // The dialog is dismissed before the request, so a failed submit leaves no
                    // dialog to retry from.
                    dialogFragment.dismiss();
                    OrderDetailActivity.this.submitFeedback(feedbackOrderNo, trim);
                }
            });
        }
    }

    private void showReadyDialog() {
        // The first callback does nothing; only the second sends the ready request.
        UseDialogControl.getInstance().showReadyDialog(this, new OnBtnClick() {
            @Override
            public void onBtnClick() {
            }
        }, new OnBtnClick() {
            @Override
            public void onBtnClick() {
                OrderDetailActivity.this.markOrderReady();
            }
        });
    }

    private void showManualShipDialog() {
        // Only the second callback runs the handover request; the first just closes the dialog.
        UseDialogControl.getInstance().showManualShippedDialog(this, new OnBtnClick() {
            @Override
            public void onBtnClick() {
            }
        }, new OnBtnClick() {
            @Override
            public void onBtnClick() {
                OrderDetailActivity.this.confirmManualShipped();
            }
        });
    }

    private void submitFeedback(String feedbackOrderNo, String feedbackDesc) {
        StoreModel.submitOrderFeedback(feedbackOrderNo, feedbackDesc, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> baseDataResponse) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> baseDataResponse) {
                ToastUtils.show("提交成功");
                // Reloads the detail so the new feedback status restyles the feedback button and
                // sends later clicks to loadFeedback.
                OrderDetailActivity.this.loadOrderDetail();
            }
        });
    }

    private void acceptOrder() {
        // Sends the order id from the bound detail rather than orderNo, so it needs a completed
        // detail load.
        new OrdersModel("acceptOrder").acceptOrder(this.orderDetail.getOrderId(), new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> baseDataResponse) {
                // Only error code 500 also closes the page with resultChanged set to true. Any
                // other error leaves the page open and returns false.
                if (baseDataResponse.code != 500) {
                    return false;
                }
                OrderDetailActivity.this.resultChanged = true;
                OrderDetailActivity.this.finish();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> baseDataResponse) {
                ToastUtils.show("接单成功");
                OrderDetailActivity.this.resultChanged = true;
                OrderDetailActivity.this.finish();
            }
        });
    }

    private void loadCancelSwitch() {
        // With no current store the request is skipped and liableCancelSwitch keeps its previous
        // value, which starts as false.
        if (UserSession.getCurrentStore() == null) {
            return;
        }
        // Fetches the "mchCancelOrderLiableSwitch" profile for the store's business zone. A null
        // response or null config leaves the switch unchanged.
        StoreModel.getNewProfile(UserSession.getCurrentStore().getBizZoneId(), "mchCancelOrderLiableSwitch", new OnHttpCallback<ConfigBean>() {
            @Override
            public boolean onError(BaseDataResponse<ConfigBean> baseDataResponse) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<ConfigBean> baseDataResponse) {
                if (baseDataResponse != null) {
                    ConfigBean configBean = baseDataResponse.data;
                    if (configBean != null) {
                        OrderDetailActivity.this.liableCancelSwitch = configBean.isMchCancelOrderLiableSwitch();
                    }
                }
            }
        });
    }

    private void loadFeedback(String feedbackOrderNo) {
        StoreModel.getOrderFeedback(feedbackOrderNo, new OnHttpCallback<Map<String, String>>() {
            @Override
            public boolean onError(BaseDataResponse<Map<String, String>> baseDataResponse) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Map<String, String>> baseDataResponse) {
                Map<String, String> map;
                // A null response, a null map or an empty "feedbackDesc" shows nothing, so a tap
                // can give no visible result.
                if (baseDataResponse == null || (map = baseDataResponse.data) == null) {
                    return;
                }
                String feedbackDesc = map.get("feedbackDesc");
                if (TextUtils.isEmpty(feedbackDesc)) {
                    return;
                }
                DialogHelper.showMessageDialog(OrderDetailActivity.this, feedbackDesc);
            }
        });
    }
}
