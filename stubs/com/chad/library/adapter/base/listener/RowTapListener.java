/*
 * Part of the stand-in for BaseRecyclerViewAdapterHelper 2.x's click listeners that are added to a
 * RecyclerView with addOnItemTouchListener: finds the row (and the registered child view) under a
 * single tap on a BaseQuickAdapter's list, without taking the touch from the rows.
 */
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

abstract class RowTapListener implements RecyclerView.OnItemTouchListener {

    private RecyclerView recyclerView;
    private GestureDetector gestureDetector;

    /**
     * @param childView the child view registered with addOnClickListener under the tap, or null
     */
    abstract void onRowTapped(BaseQuickAdapter adapter, BaseViewHolder holder, View childView, int position);

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (gestureDetector == null || recyclerView != rv) {
            recyclerView = rv;
            // Only single taps are handled here, whereas the library's SimpleClickListener also
            // reports long presses on rows and child views and sets their pressed state.
            gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    handleTap(event);
                    return false;
                }
            });
        }
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void handleTap(MotionEvent e) {
        View row = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (row == null || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(row);
        int position = viewHolder.getAdapterPosition();
        if (!(viewHolder instanceof BaseViewHolder) || position == RecyclerView.NO_POSITION
                || viewHolder.getItemViewType() == BaseQuickAdapter.EMPTY_VIEW) {
            return;
        }
        BaseViewHolder holder = (BaseViewHolder) viewHolder;
        View childView = null;
        Rect rect = new Rect();
        for (int id : holder.getChildClickViewIds()) {
            View view = holder.getView(id);
            if (view == null || !view.isShown()) {
                continue;
            }
            rect.set(0, 0, view.getWidth(), view.getHeight());
            recyclerView.offsetDescendantRectToMyCoords(view, rect);
            if (rect.contains((int) e.getX(), (int) e.getY())) {
                childView = view;
                break;
            }
        }
        onRowTapped((BaseQuickAdapter) recyclerView.getAdapter(), holder, childView, position);
    }
}
