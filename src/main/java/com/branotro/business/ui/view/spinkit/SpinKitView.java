package com.branotro.business.ui.view.spinkit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.branotro.business.ui.view.spinkit.sprite.Sprite;

/**
 * Indeterminate ProgressBar that shows a spinkit Sprite in the color set with setColor; the
 * ProgressBar starts and stops the sprite's animation as it is shown and hidden.
 */
public class SpinKitView extends ProgressBar {

    private int color = Color.WHITE;
    private Sprite sprite;

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Always indeterminate, so the indeterminate drawable (the sprite) is what gets shown.
        setIndeterminate(true);
    }

    /**
     * The color is stored so that a sprite set later gets it too.
     */
    public void setColor(int color) {
        this.color = color;
        if (sprite != null) {
            sprite.setColor(color);
        }
        invalidate();
    }

    @Override
    public void setIndeterminateDrawable(Drawable d) {
        super.setIndeterminateDrawable(d);
        if (d instanceof Sprite) {
            sprite = (Sprite) d;
            sprite.setColor(color);
            // A sprite set while the view is hidden stays stopped here. While the view is visible,
            // the sprite starts at once.
            if (getVisibility() == VISIBLE) {
                sprite.start();
            }
        }
    }
}
