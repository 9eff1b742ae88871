/*
 * Lists online chat message groups for the current shop, with pull-to-refresh and load-more, and
 * opens the order chat screen for a tapped row. Both load paths call requestMessages with the base
 * class's page index and size. Its isRefresh flag decides whether the response replaces the list
 * through onRefreshSuccess or extends it through onLoadMoreSuccess. The shop comes from
 * UserSession at request time, not from fragment arguments.
 */
package com.branotro.business.message;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.branotro.business.R;
import com.branotro.business.session.UserSession;
import com.branotro.business.manager.HttpManager;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.MessageParams;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.BaseRefreshListFragment;
import com.branotro.business.ui.activity.online.OnlineActivity_;
import com.branotro.business.ui.adapter.OnlineMessageAdapter;
import com.branotro.business.ui.bean.OnlineMessageBean;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class OnlineMessageFragment extends BaseRefreshListFragment<OnlineMessageBean> {

    void setEmptyHint() {
        emptyView.setEmptyViewHint(R.string.hint_online_message_empty);
    }

    @Override
    public void loadData(int currentPageIndex, int currentPageSize) {
        requestMessages(currentPageIndex, currentPageSize, true);
    }

    private void requestMessages(int currentPageIndex, int currentPageSize, final boolean isRefresh) {
        // Read on every request, so a shop change in the session takes effect on the next load.
        Integer shopId = UserSession.getShopId();
        MessageParams params = new MessageParams(currentPageIndex, currentPageSize, shopId);
        HttpManager.getInstance().requestPost("https://mch.shop.example/session/group/gets",
                params, "msg", new OnHttpCallback<List<OnlineMessageBean>>() {

                    @Override
                    public void onSuccess(BaseDataResponse<List<OnlineMessageBean>> response) {
                        // The response goes to the base handlers as it is, null data included;
                        // only the error path calls finishRefresh here.
                        if (isRefresh) {
                            onRefreshSuccess(response);
                        } else {
                            onLoadMoreSuccess(response);
                        }
                    }

                    @Override
                    public boolean onError(BaseDataResponse<List<OnlineMessageBean>> response) {
                        finishRefresh();
                        return false;
                    }
                });
    }

    @Override
    public void loadMore(int currentPageIndex, int currentPageSize) {
        requestMessages(currentPageIndex, currentPageSize, false);
    }

    /**
     * Public so code outside the fragment can trigger a reload; the refresh starts after a delay
     * argument of 500.
     */
    public void autoRefresh() {
        setRefreshingDelayed(true, 500);
    }

    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause) {
        if (isVisibleToUser) {
            autoRefresh();
        }
    }

    @Override
    public BaseQuickAdapter<OnlineMessageBean, BaseViewHolder> createAdapter() {
        // Requires refreshView to be bound before this is called; BOTH allows refresh at the top
        // and load-more at the bottom.
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshView.getRefreshableView().addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                OnlineMessageBean item = (OnlineMessageBean) adapter.getItem(position);
                // A null item, for example for a position outside the data, ends the tap without
                // navigating.
                if (item == null) {
                    return;
                }

                // Joins ship date and ship time with one space, so date D and time T give "D T".
                // This is passed as shipTime, while orderTime gets the creation time instead.
                String orderTime = item.getOrderShipDate() + " " + item.getOrderShipTime();
                OnlineActivity_.buildIntentFromFragment(OnlineMessageFragment.this)
                        .orderId(item.getOrderNo())
                        .shopName(item.getOrderShopName())
                        .orderTime(item.getOrderCreateTime())
                        .shipTime(orderTime)
                        .shopId(item.getOrderShopId())
                        .start();
            }
        });
        return new OnlineMessageAdapter(new ArrayList<OnlineMessageBean>());
    }

}
