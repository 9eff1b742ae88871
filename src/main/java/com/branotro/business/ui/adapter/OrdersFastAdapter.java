/*
 * Shows a compact order summary. Each item's name, attributes, "x" marker and quantity go into
 * four newline-joined columns that line up row by row, followed by a total line built from an HTML
 * string resource with the order count. Only the check-details link is registered for child
 * clicks.
 */
package com.branotro.business.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.Items;
import com.branotro.business.ui.bean.OrdersFastBean;

import java.util.List;

public class OrdersFastAdapter extends BaseQuickAdapter<OrdersFastBean,BaseViewHolder> {
    private Context context;

    /**
     * The context passed here, not the adapter's own, formats the total line.
     */
    public OrdersFastAdapter(Context context,List<OrdersFastBean> list) {
        super(R.layout.item_orders_fast,list);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrdersFastBean item) {
        List<Items> list=item.getItems();

        StringBuilder items_name=new StringBuilder();
        StringBuilder items_attr=new StringBuilder();
        StringBuilder items_quan=new StringBuilder();
        StringBuilder items_x=new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            String name=list.get(i).getItemName();
            // Names over 9 characters keep the first 8 plus "...", as on the new-order card.
            if (name.length()>9){
                name=name.substring(0,8)+"...";
            }
            String itemQuantity=String.valueOf(list.get(i).getQuantity());
            String itemAttr=list.get(i).getItemAttrsDesc();
            if (TextUtils.isEmpty(itemAttr)){
                itemAttr="";
            }
            items_name.append(name);
            items_attr.append(itemAttr);
            items_x.append("x");
            items_quan.append(itemQuantity);
            // A newline follows every item except the last, so the four columns keep the same
            // height.
            if (i!=list.size()-1){
                items_name.append("\n");
                items_attr.append("\n");
                items_x.append("\n");
                items_quan.append("\n");
            }

        }

        helper.setText(R.id.tv_itemName,items_name.toString());
        helper.setText(R.id.tv_itemAttrsDesc,items_attr.toString());
        helper.setText(R.id.tv_itemQuantity_x,items_x.toString());
        helper.setText(R.id.tv_itemQuantity,items_quan.toString());
        // The formatted resource is parsed as HTML before it is set, so any markup in it is
        // rendered instead of shown as text.
        helper.setText(R.id.tv_itemsTotal,Html.fromHtml(context.getString(R.string.orders_total_items, item.getOrderCounts())));
        helper.addOnClickListener(R.id.tv_checkDetails);

    }
}
