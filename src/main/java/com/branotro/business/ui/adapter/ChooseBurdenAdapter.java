/*
 * Shows each burden name string in tv_burden_name and registers tv_nutrition_content for the
 * adapter's child-click callback.
 */
package com.branotro.business.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;

import java.util.List;

public final class ChooseBurdenAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ChooseBurdenAdapter(List<String> data) {
        super(R.layout.adapter_choose_burden_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_burden_name, item)
                .addOnClickListener(R.id.tv_nutrition_content);
    }

}
