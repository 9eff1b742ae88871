/*
 * Shows a paged, pull-to-refresh order list filtered by values held in fields, and lets the
 * merchant act on each order row. initFilters must run first: it turns the active filters into
 * labels in a grid, makes typeFilters non-null and starts the first refresh. Tapping a label
 * removes it, clears the matching filter field and refreshes, and loadData and loadMore then send
 * every filter field to the order-list request. Row buttons act directly when the row's print
 * status is 2 and otherwise go through requestPrintStatus; the confirm-click classes, which hold a
 * PrintStatusCallback, call back into showReadyDialog, showManualShippedDialog or urgeOrder.
 */
package com.branotro.business.ui.activity.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.branotro.business.R;
import com.branotro.business.common.dialog.fragments.FeedbackDialogFragment;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.BaseRefreshListActivity;
import com.branotro.business.ui.activity.online.OnlineActivity_;
import com.branotro.business.ui.adapter.ColoredSimpleAdapter;
import com.branotro.business.ui.adapter.OrdersAdapter;
import com.branotro.business.ui.bean.OrdersBean;
import com.branotro.business.ui.model.OrdersModel;
import com.branotro.business.ui.model.PubModel;
import com.branotro.business.ui.model.StoreModel;
import com.branotro.business.ui.view.dialog.UseDialogControl;
import com.branotro.business.ui.view.dialog.listener.OnBtnClick;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshBase;
import com.branotro.business.utils.ClickUtils;
import com.branotro.business.utils.ClipboardUtils;
import com.branotro.business.utils.DialogHelper;
import com.branotro.business.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Order list with removable filter labels
public class OrderListFragment extends BaseRefreshListActivity<OrdersBean> {
    /**
     * Label shown for the shop filter; it is used only when shopId is non-null, and it is stored
     * under key 0 of labelByKey.
     */
    String shopName;
    /**
     * Ship-time filter code; initFilters recognises "nowShip", "todayShip" and "todayAfterShip",
     * and the labels for these cannot be removed from the grid.
     */
    String shipFilter;
    /**
     * Status codes such as "MchAccept" or "Delivering"; tapping a status label removes its code
     * from this list.
     */
    ArrayList<String> statusFilters;
    /**
     * Cleared together with searchQuery when the search label is removed.
     */
    String keyword;
    Integer shopId;
    GridView filterGrid;
    /**
     * Order-number filter; it is shown as a label only when longer than 5 characters, and that
     * label ignores taps.
     */
    String orderNoFilter;
    String searchQuery;
    /**
     * Text shown for the search filter and stored under key 2; the label appears only when
     * searchQuery is non-empty.
     */
    String searchLabel;
    String pickupCode;
    /**
     * Time-slot filter, shown as its decimal string under key 4; null means no label.
     */
    Integer timeSlot;
    /**
     * Separate status filter; only the value "MchAccept" produces a label, and removing that label
     * sets this field to an empty string.
     */
    String orderStatusFilter;
    /**
     * Order type names, converted to numeric codes by convertToOrderTypes before each request;
     * initFilters replaces null with an empty list.
     */
    ArrayList<String> typeFilters;
    /**
     * Labels in display order, built once by initFilters; a removal updates filterItems but not
     * this list.
     */
    private List<String> filterLabels = new ArrayList<>();
    /**
     * Maps a fixed key to the label of a removable value filter: 0 shop, 1 order number, 2 search,
     * 3 pickup code, 4 time slot.
     */
    private Map<Integer, String> labelByKey = new HashMap<>();
    /**
     * Adapter rows, one map with key "text" per label; positions here match grid positions, so a
     * tap removes the row at that position.
     */
    private ArrayList<Map<String, Object>> filterItems;
    private String[] filterNames;
    private ColoredSimpleAdapter filterAdapter;

