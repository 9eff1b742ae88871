/*
 * Manages a shop's goods grouped by category: tapping a category loads that category's goods. In
 * select mode, tapping a goods row checks it against the activity type and returns it to the
 * caller as a result. categories and goods back the two adapters, and selectedCategoryIndex ties
 * them together: goods reloads, delete, edit and copy all read the category at that index.
 * initView must run before onStart, which uses the event bus and category adapter that initView
 * creates. Categories reload on every resume and on a CommodityEventMarker event, while a
 * CommodityEventPlaceholder event reloads only the current category's goods. Ending a drag sends
 * the whole new goods order to the server.
 */
package com.branotro.business.ui.activity.manage.store;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.activity.manage.member.RecycleBinActivity_;
import com.branotro.business.ui.activity.product.ProductManagerActivity_;
import com.branotro.business.ui.activity.product.ProductSearchActivity_;
import com.branotro.business.ui.adapter.GoodListAdapter;
import com.branotro.business.ui.adapter.GoodsAdapter;
import com.branotro.business.ui.bean.FieldBean;
import com.branotro.business.ui.bean.GoodListBean;
import com.branotro.business.ui.bean.GoodsBean;
import com.branotro.business.ui.bean.ShopDetailBean;
import com.branotro.business.ui.bean.group.CreateGroupGoodsBean;
import com.branotro.business.ui.bean.secKill.SecKillConfigBean;
import com.branotro.business.ui.eventbus.commodity.CommodityEventMarker;
import com.branotro.business.ui.eventbus.commodity.CommodityEventPlaceholder;
import com.branotro.business.ui.model.ShopCallBack;
import com.branotro.business.ui.model.ShopModel;
import com.branotro.business.ui.model.ShopStyleModel;
import com.branotro.business.ui.view.KpRecyclerView;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.divider.RecyclerViewDivider;
import com.branotro.business.ui.view.widget.TitleClickBar;
import com.branotro.business.utils.DialogHelper;
import com.branotro.business.utils.IntentBuilder;
import com.branotro.business.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreGoodsActivity extends UniqueActivity implements BaseQuickAdapter.OnItemClickListener,
        OnItemDragListener, BaseQuickAdapter.OnItemChildClickListener, TitleClickBar.OnTitleClickListener {

    /**
     * Both lists are refilled in place with clear/addAll, and the matching adapter is notified
     * afterwards.
     */
    private List<GoodsBean> categories;
    private List<GoodListBean> goods;
    private GoodsAdapter categoryAdapter;
    private GoodListAdapter goodsAdapter;
    private EventBus eventBus;

    TitleClickBar titleBar;

    TextView goodsCountText;

    TextView addButton;

    KpRecyclerView goodsRecyclerView;

    KpRecyclerView categoryRecyclerView;

    LinearLayout bottomBar;

    /**
     * Unboxed with intValue in loadGoods, so it must be non-null before any goods load.
     */
    Integer shopId;

    /**
     * Passed on as zoneId to the product and search screens. It is not the goods category id,
     * which loadGoods takes as a parameter of the same name.
     */
    Integer categoryId;

    String shopStatus;

    boolean selectMode;

    /**
     * Sent with each goods request. In select mode, "group", "groupSmall" and "secKill" trigger
     * the spec checks in the goods row click handler.
     */
    String activityType;

    /**
     * When set, loadCategories keeps only categories flagged as must-have, unless there are none.
     */
    boolean filterMustCategory;

    //选中的类别index
    private int selectedCategoryIndex = 0;

    /**
     * initData has to come first, because initRecyclerViews and enableDrag use the adapters it
     * builds. Drag is on for an "Open" shop in either mode, and for a "Pause" shop only outside
     * select mode. Any other status leaves it off.
     */
    void initView() {
        initData();

        initRecyclerViews();

        if ("Open".equals(shopStatus) || ("Pause".equals(shopStatus) && !selectMode)) {
            //开业状态，或者暂停营业且不是选择商品
            enableDrag();
        }
        if (selectMode) {
            bottomBar.setVisibility(View.GONE);
            addButton.setVisibility(View.GONE);
        } else {
            // Only outside select mode does a title tap open the product search.
            titleBar.setOnTitleClickListener(this);
        }

        titleBar.setImgIconGone(!selectMode);
    }

    private void initData() {
        categories = new ArrayList<>();
        goods = new ArrayList<>();
        categoryAdapter = new GoodsAdapter(categories);

        // The goods adapter is told whether it serves select mode.
        goodsAdapter = new GoodListAdapter(this, selectMode, goods);
        goodsAdapter.setOnItemChildClickListener(this);

        eventBus = EventBus.getDefault();
    }

    /**
     * Attaches a drag helper to the goods list, with the row view tv_drag as the handle. Because
     * this activity is the drag listener, onItemDragEnd sends the new order.
     */
    private void enableDrag() {
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(goodsAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(itemDragAndSwipeCallback);
        helper.attachToRecyclerView(goodsRecyclerView);
        // 开启拖动
        goodsAdapter.enableDragItem(helper, R.id.tv_drag, true);
        //设置拖动事件
        goodsAdapter.setOnItemDragListener(this);
    }

    /**
     * Nothing is reloaded afterwards, since the local list already shows the dragged order. A
     * toast confirms only when the response code is 0.
     */
    private void updateGoodsSort(List<Map<String, Object>> sortList) {
        ShopModel.updateShopSort(shopId, sortList, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                if (response == null || response.code != 0) {
                    return;
                }
                ToastUtils.showToast("商品排序成功");
            }
        });
    }

    /**
     * Only tv_add, tv_shelf and tv_edit set a builder to start. tv_select just finishes without a
     * result, and any other id does nothing.
     */
    void onClick(View v) {
        org.androidannotations.api.builder.ActivityIntentBuilder<?> builder = null;
        switch (v.getId()) {
            case R.id.tv_add:
                // The size check comes before get, so adding with no categories shows a hint
                // instead of reading a missing index.
                if(categories.size() == 0){
                    ToastUtils.showToast("请先创建商品分类");
                    return;
                }
                // A new product is created under the currently selected category.
                GoodsBean categoryBean = categories.get(selectedCategoryIndex);
                if (categoryBean == null) {
                    ToastUtils.showToast("请重新请求数据");
                    return;
                }
                builder = ProductManagerActivity_.createIntentBuilder(this)
                        .categoryId(categoryBean.getId())
                        .categoryName(categoryBean.getCategoryName())
                        .shopId(shopId)
                        .zoneId(categoryId);
                break;
            case R.id.tv_shelf:
                builder = RecycleBinActivity_.newIntentBuilder(this).shopId(shopId);
                break;
            case R.id.tv_edit:
                builder = ManageClassActivity_.createIntentBuilder(this).setShopId(shopId);
                break;
            case R.id.tv_select:
                finish();
                break;
        }
        if (builder != null) {
            builder.start();
        }
    }

    @Override
    public void onTitleText(View view) {
        ProductSearchActivity_.createIntentBuilder(this).shopId(shopId).zoneId(categoryId).start();
    }

    /*
    删除商品
     */
    private void deleteGood(int position) {
        // The item is read before the request is sent. On success, the goods of whichever category
        // is selected at that moment are reloaded. The loading dialog is dismissed on both the
        // error and success paths.
        final GoodListBean bean = goods.get(position);
        LoadDialogControl.getInstance().showLoadDialog(StoreGoodsActivity.this, "请稍后.....");
        ShopModel.deleteGood(shopId, bean.getId(), new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                ToastUtils.showToast("删除商品成功");
                LoadDialogControl.getInstance().dismissDialog();
                GoodsBean categoryBean = categories.get(selectedCategoryIndex);
                loadGoods(categoryBean.getCategoryName(), categoryBean.getId());
            }
        });
    }

    /*
    切换商品上下架状态
     */
    private void toggleShelf(int position) {
        // Hands the item and shop to ShopCallBack.shelfObtain, with reloadGoods as the follow-up
        // that refreshes the current category.
        ShopCallBack.shelfObtain(goods.get(position), shopId, this::reloadGoods);
    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

    }

    /**
     * Sends the full order, not just the moved row. Each non-null item maps to its id and its
     * current index as itemSort. For example, dragging C to the top of [A, B, C] gives [C, A, B],
     * which sends C→0, A→1, B→2. A null item is skipped but still uses up its index, so the sort
     * values can have gaps.
     */
    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        int count = goods.size();
        if (count > 0) {
            List<Map<String, Object>> params = new ArrayList<>();
            for (int index = 0; index < count; ++index) {
                GoodListBean bean = goods.get(index);
                if (bean == null) {
                    continue;
                }
                Map<String, Object> data = new HashMap<>(count);
                data.put("itemId", bean.getId());
                data.put("itemSort", index);
                params.add(data);
            }

            updateGoodsSort(params);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Row backgrounds change only when a different category is tapped. The goods reload below
        // runs even when the same category is tapped again.
        if (selectedCategoryIndex != position) {
            categoryAdapter.toggleRowBackgrounds(categories, selectedCategoryIndex, position);
            selectedCategoryIndex = position;
        }
        GoodsBean bean = categories.get(position);
        if (bean != null) {
            LoadDialogControl.getInstance().showLoadDialog(StoreGoodsActivity.this, "正在请求数据，请稍后...");
            loadGoods(bean.getCategoryName(), bean.getId());
        }
    }

    /**
     * Edit and copy both open the product screen for the tapped item under the selected category,
     * and copy adds type "copy". The addSpecification_tv child leads to the delete confirmation,
     * and open_btn toggles the shelf state.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        GoodListBean bean;
        GoodsBean categoryBean;
        ProductManagerActivity_.IntentBuilder_ builder;

        switch (view.getId()) {
            case R.id.edit_iv:
                bean = goods.get(position);
                categoryBean = categories.get(selectedCategoryIndex);
                builder = ProductManagerActivity_.createIntentBuilder(this)
                        .shopId(shopId)
                        .zoneId(categoryId);
                builder.categoryId(categoryBean.getId()).commodityId(bean.getId()).title("编辑商品").start();
                break;
            case R.id.addSpecification_tv:
                confirmDelete(position);
                break;
            case R.id.open_btn:
                toggleShelf(position);
                break;
            case R.id.copy_tv:
                bean = goods.get(position);
                categoryBean = categories.get(selectedCategoryIndex);
                builder = ProductManagerActivity_.createIntentBuilder(this)
                        .shopId(shopId)
                        .zoneId(categoryId)
                        .type("copy");
                builder.categoryId(categoryBean.getId()).commodityId(bean.getId()).title("编辑商品").start();
                break;
        }
    }

    /**
     * The deletion runs only from the dialog's confirm callback.
     */
    private void confirmDelete(int position) {
        DialogHelper.showDeleteConfirmDialog(this, () -> doDelete(position));
    }

    private void doDelete(int position) {
        deleteGood(position);
    }

    /**
     * Categories are reloaded on every resume, so changes made in the screens this activity starts
     * show up on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadCategories();
    }

    @Override
    protected void onStart() {
        // onStart runs on every return to the foreground. The isRegistered check keeps the
        // subscriber from being registered twice, and the category listener is set together with
        // it.
        if(!eventBus.isRegistered(this)) {
            eventBus.register(this);
            categoryAdapter.setOnItemClickListener(this);
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        // A plain stop keeps the subscription, so events posted while this screen is in the
        // background still refresh it. onDestroy unregisters when the activity goes away without
        // finishing at stop.
        if(isFinishing() && eventBus.isRegistered(this)){
            eventBus.unregister(this);
            categoryAdapter.setOnItemClickListener(null);
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (eventBus != null && eventBus.isRegistered(this)) {
            eventBus.unregister(this);
            categoryAdapter.setOnItemClickListener(null);
        }
        super.onDestroy();
    }

    /**
     * id and goodListBean describe the same goods item. The item is rejected when its recent
     * monthly average sale amount is zero; otherwise the item and its seckill config are returned
     * as the result and the activity finishes.
     */
    private void startSecKill(Integer id, GoodListBean goodListBean){
        new ShopStyleModel(this).getSecKillItemConfig(shopId, id,
                new OnHttpCallback<SecKillConfigBean>(){
            @Override
            public boolean onError(BaseDataResponse<SecKillConfigBean> response) {
                return false;
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onSuccess(BaseDataResponse<SecKillConfigBean> response) {
                if(response != null && response.data != null){
                    SecKillConfigBean configBean = response.data;
                    if(configBean.getRecentMonthSaleAvgAmount().intValue() == 0){
                        ToastUtils.showToast("该商品近30天没有成交，不能参加秒杀活动");
                        return;
                    }

                    IntentBuilder.create(StoreGoodsActivity.this)
                            .putParcelableValue("GoodListBean", goodListBean)
                            .putParcelableValue("SecKillConfigBean", configBean)
                            .finishWithResult();
                }
            }
        });
    }

    /**
     * categoryName is used only for the count text. A non-zero code or null data keeps the
     * previous list and text, and the loading dialog is dismissed in every case.
     */
    public void loadGoods(String categoryName, Integer categoryId) {
        ShopModel.getGoodsList(shopId.intValue(), categoryId, activityType, new OnHttpCallback<List<GoodListBean>>() {
            @Override
            public boolean onError(BaseDataResponse<List<GoodListBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<GoodListBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                if (response == null) {
                    return;
                }
                if (response.code != 0 || response.data == null) {
                    return;
                }
                goods.clear();
                goods.addAll(response.data);
                goodsCountText.setText(getString(R.string.text_manage_of_product_quantity, categoryName, goods.size()));
                goodsAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Filtering example with filterMustCategory set: [A(must), B, C(must)] becomes [A, C], while
     * [B, C] with no must-have category stays [B, C]. A failed, non-zero-code or empty response
     * clears both lists and the count text, leaving an empty screen.
     */
    private void loadCategories() {
        LoadDialogControl.getInstance().showLoadDialog(StoreGoodsActivity.this, "正在请求数据，请稍后...");
        ShopModel.getGoods(shopId, new OnHttpCallback<List<GoodsBean>>() {
            @Override
            public boolean onError(BaseDataResponse<List<GoodsBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<GoodsBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                if (response != null && response.code == 0 && response.data != null && response.data.size() > 0) {
                    categories.clear();
                    List<GoodsBean> tempCategories = response.data;
                    if (filterMustCategory) {
                        //只保留必选分类，没有时保留全部分类
                        boolean hasMustCategory = false;
                        for (int index = 0; index < tempCategories.size(); ++index) {
                            GoodsBean bean = tempCategories.get(index);
                            if (bean.isMustCategory()) {
                                hasMustCategory = true;
                                categories.add(bean);
                            }
                        }
                        if (!hasMustCategory) {
                            categories.addAll(tempCategories);
                        }
                    } else {
                        categories.addAll(tempCategories);
                    }
                    // 默认选择第一项
                    categoryAdapter.notifyDataSetChanged();
                    // Highlights and loads the category picked before a resume, or the first when
                    // that one is gone; refreshAll resets it to the first when the categories have changed.
                    if (selectedCategoryIndex >= categories.size()) {
                        selectedCategoryIndex = 0;
                    }
                    GoodsBean bean = categories.get(selectedCategoryIndex);
                    if (bean != null) {
                        // The category at the index is marked with setChangeBg before its goods
                        // are loaded.
                        bean.setChangeBg(true);
                        loadGoods(bean.getCategoryName(), bean.getId());
                    }
                } else {
                    categories.clear();
                    categoryAdapter.notifyDataSetChanged();
                    goods.clear();
                    goodsCountText.setText("");
                    goodsAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Callers must ensure categories holds selectedCategoryIndex; there is no range check, so get
     * would throw on an empty list.
     */
    private void reloadGoods() {
        GoodsBean categoryBean = categories.get(selectedCategoryIndex);
        if (categoryBean != null) {
            LoadDialogControl.getInstance().showLoadDialog(StoreGoodsActivity.this, "正在请求数据，请稍后...");
            loadGoods(categoryBean.getCategoryName(), categoryBean.getId());
        }
    }


    private void initRecyclerViews() {
        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        categoryRecyclerView.setAdapter(categoryAdapter);

        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        goodsRecyclerView.setAdapter(goodsAdapter);

        // Only the goods list gets this divider.
        RecyclerViewDivider itemDecoration = new RecyclerViewDivider(this, 1);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.background_recycle_item_bottom_shape));
        goodsRecyclerView.addItemDecoration(itemDecoration);

        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, goodsRecyclerView, false);
        // The empty view appears whenever the goods list has no rows, including after
        // loadCategories clears it.
        goodsAdapter.setEmptyView(emptyView);

        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Outside select mode a goods row tap does nothing; row actions go through
                // onItemChildClick instead.
                final GoodListBean bean = (GoodListBean) adapter.getItem(position);
                if (!selectMode) {
                    //不是选择商品页面，不处理点击
                    return;
                }
                // The three activity types need the item's specs from shopDetail before it can be
                // returned. Any other type returns the tapped item at once.
                if (TextUtils.equals(activityType, "group") || TextUtils.equals(activityType, "secKill") || TextUtils.equals(activityType, "groupSmall")) {
                    ShopModel.shopDetail(bean.getId(), new OnHttpCallback<ShopDetailBean>() {
                        @Override
                        public boolean onError(BaseDataResponse<ShopDetailBean> response) {
                            return false;
                        }

                        @Override
                        public void onSuccess(BaseDataResponse<ShopDetailBean> response) {
                            if (response == null || response.data == null) {
                                return;
                            }
                            ShopDetailBean detailBean = response.data;
                            List<ShopDetailBean.SpecBean> specs = detailBean.getSpeces();
                            boolean hasFull200 = false;
                            ArrayList<CreateGroupGoodsBean> groupGoodsList = new ArrayList<>();
                            // Rules by number of spec groups. More than one group is always
                            // rejected. With exactly one group, secKill also rejects more than one
                            // field, and every field becomes a CreateGroupGoodsBean. With no
                            // groups, a single "默认" entry is built from the item's own prices.
                            if (specs.size() > 1) {
                                if (TextUtils.equals(activityType, "group") || TextUtils.equals(activityType, "groupSmall")) {
                                    ToastUtils.showToast("该商品不支持拼团");
                                } else {
                                    ToastUtils.showToast("秒杀活动暂不支持多规格组商品");
                                }
                                return;
                            } else if (specs.size() == 1) {
                                List<FieldBean>fields = specs.get(0).getSpecs();
                                int count = fields.size();
                                if(count > 1 && TextUtils.equals(activityType, "secKill")){
                                    ToastUtils.showToast("秒杀活动暂不支持多规格组商品");
                                    return;
                                }
                                if (count > 0) {
                                    for (int index = 0; index < count; ++index) {
                                        FieldBean field = fields.get(index);
                                        String label = field.getLabel();
                                        Integer price = field.getOriginPrice();
                                        Integer money = field.getMoney();
                                        //存在折扣价不超过2元的规格
                                        if (money <= 200) {
                                            hasFull200 = true;
                                        }
                                        groupGoodsList.add(new CreateGroupGoodsBean(label, null, price, money));
                                    }
                                }
                                if(TextUtils.equals(activityType, "groupSmall") && hasFull200){
                                    //小额拼团，存在折扣价不超过2元的规格
                                    ToastUtils.showToast("拼团活动的商品最低折扣价都需大于2元");
                                    return;
                                }
                            } else {
                                // This is the same groupSmall limit of 200, applied to the item's
                                // discount price when it has no specs.
                                if(TextUtils.equals(activityType, "groupSmall") && detailBean.getDiscountPrice() <= 200){
                                    ToastUtils.showToast("拼团活动的商品最低折扣价都需大于2元");
                                    return;
                                }
                                groupGoodsList.add(new CreateGroupGoodsBean("默认", null, detailBean.getOriginPrice(), detailBean.getDiscountPrice()));
                            }
                            // secKill goes through startSecKill, which finishes with its own
                            // result, so the group list built above is used only by the group
                            // types.
                            if(TextUtils.equals(activityType, "secKill")){
                                startSecKill(bean.getId(), bean);
                            }else {
                                IntentBuilder.create(StoreGoodsActivity.this)
                                        .putParcelableValue("GoodListBean", bean)
                                        .putGroupGoodsList("GroupGoodsListBean", groupGoodsList)
                                        .finishWithResult();
                            }
                        }
                    });
                } else {
                    IntentBuilder.create(StoreGoodsActivity.this)
                            .putParcelableValue("GoodListBean", bean)
                            .finishWithResult();
                }
            }
        });
    }


    /**
     * The index is reset to 0 before loadCategories runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAll(CommodityEventMarker eventMarker) {
        // Resets to the first category, which loadCategories then highlights.
        selectedCategoryIndex = 0;
        loadCategories();
    }

    /**
     * Reloads only the current category's goods. It skips when the index is past the end of
     * categories, for example when no categories loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(CommodityEventPlaceholder eventMarker) {
        if (eventMarker == null) {
            return;
        }
        if (selectedCategoryIndex >= categories.size()) {
            return;
        }
        GoodsBean categoryBean = categories.get(selectedCategoryIndex);
        if (categoryBean == null) {
            return;
        }
        loadGoods(categoryBean.getCategoryName(), categoryBean.getId());
    }
}
