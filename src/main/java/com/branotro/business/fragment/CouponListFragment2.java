/*
 * Shows a pull-to-refresh list of coupons for one shop and status, fetched through
 * ShopModel.couponList with the fixed type "Activity", and lets the user void an entry after a
 * confirmation dialog. loadData and loadMore share loadCoupons, and the isRefresh flag decides
 * whether a response goes to onRefreshSuccess or onLoadMoreSuccess. A successful void schedules a
 * delayed refresh so the list is reloaded from the server. The subclass fills shopId and status
 * from fragment arguments and calls setEmptyHint once the list view is bound.
 */
package com.branotro.business.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.BaseRefreshListFragment;
import com.branotro.business.ui.adapter.FullReductionAdapter;
import com.branotro.business.ui.bean.CouponBean;
import com.branotro.business.ui.model.ShopModel;
import com.branotro.business.ui.view.dialog.UseDialogControl;
import com.branotro.business.ui.view.dialog.listener.OnBtnClick;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 满减活动列表，可作废活动
 */
public class CouponListFragment2 extends BaseRefreshListFragment<CouponBean> {
    /**
     * Sent with every list request and also handed to the adapter, so both the query and the row
     * rendering depend on it.
     */
    String status;
    /**
     * Stays null if no shopId argument was supplied; the null is passed on to couponList
     * unchanged.
     */
    Integer shopId;

    /**
     * Called by CouponListScreen2.onViewChanged after refreshView is bound and the recycler view
     * is set up.
     */
    void setEmptyHint() {
        emptyView.setEmptyViewHint("暂无活动");
    }

    /**
     * Reloads only when the returned intent carries a non-empty "refresh" extra; a null intent or
     * a missing or empty extra leaves the list as it is.
     */
    void handleRefreshResult(Intent data) {
        if (data != null && !TextUtils.isEmpty(data.getStringExtra("refresh"))) {
            setRefreshingDelayed(true, 500);
        }
    }

    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause) {
        // Reloads each time the page becomes visible, so returning to this page always fetches
        // fresh data; becoming hidden does nothing.
        if (isVisibleToUser) {
            setRefreshingDelayed(true, 500);
        }
    }

    @Override
    public BaseQuickAdapter<CouponBean, BaseViewHolder> createAdapter() {
        // Mode BOTH lets the list be pulled from either end.
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        // The listener does not check which child view was clicked, so any clickable child in a
        // row opens the void confirmation.
        refreshView.getRefreshableView().addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The code is read before the dialog opens, so the confirm callback voids the row
                // that was tapped.
                final String code = ((CouponBean) adapter.getItem(position)).getCode();
                UseDialogControl.getInstance().showCommonDialog(activity
                        , "确定作废吗？\n作废后不可以再次启用"
                        , "取消"
                        , "确定"
                        , new OnBtnClick() {
                            // The cancel button only closes the dialog and does nothing else.
                            @Override
                            public void onBtnClick() {

                            }
                        }
                        , new OnBtnClick() {
                            @Override
                            public void onBtnClick() {
                                // Confirming sends the void request for the captured coupon code.
                                cancelCoupon(code);
                            }
                        });
            }
        });
        // The adapter starts with an empty list; rows arrive only through later refresh or
        // load-more responses.
        return new FullReductionAdapter(new ArrayList<>(), status);
    }

    @Override
    public void loadData(int page, int size) {
        loadCoupons(page, size, true);
    }

    @Override
    public void loadMore(int page, int size) {
        loadCoupons(page, size, false);
    }

    /**
     * On error the refresh indicator is stopped so the list does not stay in a loading state.
     */
    private void loadCoupons(int page, int size, final boolean isRefresh) {
        ShopModel.couponList(shopId, status, "Activity", page, size, new OnHttpCallback<List<CouponBean>>() {
            @Override
            public boolean onError(BaseDataResponse<List<CouponBean>> response) {
                finishRefresh();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<CouponBean>> response) {
                if (isRefresh) {
                    onRefreshSuccess(response);
                } else {
                    onLoadMoreSuccess(response);
                }
            }
        });
    }

    /**
     * On success a delayed refresh reloads the list so the voided coupon shows its new state; on
     * error the refresh indicator is stopped.
     */
    private void cancelCoupon(String couponCode) {
        ShopModel.cancelledCoupon(couponCode, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                finishRefresh();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                setRefreshingDelayed(true, 500);
            }
        });
    }

}