    /**
     * Maps each type name to a code: "外卖" to 1, "桌贴送餐" to 0, "打包带走" to 2 and "堂食预订" to 4; unknown
     * names are skipped and duplicates add repeated codes. For ["打包带走", "外卖"] the result is [2,
     * 1]. The list passed in must be non-null.
     */
    private List<Integer> convertToOrderTypes(ArrayList<String> typeNames) {
        List<Integer> orderTypes = new ArrayList<>(typeNames.size());
        if (typeNames.size() == 0) {
            return orderTypes;
        }

        for (int i = 0; i < typeNames.size(); ++i) {
            String typeName = typeNames.get(i);
            if (TextUtils.equals("外卖", typeName)) {
                orderTypes.add(1);
            }
            if (TextUtils.equals("桌贴送餐", typeName)) {
                orderTypes.add(0);
            }
            if (TextUtils.equals("打包带走", typeName)) {
                orderTypes.add(2);
            }
            if (TextUtils.equals("堂食预订", typeName)) {
                orderTypes.add(4);
            }
        }
        return orderTypes;
    }

    /**
     * Normalises value the same way a tapped label is normalised, trimming it and deleting every
     * "x" and space, then compares; a null value never matches. For value " 12x3 " this compares
     * filter with "123".
     */
    private static boolean labelMatches(String filter, String value) {
        return value != null && filter.equals(value.trim().replaceAll("x", "").replaceAll(" ", ""));
    }

