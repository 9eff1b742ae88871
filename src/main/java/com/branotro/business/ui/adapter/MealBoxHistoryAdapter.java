/*
 * Shows meal-box history rows with shop name, creation time, item name and amount.
 */
package com.branotro.business.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.MealBoxBean;

import java.util.List;

public final class MealBoxHistoryAdapter extends BaseQuickAdapter<MealBoxBean, BaseViewHolder> {

    public MealBoxHistoryAdapter(List<MealBoxBean> data) {
        super(R.layout.mealbox_history_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MealBoxBean item) {
        helper.setText(R.id.shopName_tv, item.getShopName());
        helper.setText(R.id.time_tv, item.getCreateTime());
        helper.setText(R.id.takeawayName_tv, item.getMetaName());
        // The amount is shown as its plain string form with no money formatting.
        helper.setText(R.id.price_tv, String.valueOf(item.getAmount()));
    }
}
