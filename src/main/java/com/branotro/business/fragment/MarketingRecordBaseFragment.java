/*
 * Shows a paged, pull-to-refresh list of marketing records for one shop, filtered by queryStatus.
 * Clicking a child view inside a row opens the coupon detail screen. The base refresh list calls
 * loadData for a refresh and loadMore for later pages; both go through loadRecords, which passes
 * the server's answer to the base class's refresh or load-more handler. queryStatus and shopId
 * must be set before createAdapter and the first load, since both read them.
 */
package com.branotro.business.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.BaseRefreshListFragment;
import com.branotro.business.ui.activity.premium.MarketingCouponDetailsActivity_;
import com.branotro.business.ui.adapter.newCustomer.MarketingRecordAdapter;
import com.branotro.business.ui.bean.newCustomer.MarketingRecordBean;
import com.branotro.business.ui.model.ShopStyleModel;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 营销活动
 */
public class MarketingRecordBaseFragment extends BaseRefreshListFragment<MarketingRecordBean> {

    String queryStatus;

    Integer shopId;

    /**
     * Sets the empty-list text, then starts a refresh after 500 ms, which leads to the first
     * loadData call.
     */
    void setEmptyHint() {
        emptyView.setEmptyViewHint(R.string.tip_no_records);
        setRefreshingDelayed(true, 500L);
    }

    @Override
    public BaseQuickAdapter<MarketingRecordBean, BaseViewHolder> createAdapter() {
        // BOTH turns on pull-down refresh and pull-up loading of more pages.
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        // The listener is added to the inner RecyclerView, not to the adapter. The clicked row's
        // coupon code is passed to the detail screen.
        refreshView.getRefreshableView().addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MarketingRecordBean model = (MarketingRecordBean) adapter.getItem(position);
                MarketingCouponDetailsActivity_.createIntentBuilder(activity)
                        .setCode(model.getCouponCode())
                        .start();
            }
        });

        // The adapter starts with an empty list and also receives queryStatus. Rows are added
        // later through onRefreshSuccess and onLoadMoreSuccess.
        return new MarketingRecordAdapter(new ArrayList<MarketingRecordBean>(), queryStatus);
    }

    @Override
    public void loadData(int pageNum, int pageSize) {
        loadRecords(pageNum, pageSize, true);
    }

    @Override
    public void loadMore(int pageNum, int pageSize) {
        loadRecords(pageNum, pageSize, false);
    }

    /**
     * 加载营销活动列表
     */
    private void loadRecords(int pageNum, int pageSize, boolean refresh) {
        ShopStyleModel styleModel = new ShopStyleModel(this);
        styleModel.getMarketingRecordList(queryStatus, pageNum, pageSize, this.shopId, new OnHttpCallback<List<MarketingRecordBean>>() {
            @Override
            public void onSuccess(BaseDataResponse<List<MarketingRecordBean>> response) {
                // refresh routes the response: loadData sends it to onRefreshSuccess, and loadMore
                // sends it to onLoadMoreSuccess.
                if (refresh) {
                    onRefreshSuccess(response);
                } else {
                    onLoadMoreSuccess(response);
                }
            }

            @Override
            public boolean onError(BaseDataResponse<List<MarketingRecordBean>> response) {
                // On failure, finishRefresh is the only local step; the list is not touched here.
                finishRefresh();
                return false;
            }
        });
    }
}
