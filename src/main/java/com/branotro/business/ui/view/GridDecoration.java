/*
 * Insets each grid cell so columns are split by space px and every row but the first has a space
 * px gap above it, then paints those gaps in the given color beneath the items. getItemOffsets
 * derives the insets from adapter position and span count. onDraw calls it again for each attached
 * child to know which strips to fill. A layout manager other than GridLayoutManager counts as one
 * column.
 */
package com.branotro.business.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the cells of a grid by space px, the gaps filled with color: no gap before the first
 * column and above the first row.
 */
public class GridDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final Paint paint = new Paint();

    public GridDecoration(int space, int color) {
        this.space = space;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = spanCount(parent);
        int position = parent.getChildAdapterPosition(view);
        // A negative position, such as NO_POSITION for a view being removed, leaves outRect at
        // whatever the caller passed, so the cell gets no added gap.
        if (position < 0) {
            return;
        }
        // Example with span 3 and space 30: column 0 gets left 0 and right 20, column 1 gets 10
        // and 10, column 2 gets 20 and 0. Each cell loses 20, and neighbouring gaps add up to 30.
        int column = position % spanCount;
        // Each cell gives up the same width, so the columns stay equally wide.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        outRect.top = position >= spanCount ? space : 0;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            Rect offsets = new Rect();
            getItemOffsets(offsets, child, parent, state);
            int left = child.getLeft() - params.leftMargin;
            int right = child.getRight() + params.rightMargin;
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // Three strips per child: one above it that spans the side insets too, then one to its
            // left and one to its right. The gap below a cell is painted as the top strip of the
            // next row.
            canvas.drawRect(left - offsets.left, top - offsets.top, right + offsets.right, top, paint);
            canvas.drawRect(left - offsets.left, top, left, bottom, paint);
            canvas.drawRect(right, top, right + offsets.right, bottom, paint);
        }
    }
}
