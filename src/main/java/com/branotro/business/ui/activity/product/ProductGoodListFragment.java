/*
 * Shows a shop's goods as a paged, pull-to-refresh list, filtered by the text in searchInput. The
 * base class calls loadData and loadMore, which both go through loadGoods and hand the response
 * back to the base class's refresh or load-more handler. Child views in each row open the product
 * editor in edit or copy mode, toggle the shelf state, or delete the good after a confirmation.
 * After a delete, and each time the screen resumes, a delayed refresh is scheduled, so edits made
 * in the editor appear on return.
 */
package com.branotro.business.ui.activity.product;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.BaseRefreshListActivity;
import com.branotro.business.ui.adapter.GoodListSearchAdapter;
import com.branotro.business.ui.bean.GoodListBean;
import com.branotro.business.ui.model.ShopCallBack;
import com.branotro.business.ui.model.ShopModel;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshBase;
import com.branotro.business.utils.DialogHelper;
import com.branotro.business.utils.ToastUtils;
import com.branotro.business.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductGoodListFragment extends BaseRefreshListActivity<GoodListBean> {

    /**
     * shopId is sent with every request and passed to the editor; categoryId is only forwarded to
     * the editor as its zoneId.
     */
    Integer shopId;
    Integer categoryId;

    /**
     * The text is read again on every page load, so a changed search applies from the next
     * refresh.
     */
    EditText searchInput;

    private void refreshList() {
        setRefreshingDelayed(true, 500);
    }

    private void shelfGood(GoodListBean item) {
        // refreshList is handed to ShopCallBack.shelfObtain as its callback.
        ShopCallBack.shelfObtain(item, shopId, this::refreshList);
    }

    /**
     * The loading dialog is dismissed on both error and success, so it never stays on screen after
     * the request ends.
     */
    private void deleteGood(Integer goodId) {
        LoadDialogControl.getInstance().showLoadDialog(this, "请稍后.....");
        ShopModel.deleteGood(shopId, goodId, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> error) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> result) {
                LoadDialogControl.getInstance().dismissDialog();
                ToastUtils.showToast("删除商品成功");
                setRefreshingDelayed(true, 500);
            }
        });
    }

    private void confirmDeleteGood(final Integer goodId) {
        DialogHelper.showDeleteConfirmDialog(this, () -> {
            deleteGoodAfterWait(goodId);
        });
    }

    private void loadGoods(int page, int pageSize, boolean refresh) {
        String search = ViewUtils.getEditTextValue(searchInput);
        ShopModel.getGoodsList(shopId, search, page, pageSize, new OnHttpCallback<List<GoodListBean>>() {
            @Override
            public boolean onError(BaseDataResponse<List<GoodListBean>> error) {
                // finishRefresh runs on error for both refresh and load-more, so the pull
                // indicator stops in either case.
                finishRefresh();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<GoodListBean>> result) {
                if (refresh) {
                    onRefreshSuccess(result);
                } else {
                    onLoadMoreSuccess(result);
                }
            }
        });
    }

    void setEmptyView() {
        emptyView.setEmptyViewHint("暂无商品");
        emptyView.setEmptyViewBG(R.drawable.icon_list_empty);
    }

    void reloadList() {
       setRefreshingDelayed(true, 500);
    }

    @Override
    public BaseQuickAdapter<GoodListBean, BaseViewHolder> createAdapter() {
        // BOTH turns on pull-down refresh and pull-up load-more, which call loadData and loadMore
        // respectively.
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // Turning off change animations stops rows from cross-fading when an item is rebound after
        // refresh.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodListBean item = (GoodListBean) adapter.getItem(position);

                final Integer goodId = item.getId();
                final Integer goodCategoryId = item.getCategoryId();
                ProductManagerActivity_.IntentBuilder_ pmab;

                // Edit and copy fall through to the shared builder call below, and copy differs
                // only by type "copy". Every other id acts here and returns, so pmab is always
                // assigned when the builder code is reached.
                switch (view.getId()) {
                    case R.id.edit_iv:
                        pmab = ProductManagerActivity_.createIntentBuilder(ProductGoodListFragment.this)
                                .shopId(shopId)
                                .zoneId(categoryId);
                        break;
                    case R.id.copy_tv:
                        pmab = ProductManagerActivity_.createIntentBuilder(ProductGoodListFragment.this)
                                .shopId(shopId)
                                .zoneId(categoryId)
                                .type("copy");
                        break;
                    // This view triggers the delete confirmation for the row's good.
                    case R.id.addSpecification_tv:
                        confirmDeleteGood(goodId);
                        return;
                    case R.id.open_btn:
                        shelfGood(item);
                        return;
                    default:
                        return;
                }

                pmab.categoryId(goodCategoryId)
                        .commodityId(goodId)
                        .title("编辑商品")
                        .start();
            }
        });

        // The adapter starts empty and is filled by the first refresh response.
        return new GoodListSearchAdapter(this, new ArrayList<>());
    }

    @Override
    public void loadData(int page, int pageSize) {
        loadGoods(page, pageSize, true);
    }

    @Override
    public void loadMore(int page, int pageSize) {
        loadGoods(page, pageSize, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one, so the list reloads after returning from
        // the editor.
        setRefreshingDelayed(true, 500);
    }

    /**
     * Runs only after the user confirms the dialog opened by confirmDeleteGood.
     */
    private void deleteGoodAfterWait(Integer goodId) {
        deleteGood(goodId);
    }
}
