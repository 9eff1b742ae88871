package com.branotro.business.ui.view.etable.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Unread badge: text on a rounded background of its own color; with setIsRadiusHalfHeight(true)
 * the corners are half the height, so it is a pill or, when square, a circle.
 */
public class MsgView extends AppCompatTextView {

    private final GradientDrawable background = new GradientDrawable();
    private int backgroundColor = Color.parseColor("#F43530");
    private boolean isRadiusHalfHeight;
    private int cornerRadius;

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One drawable is kept and changed in place, so color and radius changes need no new
        // background.
        setBackgroundDrawable(background);
        applyBackground();
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        applyBackground();
    }

    public void setIsRadiusHalfHeight(boolean isRadiusHalfHeight) {
        this.isRadiusHalfHeight = isRadiusHalfHeight;
        // The half-height radius depends on the measured height, so it is applied in the next
        // onLayout.
        requestLayout();
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        applyBackground();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The height is known only after layout. For example, a badge 16px high gets 8px corners
        // when the radius is half the height.
        applyBackground();
    }

    private void applyBackground() {
        // An overridden method can run from the superclass constructor before field initializers
        // have run, and background is null then.
        if (background == null) {
            return;
        }
        background.setColor(backgroundColor);
        background.setCornerRadius(isRadiusHalfHeight ? getHeight() / 2f : cornerRadius);
    }
}
