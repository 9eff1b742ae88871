/*
 * Lets a text view scroll its text as a marquee without holding focus, by reporting focus from a
 * flag. isFocused and both focus callbacks use isMarqueeEnable in place of real focus, and
 * setMarqueeEnable switches the ellipsize mode between MARQUEE and END.
 */
package com.branotro.business.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {

    private boolean isMarqueeEnable = false;

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        return isMarqueeEnable;
    }


    public boolean isMarqueeEnable() {

        return isMarqueeEnable;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(isMarqueeEnable, direction, previouslyFocusedRect);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(isMarqueeEnable);
    }

    public void setMarqueeEnable(boolean marqueeEnable) {
        if (isMarqueeEnable != marqueeEnable) {
            isMarqueeEnable = marqueeEnable;
            setEllipsize(isMarqueeEnable ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
            // Re-sending window focus with the new flag lets TextView start or stop the scroll at
            // once; an unchanged value skips all of this.
            onWindowFocusChanged(isMarqueeEnable);
        }
    }
}
