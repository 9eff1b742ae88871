package com.branotro.business.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.SalePeriodBean;

import java.util.List;

/**
 * 售卖周期 rows: each row is one check box, checked as its bean; a tap toggles the box and the
 * item click listener copies the state into the bean.
 */
public class SalePeriodAdapter extends BaseQuickAdapter<SalePeriodBean, BaseViewHolder> {

    public SalePeriodAdapter(List<SalePeriodBean> data) {
        super(R.layout.item_sale_period, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SalePeriodBean item) {
        // The check state is set from the bean on every bind, because a recycled row would
        // otherwise show the previous row's check. A tap only sticks once the item click listener
        // writes it into the bean.
        helper.setText(R.id.cb_sale_period, item.getSalePeriod())
                .setChecked(R.id.cb_sale_period, item.isCheck());
    }
}
