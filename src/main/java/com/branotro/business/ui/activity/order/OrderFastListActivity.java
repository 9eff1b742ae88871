/*
 * Shows a pull-to-refresh list of batch entries fetched for queryCode, with the receiving site's
 * name above it, and lets the user open a box for a batch. Every load, whether from a pull or from
 * the delayed refresh posted in onResume, issues one request that returns a single bean; its batch
 * items are rewrapped as a list response and passed to the base class through onRefreshSuccess.
 * Tapping a row's detail control stores that row's comma-separated order ids in selectedOrderIds
 * and requests a batch box opening for the first id. On success the result screen receives the
 * stored ids and the box name from the response.
 */
package com.branotro.business.ui.activity.order;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.BaseRefreshListActivity;
import com.branotro.business.ui.adapter.OrdersFastAdapter;
import com.branotro.business.ui.bean.OrdersFastBean;
import com.branotro.business.ui.model.OrdersModel;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshBase;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@EActivity(R.layout.activity_order_standard_list)
public class OrderFastListActivity extends BaseRefreshListActivity<OrdersFastBean> {
    @Extra
    String queryCode;

    /**
     * Written before each open-box request and read in its success callback, so the result screen
     * gets the ids of the row tapped last.
     */
    private String selectedOrderIds;

    @ViewById
    TextView siteNameText;


    @Override
    public BaseQuickAdapter<OrdersFastBean, BaseViewHolder> createAdapter() {
        // Only pull-from-start refresh is enabled; loadMore is empty, so the list is always one
        // page.
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrdersFastBean item = (OrdersFastBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_checkDetails:
                        if (item == null) {
                            return;
                        }
                        // The request uses only the first id but the result screen gets all of
                        // them, e.g. "A,B,C" opens the box with "A" and passes "A,B,C" on.
                        selectedOrderIds = item.getOrderIds();
                        String[] split = selectedOrderIds.split(",");
                        if (split.length > 0) {
                            openBatchBox(split[0]);
                        }
                        break;
                }
            }
        });

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                OrdersFastBean bean = (OrdersFastBean) baseQuickAdapter.getItem(i);
            }
        });

        return new OrdersFastAdapter(this, new ArrayList<>());
    }

    /**
     * 批量开箱
     */
    private void openBatchBox(String orderId) {
        // The loading dialog is dismissed in both the error and the success callback.
        LoadDialogControl.getInstance().showLoadDialog(this, "\u6b63\u5728\u5f00\u7bb1");
        OrdersModel model = new OrdersModel(this);
        model.requestBoxApply(orderId, "Batch", "", true, new OnHttpCallback<Map<String, String>>() {
            @Override
            public boolean onError(BaseDataResponse<Map<String, String>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Map<String, String>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                Map<String, String> data = response.data;
                // The box name is read from the "boxName" key of the response map.
                String boxName = data.get("boxName");
                OpenBoxResultActivity_.getIntentBuilder(OrderFastListActivity.this)
                        .withOrdersIds(selectedOrderIds)
                        .withBoxNum(boxName).start();
            }
        });
    }

    @Override
    public void loadData(int page, int pageSize) {
        // page and pageSize are ignored; every load fetches the whole list for queryCode.
        loadFastList();
    }

    private void loadFastList() {
        OrdersModel ordersModel = new OrdersModel(this);
        ordersModel.requestOrderFastList(queryCode, new OnHttpCallback<OrdersFastBean>() {
            @Override
            public boolean onError(BaseDataResponse<OrdersFastBean> response) {
                finishRefresh();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<OrdersFastBean> response) {
                OrdersFastBean bean = response.data;
                // A missing bean or missing batch items clears the adapter and stops the refresh
                // indicator without touching the site name.
                if (bean == null || bean.getBatchItems() == null) {
                    adapter.setNewData(null);
                    finishRefresh();
                    return;
                }
                bean = response.data;
                siteNameText.setText(bean.getReceiverSiteName());
                List<OrdersFastBean> batchItems = bean.getBatchItems();
                // onRefreshSuccess takes a list response, so code and msg are copied across and
                // data is replaced by the batch items.
                BaseDataResponse<List<OrdersFastBean>> dataResponse = new BaseDataResponse<>();
                dataResponse.code = response.code;
                dataResponse.msg = response.msg;
                dataResponse.data = batchItems;

                onRefreshSuccess(dataResponse);
            }
        });
    }


    @Override
    protected void onResume() {
        // Each resume starts a refresh 500 ms later through the refresh view, so coming back from
        // the result screen reloads the list.
        refreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                OrderFastListActivity.this.setRefreshing(true);
            }
        }, 500);
        super.onResume();
    }

    @Override
    public void loadMore(int page, int pageSize) {

    }
}
