package com.branotro.business.ui.view.refreshlistview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * PullToRefreshBase around a RecyclerView: pull down at the first item to refresh, pull up at the
 * last one for more.
 */
public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context);
        // The edge glow is off at both ends, so pulling past an end is handled only by
        // PullToRefreshBase.
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        return recyclerView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        // -1 asks about scrolling up. This is false once the list cannot scroll up any further,
        // and only then may a pull down start.
        return !getRefreshableView().canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // Same test downward: true at the bottom, which allows a pull up for more.
        return !getRefreshableView().canScrollVertically(1);
    }
}
