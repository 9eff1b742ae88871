/*
 * Searches orders by a four-character code and lets the user act on each result in a list.
 * updateSearchButton enables the search button, and loadOrders sends the code and orderType to
 * OrdersModel and fills the adapter through onRefreshSuccess. Each row's buttons dispatch to
 * accept, ready, overdue, shipped, feedback, contact and detail actions. Actions that depend on
 * print status 2 first fetch the current status through PrintCheckCallback or PrintStatusCallback,
 * which warn before going on. lastAddress is shared with the callbacks: it is set after a
 * successful notify or box request, and it lets a repeat to the same address skip confirmation
 * dialogs.
 */
package com.branotro.business.ui.activity.order;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.branotro.business.R;
import com.branotro.business.manager.HttpManager;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.OrdersDetailsParams;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.base.BaseRefreshListActivity;
import com.branotro.business.ui.activity.online.OnlineActivity_;
import com.branotro.business.ui.adapter.OrdersAdapter;
import com.branotro.business.ui.bean.OrdersBean;
import com.branotro.business.ui.model.OrdersModel;
import com.branotro.business.ui.model.PubModel;
import com.branotro.business.ui.model.StoreModel;
import com.branotro.business.ui.view.ClearEditText;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.dialog.UseDialogControl;
import com.branotro.business.ui.view.dialog.listener.OnBtnClick;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshBase;
import com.branotro.business.utils.ClickUtils;
import com.branotro.business.utils.ClipboardUtils;
import com.branotro.business.utils.DialogHelper;
import com.branotro.business.utils.FormatUtils;
import com.branotro.business.utils.ToastUtils;
import com.branotro.business.view.dialog.fragment.LayoutFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 待发货订单
 */
public class OrderListActivity extends BaseRefreshListActivity<OrdersBean> {
    /**
     * Created in initView and used for box requests and searches; most other requests build a
     * fresh OrdersModel for each call.
     */
    private OrdersModel ordersModel; // 订单model
    /**
     * Sent with every search. The value 4 drops the row tap handler, skips the single-result
     * shortcut and switches the empty-list hint.
     */
    int orderType; // 订单类型
    /**
     * Passed as the shop to box requests and as boxType to the route screen; row actions read
     * UserSession.getShopId() instead.
     */
    String shopId; // 商户ID
    /**
     * Compared with TextUtils.equals, so while it is null it matches a null receiver address.
     */
    String lastAddress; // 上次通知或开箱的收货地址
    /**
     * Holds the order code; initView limits it to four characters.
     */
    ClearEditText searchInput;
    /**
     * updateSearchButton enables it only when the input holds exactly four characters.
     */
    TextView confirmButton;

