/*
 * Binds each SystemMessageBean's title, creation time and content straight into the shared
 * item_msg layout's three text views. Nothing is formatted, so the time appears exactly as the
 * bean's string holds it.
 */
package com.branotro.business.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.SystemMessageBean;

import java.util.List;

/**
 * 系统消息 rows on the same item_msg row as MsgAdapter: title, time and content.
 */
public class SystemMessageAdapter extends BaseQuickAdapter<SystemMessageBean, BaseViewHolder> {

    public SystemMessageAdapter(List<SystemMessageBean> data) {
        super(R.layout.item_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMessageBean item) {
        helper.setText(R.id.tv_msg_title, item.getTitle())
                .setText(R.id.tv_msg_time, item.getCreateTime())
                .setText(R.id.tv_msg_content, item.getContent());
    }
}
