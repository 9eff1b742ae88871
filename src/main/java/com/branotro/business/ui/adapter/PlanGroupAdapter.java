/*
 * Lists the time groups inside one delivery plan; each row shows the time range, the group name
 * and a fee formatted into place_holder_fee. The group name and the step-fee link are clickable,
 * and the containing adapter supplies the click listener.
 */
package com.branotro.business.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.ReleaseBean;
import com.branotro.business.utils.MoneyUtils;

import java.util.List;

/**
 * <pre>
 *     desc   : 设置运费
 * </pre>
 */
public final class PlanGroupAdapter extends BaseQuickAdapter<ReleaseBean.Detail, BaseViewHolder> {

    /**
     * Package-private; the plan display adapter in this package creates one per plan row.
     */
    PlanGroupAdapter(List<ReleaseBean.Detail> detailList) {
        super(R.layout.item_time_plan_group, detailList);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReleaseBean.Detail item) {
        holder.setText(R.id.tv_time_rang, item.getDeliverTimeRange())
                .setText(R.id.tv_item_time_group, item.getGroupName())
                .addOnClickListener(R.id.tv_item_time_group)
                .addOnClickListener(R.id.textView_stepFee)
                .setText(R.id.textView_fee, mContext.getString(R.string.place_holder_fee, MoneyUtils.formatDoubleYuan(item.getDeliverFee())));
        // The step-fee link and its upper line appear only when step pricing is on.
        if (item.isStepPriceSwitch()) {
            holder.setVisible(R.id.view_UpLine, true);
            holder.setVisible(R.id.textView_stepFee, true);
        } else {
            holder.setVisible(R.id.view_UpLine, false);
            holder.setVisible(R.id.textView_stepFee, false);
        }
        // The bottom separator is hidden on the last row, so with 3 groups only position 2 hides
        // it.
        if (holder.getAdapterPosition() == getData().size() - 1) {
            holder.setVisible(R.id.view_4_5, false);
        } else {
            holder.setVisible(R.id.view_4_5, true);
        }
    }

}
