/*
 * Lets the user pick goods of a shop in one of two modes chosen by the type field. With no type,
 * items toggle as a multi-selection capped at six, the confirm button enables only at exactly six,
 * and confirming posts the chosen ids with shopId and subscribeValue through ShopStyleModel before
 * closing. With a type, one tap returns that item's id and name to the caller and closes. The
 * package-private fields are filled by a subclass before initViews runs, which sets up the list
 * and loads the goods in a single request.
 */
package com.branotro.business.ui.activity.manage.style;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.BaseRefreshListActivity;
import com.branotro.business.ui.adapter.style.ShopStyleGoodsSelectAdapter;
import com.branotro.business.ui.bean.GoodListBean;
import com.branotro.business.ui.model.ShopModel;
import com.branotro.business.ui.model.ShopStyleModel;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshBase;
import com.branotro.business.ui.view.widget.TitleBar;
import com.branotro.business.utils.IntentBuilder;
import com.branotro.business.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择店铺外显示商品
 */
public class ShopStyleGoodsListActivity extends BaseRefreshListActivity<GoodListBean> {

    /**
     * Empty list handed to goodsAdapter as its starting data in initViews.
     */
    private List<GoodListBean> goodsList;

    /**
     * titleBar, confirmButton and goodsLayout are package-private so a subclass can bind them from
     * the layout before initViews uses them.
     */
    TitleBar titleBar;

    TextView confirmButton;

    LinearLayout goodsLayout;

    /**
     * shopId, type and subscribeValue are assigned by a subclass from intent extras; initViews and
     * the save call read them.
     */
    Integer shopId;

    /**
     * Null or empty means multi-select mode; any other value switches to single-pick-and-return
     * mode.
     */
    String type;

    Integer subscribeValue;

    /**
     * Adapter attached to recyclerView in initViews; both the click handler and loadGoods work
     * through it.
     */
    private ShopStyleGoodsSelectAdapter goodsAdapter;

    @Override
    public BaseQuickAdapter<GoodListBean, BaseViewHolder> createAdapter() {
        // Pull refresh is turned off since loadGoods fetches the list in one request.
        refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodListBean bean = goodsAdapter.getItem(position);
                if (TextUtils.isEmpty(type)) {
                    bean.setSelect(!bean.isSelect());
                    goodsAdapter.notifyItemChanged(position);
                    List<GoodListBean> datas = goodsAdapter.getData();
                    int selectSize = 0;
                    for (int i = 0; i < datas.size(); i++) {
                        GoodListBean bean1 = datas.get(i);
                        if (bean1.isSelect()) {
                            selectSize++;
                        }
                    }
                    // Example: with six already chosen, tapping a seventh toggles it on and the
                    // count reaches 7; this branch undoes the toggle, the count drops back to 6,
                    // and the button stays enabled.
                    if (selectSize > 6) {
                        selectSize--;
                        bean.setSelect(false);
                        goodsAdapter.notifyItemChanged(position);
                        ToastUtils.showToast("最多只能选6个商品");
                    }
                    // Confirm works only with exactly six; any count from 0 to 5 leaves it
                    // disabled.
                    confirmButton.setEnabled(selectSize == 6);
                } else {
                    IntentBuilder intent = IntentBuilder.create(ShopStyleGoodsListActivity.this);
                    intent.putInt("shopItemId", bean.getId());
                    intent.putString("shopItemName", bean.getItemName());
                    // Single-pick mode returns shopItemId and shopItemName to the starting screen
                    // and closes this one.
                    intent.finishWithResult();
                }
            }
        });
        return new ShopStyleGoodsSelectAdapter(this, new ArrayList<>());
    }

    @Override
    public void loadData(int curPage, int pageSize) {
        loadGoods(curPage, pageSize, true);
    }

    @Override
    public void loadMore(int curPage, int pageSize) {
        loadGoods(curPage, pageSize, false);
    }

    /**
     * 加载商品
     */
    public void loadGoods(int curPage, int pageSize, boolean isRefresh) {
        // curPage is passed on but the page size sent is fixed at 500, whatever the caller asks
        // for.
        ShopModel.getGoodsAllList(shopId, curPage, 500, new OnHttpCallback<List<GoodListBean>>() {
            @Override
            public void onSuccess(BaseDataResponse<List<GoodListBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                if (response != null && response.data != null) {
                    // Replaces the adapter's data outright; a null response or null data leaves
                    // the current list untouched.
                    goodsAdapter.setNewData(response.data);
                }
            }

            @Override
            public boolean onError(BaseDataResponse<List<GoodListBean>> errorResponse) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }
        });
    }

    void initViews() {
        goodsList = new ArrayList<>();
        // Starts disabled; in multi-select mode the click handler enables it at six, while
        // single-pick mode also hides the goods layout.
        confirmButton.setEnabled(false);
        if (TextUtils.isEmpty(type)) {
            titleBar.setTitle("选择店铺列表外显商品");
        } else {
            goodsLayout.setVisibility(View.GONE);
            titleBar.setTitle("选择拼团活动商品");
        }
        goodsAdapter = new ShopStyleGoodsSelectAdapter(this, goodsList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(goodsAdapter);

        // The zero page arguments pass through to loadGoods, which sends curPage as given and a
        // size of 500.
        loadGoods(0, 0, true);
    }

    void onConfirmClick() {
        saveSelectedGoods();
    }

    private void saveSelectedGoods() {
        // The adapter's selected goods are filtered again on isSelect, so only ids of items still
        // marked selected are sent, in list order.
        List<GoodListBean> beans = goodsAdapter.getSelectedGoods();
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            GoodListBean bean = beans.get(i);
            if (bean.isSelect()) {
                ids.add(bean.getId());
            }
        }
        // The dialog is dismissed on both success and error; only success closes the screen.
        LoadDialogControl.getInstance().showLoadDialog(this, "请求中...");
        // subscribeValue carries the style id passed in by the style list, so the ids are saved
        // against that style of this shop.
        new ShopStyleModel(this).saveShopStyle(shopId, subscribeValue, ids, new OnHttpCallback<Object>() {
            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                LoadDialogControl.getInstance().dismissDialog();
                finish();
            }

            @Override
            public boolean onError(BaseDataResponse<Object> errorResponse) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }
        });
    }
}
