/*
 * Lists an advertising order's sub-orders, one row each. The sale date and sale time range strings
 * are copied from AdvSubOrders into the row as given, with no formatting, selection or click
 * handling.
 */
package com.branotro.business.ui.adapter.adv;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.adv.AdvSubOrders;

import java.util.List;

/**
 * 广告投放时段 of an order: each sub-order's date and time range.
 */
public class AdvTimeIntervalAdapter extends BaseQuickAdapter<AdvSubOrders, BaseViewHolder> {

    public AdvTimeIntervalAdapter(List<AdvSubOrders> data) {
        super(R.layout.item_adv_time_interval, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdvSubOrders item) {
        helper.setText(R.id.tv_sale_date, item.getSaleDate())
                .setText(R.id.tv_sale_time, item.getSaleTimeRange());
    }
}
