/*
 * Lists cancellation compensation tiers, one per row, with a minute range as the title and the
 * compensation or "免费" as the fee.
 */
package com.branotro.business.ui.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.OrderConfigBean;
import com.branotro.business.utils.MoneyUtils;

import java.util.List;

public class OrderCancelConfigAdapter extends BaseQuickAdapter<OrderConfigBean, BaseViewHolder> {
    public OrderCancelConfigAdapter(List<OrderConfigBean> data) {
        super(R.layout.item_search_cancel_order_config, data);
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(BaseViewHolder helper, OrderConfigBean item) {
        int amount = item.getCompensationAmount();
        int start = item.getMinMinutes();
        int end = item.getMaxMinutes();

        String prefix = "¥%s";

        // A zero amount swaps the pattern for "免费", which has no %s, so String.format ignores the
        // argument and the fee reads just "免费".
        if (amount == 0) {
            prefix = "免费";
        }
        String dilver = String.format(prefix, MoneyUtils.formatDoubleYuan(amount));
        String min = "";
        // A start of 0 gives an upper bound only, e.g. end 5 shows "小于5分钟". Otherwise start 5 and
        // end 10 show "5-10分钟", and when the holder's position equals the data size the row shows
        // "大于10分钟" from the end value.
        if (start == 0) {
            min = String.format("小于%d分钟", end);
        } else {
            if (mData.size() == helper.getAdapterPosition()) {
                min = String.format("大于%d分钟", end);
            } else {
                min = String.format("%d-%d分钟", start, end);
            }
        }

        helper.setText(R.id.tv_item_search_cancel_order_title, min)
                .setText(R.id.tv_item_search_cancel_order_fee, dilver);
    }

}
