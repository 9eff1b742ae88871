/*
 * RecyclerView that never shows the over-scroll effect or a vertical scrollbar. The shorter
 * constructors chain to the three-argument one with null attributes and style 0, so every creation
 * path applies both settings.
 */
package com.branotro.business.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public final class KpRecyclerView extends RecyclerView {

    public KpRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public KpRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KpRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setVerticalScrollBarEnabled(false);
    }
}
