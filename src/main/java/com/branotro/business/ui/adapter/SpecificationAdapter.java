/*
 * Shows each FieldBean's label in an item_specification row. No child clicks are registered, so a
 * pick can only arrive through the whole-row item click listener that the host sets.
 */
package com.branotro.business.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.FieldBean;

import java.util.List;

/**
 * 规格名称 suggestions; a tap picks one.
 */
public class SpecificationAdapter extends BaseQuickAdapter<FieldBean, BaseViewHolder> {

    public SpecificationAdapter(List<FieldBean> data) {
        super(R.layout.item_specification, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FieldBean item) {
        helper.setText(R.id.tv_spec_label, item.getLabel());
    }
}
