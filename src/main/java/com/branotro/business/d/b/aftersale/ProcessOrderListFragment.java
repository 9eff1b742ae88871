/*
 * Shows a pull-to-refresh list of after-sale orders with status "dealed" for one shop. The base
 * list class calls loadData for a refresh and loadMore for the next page. Both go through
 * requestOrders, which queries AfterSaleModel and passes the result on to onRefreshSuccess or
 * onLoadMoreSuccess. Becoming visible triggers a delayed refresh. Tapping a child view of a row
 * opens the order detail screen.
 */
package com.branotro.business.d.b.aftersale;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.aftersale.OrderDetailActivity_;
import com.branotro.business.ui.activity.base.BaseRefreshListFragment;
import com.branotro.business.ui.adapter.aftersale.ProcessOrderAdapter;
import com.branotro.business.ui.bean.aftersale.AfterSaleDetailExtra;
import com.branotro.business.ui.bean.aftersale.ProcessOrderBean;
import com.branotro.business.ui.model.aftersale.AfterSaleModel;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshBase;
import com.branotro.business.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ProcessOrderListFragment extends BaseRefreshListFragment<ProcessOrderBean> {

    /**
     * Filled from the fragment arguments by the injected subclass, and null when no argument was
     * given.
     */
    Integer shopId;

    void showEmptyHint() {
        emptyView.setEmptyViewHint(R.string.empty_orders_hint);
    }

    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause) {
        // Starts a refresh 500 ms after the page becomes visible, unless refreshedByPull is set.
        if (isVisibleToUser && !refreshedByPull) {
            setRefreshingDelayed(true, 500L);
        }
    }

    @Override
    public BaseQuickAdapter<ProcessOrderBean, BaseViewHolder> createAdapter() {
        // Mode BOTH enables pull-down refresh and pull-up load-more on the same list.
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        ProcessOrderAdapter adapter = new ProcessOrderAdapter(new ArrayList<>(), 1);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ProcessOrderBean bean = (ProcessOrderBean) adapter.getItem(position);
                // Nothing opens when the adapter has no item at the tapped position.
                if (bean != null) {
                    openOrderDetail(bean);
                }
            }
        });
        return adapter;
    }

    @Override
    public void loadData(int page, int pageSize) {
        // The pageSize passed in is not used, because requestOrders always asks for 5 rows.
        requestOrders(page, true);
    }

    @Override
    public void loadMore(int page, int pageSize) {
        requestOrders(page, false);
    }

    // Fetches one page of handled after-sale orders; a refresh replaces the list, otherwise the page is appended.
    private void requestOrders(int page, boolean isRefresh) {
        AfterSaleModel.afterSaleQuery(shopId, "dealed", page, 5, new OnHttpCallback<List<ProcessOrderBean>>() {

            @Override
            public boolean onError(BaseDataResponse<List<ProcessOrderBean>> response) {
                // On error, only the refresh indicator is stopped and the list is left unchanged.
                finishRefresh();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<ProcessOrderBean>> response) {
                List<ProcessOrderBean> beans = response.data;
                // A refresh that returns no data empties the list, then falls through to
                // finishRefresh.
                if (isRefresh && beans == null) {
                    adapter.setNewData(null);
                } else if (isRefresh || beans != null) {
                    // The response is repackaged with the same code, msg and data before being
                    // handed to the base handler. The return skips the trailing finishRefresh on
                    // this path.
                    BaseDataResponse<List<ProcessOrderBean>> dataResponse = new BaseDataResponse<>();
                    dataResponse.code = response.code;
                    dataResponse.msg = response.msg;
                    dataResponse.data = beans;
                    if (isRefresh) {
                        onRefreshSuccess(dataResponse);
                    } else {
                        onLoadMoreSuccess(dataResponse);
                    }
                    return;
                } else {
                    // A load-more with null data, for example page 2 returning nothing, shows the
                    // no-more toast and then stops the loading indicator.
                    ToastUtils.showToastRes(R.string.no_more_orders);
                }
                finishRefresh();
            }

        });
    }

    private void openOrderDetail(ProcessOrderBean bean) {
        AfterSaleDetailExtra extra = new AfterSaleDetailExtra();
        // The detail screen gets the item's after-sale id and its status.
        extra.setAfterShopId(bean.getAfterSaleId());
        extra.setStatus(bean.getStatus());
        OrderDetailActivity_.createIntentBuilder(this).setAfterSaleExtra(extra).start();
    }
}
