/*
 * Binds each string in its list directly into the tv_nutrition_content text view of the build-list
 * row layout, with no click handling or other state.
 */
package com.branotro.business.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;

import java.util.List;

// 营养数据列表Adapter
public final class BuildListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BuildListAdapter(List<String> data) {
        super(R.layout.adapter_build_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_nutrition_content, item);
    }

}
