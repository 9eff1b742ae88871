/*
 * Lists the ad segments on the pre-payment screen. Each row shows a sale-type label, the segment
 * name and its repeat times. The constructor fixes the sale type and order ID for every row: the
 * sale type picks the label, and the order ID decides whether delete is offered.
 */
package com.branotro.business.ui.adapter.adv;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.adv.AdvPayBean;
import com.branotro.business.utils.FormatUtils;

import java.util.List;

/**
 * 预支付
 *
 */
public final class AdvPayAdapter extends BaseQuickAdapter<AdvPayBean, BaseViewHolder> {

    /**
     * Both values are fixed at construction and apply to every row alike.
     */
    private String saleType;
    private String orderId;

    public AdvPayAdapter(String saleType, String orderId, List<AdvPayBean> data) {
        super(R.layout.item_adv_calculate_price, data);
        this.saleType = saleType;
        this.orderId = orderId;
    }

    @Override
    protected void convert(BaseViewHolder helper, AdvPayBean item) {
        String adv_name = "售卖广告细分";
        // The supplement label needs both a "Mixed" sale type and a non-null parent order ID;
        // every other row keeps the default label.
        if (TextUtils.equals(saleType, "Mixed") && item.getParentOrderId() != null) {
            adv_name = "补充售卖广告细分";
        }
        // The delete action shows only when orderId is null or empty.
        helper.setVisible(R.id.tv_adv_show_delete, TextUtils.isEmpty(orderId));
        helper.setText(R.id.tv_adv_sale_type, adv_name);
        helper.setText(R.id.tv_adv_name, item.getSubdivisionDesc());
        // An empty string is set when there are no sale times, which clears text left on a reused
        // row.
        helper.setText(R.id.tv_set_repeat_time, item.getSaleTimes() != null && item.getSaleTimes().size() > 0 ? FormatUtils.formatSaleTimes(item.getSaleTimes()) : "");
    }
}
