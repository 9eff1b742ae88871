/*
 * Lists a shop's exposure cash coupons and returns the tapped one to the caller as the
 * "MallCouponBean" extra. The list loads once after the views are ready and again on each pull
 * from the start. loadMore does nothing, so one request fetches the whole list. Pressing back
 * returns an empty bean under the same key instead of a chosen one.
 */
package com.branotro.business.ui.activity.manage.mall;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.BaseRefreshListActivity;
import com.branotro.business.ui.adapter.mall.MallCouponAdapter;
import com.branotro.business.ui.bean.mall.MallCouponBean;
import com.branotro.business.ui.model.MallModel;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshBase;
import com.branotro.business.utils.ResultHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

import java.util.ArrayList;
import java.util.List;

@EActivity()
public class MallCouponListActivity extends BaseRefreshListActivity<MallCouponBean> {

    @Extra
    Integer shopId;

    @Override
    public BaseQuickAdapter<MallCouponBean, BaseViewHolder> createAdapter() {
        // Only pull-from-start refresh is allowed, which matches the empty loadMore.
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshView.getRefreshableView().addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                MallCouponBean item = (MallCouponBean) baseQuickAdapter.getItem(i);
                // Tapping an item finishes this screen with the chosen coupon under the same key
                // that MallCouponCreateActivity reads.
                ResultHelper.with(MallCouponListActivity.this).putExtra("MallCouponBean", item).finishWithResult();
            }
        });
        return new MallCouponAdapter(new ArrayList<>());
    }

    @Override
    public void loadData(int pageNo, int pageSize) {
        // pageNo and pageSize are ignored, and every refresh fetches the full list again.
        loadCoupons();
    }

    @Override
    public void loadMore(int pageNo, int pageSize) {
    }

    private void loadCoupons() {
        MallModel model = new MallModel(this);
        model.getExposureCouponList(shopId, new OnHttpCallback<List<MallCouponBean>>() {
            @Override
            public boolean onError(BaseDataResponse<List<MallCouponBean>> error) {
                // Ends the refresh indicator on failure, since onRefreshSuccess is never reached.
                finishRefresh();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<MallCouponBean>> response) {
                onRefreshSuccess(response);
            }
        });
    }

    @Override
    public void onBackClick(View view) {
        // After the base back handling, it finishes with a new, empty MallCouponBean under the
        // "MallCouponBean" key.
        super.onBackClick(view);
        //返回空的现金券
        ResultHelper.with(this)
                .putExtra("MallCouponBean", new MallCouponBean())
                .finishWithResult();
    }

    @AfterViews
    void showEmptyCoupons() {
        // Sets the hint for an empty list before the first load.
        emptyView.setEmptyViewHint("暂无现金券");
        loadCoupons();
    }
}
