/*
 * Draws a filled circle centered in the draw bounds and sized by their shorter side; it has no
 * animation of its own.
 */
package com.branotro.business.ui.view.spinkit.sprite;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A dot filling its draw bounds.
 */
public class CircleSprite extends ShapeSprite {

    @Override
    public ValueAnimator onCreateAnimation() {
        // Returning null makes Sprite.start do nothing, so a subclass has to supply the animator.
        return null;
    }

    @Override
    protected void drawShape(Canvas canvas, Paint paint) {
        if (drawBounds != null) {
            // For 40 by 20 bounds the radius is 10, so the circle touches the top and bottom
            // edges.
            float radius = Math.min(drawBounds.width(), drawBounds.height()) / 2f;
            canvas.drawCircle(drawBounds.exactCenterX(), drawBounds.exactCenterY(), radius, paint);
        }
    }
}
