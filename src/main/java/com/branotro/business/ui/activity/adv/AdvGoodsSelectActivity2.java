/*
 * Lets the user pick one advertising goods entry for a business zone and ad category, then passes
 * that choice on to the plan-creation screen. initView sets the title from categoryCode, wires the
 * list and starts loadGoodsList, which fills goodsList and preselects the first entry. The chosen
 * entry's subdivision, description, id and sale type are copied into fields. onItemClick refreshes
 * them and onClick forwards them when the action text is tapped. onClick refuses to continue while
 * the list is empty.
 */
package com.branotro.business.ui.activity.adv;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.chrisbanes.photoview.PhotoView;
import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.adapter.adv.AdvGoodsAdapter;
import com.branotro.business.ui.bean.adv.AdvGoodsBean;
import com.branotro.business.ui.model.AdvModel;
import com.branotro.business.ui.view.KpRecyclerView;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.widget.TitleBar;
import com.branotro.business.utils.GlideUtils;
import com.branotro.business.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告商品选择
 */
public class AdvGoodsSelectActivity2 extends UniqueActivity implements BaseQuickAdapter.OnItemClickListener {

    TitleBar titleBar;
    KpRecyclerView goodsRecyclerView;
    PhotoView effectPicture;

    /**
     * These context values travel on to the next screen. shopId, shopName, bizZoneName, couponName
     * and couponCode are read nowhere else here. bizZoneId and categoryCode also drive the goods
     * request and the title.
     */
    Integer shopId;
    Integer bizZoneId;
    String shopName;
    String categoryCode;
    String bizZoneName;
    String couponName;
    String couponCode;

    private List<AdvGoodsBean> goodsList; // 广告商品列表
    private AdvGoodsAdapter goodsAdapter; // 广告商品适配器
    /**
     * Position of the highlighted row. It starts at 0 to match the default selection made after
     * loading, and onItemClick compares against it to decide whether the highlight moves.
     */
    private int selectedIndex = 0; // 选定的商品索引
    /**
     * Selection state copied from the chosen goods entry. These four fields are what onClick
     * forwards, so they hold either the preselected first entry or the last one tapped.
     */
    private String subdivision; // 时间段
    private String subdivisionDesc;//时段描述
    private Integer goodsId; //商品id
    private String saleType;

    void initView() {
        // An unknown or null categoryCode matches no branch and leaves the title bar unchanged.
        if (TextUtils.equals("shopTop", categoryCode)) { // 店铺轮播
            titleBar.setTitle("店铺轮播");
        } else if (TextUtils.equals("itemRecommend", categoryCode)) { // 单品推荐
            titleBar.setTitle("单品推荐");
        } else if (TextUtils.equals("couponShow", categoryCode)) { // 优惠券曝光
            titleBar.setTitle("优惠券曝光");
        } else if (TextUtils.equals("itemPremiumRecommend", categoryCode)) { // 大牌臻选
            titleBar.setTitle("大牌臻选");
        } else if (TextUtils.equals("itemLowPriceRecommend", categoryCode)) { // 品质好价
            titleBar.setTitle("品质好价");
        }
        // The adapter keeps this same list instance, so loadGoodsList changes it in place with
        // clear and addAll rather than replacing it.
        goodsList = new ArrayList<>();
        goodsAdapter = new AdvGoodsAdapter(goodsList);
        goodsAdapter.setOnItemClickListener(this);
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        goodsRecyclerView.setAdapter(goodsAdapter);
        loadGoodsList();
    }

    private void loadGoodsList() {
        // The loading dialog is dismissed on both the success and the error path of the callback.
        LoadDialogControl.getInstance().showLoadDialog(this, "请稍后...");
        new AdvModel(this).getAdvGoodsList(bizZoneId, categoryCode,
                new OnHttpCallback<List<AdvGoodsBean>>() {
                    @Override
                    public void onSuccess(BaseDataResponse<List<AdvGoodsBean>> baseDataResponse) {
                        LoadDialogControl.getInstance().dismissDialog();
                        if (baseDataResponse != null && baseDataResponse.data != null
                                && baseDataResponse.data.size() > 0) {
                            goodsList.clear();
                            goodsList.addAll(baseDataResponse.data);
                            goodsAdapter.notifyDataSetChanged();
                            // 默认选择索引0
                            AdvGoodsBean goods = goodsList.get(0);
                            // Does for the first entry what onItemClick does for a tap, so a
                            // selection exists without user input. The image is loaded without
                            // cache here, whereas taps use the cached loader.
                            if (goods != null) { // 默认选择索引0
                                goods.setSelectItem(true);
                                subdivision = goods.getSubdivision();
                                subdivisionDesc = goods.getSubdivisionDesc();
                                goodsId = goods.getId();
                                saleType = goods.getSaleType();
                                // 效果图
                                GlideUtils.loadUrlImageNoCache(AdvGoodsSelectActivity2.this,
                                        goods.getEffectPicture(), effectPicture);
                            }
                            // 只有一个商品时隐藏列表
                            if (goodsList.size() <= 1) goodsRecyclerView.setVisibility(View.GONE);
                        } else {
                            // A null or empty response clears any earlier rows and hides the list.
                            // The selection fields keep their old values, but the empty-list check
                            // in onClick stops them being sent.
                            goodsList.clear();
                            goodsAdapter.notifyDataSetChanged();
                            goodsRecyclerView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public boolean onError(BaseDataResponse<List<AdvGoodsBean>> baseDataResponse) {
                        // On failure only the dialog is closed; the list and the selection fields
                        // are left as they were.
                        LoadDialogControl.getInstance().dismissDialog();
                        return false;
                    }
                });
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_text:
                // Stops navigation when the load failed or returned nothing, since no entry has
                // then been selected.
                if (goodsList.size() < 1) {
                    ToastUtils.showToast("暂无广告");
                    return;
                }
                AdvCreatePlanActivity_.intentBuilder(this)
                        .setSubdivision(subdivision)
                        .setSubdivisionDesc(subdivisionDesc)
                        .setShopId(shopId)
                        .setBizZoneName(bizZoneName)
                        .setShopName(shopName)
                        .setId(goodsId)
                        .setBizZoneId(bizZoneId)
                        .setCategoryCode(categoryCode)
                        .setSaleType(saleType)
                        .setCategoryCode(categoryCode)
                        .setCouponName(couponName)
                        .setCouponCode(couponCode)
                        .start();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (selectedIndex != position) { // 之前的索引
            // Example: with row 0 highlighted and a tap on row 2, the adapter is asked to clear 0
            // and mark 2, then selectedIndex becomes 2. Tapping row 2 again skips this and only
            // re-reads its fields.
            goodsAdapter.toggleSelection(goodsList, selectedIndex, position);
            selectedIndex = position;
        }
        // The position comes from the adapter bound to goodsList, so it indexes into this same
        // list.
        AdvGoodsBean goods = goodsList.get(position);
        if (goods != null) {
            subdivision = goods.getSubdivision();
            subdivisionDesc = goods.getSubdivisionDesc();
            goodsId = goods.getId();
            saleType = goods.getSaleType();
            // 效果图
            GlideUtils.loadUrlImage(AdvGoodsSelectActivity2.this,
                    goods.getEffectPicture(), effectPicture);
        }
    }
}
