/*
 * Lists merchant system messages with pull-to-refresh and load-more, and on a tap routes to the
 * screen that matches the message type. requestMessages sends only page index and size and passes
 * the response straight to onRefreshSuccess or onLoadMoreSuccess, chosen by isRefresh. The error
 * path only calls finishRefresh. Becoming visible schedules a refresh through autoRefresh.
 */
package com.branotro.business.message;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.branotro.business.R;
import com.branotro.business.manager.HttpManager;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.MessageParams;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.aftersale.OrderDetailActivity_;
import com.branotro.business.ui.activity.base.BaseRefreshListFragment;
import com.branotro.business.ui.activity.manage.store.StoreListActivity_;
import com.branotro.business.ui.activity.manage.wallet.WalletActivity_;
import com.branotro.business.ui.activity.order.OrdersDetailsActivity_;
import com.branotro.business.ui.adapter.SystemMessageAdapter;
import com.branotro.business.ui.bean.SystemMessageBean;
import com.branotro.business.ui.bean.aftersale.AfterSaleDetailExtra;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageFragment extends BaseRefreshListFragment<SystemMessageBean> {

    void setEmptyHint() {
        emptyView.setEmptyViewHint(R.string.hint_online_message_empty);
    }

    @Override
    public void loadData(int currentPageIndex, int currentPageSize) {
        requestMessages(currentPageIndex, currentPageSize, true);
    }

    private void requestMessages(int currentPageIndex, int currentPageSize, final boolean isRefresh) {
        // Unlike the online message list, no shop id goes into the parameters.
        MessageParams params = new MessageParams(currentPageIndex, currentPageSize);
        HttpManager.getInstance().requestPost("https://mch.shop.example/merchant/message/gets",
                params, "msg", new OnHttpCallback<List<SystemMessageBean>>() {

                    @Override
                    public void onSuccess(BaseDataResponse<List<SystemMessageBean>> response) {
                        // Data goes to the base handlers unchanged, null included.
                        if (isRefresh) {
                            onRefreshSuccess(response);
                        } else {
                            onLoadMoreSuccess(response);
                        }

                    }

                    @Override
                    public boolean onError(BaseDataResponse<List<SystemMessageBean>> response) {
                        finishRefresh();
                        return false;
                    }
                });
    }

    @Override
    public void loadMore(int currentPageIndex, int currentPageSize) {
        requestMessages(currentPageIndex, currentPageSize, false);
    }

    public void autoRefresh() {
        // Public so callers outside the fragment can force a reload; the delay argument is 500.
        setRefreshingDelayed(true, 500);
    }

    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause) {
        if (isVisibleToUser) {
            autoRefresh();
        }
    }

    @Override
    public BaseQuickAdapter<SystemMessageBean, BaseViewHolder> createAdapter() {
        // refreshView must already be bound here; BOTH enables refresh at the top and load-more at
        // the bottom.
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshView.getRefreshableView().addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                SystemMessageBean item = (SystemMessageBean) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                String type = item.getType();
                // A null or empty type has no destination, so the tap is ignored.
                if (TextUtils.isEmpty(type)) {
                    return;
                }
                // open the screen that matches the message type
                org.androidannotations.api.builder.ActivityIntentBuilder builder;
                // The checks run in order and the first match wins. A type such as
                // "AfterSaleOrder" contains "Order", so it opens order details and never reaches
                // the after-sale branch. Only the unbind case needs an exact match.
                if (type.contains("Order")) {
                    builder = OrdersDetailsActivity_.getIntentBuilder(SystemMessageFragment.this)
                            .orderId(item.getEventId());
                } else if (type.contains("CashOut")) {
                    builder = WalletActivity_.newIntentBuilder(SystemMessageFragment.this);
                } else if (TextUtils.equals("Deliver_ApplyUnbindContract", type)) {
                    builder = StoreListActivity_.newIntentBuilderFromFragment(SystemMessageFragment.this);
                } else {
                    // Types that match none of the earlier checks and lack the "AfterSale" prefix
                    // do nothing.
                    if (type.startsWith("AfterSale")) {//售后
                        AfterSaleDetailExtra extra = new AfterSaleDetailExtra();
                        // A non-numeric event id leaves the default 0: for "abc", parseInt throws
                        // and 0 is passed as the after-sale id.
                        int eventId = 0;
                        try {
                            eventId = Integer.parseInt(item.getEventId());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        extra.setAfterShopId(eventId);
                        OrderDetailActivity_.createIntentBuilder(SystemMessageFragment.this)
                                .setAfterSaleExtra(extra)
                                .start();
                    }
                    // This branch starts its own intent, or none, and returns, so the unassigned
                    // builder is never reached.
                    return;
                }
                builder.start();
            }
        });
        return new SystemMessageAdapter(new ArrayList<SystemMessageBean>());
    }

}
