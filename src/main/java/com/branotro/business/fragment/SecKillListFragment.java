/*
 * Shows a pull-to-refresh list of seckill activities for one shop and query status, fetched
 * through ShopStyleModel, with per-row buttons to open the editor, edit for a result, or stop the
 * activity after confirmation. A refresh through loadData first requests the wait-start count and
 * passes it to the host ShopCouponTabActivity, then loads the page; loadMore only loads the page.
 * Every network call goes through styleModel, which is created in initModelAndLoad, so that method
 * must run before any load, stop or count request. A successful stop, or an edit screen returning
 * a "refresh" extra, schedules a delayed reload.
 */
package com.branotro.business.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.BaseRefreshListFragment;
import com.branotro.business.ui.activity.premium.SecKillEditActivity_;
import com.branotro.business.ui.activity.premium.ShopCouponTabActivity;
import com.branotro.business.ui.adapter.secKill.SecKillAdapter;
import com.branotro.business.ui.bean.secKill.SecKillListBean;
import com.branotro.business.ui.model.ShopStyleModel;
import com.branotro.business.ui.view.dialog.UseDialogControl;
import com.branotro.business.ui.view.dialog.listener.OnBtnClick;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshBase;
import com.branotro.business.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 秒杀活动列表，可查看、编辑和停用活动
 */
public class SecKillListFragment extends BaseRefreshListFragment<SecKillListBean> {
    /**
     * Sent with every list request and passed to the adapter for rendering rows.
     */
    String queryStatus;
    Integer shopId;
    /**
     * Null until initModelAndLoad runs.
     */
    private ShopStyleModel styleModel;

    /**
     * Creates the model for this fragment, sets the empty hint and schedules the first refresh;
     * the subclass calls it after the recycler view is set up.
     */
    void initModelAndLoad() {
        styleModel = new ShopStyleModel(this);
        emptyView.setEmptyViewHint(R.string.seckill_list_empty);
        setRefreshingDelayed(true, 500);
    }

    /**
     * Only a non-null intent with a non-empty "refresh" extra causes a reload.
     */
    void handleRefreshResult(Intent data) {
        if (data != null && !TextUtils.isEmpty(data.getStringExtra("refresh"))) {
            setRefreshingDelayed(true, 500);
        }
    }

    @Override
    public BaseQuickAdapter<SecKillListBean, BaseViewHolder> createAdapter() {
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        // 添加Adapter的Item点击监听
        refreshView.getRefreshableView().addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The record id and the item id are captured here so the callbacks below use the
                // tapped row.
                SecKillListBean item = (SecKillListBean) adapter.getItem(position);
                final Integer id = item.getId();
                final Integer itemId = item.getItemId();
                switch (view.getId()) {
                    // Opens the editor without a type and without waiting for a result, so no
                    // reload follows.
                    case R.id.tv_bottom_edit:
                        SecKillEditActivity_.intentBuilder(activity)
                                .withShopId(shopId)
                                .withItemId(itemId)
                                .withId(id)
                                .start();
                        break;
                    // Opens the editor with type "edit" for result 10012;
                    // SecKillListScreen.onActivityResult sends that result to handleRefreshResult.
                    case R.id.tv_bottom_edit2:
                        SecKillEditActivity_.intentBuilder(activity)
                                .withType("edit")
                                .withShopId(shopId)
                                .withItemId(itemId)
                                .withId(id)
                                .startForResult(10012);
                        break;
                    case R.id.tv_bottom_edit3:
                        // The first callback is empty, so that button only closes the dialog; the
                        // second stops the activity.
                        UseDialogControl.getInstance().showCustomerDialog(activity, "\n确定停用当前活动吗？", new OnBtnClick() {
                            @Override
                            public void onBtnClick() {
                            }
                        }, new OnBtnClick() {
                            @Override
                            public void onBtnClick() {
                                // Passes the record id, not the item id.
                                disableSecKill(id);
                            }
                        });
                        break;
                }
            }
        });
        // The adapter starts empty and is filled by refresh responses.
        return new SecKillAdapter(activity, queryStatus, new ArrayList<>());
    }

    @Override
    public void loadData(int page, int size) {
        // The count request and the page request run independently; an error in either one stops
        // the refresh indicator.
        updateWaitStartCount();
        loadSecKills(page, size, true);
    }

    @Override
    public void loadMore(int page, int size) {
        loadSecKills(page, size, false);
    }

    /**
     * isRefresh sends the response to onRefreshSuccess for page reloads and to onLoadMoreSuccess
     * for appended pages.
     */
    private void loadSecKills(int page, int size, final boolean isRefresh) {
        styleModel.getSecKillItemList(shopId, queryStatus, page, size, new OnHttpCallback<List<SecKillListBean>>() {
            @Override
            public boolean onError(BaseDataResponse<List<SecKillListBean>> response) {
                finishRefresh();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<SecKillListBean>> response) {
                if (isRefresh) {
                    onRefreshSuccess(response);
                } else {
                    onLoadMoreSuccess(response);
                }
            }
        });
    }

    /**
     * On error nothing else happens here; on success a toast is shown and a delayed reload shows
     * the stopped state.
     */
    private void disableSecKill(Integer itemId) {
        styleModel.invalidSecKill(itemId, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                ToastUtils.showToast("停用成功");
                setRefreshingDelayed(true, 500);
            }
        });
    }

    private void updateWaitStartCount() {
        styleModel.getSecKillItemCount(shopId, new OnHttpCallback<Map<String, Integer>>() {
            @Override
            public boolean onError(BaseDataResponse<Map<String, Integer>> response) {
                finishRefresh();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Map<String, Integer>> response) {
                // The count is read only when both the response and its data are present; a
                // missing key yields a null count, which is passed on as is.
                if (response != null && response.data != null) {
                    // Assumes the host is a ShopCouponTabActivity; requireNonNull throws if the
                    // fragment is detached, and the cast fails for any other host.
                    Integer count = response.data.get("waitStartCount");
                    ((ShopCouponTabActivity) Objects.requireNonNull(getActivity())).updateWaitStartCount(count);
                }
            }
        });
    }
}
