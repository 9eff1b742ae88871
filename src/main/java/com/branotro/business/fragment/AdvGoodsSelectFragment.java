/*
 * Lets the user pick one advertising product for a shop and channel, then opens the plan-creation
 * screen with that choice. setupRecycler must run first, because it creates goodsList and the
 * adapter that loadGoods and both click handlers use. When a load returns data, the first item
 * becomes the current choice. Each row tap replaces the cached subdivision, description, id and
 * sale type, and the plan button forwards whatever is cached at that moment.
 */
package com.branotro.business.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.adv.AdvCreatePlanActivity_;
import com.branotro.business.ui.activity.base.VisibilityAwareFragment;
import com.branotro.business.ui.adapter.adv.AdvGoodsAdapter;
import com.branotro.business.ui.bean.adv.AdvGoodsBean;
import com.branotro.business.ui.model.AdvModel;
import com.branotro.business.ui.view.KpRecyclerView;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.utils.GlideUtils;
import com.branotro.business.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择广告
 */
public class AdvGoodsSelectFragment extends VisibilityAwareFragment implements BaseQuickAdapter.OnItemClickListener {
    Integer shopId;
    String planType;
    String channelType;
    String planCode;
    String planName;
    String sourceType;
    Integer advType;
    String promotionName;
    private List<AdvGoodsBean> goodsList;
    private AdvGoodsAdapter goodsAdapter;
    KpRecyclerView goodsRecyclerView;
    ImageView effectImageView;
    /**
     * Row that currently carries the selection mark. It starts at 0 to match the first item, which
     * loadGoods marks as chosen.
     */
    private int selectedIndex = 0;
    /**
     * 广告细分类
     */
    private String subdivision;
    /**
     * 广告细分类描述
     */
    private String subdivisionDesc;
    /**
     * 广告产品id
     */
    private Integer goodsId;
    private String saleType;

    /**
     * The list is created before it is handed to the adapter, so later clear and addAll calls on
     * goodsList change what the adapter shows. The request starts last, once the adapter exists.
     */
    void setupRecycler() {
        goodsList = new ArrayList<>();
        goodsAdapter = new AdvGoodsAdapter(goodsList);
        goodsAdapter.setOnItemClickListener(this);
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        goodsRecyclerView.setAdapter(goodsAdapter);
        loadGoods();
    }

    /**
     * 加载广告列表
     */
    private void loadGoods() {
        // This loading dialog is dismissed in both onSuccess and onError.
        LoadDialogControl.getInstance().showLoadDialog(activity, "请稍后...");
        new AdvModel(this).getAdvGoodsList(shopId, channelType, new OnHttpCallback<List<AdvGoodsBean>>() {
            @Override
            public void onSuccess(BaseDataResponse<List<AdvGoodsBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                // A null response, null data or an empty list all clear the rows and return here.
                // Any selection fields cached from an earlier load stay as they were.
                if (response == null || response.data == null || response.data.size() <= 0) {
                    goodsList.clear();
                    goodsAdapter.notifyDataSetChanged();
                    return;
                }
                goodsList.clear();
                goodsList.addAll(response.data);
                goodsAdapter.notifyDataSetChanged();
                // The first row is the default choice: it is marked selected, and its fields and
                // effect picture fill the same state that a tap on it would fill.
                AdvGoodsBean goddsBean = goodsList.get(0);
                if (goddsBean != null) {
                    goddsBean.setSelectItem(true);
                    subdivision = goddsBean.getSubdivision();
                    subdivisionDesc = goddsBean.getSubdivisionDesc();
                    goodsId = goddsBean.getId();
                    saleType = goddsBean.getSaleType();
                    GlideUtils.loadImage(activity, goddsBean.getEffectPicture(), effectImageView);
                }
            }

            @Override
            public boolean onError(BaseDataResponse<List<AdvGoodsBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }
        });
    }

    void onPlanButtonClick(View view) {
        switch (view.getId()) {
            case R.id.userSelectAttrButton:
                // Only checks that the list is not empty. The extras come from the cached fields,
                // which loadGoods fills from the first row whenever data arrives.
                if (goodsList.size() < 1) {
                    ToastUtils.showToast("暂无广告");
                    return;
                }
                AdvCreatePlanActivity_.intentBuilder(this)
                        .setSubdivision(subdivision)
                        .setSubdivisionDesc(subdivisionDesc)
                        .setShopId(shopId)
                        .setId(goodsId)
                        .setSaleType(saleType)
                        .start();
                break;
            default:

                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the row that is already selected skips toggleSelection but still reloads that
        // row's fields and picture below. Example: with selectedIndex 0, a tap at position 2 calls
        // toggleSelection(goodsList, 0, 2), and selectedIndex becomes 2.
        if (selectedIndex != position) {
            goodsAdapter.toggleSelection(goodsList, selectedIndex, position);
            selectedIndex = position;
        }
        AdvGoodsBean goddsBean = goodsList.get(position);
        if (goddsBean != null) {
            subdivision = goddsBean.getSubdivision();
            subdivisionDesc = goddsBean.getSubdivisionDesc();
            goodsId = goddsBean.getId();
            saleType = goddsBean.getSaleType();
            GlideUtils.showImage(activity, goddsBean.getEffectPicture(), effectImageView);
        }
    }
}
