/*
 * Shows a fixed list of Nodes on a refresh-list screen. showNodes turns pull-to-refresh off and
 * hands the nodes field to the adapter. The paging hooks loadData and loadMore are empty, so the
 * list never loads pages of its own.
 */
package com.branotro.business.ui.activity.manage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.ui.activity.base.BaseRefreshListActivity;
import com.branotro.business.ui.adapter.NodesAdapter;
import com.branotro.business.ui.bean.Nodes;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshBase;

import java.util.ArrayList;

public class NodeListActivity extends BaseRefreshListActivity<Nodes> {

    ArrayList<Nodes> nodes;

    @Override
    public BaseQuickAdapter<Nodes, BaseViewHolder> createAdapter() {
        return new NodesAdapter(new ArrayList<>());
    }

    @Override
    public void loadData(int pageNo, int pageSize) {

    }

    @Override
    public void loadMore(int pageNo, int pageSize) {

    }

    void showNodes() {
        // Pulling is switched off because the rows come whole from the nodes field, not from paged
        // loads.
        refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter.setNewData(nodes);
    }
}
