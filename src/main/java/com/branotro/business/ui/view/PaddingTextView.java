/*
 * Text view that starts with 20 px of left padding, 40 px of right padding and none top or bottom.
 * Each constructor applies this after the superclass constructor, so padding set through XML
 * attributes is overwritten.
 */
package com.branotro.business.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class PaddingTextView extends AppCompatTextView {
    public PaddingTextView(@NonNull Context context) {
        super(context);
        setPadding(20, 0, 40, 0);
    }

    public PaddingTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setPadding(20, 0, 40, 0);
    }

    public PaddingTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setPadding(20, 0, 40, 0);
    }
}
