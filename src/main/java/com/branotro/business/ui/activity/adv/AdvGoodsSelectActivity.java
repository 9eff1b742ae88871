/*
 * Lists a shop's goods in a pull-to-refresh list, lets the user toggle goods on and off, and
 * returns the chosen goods to the calling screen. Pull-down and pull-up both go through loadGoods,
 * which fetches one page from ShopModel.getGoodsAllList and passes it to the base class's refresh
 * or load-more handler. A tap on an item's child view flips that bean's select flag in place.
 * confirmSelection reads those flags, checks the count against promoteType and finishes with the
 * picks under "goodList".
 */
package com.branotro.business.ui.activity.adv;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.BaseRefreshListActivity;
import com.branotro.business.ui.adapter.adv.AdvGoodsSelectAdapter;
import com.branotro.business.ui.bean.GoodListBean;
import com.branotro.business.ui.model.ShopModel;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshBase;
import com.branotro.business.utils.IntentBuilder;
import com.branotro.business.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择广告商品
 */
public class AdvGoodsSelectActivity extends BaseRefreshListActivity<GoodListBean> {

    /**
     * shopId is sent with every page request; promoteType picks the count rule in
     * confirmSelection.
     */
    Integer shopId;
    String promoteType;

    @Override
    public BaseQuickAdapter<GoodListBean, BaseViewHolder> createAdapter() {
        // BOTH turns on pull-down refresh and pull-up paging, which reach loadData and loadMore.
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodListBean good = (GoodListBean) adapter.getItem(position);
                // The flag is kept on the adapter's own bean, which is what confirmSelection reads
                // later; only this row is redrawn.
                good.setSelect(!good.isSelect());
                AdvGoodsSelectActivity.this.adapter.notifyItemChanged(position);
            }
        });

        return new AdvGoodsSelectAdapter(this, new ArrayList<GoodListBean>());
    }

    @Override
    public void loadData(int page, int pageSize) {
        loadGoods(page, pageSize, true);
    }

    @Override
    public void loadMore(int page, int pageSize) {
        loadGoods(page, pageSize, false);
    }

    /**
     * isRefresh sends the response to onRefreshSuccess (true) or onLoadMoreSuccess (false). A null
     * response or null data is dropped after the loading dialog is dismissed.
     */
    public void loadGoods(final int page, final int pageSize, final boolean isRefresh) {
        ShopModel.getGoodsAllList(shopId, page, pageSize, new OnHttpCallback<List<GoodListBean>>() {
            @Override
            public void onSuccess(BaseDataResponse<List<GoodListBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                if (response!=null && response.data != null) {
                    if (isRefresh) {
                        onRefreshSuccess(response);
                    }else {
                        onLoadMoreSuccess(response);
                    }
                }
            }

            @Override
            public boolean onError(BaseDataResponse<List<GoodListBean>> error) {
                LoadDialogControl.getInstance().dismissDialog();
                refreshView.onRefreshComplete();
                return false;
            }
        });
    }

    void refreshList() {
        // Starts the refresh after a 500 ms delay.
        setRefreshingDelayed(true, 500);
    }

    void confirmSelection() {
        List<GoodListBean> list = adapter.getData();
        ArrayList<GoodListBean> selectList = new ArrayList<>();
        for (int i=0; i<list.size(); i++) {
            GoodListBean good = list.get(i);
            if (good.isSelect()) {
                // Only logo, name, id and discount price are copied into new beans, so the caller
                // gets just those four fields.
                GoodListBean goodListBean = new GoodListBean();
                goodListBean.setLogoUrl(good.getLogoUrl());
                goodListBean.setItemName(good.getItemName());
                goodListBean.setId(good.getId());
                goodListBean.setDiscountPrice(good.getDiscountPrice());
                selectList.add(goodListBean);
            }
        }
        // Example: with "itemPremiumRecommend", 3 picks shows the toast and stays, and 5 passes.
        // Any other type, including null, needs exactly 2.
        if (TextUtils.equals("itemPremiumRecommend", promoteType)) {
            if (selectList.size() < 4 || selectList.size() > 6) {
                ToastUtils.showToast("可选择4～6个广告商品");
                return;
            }
        }else {
            if (selectList.size() != 2) {
                ToastUtils.showToast("可选择2个广告商品");
                return;
            }
        }
        // Puts the copies under "goodList" and finishes with that result.
        IntentBuilder builder = IntentBuilder.create(this);
        builder.putGoodList("goodList", selectList);
        builder.finishWithResult();
    }
}