    /**
     * Fetches stored feedback for the order and shows its feedbackDesc text in a message dialog;
     * an empty or missing text shows nothing.
     */
    private void loadFeedback(final String orderId) {
        StoreModel.getOrderFeedback(orderId, new OnHttpCallback<Map<String, String>>() {

            @Override
            public boolean onError(BaseDataResponse<Map<String, String>> baseData) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Map<String, String>> baseData) {
                if (baseData != null && baseData.data != null) {
                    String feedback = baseData.data.get("feedbackDesc");
                    if (!TextUtils.isEmpty(feedback)) {
                        DialogHelper.showMessageDialog(OrderListFragment.this, feedback);
                    }
                }
            }
        });
    }

    /**
     * Rebuilds filterItems from filterNames, so any earlier removals would be lost if this ran
     * again.
     */
    private void buildFilterItems() {
        filterItems = new ArrayList<>();
        for (String text : filterNames) {
            Map<String, Object> map = new HashMap<>();
            map.put("text", text);
            filterItems.add(map);
        }
    }

    /**
     * The grid row is a RelativeLayout whose first child holds the label text, and that text is
     * normalised the same way labelMatches does.
     */
    private void onFilterItemClick(AdapterView parent, View view, int position, long id) {
        RelativeLayout layout = (RelativeLayout) view;
        TextView textView = (TextView) layout.getChildAt(0);

        String filter = textView.getText().toString().trim().replaceAll("x", "").replaceAll(" ", "");
        // Ship-time labels are fixed, so a tap on one of them changes nothing.
        if (TextUtils.equals(filter, getString(R.string.take_now)) || TextUtils.equals(filter, getString(R.string.today_pickup))
                || TextUtils.equals(filter, getString(R.string.today_afternoon_pickup))) {
            return;
        }

        // The order-number label (key 1) is also fixed, so a tap on it returns before anything
        // changes.
        for (int i : labelByKey.keySet()) {
            String value = labelByKey.get(i);
            if (i == 1 && TextUtils.equals(filter, value)) {
                return;
            }
        }
        // The row is removed from the grid before the filter fields change; the refresh at the end
        // then uses the updated fields.
        filterItems.remove(position);
        filterAdapter.notifyDataSetChanged();

        // Set for status labels so the value-filter loop below is skipped; type labels leave it
        // false, so they also pass through that loop.
        boolean filterRemove = false;
        switch (filter) {
            case "配送中":
                statusFilters.remove("Delivering");
                filterRemove = true;
                break;
            case "完成":
                statusFilters.remove("Completed");
                filterRemove = true;
                break;
            case "外卖":
                typeFilters.remove("外卖");
                break;
            // This label may come from statusFilters or from orderStatusFilter; either way it
            // counts as a status label, even when neither branch changes anything.
            case "待发单":
                if (TextUtils.isEmpty(orderStatusFilter)) {
                    statusFilters.remove("MchAccept");
                    filterRemove = true;
                } else if (TextUtils.equals(orderStatusFilter, "MchAccept")) {
                    orderStatusFilter = "";
                }
                filterRemove = true;
                break;
            case "打包带走":
                typeFilters.remove("打包带走");
                break;
            case "待配送":
                statusFilters.remove("MealReady");
                filterRemove = true;
                break;
            case "送达":
                statusFilters.remove("Delivered");
                filterRemove = true;
                break;
            case "堂食预订":
                typeFilters.remove("堂食预订");
                break;
            case "取消":
                statusFilters.remove("Cancelled");
                filterRemove = true;
                break;
            case "无效":
                statusFilters.remove("Invalid");
                filterRemove = true;
                break;
            case "桌贴送餐":
                typeFilters.remove("桌贴送餐");
                break;
        }
        // This only runs for labels that are not status labels. Every key matches only when its
        // stored label, normalised the same way, equals the tapped label.
        if (!filterRemove) {
            for (int i : labelByKey.keySet()) {
                String value = labelByKey.get(i);
                if (i == 0 && labelMatches(filter, value)) {
                    shopId = null;
                } else if (i == 1 && labelMatches(filter, value)) {
                    orderNoFilter = "";
                } else if (i == 2 && labelMatches(filter, value)) {
                    // Both search fields are sent in the request, so both are cleared together.
                    keyword = "";
                    searchQuery = "";
                } else if (i == 3 && labelMatches(filter, value)) {
                    pickupCode = "";
                } else if (i == 4 && labelMatches(filter, value)) {
                    timeSlot = null;
                }
            }
        }
        // Requests a delayed refresh so the list reloads with the reduced filters.
        setRefreshingDelayed(true, 500);
    }

    /**
     * Wires the feedback form. result[0] is -1 before any choice, 0 for the rb_1 option, which
     * hides the text box, and 1 for any other option, which shows it and requires text. Confirm
     * rejects -1 and rejects empty text when the value is 1, replaces the text with a fixed
     * message for 0, then dismisses and submits. Does nothing when the dialog has no view yet.
     */
    private void setupFeedbackDialog(final FeedbackDialogFragment dialog, final int[] result, final String orderId) {
        View view = dialog.getView();
        if (view != null) {
            RadioGroup group = view.findViewById(R.id.radio_group);
            final AppCompatEditText editText = view.findViewById(R.id.content);
            TextView btnConfirm = view.findViewById(R.id.btn_confirm);
            // result is a one-element array so the anonymous listeners can change the value that
            // the confirm handler later reads.
            group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    if (checkedId == R.id.rb_1) {
                        result[0] = 0;
                        editText.setVisibility(View.GONE);
                        return;
                    }
                    result[0] = 1;
                    editText.setVisibility(View.VISIBLE);
                }
            });
            btnConfirm.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (result[0] == -1) {
                        ToastUtils.showToast("请输入反馈内容");
                        return;
                    }
                    // The text is read from the dialog view again at click time, so it reflects
                    // what was typed last.
                    String content = ((AppCompatEditText) dialog.getView().findViewById(R.id.content)).getText().toString().trim();
                    if (TextUtils.isEmpty(content) && result[0] == 1) {
                        ToastUtils.showToast("请输入反馈内容");
                        return;
                    }
                    if (result[0] == 0) {
                        content = "学生预定后没有过来取餐";
                    }
                    dialog.dismissDialog();
                    OrderListFragment.this.submitFeedback(orderId, content);
                }
            });
        }
    }

    /**
     * Asks the server to mark the order as manually shipped and refreshes the list on success.
     */
    private void requestManualShipped(final String orderId) {
        OrdersModel model = new OrdersModel(this);
        model.requestManualShipped(orderId, new OnHttpCallback<Object>() {

            @Override
            public boolean onError(BaseDataResponse<Object> baseData) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> baseData) {
                OrderListFragment.this.setRefreshingDelayed(true, 500);
            }
        });
    }

    /**
     * Sends the pick-up notice for the order; success only shows a toast and leaves the list as it
     * is.
     */
    private void notifyToTake(final String orderId) {
        OrdersModel model = new OrdersModel(this);
        model.notifyToTake(orderId, new OnHttpCallback<Object>() {

            @Override
            public boolean onError(BaseDataResponse<Object> baseData) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> baseData) {
                ToastUtils.showToastRes(R.string.notify_to_take_desc);
            }
        });
    }

    /**
     * Package-visible so UrgeConfirmClick can call it after a print-status check; success only
     * shows a toast.
     */
    final void urgeOrder(String orderId) {
        OrdersModel model = new OrdersModel(this);
        model.requestOrderOverdue(orderId, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> baseData) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> baseData) {
                ToastUtils.showToast("催单成功");
            }
        });
    }

    /**
     * Marks the order as ready and refreshes the list on success.
     */
    private void markOrderReady(final String orderId) {
        OrdersModel model = new OrdersModel(this);
        model.requestOrderReady(orderId, new OnHttpCallback<Object>() {

            @Override
            public boolean onError(BaseDataResponse<Object> baseData) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> baseData) {
                OrderListFragment.this.setRefreshingDelayed(true, 500);
            }
        });
    }

    /**
     * Requests one page of orders with every current filter; isRefresh decides whether the page
     * replaces the list or is appended to it.
     */
    private void loadOrders(int num, int pageSize, final boolean isRefresh) {
        OrdersModel ordersModel = new OrdersModel(this);
        OnHttpCallback<OrdersBean> callback = new OnHttpCallback<OrdersBean>() {
            @Override
            public boolean onError(BaseDataResponse<OrdersBean> baseData) {
                // Ends the refresh state on failure as well as on success.
                OrderListFragment.this.finishRefresh();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<OrdersBean> baseData) {
                // A refresh with no data or no orders empties the list.
                if (isRefresh && (baseData.data == null || baseData.data.getOrders() == null)) {
                    OrderListFragment.this.adapter.setNewData(null);
                    OrderListFragment.this.finishRefresh();
                } else if (baseData.data != null || isRefresh) {
                    List<OrdersBean> result = baseData.data.getOrders();

                    BaseDataResponse<List<OrdersBean>> listData = new BaseDataResponse<>();
                    listData.code = baseData.code;
                    listData.msg = baseData.msg;
                    listData.data = result;
                    if (isRefresh) {
                        OrderListFragment.this.onRefreshSuccess(listData);
                    } else {
                        OrderListFragment.this.onLoadMoreSuccess(listData);
                    }
                } else {
                    // A load-more with no data shows the empty hint and stops loading.
                    ToastUtils.showToastRes(R.string.empty_hint);
                    OrderListFragment.this.finishRefresh();
                }
            }
        };

        // typeFilters must already be non-null here, which initFilters ensures.
        List<Integer> list = convertToOrderTypes(typeFilters);
        ordersModel.requestFilterOrderList(shopId, orderNoFilter, searchQuery, keyword, pickupCode, orderStatusFilter,
                statusFilters, shipFilter, list, timeSlot, num, pageSize, callback);
    }

    /**
     * type tells the PrintStatusCallback which action follows the check: "reminder", "invoice" or
     * "home" from the row handler. The callback also carries this fragment and the order id, which
     * the confirm-click classes read.
     */
    private void requestPrintStatus(String orderId, String type) {
        OrdersModel ordersModel = new OrdersModel(this);
        ordersModel.requestOrderPrintStatus(orderId, new PrintStatusCallback(this, type, orderId));
    }

    /**
     * status starts at -1 so confirming before an option is picked is rejected; the form is wired
     * from the finish listener, where setupFeedbackDialog looks up the dialog view.
     */
    private void showFeedbackDialog(String orderId) {
        final FeedbackDialogFragment dialog = FeedbackDialogFragment.newInstance();
        dialog.setCancelable(true);
        final int[] status = new int[]{-1};

        dialog.setClickListener(R.id.btn_cancel, v -> dialog.dismissDialog());

        dialog.setOnFinishListener(() -> setupFeedbackDialog(dialog, status, orderId));
        dialog.showFromActivity(OrderListFragment.this);
    }

    /**
     * The first listener does nothing; only the second sends the manual-shipped request.
     * Package-visible for ManualShippedConfirmClick.
     */
    final void showManualShippedDialog(final String orderId) {
        UseDialogControl.getInstance().showManualShippedDialog(this, new OnBtnClick() {

            @Override
            public void onBtnClick() {
            }
        }, new OnBtnClick() {

            @Override
            public void onBtnClick() {
                OrderListFragment.this.requestManualShipped(orderId);
            }
        });
    }

    /**
     * Follows the same pattern as showManualShippedDialog: only the second listener marks the
     * order ready. Package-visible for ReadyConfirmClick.
     */
    final void showReadyDialog(final String orderId) {
        UseDialogControl.getInstance().showReadyDialog(this, new OnBtnClick() {

            @Override
            public void onBtnClick() {
            }
        }, new OnBtnClick() {

            @Override
            public void onBtnClick() {
                OrderListFragment.this.markOrderReady(orderId);
            }
        });
    }

    /**
     * Submits the chosen feedback text, then shows a toast and refreshes the list on success.
     */
    private void submitFeedback(String orderId, String reason) {
        StoreModel.submitOrderFeedback(orderId, reason, new OnHttpCallback<Object>() {

            @Override
            public boolean onError(BaseDataResponse<Object> baseData) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> baseData) {
                ToastUtils.showToast("提交成功");
                OrderListFragment.this.setRefreshingDelayed(true, 500);
            }
        });
    }

    /**
     * Accepts the order; a 500 error code also refreshes the list, while other errors leave it
     * unchanged.
     */
    private void acceptOrder(OrdersBean ordersBean) {
        OrdersModel model = new OrdersModel("acceptOrder");
        model.acceptOrder(ordersBean.getOrderId(), new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> baseData) {
                if (baseData.code == 500) {
                    OrderListFragment.this.setRefreshingDelayed(true, 500);
                }
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> baseData) {
                ToastUtils.showToast("接单成功");
                OrderListFragment.this.setRefreshingDelayed(true, 500);
            }
        });
    }

    /**
     * Builds the label grid from the current filter fields in this order: ship time, shop, order
     * number, search, pickup code, time slot, pending dispatch, status codes, type names. Only
     * value filters get a labelByKey entry. For shopId 3, shopName "A" and pickupCode "88", the
     * labels are ["A", "88"] and labelByKey is {0: "A", 3: "88"}. filterGrid must be set before
     * this runs; it ends with the first refresh.
     */
    void initFilters() {
        if (!TextUtils.isEmpty(shipFilter)) {
            if (TextUtils.equals(shipFilter, "nowShip")) {
                filterLabels.add(getString(R.string.take_now));
            } else if (TextUtils.equals(shipFilter, "todayShip")) {
                filterLabels.add(getString(R.string.today_pickup));
            } else if (TextUtils.equals(shipFilter, "todayAfterShip")) {
                filterLabels.add(getString(R.string.today_afternoon_pickup));
            }
        }
        if (shopId != null) {
            filterLabels.add(shopName);
            labelByKey.put(0, shopName);
        }
        // Order numbers of 5 characters or fewer get no label, though the filter is still sent
        // with each request.
        if (!TextUtils.isEmpty(orderNoFilter) && orderNoFilter.length() > 5) {
            filterLabels.add(orderNoFilter);
            labelByKey.put(1, orderNoFilter);
        }
        if (!TextUtils.isEmpty(searchQuery)) {
            filterLabels.add(searchLabel);
            labelByKey.put(2, searchLabel);
        }
        if (!TextUtils.isEmpty(pickupCode)) {
            filterLabels.add(pickupCode);
            labelByKey.put(3, pickupCode);
        }
        if (timeSlot != null) {
            filterLabels.add(String.valueOf(timeSlot));
            labelByKey.put(4, String.valueOf(timeSlot));
        }
        if (!TextUtils.isEmpty(orderStatusFilter) && TextUtils.equals(orderStatusFilter, "MchAccept")) {
            filterLabels.add(getString(R.string.status_pending_dispatch));
        }
        // Each known status code adds one label; unknown codes add none.
        if (statusFilters != null && statusFilters.size() > 0) {
            for (int i = 0; i < statusFilters.size(); i++) {
                String filter = statusFilters.get(i);
                if (TextUtils.equals(filter, "MchAccept")) {
                    filterLabels.add("待发单");
                } else if (TextUtils.equals(filter, "MealReady")) {
                    filterLabels.add("待配送");
                } else if (TextUtils.equals(filter, "Delivering")) {
                    filterLabels.add("配送中");
                } else if (TextUtils.equals(filter, "Completed")) {
                    filterLabels.add(getString(R.string.small_order_status_finished));
                } else if (TextUtils.equals(filter, "Delivered")) {
                    filterLabels.add(getString(R.string.status_arrived));
                } else if (TextUtils.equals(filter, "Cancelled")) {
                    filterLabels.add(getString(R.string.small_order_status_cancel));
                } else if (TextUtils.equals(filter, "Invalid")) {
                    filterLabels.add(getString(R.string.small_order_status_invalid));
                }
            }
        }
        // Type names are shown as they are; a null list becomes empty so that later removal and
        // conversion can use it.
        if (typeFilters != null && typeFilters.size() > 0) {
            filterLabels.addAll(typeFilters);
        } else {
            typeFilters = new ArrayList<>();
        }

        filterNames = filterLabels.toArray(new String[filterLabels.size()]);
        buildFilterItems();
        String[] keys = new String[]{"text"};
        int[] ids = new int[]{R.id.filter_label};
        filterAdapter = new ColoredSimpleAdapter(this, filterItems, R.layout.item_filter, keys, ids);
        filterGrid.setAdapter(filterAdapter);
        filterGrid.setOnItemClickListener((parent, view, position, id) -> {
            onFilterItemClick(parent, view, position, id);
        });
        setRefreshingDelayed(true, 500);
    }

    /**
     * Refreshes only when the returned intent carries a true "refresh" extra; a null intent is
     * ignored.
     */
    void handleRefreshIntent(Intent data) {
        if (data != null && data.getBooleanExtra("refresh", false)) {
            setRefreshingDelayed(true, 500);
        }
    }

    /**
     * Enables pulling in both directions and routes row button taps by view id. Returns an empty
     * adapter; rows arrive through loadData and loadMore.
     */
    @Override
    public BaseQuickAdapter<OrdersBean, BaseViewHolder> createAdapter() {
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshView.getRefreshableView().addOnItemTouchListener(new OnItemChildClickListener() {

            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final OrdersBean item = (OrdersBean) adapter.getItem(position);
                int printStatus = item.getPrintStatus();
                String orderId = item.getOrderId();
                String status = item.getStatus();
                switch (view.getId()) {
                    // A "Paid" order is accepted unless ClickUtils.isClickAllowed(3000) rejects
                    // the tap, which only shows a toast. If the ready button is shown, a MealReady
                    // order is urged and any other order opens the ready dialog, each going
                    // through a print-status check first unless printStatus is 2. Any other state
                    // does nothing.
                    case R.id.accept_order_text:
                        if (TextUtils.equals(status, "Paid")) {
                            if (!ClickUtils.isClickAllowed(3000)) {
                                ToastUtils.showToast("操作太频繁!");
                                return;
                            } else {
                                OrderListFragment.this.acceptOrder(item);
                                return;
                            }
                        } else if (item.isShowReady()) {
                            if (TextUtils.equals(status, "MealReady")) {
                                if (2 == printStatus) {
                                    OrderListFragment.this.urgeOrder(item.getOrderId());
                                    return;
                                } else {
                                    OrderListFragment.this.requestPrintStatus(orderId, "reminder");
                                    return;
                                }
                            } else if (2 == printStatus) {
                                OrderListFragment.this.showReadyDialog(orderId);
                                return;
                            } else {
                                OrderListFragment.this.requestPrintStatus(orderId, "invoice");
                                return;
                            }
                        } else {
                            return;
                        }
                    case R.id.copy_mobile_text:
                        ClipboardUtils.copyToClipboard(OrderListFragment.this, item.getReceiverMobile());
                        ToastUtils.showToast("复制手机号成功");
                        return;
                    case R.id.give_coupon_text:
                        GiveCouponActivity_.buildIntent(OrderListFragment.this)
                                .withShopId(shopId)
                                .withOrderId(orderId)
                                .withMobile(item.getReceiverMobile()).start();
                        return;
                    // With printStatus 2 the manual-shipped dialog opens directly; otherwise the
                    // "home" print-status check runs first.
                    case R.id.ship_text:
                        if (2 == printStatus) {
                            OrderListFragment.this.showManualShippedDialog(orderId);
                            return;
                        } else {
                            OrderListFragment.this.requestPrintStatus(orderId, "home");
                            return;
                        }
                    case R.id.notify_take_text:
                        OrderListFragment.this.notifyToTake(item.getOrderId());
                        return;
                    case R.id.order_detail_text:
                        // Started for result with request code 10011; the detail screen receives
                        // the row's status, address and print status.
                        OrdersDetailsActivity_.getIntentBuilder(OrderListFragment.this).orderId(item.getOrderId()).status(item.getStatus()).shopId(shopId).receiverAddress(item.getReceiverAddress()).printStatus(item.getPrintStatus())
                                .startForResult(10011);
                        return;
                    case R.id.online_text:
                        // String.valueOf turns a null shopId into the text "null" here.
                        OnlineActivity_.buildIntent(OrderListFragment.this)
                                .orderId(orderId).shopId(String.valueOf(shopId)).shipTime(item.getShipTime()).shopName(item.getShopName()).orderTime(item.getOrderTime())
                                .status(item.getStatus()).from("fromDetail").start();
                        return;
                    case R.id.feedback_text:

                        // Orders waiting for feedback open the form; other orders show the
                        // feedback already stored.
                        if (TextUtils.equals(item.getFeedbackStatus(), "waitFeedback")) {
                            showFeedbackDialog(orderId);
                        } else {
                            loadFeedback(orderId);
                        }
                        return;
                    case R.id.call_phone_text:
                        PubModel.getIntance().callPhone(OrderListFragment.this, item.getReceiverMobile());
                        return;
                    case R.id.send_sms_text:
                        PubModel.getIntance().sendSms(OrderListFragment.this, item.getReceiverMobile(), "");
                        return;
                    default:
                }
            }
        });
        return new OrdersAdapter("", new ArrayList<>());
    }

    @Override
    public void loadData(int pageIndex, int pageSize) {
        loadOrders(pageIndex, pageSize, true);
    }

    @Override
    public void loadMore(int pageIndex, int pageSize) {
        loadOrders(pageIndex, pageSize, false);
    }
}
