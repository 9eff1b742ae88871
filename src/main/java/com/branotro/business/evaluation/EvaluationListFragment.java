/*
 * Shows a pull-to-refresh list of comments for one shop, loading more in both directions and
 * opening a detail screen when a row is tapped. loadData and loadMore both go through
 * loadComments, which asks EvaluationModel for a page filtered by types and shopId. The result
 * goes to the base class's refresh or load-more handlers. shopId and types are shared state read
 * on every request, so a change through setTypes or the arguments applies from the next load on.
 * Becoming visible to the user schedules a refresh.
 */
package com.branotro.business.evaluation;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.BaseRefreshListFragment;
import com.branotro.business.ui.activity.evaluation.EvaluationDetailActivity_;
import com.branotro.business.ui.adapter.evaluation.EvaluationAdapter;
import com.branotro.business.ui.bean.EvaluationListBean;
import com.branotro.business.ui.model.EvaluationModel;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshBase;
import com.branotro.business.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class EvaluationListFragment extends BaseRefreshListFragment<EvaluationListBean> {

    /**
     * Filled from the "shopId" fragment argument by the subclass before the base onCreate runs;
     * stays 0 if that argument is absent.
     */
    int shopId;

    // comment types passed to the comment query
    int[] types = {1, 2};

    void setEmptyHint() {
        emptyView.setEmptyViewHint(R.string.hint_comment_empty);
    }

    @Override
    public BaseQuickAdapter<EvaluationListBean, BaseViewHolder> createAdapter() {
        // refreshView must already be bound when this runs, or this dereference throws; BOTH
        // enables pull-down refresh as well as pull-up load-more.
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshView.getRefreshableView().addOnItemTouchListener(new OnItemClickListener() {//对recyclerview子项点击监听
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can give null, for example for a position outside the data, and the tap
                // is then ignored.
                EvaluationListBean item = (EvaluationListBean) adapter.getItem(position);
                if (item != null) {
                    EvaluationDetailActivity_.intentBuilder(activity).withCommentBean(item).start();
                }
            }
        });
        return new EvaluationAdapter(new ArrayList<EvaluationListBean>());
    }

    @Override
    public void loadData(int currentPageIndex, int currentPageSize) {
        loadComments(currentPageIndex, true);
    }

    /**
     * isRefresh is final so the anonymous callback can read it and choose between replacing the
     * list and appending to it.
     */
    private void loadComments(int currentPageIndex, final boolean isRefresh) {
        EvaluationModel.getComments(types, shopId, currentPageIndex, 5,
                new OnHttpCallback<List<EvaluationListBean>>() {
                    @Override
                    public void onSuccess(BaseDataResponse<List<EvaluationListBean>> response) {
                        List<EvaluationListBean> data = response.data;

                        // Three cases: a refresh with null data clears the list; a refresh, or a
                        // load-more that has data, goes to the base handlers; a load-more with
                        // null data shows a no-more-data toast. Example: paging on with data null
                        // gives isRefresh false and data null, so only the toast and finishRefresh
                        // run.
                        if (isRefresh && data == null) {
                            adapter.setNewData(null);
                        } else if (isRefresh || data != null) {

                            // Copies code, msg and data into a fresh response object before
                            // handing it to the base handler.
                            BaseDataResponse<List<EvaluationListBean>> dataResult = new BaseDataResponse<>();
                            dataResult.code = response.code;
                            dataResult.msg = response.msg;
                            dataResult.data = data;
                            if (isRefresh) {
                                onRefreshSuccess(dataResult);
                            } else {
                                onLoadMoreSuccess(dataResult);
                            }
                            // Returning skips finishRefresh below, which the other two branches
                            // still need to stop the refresh indicator.
                            return;
                        } else {
                            ToastUtils.showToastRes(R.string.toast_no_more_data);
                        }

                        finishRefresh();
                    }

                    @Override
                    public boolean onError(BaseDataResponse<List<EvaluationListBean>> response) {
                        finishRefresh();
                        return false;
                    }
                });
    }

    @Override
    public void loadMore(int currentPageIndex, int currentPageSize) {
        loadComments(currentPageIndex, false);
    }

    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause) {
        if (isVisibleToUser) {
            // Runs on every switch to visible, so each return to this page starts a new refresh
            // after a delay argument of 500.
            setRefreshingDelayed(true, 500);
        }
    }

    /**
     * Keeps the caller's array by reference; it is read by the next and every later request.
     */
    public void setTypes(int[] types) {
        this.types = types;
    }
}