    /**
     * Must run before search or applyBox, since it creates ordersModel; searchInput and emptyView
     * must already be bound.
     */
    void initView() {
        ordersModel = new OrdersModel(this);
        CharSequence s1 = getString(R.string.text_hint_order_code);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(14,true);
        SpannableString spannableString =  new SpannableString(s1);
        // Sets every hint character except the last three to 14 dp. For a 10-character hint,
        // characters 0–6 get the span and 7–9 keep the default size. Hints of three characters or
        // fewer stay unstyled, which keeps the end index above zero.
        if (spannableString.length() > 3) {
            spannableString.setSpan(absoluteSizeSpan, 0, spannableString.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        searchInput.setHint(new SpannedString(spannableString));
        // 设置可输入长度
        searchInput.setMaxLength(4);
        emptyView.setEmptyViewHint(orderType == 4 ? R.string.error_index_box :  R.string.error_no_data);
    }

    /**
     * Trims the typed code and runs the query. It does not check the four-character rule itself;
     * that rule is applied only to the button state by updateSearchButton.
     */
    void search(){
        loadOrders(searchInput.getText().toString().trim());
    }

    /**
     * Disables pull-to-refresh, installs the touch listeners on the RecyclerView and returns an
     * adapter with an empty list, which loadOrders fills later.
     */
    @Override
    public BaseQuickAdapter<OrdersBean, BaseViewHolder> createAdapter() {
        refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        RecyclerView recyclerView = refreshView.getRefreshableView();
        // Each row button is routed by view id; the clicked bean supplies the order data, while
        // the shop id comes from the session.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                OrdersBean item = (OrdersBean) baseQuickAdapter.getItem(position);
                int printStatus = item.getPrintStatus();
                String orderId = item.getOrderId();
                String status = item.getStatus();
                Integer beanShopId = UserSession.getShopId();
                switch (view.getId()) {
                    case R.id.give_coupon_text: // 补偿优惠券
                        GiveCouponActivity_.buildIntent(OrderListActivity.this)
                                .withShopId(beanShopId)
                                .withOrderId(orderId)
                                .withMobile(item.getReceiverMobile()).start();

                        break;
                    case R.id.call_phone_text: // 拨打电话
                        PubModel.getIntance().callPhone(OrderListActivity.this, item.getReceiverMobile());
                        break;
                    case R.id.send_sms_text: // 发送短信
                        PubModel.getIntance().sendSms(OrderListActivity.this, item.getReceiverMobile(), "");
                        break;
                    case R.id.copy_mobile_text: // 复制
                        ClipboardUtils.copyToClipboard(OrderListActivity.this, item.getReceiverMobile());
                        ToastUtils.showToast("复制手机号成功");
                        break;
                    case R.id.notify_take_text: // 通知取餐
                        notifyToTake(item.getOrderId());
                        break;
                    case R.id.feedback_text: // 反馈
                        if (TextUtils.equals(item.getFeedbackStatus(), "waitFeedback")) {
                            showFeedbackDialog(orderId);
                        } else {
                            loadOrderFeedback(orderId);
                        }
                        break;
                    case R.id.online_text:
                        OnlineActivity_.buildIntent(OrderListActivity.this)
                                .orderId(orderId)
                                .shopId(String.valueOf(beanShopId))
                                .shipTime(item.getShipTime())
                                .shopName(item.getShopName())
                                .orderTime(item.getOrderTime())
                                .status(item.getStatus())
                                .from("fromDetail")
                                .start();
                        break;
                    case R.id.ship_text: // 当面送达
                        // Print status 2 opens the manual-shipped dialog at once; any other value
                        // first rechecks the status with the server under the "home" action.
                        if (2 != printStatus) {
                            checkPrintStatusThenAct(orderId, "home");
                        } else {
                            showManualShippedDialog(orderId);
                        }
                        break;
                    case R.id.accept_order_text: // 接单
                        // Paid orders are accepted. Otherwise, only when isShowReady is set,
                        // MealReady orders get an overdue request and other statuses get the ready
                        // dialog, each behind the same print-status-2 check.
                        if (TextUtils.equals(status, "Paid")) {
                            // Acceptance goes ahead only when isFastClick(3000) returns true; a
                            // false result shows the too-frequent toast and stops.
                            if (!ClickUtils.isFastClick(3 * 1000)) {
                                ToastUtils.showToast("操作太频繁!");
                                return;
                            }
                            acceptOrder(item);
                        } else if (item.isShowReady()){
                            if (TextUtils.equals(status, "MealReady")) {
                                if (2 != printStatus) {
                                    checkPrintStatusThenAct(orderId, "reminder");
                                } else {
                                    requestOverdue(item.getOrderId());
                                }
                            } else {
                                if (2 != printStatus) {
                                    checkPrintStatusThenAct(orderId, "invoice");
                                } else {
                                    showReadyDialog(orderId);
                                }
                            }
                        }
                        break;
                    case R.id.order_detail_text:
                        int requestCode =  10011;
                        OrdersDetailsActivity_.getIntentBuilder(OrderListActivity.this)
                                .orderId(orderId)
                                .status(status)
                                .shopId(beanShopId)
                                .receiverAddress(item.getReceiverAddress())
                                .printStatus(item.getPrintStatus())
                                .startForResult(requestCode);
                        break;
                    default: break;
                }
            }
        });
        // For orderType 4, row taps are not handled at all. For other types, a row with status 2
        // opens the input dialog directly; any other status is rechecked first.
        if (orderType!=4) {
            recyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    OrdersBean item = (OrdersBean) baseQuickAdapter.getItem(i);
                    if (2 != item.getPrintStatus()) {
                        checkPrintStatus(item);
                    } else {
                        showInputDialog(item);
                    }
                }
            });
        }
        return new OrdersAdapter("waitDeliver", new ArrayList<>());
    }

    /**
     * Empty, so paging requests from the base class fetch nothing here; loadOrders fills the list
     * instead.
     */
    @Override
    public void loadData(int page, int pageSize) {
    }

    /**
     * Fetches the feedback already given for an order and shows its feedbackDesc in a message
     * dialog; a null response, null data or empty text shows nothing.
     */
    private void loadOrderFeedback(String orderId) {
        StoreModel.getOrderFeedback(orderId, new OnHttpCallback<Map<String, String>>() {
            @Override
            public boolean onError(BaseDataResponse<Map<String, String>> baseDataResponse) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Map<String, String>> baseDataResponse) {
                if (baseDataResponse != null && baseDataResponse.data != null) {
                    String feedbackData = baseDataResponse.data.get("feedbackDesc");
                    if (!TextUtils.isEmpty(feedbackData)) {
                        DialogHelper.showMessageDialog(OrderListActivity.this, feedbackData);
                    }
                }
            }
        });
    }

    /**
     * Wires the feedback form. type[0] is shared with showFeedbackDialog: it holds -1 until a
     * radio button is picked, 0 for the no-show choice and 1 for written feedback.
     */
    private void bindFeedbackDialog(LayoutFragment fragment, int[] type, String orderId) {
        View view1 = fragment.getView();
        // If the fragment has no view yet, no listener is attached.
        if (view1 != null) {
            RadioGroup radioGroup = view1.findViewById(R.id.typeGroup);
            AppCompatEditText editText = view1.findViewById(R.id.feedbackInput);
            TextView submitButton = view1.findViewById(R.id.confirmButton);
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.radioNoShow) {
                        type[0] = 0;
                        editText.setVisibility(View.GONE);
                    } else {
                        type[0] = 1;
                        editText.setVisibility(View.VISIBLE);
                    }
                }
            });

            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type[0] == -1) {
                        ToastUtils.showToast("请输入反馈内容");
                        return;
                    }
                    String feedback = ((AppCompatEditText) fragment.getView()
                            .findViewById(R.id.feedbackInput)).getText().toString().trim();
                    // Only the written-feedback choice needs text; with the no-show choice the
                    // input is hidden and its text is replaced by the fixed message.
                    if (TextUtils.isEmpty(feedback) && type[0] == 1) {
                        ToastUtils.showToast("请输入反馈内容");
                        return;
                    }
                    feedback = (type[0] == 0) ? "学生预定后没有过来取餐" : feedback;
                    // The dialog closes before submitFeedback runs, and the result is reported
                    // only through that request's success toast.
                    fragment.dismissDialog();
                    submitFeedback(orderId, feedback);
                }
            });
        }
    }

    /**
     * Called by OrderInfoCallback for orders without a receiver site code. With a positive
     * notifyFeeCount, the notify dialog must be confirmed. Otherwise a repeat of lastAddress
     * notifies at once, and a new address must first be confirmed in the face dialog that shows
     * it. Every path ends in notifyCustomer, and the cancel buttons do nothing.
     */
    final void handleTakeOrder(int notifyFeeCount, String orderId, String customerMobile, String address) {
        if (notifyFeeCount > 0) {
            UseDialogControl.getInstance().showNotifyDialog(this, new OnBtnClick() {
                @Override
                public void onBtnClick() {
                }
            }, new OnBtnClick() {
                @Override
                public void onBtnClick() {
                    notifyCustomer(orderId, customerMobile, address);
                }
            });
        } else {
            if (TextUtils.equals(address, lastAddress)) {
                notifyCustomer(orderId, customerMobile, address);
            } else {
                UseDialogControl.getInstance().showFaceDialog(OrderListActivity.this, address, new OnBtnClick() {
                    @Override
                    public void onBtnClick() {
                    }
                }, new OnBtnClick() {
                    @Override
                    public void onBtnClick() {
                        notifyCustomer(orderId, customerMobile, address);
                    }
                });
            }
        }
    }

    /**
     * Requests a box for the order with the "InputCode" argument and shopId. BoxApplyCallback's
     * constructor takes the address before the order id, unlike this method's parameter order, so
     * keep the argument order when editing.
     */
    final void applyBox(String orderId, String receiverAddress,
                        String receiverMobile, int notifyFeeCount) {
        ordersModel.requestBoxApply(orderId, "InputCode", shopId,
                true, new BoxApplyCallback(this, receiverAddress, orderId, notifyFeeCount, receiverMobile));
    }

    /**
     * Reached from the manual-shipped dialog and from showInputDialog for orders without a site
     * code.
     */
    private void confirmManualShipped(String orderId) {
        new OrdersModel(this).requestManualShipped(orderId, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> baseDataResponse) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> baseDataResponse) {
                ToastUtils.showToast("当面送达成功");
                // Success finishes the whole screen rather than refreshing the list.
                OrderListActivity.this.finish();
            }
        });
    }

    /**
     * Row-button notify. It sends the same request as notifyCustomer, but it does not record
     * lastAddress and its toast does not name the mobile.
     */
    private void notifyToTake(String orderId) {
        new OrdersModel(this).notifyToTake(orderId, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> baseDataResponse) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> baseDataResponse) {
                ToastUtils.showToastRes(R.string.text_prompt_notify_to_take);
            }
        });
    }

    /**
     * Used by the dialog paths. lastAddress changes only on success, so a failed notify does not
     * let later requests for that address skip their confirmation dialogs.
     */
    final void notifyCustomer(String orderId, String customerMobile, String address) {
        new OrdersModel(this).notifyToTake(orderId, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> baseDataResponse) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> baseDataResponse) {
                lastAddress = address;
                ToastUtils.showToast(getString(R.string.text_prompt_notify_mobile, customerMobile));
            }
        });
    }

    /**
     * Called directly or after a print check under "reminder"; success shows only a toast and
     * leaves the list unchanged.
     */
    final void requestOverdue(String orderId) {
        new OrdersModel(this).requestOrderOverdue(orderId, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> baseDataResponse) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> baseDataResponse) {
                ToastUtils.showToast("催单成功");
            }
        });
    }

    /**
     * Reached only from the ready dialog's confirm button.
     */
    private void markOrderReady(String orderId) {
        new OrdersModel(this).requestOrderReady(orderId, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> baseDataResponse) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> baseDataResponse) {
                setRefreshingDelayed(true, 500);
            }
        });
    }

    /**
     * Posts the order id and the session shop id to the receiver-address endpoint;
     * OrderInfoCallback then picks routing, a box request or a notification from the reply.
     */
    private void loadReceiverAddress(String orderId) {
        OrdersDetailsParams param = new OrdersDetailsParams(orderId, UserSession.getShopId());
        HttpManager.getInstance().requestPost("https://mch.merchant.example/shop/order/getReceiverAddressByShopOrder", param, this,
                new OrderInfoCallback(this, orderId));
    }

    /**
     * Shows a loading dialog that both outcomes dismiss; an error also calls finishRefresh.
     */
    private void loadOrders(String code) {
        LoadDialogControl.getInstance().showLoadDialog(OrderListActivity.this, "正在查询...");
        ordersModel.requestFilterOrderList1(code, orderType, new OnHttpCallback<OrdersBean>() {
            @Override
            public boolean onError(BaseDataResponse<OrdersBean> baseDataResponse) {
                LoadDialogControl.getInstance().dismissDialog();
                finishRefresh();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<OrdersBean> baseDataResponse) {
                LoadDialogControl.getInstance().dismissDialog();
                // A missing body or order list clears the adapter and skips onRefreshSuccess.
                if (baseDataResponse.data == null || baseDataResponse.data.getOrders() == null) {
                    adapter.setNewData(null);
                    return;
                }
                List<OrdersBean> list = baseDataResponse.data.getOrders();
                // A single match outside orderType 4 is handled as if its row had been tapped, and
                // it still appears in the list; with two or more matches, the user picks one.
                if (list.size() == 1 && orderType != 4) {
                    OrdersBean bean = list.get(0);
                    if (2 != bean.getPrintStatus()) {
                        checkPrintStatus(bean);
                    } else {
                        showInputDialog(bean);
                    }
                }
                // The response is rebuilt around the order list, keeping code and msg, because
                // onRefreshSuccess takes a list response while the request returns one OrdersBean
                // that holds the orders.
                BaseDataResponse<List<OrdersBean>> response = new BaseDataResponse<>();
                response.code = baseDataResponse.code;
                response.msg = baseDataResponse.msg;
                response.data = list;
                onRefreshSuccess(response);
            }
        });
    }

    /**
     * Fetches the current print status; when it is not 2, PrintStatusCallback shows a warning
     * whose confirm opens the input dialog for this bean.
     */
    private void checkPrintStatus(OrdersBean bean) {
        String orderId = bean.getOrderId();
        new OrdersModel(this).requestOrderPrintStatus(
                orderId, new PrintStatusCallback(this, bean));
    }

    /**
     * action must be "invoice", "home" or "reminder". PrintCheckCallback runs the matching action
     * directly on status 2, or after a warning otherwise, and ignores any other string.
     */
    private void checkPrintStatusThenAct(String orderId, String action) {
        new OrdersModel(this).requestOrderPrintStatus(
                orderId, new PrintCheckCallback(this, action, orderId));
    }

    /**
     * Shows the order's shop name, mobile, ship time and address; a null ship time and an empty or
     * null address are passed as empty strings.
     */
    final void showInputDialog(OrdersBean bean) {
        String shipTime = FormatUtils.nullToEmpty(bean.getShipTime());
        String address =  TextUtils.isEmpty(bean.getReceiverAddress()) ? "" : bean.getReceiverAddress();
        UseDialogControl.getInstance().showOrdersInputDialog(OrderListActivity.this, bean.getShopName(), bean.getReceiverMobile(),
                shipTime, address, new OnBtnClick() {
            @Override
            public void onBtnClick() {
            }
        }, new OnBtnClick() {
            @Override
            public void onBtnClick() {
                // Orders without a receiver site code are marked shipped at once; with a site
                // code, the receiver address is fetched so OrderInfoCallback can choose the box or
                // notify flow.
                if (TextUtils.isEmpty(bean.getReceiverSiteCode())) {
                    confirmManualShipped(bean.getOrderId());
                } else {
                    loadReceiverAddress(bean.getOrderId());
                }
            }
        });
    }

    /**
     * Each dialog gets its own type holder, starting at -1, and the form is bound in the finish
     * listener, where the fragment's view is looked up.
     */
    private void showFeedbackDialog(String orderId) {
        LayoutFragment fragment = LayoutFragment.newInstance();
        fragment.setCancelable(true);
        final int[] type = {-1};
        fragment.setClickListener(R.id.closeButton, v -> fragment.dismissDialog());
        fragment.setOnFinishListener(() -> bindFeedbackDialog(fragment, type, orderId));
        fragment.showFromActivity(OrderListActivity.this);
    }

    /**
     * Confirm runs confirmManualShipped, which finishes the screen on success; cancel does
     * nothing.
     */
    final void showManualShippedDialog(String orderId) {
        UseDialogControl.getInstance().showManualShippedDialog(this, new OnBtnClick() {
                    @Override
                    public void onBtnClick() {}
                },
                new OnBtnClick() {
                    @Override
                    public void onBtnClick() {
                        confirmManualShipped(orderId);
                    }
                });
    }

    /**
     * Confirm runs markOrderReady; cancel does nothing.
     */
    final void showReadyDialog(String orderId) {
        UseDialogControl.getInstance().showReadyDialog(this, new OnBtnClick() {
            @Override
            public void onBtnClick() {}
        },
                new OnBtnClick() {
                    @Override
                    public void onBtnClick() {
                        markOrderReady(orderId);
                    }
                });
    }

    /**
     * On success it shows a toast and calls setRefreshingDelayed(true, 500), as acceptOrder and
     * markOrderReady do.
     */
    private void submitFeedback(String orderId, String feedback) {
        StoreModel.submitOrderFeedback(orderId, feedback, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> baseDataResponse) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> baseDataResponse) {
                ToastUtils.showToast("提交成功");
                setRefreshingDelayed(true, 500);
            }
        });
    }

    /**
     * Unlike the other requests, its OrdersModel is built from the string "acceptOrder" rather
     * than from this activity.
     */
    private void acceptOrder(OrdersBean bean) {
        new OrdersModel("acceptOrder").acceptOrder(bean.getOrderId(), new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> baseDataResponse) {
                // Among errors, only code 500 triggers the same delayed refresh as a success.
                if (baseDataResponse.code == 500) {
                    setRefreshingDelayed(true, 500);
                }
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> baseDataResponse) {
                ToastUtils.showToast("接单成功");
                setRefreshingDelayed(true, 500);
            }
        });
    }

    /**
     * Empty like loadData, so no further pages are requested from here.
     */
    @Override
    public void loadMore(int pageSize, int pageIndex) {
    }

    /**
     * Enables the button only for exactly four characters after trimming: "1234" enables it, while
     * " 123 " trims to "123" and keeps it disabled.
     */
    void updateSearchButton() {
        String s = searchInput.getText().toString().trim();
        confirmButton.setEnabled(!TextUtils.isEmpty(s) && s.length() == 4);
    }
}
