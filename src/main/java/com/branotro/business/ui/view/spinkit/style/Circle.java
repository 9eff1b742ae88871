/*
 * Builds a twelve-dot spinner. Every dot gets the same small draw rectangle at the top of the
 * container's square. drawChild rotates the canvas 30 degrees further for each dot, so the dots
 * land evenly on a ring. Each dot runs the same 1200 ms scale pulse from 0 to 1 and back, started
 * with a delay that grows with its index.
 */
package com.branotro.business.ui.view.spinkit.style;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;

import com.branotro.business.ui.view.spinkit.animation.SpriteAnimatorBuilder;
import com.branotro.business.ui.view.spinkit.sprite.CircleSprite;
import com.branotro.business.ui.view.spinkit.sprite.Sprite;
import com.branotro.business.ui.view.spinkit.sprite.SpriteContainer;

/**
 * Twelve dots on a ring; each grows and shrinks in turn, so the growth runs round the ring.
 */
public class Circle extends SpriteContainer {

    @Override
    public Sprite[] onCreateChild() {
        Dot[] dots = new Dot[12];
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new Dot();
            // One full turn per 1200 ms animation: 100 ms between neighbours.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Dot i starts 100 * i ms late, so dot 3 waits 300 ms and dot 11 waits 1100 ms.
                dots[i].setAnimationDelay(1200 / 12 * i);
            } else {
                dots[i].setAnimationDelay(1200 / 12 * i - 1200);
            }
        }
        return dots;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Working in the largest centered square keeps the ring round when the bounds are not
        // square.
        Rect rect = clipSquare(bounds);
        // Each dot sits at the top of the square, its diameter about a sixth of the side.
        int radius = (int) (rect.width() * Math.PI / 3.6f / getChildCount());
        int left = rect.centerX() - radius;
        int right = rect.centerX() + radius;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setDrawBounds(left, rect.top, right, rect.top + radius * 2);
        }
    }

    @Override
    public void drawChild(Canvas canvas) {
        // Uses the same clipped square as onBoundsChange, so the rotation center is the middle of
        // the dot ring.
        Rect bounds = clipSquare(getBounds());
        for (int i = 0; i < getChildCount(); i++) {
            int count = canvas.save();
            // Dot i turns by i * 30 degrees, which carries it clockwise from the top around the
            // ring.
            canvas.rotate(i * 360f / getChildCount(), bounds.exactCenterX(), bounds.exactCenterY());
            getChildAt(i).draw(canvas);
            canvas.restoreToCount(count);
        }
    }

    private class Dot extends CircleSprite {
        Dot() {
            // Starting at scale 0 keeps a dot invisible until its delayed animation begins.
            setScale(0f);
        }

        @Override
        public ValueAnimator onCreateAnimation() {
            float[] fractions = new float[]{0f, 0.5f, 1f};
            return new SpriteAnimatorBuilder(this)
                    .scale(fractions, 0f, 1f, 0f)
                    .duration(1200)
                    .easeInOut(fractions)
                    .build();
        }
    }
}
