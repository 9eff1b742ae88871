/*
 * Shows one node of an order's timeline per row: name, remark, time and the handling status label.
 * The remark view is hidden when the remark is empty. Null remark and time values pass through
 * nullToEmpty before display.
 */
package com.branotro.business.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.Nodes;
import com.branotro.business.utils.FormatUtils;

import java.util.List;

/**
 * 节点adapter
 */

public class NodesAdapter extends BaseQuickAdapter<Nodes,BaseViewHolder> {

    public NodesAdapter(List<Nodes> list) {
        super(R.layout.item_node,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Nodes nodes) {
        helper.setText(R.id.tv_orderNodesContext,nodes.getName());
        helper.setText(R.id.tv_remark,FormatUtils.nullToEmpty(nodes.getRemark()));
        helper.setVisible(R.id.tv_remark,!TextUtils.isEmpty(nodes.getRemark()));
        helper.setText(R.id.tv_orderNodesTime,FormatUtils.nullToEmpty(nodes.getTime()));
        //显示当前状态
        helper.setText(R.id.tv_orderStatusText,nodes.getHandleStatusLabel());

    }
}
