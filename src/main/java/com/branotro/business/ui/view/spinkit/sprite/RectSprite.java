/*
 * Fills the whole draw bounds with a rectangle and has no animation of its own.
 */
package com.branotro.business.ui.view.spinkit.sprite;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A bar filling its draw bounds.
 */
public class RectSprite extends ShapeSprite {

    @Override
    public ValueAnimator onCreateAnimation() {
        return null;
    }

    @Override
    protected void drawShape(Canvas canvas, Paint paint) {
        if (drawBounds != null) {
            // Scaling and rotation come from Sprite.draw, which transforms the canvas about the
            // center of the bounds before this runs.
            canvas.drawRect(drawBounds, paint);
        }
    }
}
