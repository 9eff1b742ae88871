/*
 * Grid decoration that puts a horizontal gap of space between columns and a gap of space above
 * every row except the first. The column gap is split into half-widths on the inner sides of
 * neighbouring cells, and outer edges get no offset.
 */
package com.branotro.business.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * GridLayoutManager分割线自定义
 *
 */
public class RecycleGridDivider extends RecyclerView.ItemDecoration {

    private int space;//分割线宽度
    private int color;//分割线颜色

    public RecycleGridDivider() {
        this(1);
    }

    public RecycleGridDivider(int space) {
        this(space , 0x00000000);
    }

    public RecycleGridDivider(int space, int color) {
        this.space = space;
        this.color = color;
        init();
    }

    private void init() {
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(space);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The layout manager must be a GridLayoutManager, or this cast throws.
        GridLayoutManager lm = (GridLayoutManager) parent.getLayoutManager();
        int itemCount = parent.getChildCount();
        int spanCount = lm.getSpanCount();
        int mminSpace = space/2;//分割线宽度的一半
        int currentPosition = parent.getChildAdapterPosition(view);
        // The column is the adapter position modulo spanCount, so every item is treated as one
        // span wide.
        if(currentPosition < spanCount){//第一行
                final int column = (currentPosition) % spanCount;
                // Example with spanCount 3 and space 10: position 0 gets right 5, position 1 gets
                // left and right 5, and position 2 gets left 5, so each pair of adjacent cells
                // sums to 10. A space of 1 gives half-widths of 0.
                if (column == 0) {//最左边的item
                    outRect.set(0,0,mminSpace,0);
                } else if (column == spanCount-1) {//最右边的item
                    outRect.set(mminSpace,0,0,0);
                } else {//中间
                    outRect.set(mminSpace,0,mminSpace,0);
                }
        }else{//其余行
            final int column = (currentPosition) % spanCount;
            if (column == 0) {//最左边的item
                // Uses the same column split as the first row plus a top gap of space; with 3
                // spans, position 4 gets left 5, top 10 and right 5.
                outRect.set(0,space,mminSpace,0);
            } else if (column == spanCount-1) {//最右边的item
                outRect.set(mminSpace,space,0,0);
            } else {//中间
                outRect.set(mminSpace,space,mminSpace,0);
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

}
