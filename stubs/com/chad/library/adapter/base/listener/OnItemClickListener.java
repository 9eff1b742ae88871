/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's listener.OnItemClickListener: added to a
 * RecyclerView with addOnItemTouchListener, it reports a tap on a BaseQuickAdapter's row (outside
 * the child views registered with addOnClickListener) through onSimpleItemClick.
 */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class OnItemClickListener extends RowTapListener {

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    void onRowTapped(BaseQuickAdapter adapter, BaseViewHolder holder, View childView, int position) {
        if (childView == null) {
            onSimpleItemClick(adapter, holder.itemView, position);
        }
    }
}
