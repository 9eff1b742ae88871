/*
 * Lists the specs of one group-buy item, with each row showing the spec name and its group price.
 */
package com.branotro.business.ui.adapter.group;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.module.http.params.group.ItemList;
import com.branotro.business.utils.MoneyUtils;

import java.util.List;

public class GroupItemListAdapter extends BaseQuickAdapter<ItemList, BaseViewHolder> {

    public GroupItemListAdapter(List<ItemList> data) {
        super(R.layout.item_group_item_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemList item) {
        helper.setText(R.id.tv_item_spec_name, item.getSpecName());
        // The price is formatted by MoneyUtils.formatIntegerYuan and prefixed with the group-price
        // label and yuan sign.
        helper.setText(R.id.tv_price, String.format("拼团价¥%s", MoneyUtils.formatIntegerYuan(item.getGroupPrice())));
    }
}
