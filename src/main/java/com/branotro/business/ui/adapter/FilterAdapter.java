/*
 * Binds filter options to a checkable view whose checked state and text colour follow each bean's
 * check flag; taps go to the host as child clicks.
 */
package com.branotro.business.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.FilterBean;

import java.util.List;

public final class FilterAdapter extends BaseQuickAdapter<FilterBean, BaseViewHolder> {

    public FilterAdapter(List<FilterBean> data) {
        super(R.layout.filter_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterBean item) {
        // Colour and checked state are both set in each branch because recycled rows may carry the
        // other item's state.
        boolean isCheck;
        if (item.isCheck()) {
            helper.setTextColor(R.id.cb, mContext.getResources().getColor(R.color.themeColor));
            isCheck = true;
        } else {
            helper.setTextColor(R.id.cb, mContext.getResources().getColor(R.color.text_color_light));
            isCheck = false;
        }
        helper.setChecked(R.id.cb, isCheck);
        helper.setText(R.id.cb, item.getFilterName()).addOnClickListener(R.id.cb);
    }
}
