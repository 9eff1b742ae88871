/*
 * Shows a shop's deleted goods in a list and restores one when the user taps a child view in its
 * row. loadData first builds the adapter and its empty-state view, then fetches the list. Each
 * successful restore reloads the list and sets hasRestored. When the view is destroyed, a
 * CommodityEventPlaceholder is posted on the host activity's event bus if any restore succeeded.
 * recyclerView and shopId must be set before loadData runs, because setupAdapter and both requests
 * read them.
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
import com.branotro.business.ui.adapter.CommodityFragmentAdapter;
import com.branotro.business.ui.bean.CommodityFragmentBean;
import com.branotro.business.ui.eventbus.commodity.CommodityEventPlaceholder;
import com.branotro.business.ui.model.ShopModel;
import com.branotro.business.ui.view.KpRecyclerView;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 已删除的商品
 */
public class DeletedCommodityFragment extends VisibilityAwareFragment {

    /**
     * Created by setupAdapter. It holds the rows on screen, and restoreGood looks up the tapped
     * row's bean in it by position.
     */
    private CommodityFragmentAdapter adapter;

    /**
     * Set once any restore succeeds. It is read in onDestroyView to decide whether to post
     * CommodityEventPlaceholder, and it is never reset.
     */
    private boolean hasRestored = false;

    /**
     * Must be non-null when setupAdapter runs, since the new adapter is attached to it.
     */
    KpRecyclerView recyclerView;
    /**
     * Sent with both the list request and the restore request.
     */
    Integer shopId;

    /**
     * Builds a fresh adapter with an empty list and an empty-state view, so the empty view shows
     * until the first load fills the list.
     */
    private void setupAdapter() {
        adapter = new CommodityFragmentAdapter(new ArrayList<>());
        View notDataView = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_item_empty_view, null);
        ImageView ivAll = notDataView.findViewById(R.id.iv_empty_image);
        // The image is set only while the fragment is attached, since getResources needs a host
        // context.
        if (isAdded()) {
            ivAll.setImageDrawable(getResources().getDrawable(R.drawable.order_default));
        }
        TextView tvMsgName = notDataView.findViewById(R.id.tv_empty_tip);
        tvMsgName.setText(getString(R.string.not_data));
        adapter.setEmptyView(notDataView);
        // A tap on any child view of a row restores that row; the adapter and view arguments are
        // not used.
        adapter.setOnItemChildClickListener((adapter2, view, position) -> onItemChildClick(adapter2, view, position));
        recyclerView.setAdapter(adapter);
    }

    private void onItemChildClick(BaseQuickAdapter adapter2, View view, int position) {
        restoreGood(position);
    }

    /**
     * Shows the loading dialog and asks for the shop's deleted goods. It dismisses the dialog on
     * both success and error.
     */
    private void loadDeletedGoods() {
        LoadDialogControl.getInstance().showLoadDialog(getActivity(), "请稍后....");
        ShopModel.requestDeleteGoods(shopId, new OnHttpCallback<List<CommodityFragmentBean>>() {
            @Override
            public void onSuccess(BaseDataResponse<List<CommodityFragmentBean>> baseDataResponse) {
                if (baseDataResponse != null) {
                    List<CommodityFragmentBean> list = baseDataResponse.data;
                    // A null response or a null list leaves the current rows unchanged. An empty
                    // list replaces them and brings back the empty view.
                    if (list != null) {
                        adapter.setNewData(list);
                    }
                }
                LoadDialogControl.getInstance().dismissDialog();
            }

            @Override
            public boolean onError(BaseDataResponse<List<CommodityFragmentBean>> baseDataResponse) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }
        });
    }

    private void restoreGood(int position) {
        List<CommodityFragmentBean> list = adapter.getData();
        // An empty list sends no request. Otherwise position picks the bean whose id is sent.
        if (list.size() > 0) {
            CommodityFragmentBean menuBean = list.get(position);
            LoadDialogControl.getInstance().showLoadDialog(getActivity(), "请稍后....");
            ShopModel.restoreDeleteGood(shopId, menuBean.getId(), new OnHttpCallback<Object>() {
                @Override
                public void onSuccess(BaseDataResponse<Object> baseDataResponse) {
                    ToastUtils.showToast("恢复成功");
                    // Reloading after the restore removes the restored item from this list,
                    // because the server list is fetched again.
                    loadDeletedGoods();
                    // Only a successful restore sets the flag. A failed one leaves it as it was.
                    hasRestored = true;
                    LoadDialogControl.getInstance().dismissDialog();
                }

                @Override
                public boolean onError(BaseDataResponse<Object> baseDataResponse) {
                    LoadDialogControl.getInstance().dismissDialog();
                    return false;
                }
            });
        }
    }

    /**
     * The order matters: loadDeletedGoods's success callback calls adapter.setNewData, so the
     * adapter must exist first. Each call builds a new adapter and replaces the old one on the
     * recycler view.
     */
    void loadData() {
        setupAdapter();
        loadDeletedGoods();
    }

    @Override
    public void onDestroyView() {
        // The cast requires the host to be a BaseRecycleBinActivity, or a ClassCastException is
        // thrown. A detached fragment (null activity) skips the post.
        BaseRecycleBinActivity baseRecycleBinActivity = (BaseRecycleBinActivity) getActivity();
        if (baseRecycleBinActivity != null) {
            if (hasRestored) {
                // The event is posted before super.onDestroyView, while the activity reference is
                // still in hand.
                baseRecycleBinActivity.getEventBus().post(new CommodityEventPlaceholder());
            }
        }
        super.onDestroyView();
    }
}
