/*
 * Spacing decoration for linear lists. In a vertical list each item gets leftRight on both sides
 * and topBottom on top. In a horizontal list each item gets topBottom above and below and
 * leftRight on the left. The last item also gets the closing edge.
 */
package com.branotro.business.ui.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * <pre>
 *     @describe: RecyclerView 间隔
 * </pre>
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int leftRight;
    private int topBottom;

    public SpaceItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Requires a LinearLayoutManager or a subclass such as GridLayoutManager; any other
        // manager fails the cast.
        LinearLayoutManager layoutManager  = (LinearLayoutManager) parent.getLayoutManager();
        int orientation = layoutManager.getOrientation();
        int position = parent.getChildAdapterPosition(view);

        // Adapter position of the last item; with an empty adapter this is -1.
        int count = layoutManager.getItemCount() - 1;

        if (orientation == LinearLayoutManager.VERTICAL) {
            if (position == count) {
                // Example, vertical, topBottom 8, three items: each item has 8 above and the last
                // also has 8 below, so every gap is 8.
                outRect.bottom = topBottom;
            }
            outRect.top = topBottom;
            outRect.left = leftRight;
            outRect.right = leftRight;

        } else {
            if (position == count) {
                outRect.right = leftRight;
            }
            outRect.left = leftRight;
            outRect.top = topBottom;
            outRect.bottom = topBottom;
        }


    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }




}
