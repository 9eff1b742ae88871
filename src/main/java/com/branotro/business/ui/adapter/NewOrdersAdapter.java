/*
 * Renders a new-order card: ship time, short order number prefixed with "#", and the order's items
 * stacked as four newline-joined columns (name, attributes, "x", quantity). Each line in one
 * column lines up with the same item in the other columns. Clicks on the more-menu and operate
 * icons are registered for the adapter's child-click listener.
 */
package com.branotro.business.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.Items;
import com.branotro.business.ui.bean.OrdersBean;

import java.util.List;

/**
 * 新订单adapter
 */
public final class NewOrdersAdapter extends BaseQuickAdapter<OrdersBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, OrdersBean item) {
        helper.setText(R.id.tv_shipTime, item.getShipTime());
        helper.setText(R.id.tv_orderNo, "#" + item.getOrderShortNo());
        List<Items> list = item.getItems();
        // When the list is null or empty, this bind leaves the four item columns untouched.
        if (list != null && list.size() > 0) {
            List<Items> itemsList = item.getItems();
            StringBuilder items_name = new StringBuilder();
            StringBuilder items_attr = new StringBuilder();
            StringBuilder items_quan = new StringBuilder();
            StringBuilder items_x = new StringBuilder();
            for (int i = 0; i < itemsList.size(); i++) {
                String name = itemsList.get(i).getItemName();
                // Names longer than 9 characters keep their first 8 plus "...", so a 10-character
                // name becomes 11 characters; a name of exactly 9 stays whole.
                if (name.length() > 9) {
                    name = name.substring(0, 8) + "...";
                }
                String itemQuantity = String.valueOf(itemsList.get(i).getQuantity());
                String itemAttr = itemsList.get(i).getItemAttrsDesc();
                // A missing description becomes "", so each item still adds one line and the
                // attribute column stays aligned with the name column.
                if (TextUtils.isEmpty(itemAttr)) {
                    itemAttr = "";
                }
                items_name.append(name);
                items_attr.append(itemAttr);
                items_x.append("x");
                items_quan.append(itemQuantity);
                // Separators go between items only, so 3 items yield 3 lines with no trailing
                // blank line.
                if (i != itemsList.size() - 1) {
                    items_name.append("\n");
                    items_attr.append("\n");
                    items_x.append("\n");
                    items_quan.append("\n");
                }
            }
            helper.setText(R.id.tv_order_itemName, items_name.toString());
            helper.setText(R.id.tv_itemAttrsDesc, items_attr.toString());
            helper.setText(R.id.tv_order_itemQuantity_x, items_x.toString());
            helper.setText(R.id.tv_order_itemQuantity, items_quan.toString());
        }

        helper.addOnClickListener(R.id.iv_more_menu);
        helper.addOnClickListener(R.id.iv_operate);
    }

    protected NewOrdersAdapter() {
        super(0);
    }
}
