/*
 * Picks one advertising subdivision to add to a sale. loadGoodsList fetches items for bizZoneId
 * and advId, counts the items that have a sale minimum, and drops any whose id is already in
 * selectedIds. It then preselects the first remaining item and shows its effect picture in
 * photoView. Tapping a row moves the selection through the adapter and swaps the picture, and the
 * confirm text returns the chosen bean and the count. selectedGoods and selectedPosition are the
 * state shared between the load callback, the row clicks and onClick.
 */
package com.branotro.business.ui.activity.adv;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.chrisbanes.photoview.PhotoView;
import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.adapter.adv.AdvSuppleGoodsAdapter;
import com.branotro.business.ui.bean.adv.AdvGoodsBean;
import com.branotro.business.ui.model.AdvModel;
import com.branotro.business.ui.view.KpRecyclerView;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.widget.TitleBar;
import com.branotro.business.utils.GlideUtils;
import com.branotro.business.utils.IntentBuilder;
import com.branotro.business.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AdvSuppleGoodsActivity extends UniqueActivity implements BaseQuickAdapter.OnItemClickListener {
    TitleBar titleBar;
    KpRecyclerView recyclerView;
    PhotoView photoView;
    TextView confirmText;
    Integer advId;
    Integer bizZoneId;
    /**
     * Ids to leave out of the list; when this is null or empty, every returned item is kept.
     */
    ArrayList<Integer> selectedIds;
    private List<AdvGoodsBean> goodsList;
    private AdvSuppleGoodsAdapter goodsAdapter;
    private AdvGoodsBean selectedGoods;
    /**
     * Starts at 0 to match the first item, which loadGoodsList preselects.
     */
    private int selectedPosition = 0;
    /**
     * Number of returned items whose saleMinDays is not -1. It is counted before the selectedIds
     * filtering and returned as mustSelectAdv.
     */
    private int validCount = 0;

    void initViews() {
        titleBar.setTitle("补充售卖广告细分");
        confirmText.setText("确定");
        goodsList = new ArrayList<>();
        goodsAdapter = new AdvSuppleGoodsAdapter(goodsList);
        goodsAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(goodsAdapter);
        loadGoodsList();
    }

    private void loadGoodsList() {
        LoadDialogControl.getInstance().showLoadDialog(this, "请稍后...");
        AdvModel model = new AdvModel(this);
        model.getAdvGoodsListNew(bizZoneId, advId, new OnHttpCallback<List<AdvGoodsBean>>() {
            @Override
            public void onSuccess(BaseDataResponse<List<AdvGoodsBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                if (response != null && response.data != null && response.data.size() > 0) {
                    goodsList.clear();
                    List<AdvGoodsBean> data = response.data;
                    for (int i = 0; i < data.size(); i++) {
                        // The count covers the full response, so excluded items still count. For
                        // example, saleMinDays values of 3, -1 and 5 give a count of 2.
                        if (data.get(i).getSaleMinDays().intValue() != -1) {
                            validCount++;
                        }
                    }
                    if (selectedIds != null && selectedIds.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            AdvGoodsBean bean = data.get(i);
                            Integer id = bean.getId();
                            boolean canSupplement = false;
                            for (int j = 0; j < selectedIds.size(); j++) {
                                // Despite the variable's name, a match here means the item is
                                // excluded. With ids 1, 2 and 3 returned and selectedIds holding
                                // 2, the list becomes 1 and 3.
                                if (selectedIds.get(j).equals(id)) {
                                    canSupplement = true;
                                }
                            }
                            if (!canSupplement) {
                                goodsList.add(bean);
                            }
                        }
                    } else {
                        goodsList.addAll(data);
                    }
                    goodsAdapter.notifyDataSetChanged();
                    if (goodsList.size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        // The first remaining item is marked selected and its picture is loaded
                        // without cache, matching selectedPosition 0 without needing a click.
                        AdvGoodsBean firstBean = goodsList.get(0);
                        if (firstBean != null) {
                            selectedGoods = firstBean;
                            selectedGoods.setSelectItem(true);
                            GlideUtils.loadUrlImageNoCache(AdvSuppleGoodsActivity.this, firstBean.getEffectPicture(), photoView);
                        }
                        // The method returns early and leaves the list visible only when two or
                        // more items remain.
                        if (goodsList.size() > 1) {
                            return;
                        }
                    }
                } else {
                    goodsList.clear();
                    goodsAdapter.notifyDataSetChanged();
                }
                // Reached for an empty response or for a filtered list of at most one item. With
                // one item, that item stays selected and its picture stays shown even though the
                // list is hidden.
                recyclerView.setVisibility(View.GONE);
            }

            @Override
            public boolean onError(BaseDataResponse<List<AdvGoodsBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }
        });
    }

    void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.action_text) {
            // selectedGoods stays null until an item is preselected or tapped, so with an empty
            // list, confirming only shows a toast.
            if (selectedGoods == null) {
                ToastUtils.showToast("请先选择补充售卖广告细分");
                return;
            }
            IntentBuilder builder = IntentBuilder.create(this);
            builder.putParcelable("goodsBean", selectedGoods);
            builder.putInt("mustSelectAdv", validCount);
            builder.finishWithResult();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // switchSelection receives the old and new positions so the adapter can move the
        // highlight. Re-tapping the current row skips this step but still reloads the picture.
        if (selectedPosition != position) {
            goodsAdapter.switchSelection(goodsList, selectedPosition, position);
            this.selectedPosition = position;
        }
        AdvGoodsBean bean = goodsList.get(position);
        if (bean != null) {
            selectedGoods = bean;
            GlideUtils.loadUrlImage(AdvSuppleGoodsActivity.this, bean.getEffectPicture(), photoView);
        }
    }
}
