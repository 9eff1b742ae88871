/*
 * Builds a pull-to-refresh list screen in one instance per subclass, backed by UniqueActivity.
 * initRecyclerView wires pull-down to loadData from offset zero and pull-up to loadMore from the
 * current item count, then creates the adapter, the optional empty view and a linear layout
 * manager. refreshView must be assigned before initRecyclerView runs. Subclasses fetch data and
 * hand the response to onRefreshSuccess, which replaces the list, or onLoadMoreSuccess, which
 * appends to it. Both stop the refresh indicator at once and apply data in a posted runnable only
 * when the response code is 0.
 */
package com.branotro.business.ui.activity.base;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.view.decoration.layout.WrapContentLinearLayoutManager;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshBase;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;
import com.branotro.business.ui.view.widget.EmptyView;
import com.branotro.business.utils.ToastUtils;

import java.util.List;

public abstract class BaseRefreshListActivity<T> extends UniqueActivity {
    public PullToRefreshRecyclerView refreshView;
    protected RecyclerView recyclerView;
    protected BaseQuickAdapter<T, BaseViewHolder> adapter;
    protected EmptyView emptyView;
    /**
     * The limit passed to every load; defaults to 15, and setPageSize changes it only for later
     * pulls.
     */
    int pageSize = 15;
    /**
     * Set to true once a pull-down load has been requested; nothing in this class resets it.
     */
    public boolean refreshedByPull = false;

    public void initRecyclerView() {
        // BOTH enables pull-down refresh and pull-up loading.
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                loadData(0, pageSize);
                refreshedByPull = true;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // For example, with 30 items loaded and pageSize 15, a pull-up calls loadMore(30,
                // 15).
                int size = 0;
                if (adapter != null) {
                    size = adapter.getData().size();
                }

                // The offset is the number of items already loaded, so an empty list gives 0.
                loadMore(size, pageSize);
            }
        });

        recyclerView = refreshView.getRefreshableView();
        adapter = createAdapter();
        emptyView = new EmptyView(this);
        // The hook runs before the empty view is attached so subclasses can customise it; if
        // shouldShowEmptyView returns false the adapter gets no empty view.
        onEmptyViewCreated(emptyView);
        if (shouldShowEmptyView()) {
            adapter.setEmptyView(emptyView);
        }
        RecyclerView.LayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    protected boolean shouldShowEmptyView(){
        return true;
    }

    protected void onEmptyViewCreated(EmptyView emptyView){

    }

    public abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

    public abstract void loadData(int offset, int limit);

    public abstract void loadMore(int offset, int limit);

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void onRefreshSuccess(final BaseDataResponse<List<T>> result) {
        if (result != null && adapter != null && refreshView != null) {
            refreshView.onRefreshComplete();
            // The adapter change is posted to the list's message queue, so it runs on the UI
            // thread after the refresh-complete call.
            refreshView.getRefreshableView().post(new Runnable() {
                @Override
                public void run() {
                    // Any other code leaves the current items untouched; only the indicator has
                    // stopped.
                    if (result.code == 0) {
                        List<T> data = result.data;
                        adapter.setNewData(data);
                    }
                }
            });
        }
    }

    public void onLoadMoreSuccess(final BaseDataResponse<List<T>> result) {
        if (result != null && adapter != null && refreshView != null) {
            refreshView.onRefreshComplete();
            refreshView.getRefreshableView().post(new Runnable() {
                @Override
                public void run() {
                    if (result.code == 0) {
                        List<T> data = result.data;
                        // A null or empty page appends nothing and shows the no-more-data toast
                        // instead.
                        if (data != null && data.size() > 0) {
                            adapter.addData(data);
                        } else {
                            ToastUtils.showToastRes(R.string.no_more_data);
                        }
                    }
                }
            });
        }
    }

    public void finishRefresh() {
        if (refreshView != null) {
            refreshView.onRefreshComplete();
        }
    }

    public void setRefreshing(boolean refreshing) {
        // Skipped while the activity is finishing so the indicator is not changed on a closing
        // screen.
        if(refreshView != null && !isFinishing()) {
            refreshView.setRefreshing(refreshing);
        }
    }

    public void setRefreshingDelayed(final boolean refreshing, long delayMillis) {
        if(refreshView != null && !isFinishing()) {
            // The refreshing state is applied after delayMillis, through the refresh view's own
            // message queue.
            refreshView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshView.setRefreshing(refreshing);
                }
            }, delayMillis);
        }
    }
}
