/*
 * Shows each TimeRangeBean's start and end strings and registers both text views as child clicks.
 * The host's item-child-click listener can then tell from the view id, tv_from or tv_to, which end
 * of which range to edit.
 */
package com.branotro.business.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.TimeRangeBean;

import java.util.List;

/**
 * 营业时段 rows: start and end time, each a child click that opens the time picker.
 */
public class TimeRangeAdapter extends BaseQuickAdapter<TimeRangeBean, BaseViewHolder> {

    public TimeRangeAdapter(List<TimeRangeBean> data) {
        super(R.layout.item_time_range, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeRangeBean item) {
        helper.setText(R.id.tv_from, item.getTimeStart())
                .setText(R.id.tv_to, item.getTimeEnd())
                .addOnClickListener(R.id.tv_from)
                .addOnClickListener(R.id.tv_to);
    }
}
