/*
 * Renders one row per TimeSlotCostBean with its time-range text and a formatted fee, and
 * ShowPlanAdapter builds one of these for each plan's nested list.
 */
package com.branotro.business.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.TimeSlotCostBean;
import com.branotro.business.utils.MoneyUtils;

import java.util.List;

public final class TimeSlotCostAdapter extends BaseQuickAdapter<TimeSlotCostBean, BaseViewHolder> {

    public TimeSlotCostAdapter(@Nullable List<TimeSlotCostBean> data) {
        super(R.layout.item_time_slot_cost,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeSlotCostBean item) {
        bindTimeSlot(helper,item);
    }

    /**
     * The fee is an int passed through MoneyUtils.format and placed in the store_price_unit string.
     */
    protected void bindTimeSlot(BaseViewHolder holder, TimeSlotCostBean temp) {
        // The range string is shown exactly as stored with no formatting; only the fee goes
        // through MoneyUtils and the string resource, and both setters chain on the same holder.
        holder.setText(R.id.tv_period, temp.getDeliverTimeRange())
                .setText(R.id.tv_money, mContext.getString(R.string.store_price_unit, MoneyUtils.format(temp.getDeliverFee())));
    }


}
