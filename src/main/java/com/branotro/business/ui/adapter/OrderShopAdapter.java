/*
 * Lists the items of one order: name, attributes, "x" plus quantity, and a price prefixed with "¥"
 * after MoneyUtils.formatIntegerYuan.
 */
package com.branotro.business.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.Items;
import com.branotro.business.utils.MoneyUtils;

import java.util.List;

public class OrderShopAdapter extends BaseQuickAdapter<Items,BaseViewHolder> {

    public OrderShopAdapter(List<Items> list) {
        super(R.layout.item_order_shop_dec,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Items items) {
        helper.setText(R.id.name,items.getItemName())
                .setText(R.id.order_item_dec,items.getItemAttrsDesc())
                .setText(R.id.order_item_num,"x"+items.getQuantity())
                .setText(R.id.textView_fee,"¥"+ MoneyUtils.formatIntegerYuan(items.getItemPrice()));
        // The attribute line is hidden when the description is empty, so items without options
        // take less height.
        helper.setVisible(R.id.order_item_dec,!TextUtils.isEmpty(items.getItemAttrsDesc()));
    }
}
