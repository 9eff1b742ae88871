/*
 * Groups child sprites into one Drawable. The children come from onCreateChild in the constructor
 * and take this container as their callback, so their invalidations redraw the container. Color,
 * bounds, start and stop are passed on to every child. Drawing runs the container's own empty
 * drawSelf and then drawChild.
 */
package com.branotro.business.ui.view.spinkit.sprite;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * A sprite made of child sprites (onCreateChild), all drawn and animated together; each child
 * gets this container's bounds, which subclasses narrow in onBoundsChange.
 */
public abstract class SpriteContainer extends Sprite {

    private final Sprite[] sprites;
    private int color;

    public SpriteContainer() {
        // This runs in the SpriteContainer constructor, before a subclass's own field
        // initializers, so onCreateChild must not rely on those fields.
        sprites = onCreateChild();
        for (Sprite sprite : sprites) {
            sprite.setCallback(this);
        }
        onChildCreated(sprites);
    }

    public abstract Sprite[] onCreateChild();

    public void onChildCreated(Sprite... sprites) {
    }

    public int getChildCount() {
        return sprites.length;
    }

    public Sprite getChildAt(int index) {
        return sprites[index];
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public void setColor(int color) {
        this.color = color;
        for (Sprite sprite : sprites) {
            sprite.setColor(color);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // super.draw restores the canvas before it returns, so the container's own scale and
        // rotation do not apply to the children drawn afterwards.
        super.draw(canvas);
        drawChild(canvas);
    }

    public void drawChild(Canvas canvas) {
        for (Sprite sprite : sprites) {
            // Each child is drawn inside its own save and restore, so a transform made for one
            // child does not carry over to the next.
            int count = canvas.save();
            sprite.draw(canvas);
            canvas.restoreToCount(count);
        }
    }

    @Override
    protected void drawSelf(Canvas canvas) {
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        for (Sprite sprite : sprites) {
            // Each child first gets the full container bounds, which through Sprite.onBoundsChange
            // also resets its draw bounds; a subclass can narrow them after this call.
            sprite.setBounds(bounds);
        }
    }

    @Override
    public void start() {
        // With the null animator below, super.start returns at once unless a subclass supplies
        // one; each child then starts after its own delay.
        super.start();
        for (Sprite sprite : sprites) {
            sprite.start();
        }
    }

    @Override
    public void stop() {
        super.stop();
        for (Sprite sprite : sprites) {
            sprite.stop();
        }
    }

    @Override
    public boolean isRunning() {
        // Reports running as soon as any child's animator runs, before it checks the container's
        // own animator.
        for (Sprite sprite : sprites) {
            if (sprite.isRunning()) {
                return true;
            }
        }
        return super.isRunning();
    }

    @Override
    public ValueAnimator onCreateAnimation() {
        return null;
    }
}
