/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's listener.OnItemChildClickListener: added to a
 * RecyclerView with addOnItemTouchListener, it reports a tap on a child view that the row
 * registered with BaseViewHolder.addOnClickListener through onSimpleItemChildClick.
 */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class OnItemChildClickListener extends RowTapListener {

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    void onRowTapped(BaseQuickAdapter adapter, BaseViewHolder holder, View childView, int position) {
        if (childView != null) {
            onSimpleItemChildClick(adapter, childView, position);
        }
    }
}
