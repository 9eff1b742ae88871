/*
 * Builds a pull-to-refresh list inside a fragment that also tracks user visibility through
 * VisibilityAwareFragment. initRecyclerView connects pull-down to loadData from offset zero and
 * pull-up to loadMore from the current item count. It then creates the adapter, always attaches an
 * empty view, and sets a linear layout manager built from the host activity. It does not set the
 * pull mode, so refreshView keeps whatever mode it already has. Subclasses return responses
 * through onRefreshSuccess to replace items or onLoadMoreSuccess to append them, each applied only
 * for response code 0.
 */
package com.branotro.business.ui.activity.base;

import androidx.fragment.app.FragmentActivity;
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

public abstract class BaseRefreshListFragment<T> extends VisibilityAwareFragment {

    public PullToRefreshRecyclerView refreshView;
    /**
     * The limit for every load, 15 by default; there is no setter here, so only code in this
     * package can change it.
     */
    int pageSize = 15;

    protected EmptyView emptyView;
    protected BaseQuickAdapter<T, BaseViewHolder> adapter;

    public boolean refreshedByPull = false;

    public void initRecyclerView() {
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // The flag is raised after the pull-down request is made and is not cleared
                // anywhere in this class.
                loadData(0, pageSize);
                refreshedByPull = true;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // For example, with 45 items loaded and pageSize 15, a pull-up calls loadMore(45,
                // 15).
                int size = 0;
                if (adapter != null) {
                    size = adapter.getData().size();
                }

                // As in the activity, the offset is the number of items already loaded.
                loadMore(size, pageSize);
            }
        });

        RecyclerView recyclerView = refreshView.getRefreshableView();
        adapter = createAdapter();
        // getActivity is used for both the layout manager and the empty view, so this must run
        // while the fragment is attached.
        FragmentActivity activity = getActivity();
        RecyclerView.LayoutManager layoutManager = new WrapContentLinearLayoutManager(activity);
        emptyView = new EmptyView(activity);
        onEmptyViewCreated(emptyView);
        // Unlike the activity version, the empty view is always attached, after the customisation
        // hook has run.
        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public void onEmptyViewCreated(EmptyView emptyView){

    }

    public abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

    public abstract void loadData(int offset, int limit);

    public abstract void loadMore(int offset, int limit);

    public void onRefreshSuccess(final BaseDataResponse<List<T>> result) {
        if (result != null && adapter != null && refreshView != null) {
            refreshView.onRefreshComplete();
            refreshView.getRefreshableView().post(new Runnable() {
                @Override
                public void run() {
                    // A non-zero code keeps the current items; the indicator has already been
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
                        // A null or empty page leaves the list as it is and shows the no-more-data
                        // toast.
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

    public void setRefreshingDelayed(final boolean refreshing, long delayMillis) {
        // Posting is skipped when the fragment is not added, and refreshView is checked again when
        // the delayed runnable runs.
        if(refreshView != null && isAdded()) {
            refreshView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(refreshView != null) {
                        refreshView.setRefreshing(refreshing);
                    }
                }
            }, delayMillis);
        }
    }

}
