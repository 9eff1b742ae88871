/*
 * Lists a shop's deleted categories and lets the user restore them one at a time. A subclass sets
 * shopId and recyclerView and then calls initViews. initViews builds the adapter with a
 * recycle-bin empty view before requesting the deleted list through ShopModel. Tapping a child
 * view of a row restores that row's category, and a successful restore reloads the list and sets
 * hasRestored. When the view is destroyed after at least one restore, a CommodityEventMarker is
 * posted on the host activity's event bus.
 */
package com.branotro.business.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.VisibilityAwareFragment;
import com.branotro.business.ui.activity.manage.member.BaseRecycleBinActivity;
import com.branotro.business.ui.adapter.CategoriesFragmentAdapter;
import com.branotro.business.ui.bean.CategoriesBean;
import com.branotro.business.ui.eventbus.commodity.CommodityEventMarker;
import com.branotro.business.ui.model.ShopModel;
import com.branotro.business.ui.view.KpRecyclerView;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopCategoryFragment extends VisibilityAwareFragment {
    KpRecyclerView recyclerView;

    Integer shopId;
    //是否需要重新刷新分类列表
    private boolean hasRestored=false;

    private CategoriesFragmentAdapter adapter;

    void initViews() {
        // The adapter must exist before loading starts, since the success callback writes into it.
        initAdapter();
        loadDeletedCategories();
    }

    private void initAdapter() {
        adapter = new CategoriesFragmentAdapter(
                new ArrayList<>());
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view_common, null);
        ImageView ivEmptyIcon = emptyView.findViewById(R.id.iv_empty);
        // isAdded() guards resource access to when the fragment is attached.
        if (isAdded()) {
            ivEmptyIcon.setImageDrawable(getResources().getDrawable(R.drawable.recycle_bin_empty_icon));
        }
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText(getString(R.string.recycle_bin_empty));
        // The empty view is shown whenever the adapter holds no rows: before the first response
        // arrives, and when a reload returns an empty list.
        adapter.setEmptyView(emptyView);
        // Any child click inside a row is treated as a restore request for that row's position;
        // the view clicked is not checked.
        adapter.setOnItemChildClickListener((adapter, view, position) -> onChildClick(adapter, view, position));
        recyclerView.setAdapter(adapter);
    }

    private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
        restoreCategory(position);
    }

    private void loadDeletedCategories() {
        // The loading dialog is closed on both the error path and the success path.
        LoadDialogControl.getInstance().showLoadDialog(getActivity(), "请稍后....");
        ShopModel.requestDeleteCategories(shopId, new OnHttpCallback<List<CategoriesBean>>() {

            @Override
            public boolean onError(BaseDataResponse<List<CategoriesBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<CategoriesBean>> response) {
                // A null response or null data leaves the current rows in place rather than
                // clearing them.
                if (response != null && response.data != null) {
                    adapter.setNewData(response.data);
                }
                LoadDialogControl.getInstance().dismissDialog();
            }
        });
    }

    private void restoreCategory(int position) {
        List<CategoriesBean> categoriesBeans = adapter.getData();
        // An empty list returns without a request. Otherwise the category at the clicked position
        // is taken, and its id is sent together with shopId.
        if (categoriesBeans.size() > 0) {
            final CategoriesBean categoriesBean = categoriesBeans.get(position);
            LoadDialogControl.getInstance().showLoadDialog(getActivity(), "请稍后....");
            ShopModel.restoreDeleteCategories(shopId, categoriesBean.getId(), new OnHttpCallback<Object>() {

                @Override
                public boolean onError(BaseDataResponse<Object> response) {
                    LoadDialogControl.getInstance().dismissDialog();
                    return false;
                }

                @Override
                public void onSuccess(BaseDataResponse<Object> response) {
                    ToastUtils.showToast("恢复成功");
                    loadDeletedCategories();
                    // hasRestored is what later makes onDestroyView post the change event.
                    hasRestored=true;
                    LoadDialogControl.getInstance().dismissDialog();
                }
            });

        }
    }

    @Override
    public void onDestroyView() {
        // The cast assumes the host is a BaseRecycleBinActivity; the event fires before super.onDestroyView
        // and only after a restore.
        BaseRecycleBinActivity baseRecycleBinActivity = (BaseRecycleBinActivity) getActivity();
        if (baseRecycleBinActivity != null&&hasRestored) {
            baseRecycleBinActivity.getEventBus().post(new CommodityEventMarker());
        }
        super.onDestroyView();
    }
}
