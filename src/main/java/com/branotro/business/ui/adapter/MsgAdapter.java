/*
 * Binds each MsgBean into an item_msg row, filling its title, creation time and content text
 * views, with convert handing every item to bindMsg.
 */
package com.branotro.business.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.MsgBean;

import java.util.List;

public class MsgAdapter extends BaseQuickAdapter<MsgBean, BaseViewHolder> {


    public MsgAdapter(List<MsgBean> list) {
        super(R.layout.item_msg, list);
    }


    @Override
    protected void convert(BaseViewHolder helper, MsgBean item) {
        bindMsg(helper, item);
    }

    /**
     * Copies the three text fields straight from the bean's getters, so a subclass can override
     * this to change the binding while convert stays the entry point.
     */
    protected void bindMsg(BaseViewHolder holder, MsgBean temp) {
        holder.setText(R.id.tv_msg_title, temp.getTitle());
        holder.setText(R.id.tv_msg_time, temp.getCreateTime());
        holder.setText(R.id.tv_msg_content, temp.getContent());
    }


}
