/*
 * Lists online message conversations, one per order: shop name, last message time, order creation
 * time, and ship date and time. Unread conversations are marked with a tip view.
 */
package com.branotro.business.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.OnlineMessageBean;

import java.util.List;

public class OnlineMessageAdapter extends BaseQuickAdapter<OnlineMessageBean, BaseViewHolder> {


    public OnlineMessageAdapter(List<OnlineMessageBean> list) {
        super(R.layout.adapter_online_message, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnlineMessageBean item) {
        // Date and time are joined with one space and placed into a format string resource, so
        // date "D" and time "T" give "D T".
        String time = item.getOrderShipDate() + " " + item.getOrderShipTime();
        helper.setText(R.id.tv_item_online_msg_order_num, item.getOrderShopName())
                .setText(R.id.tv_item_online_msg_time, item.getLastMessageTime())
                .setText(R.id.tv_item_online_msg_date, mContext.getString(R.string.online_message_order_time, item.getOrderCreateTime()))
                .setText(R.id.tv_item_online_msg_eat_time, mContext.getString(R.string.online_message_eat_time, time));
        // The tip marker shows only while isMchRead is false; both branches set it because rows
        // are recycled.
        if (item.isMchRead()) {
            helper.setVisible(R.id.tip_online_msg_item, false);
        } else {
            helper.setVisible(R.id.tip_online_msg_item, true);
        }
    }
}
