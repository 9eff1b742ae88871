/*
 * Shows sorting entries with a box label and a launch time per row; no clicks are registered.
 */
package com.branotro.business.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.OrderSortingBean;

import java.util.List;

public class OrderSortingAdapter extends BaseQuickAdapter<OrderSortingBean, BaseViewHolder> {

    public OrderSortingAdapter(List<OrderSortingBean> data) {
        super(R.layout.item_order_sort, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderSortingBean item) {
        helper.setText(R.id.tv_sortOrderNo, item.getBoxLabelStr());
        helper.setText(R.id.tv_orderNodesTime, item.getLaunchTime());
    }
}
