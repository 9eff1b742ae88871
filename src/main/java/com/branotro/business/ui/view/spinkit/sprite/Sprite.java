/*
 * Base for the spinner's animated Drawables. It keeps scale, rotation, alpha, an animation delay
 * and a draw rectangle. draw applies the scale and then the rotation about the center of the draw
 * rectangle before calling drawSelf. start builds the animator lazily from onCreateAnimation and
 * registers this sprite as its update listener, so every animation frame invalidates the drawable.
 * stop ends and drops that animator and resets the transform.
 */
package com.branotro.business.ui.view.spinkit.sprite;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * An animated shape of a loading spinner. It draws itself (drawSelf) inside its draw bounds,
 * scaled and rotated about their center; onCreateAnimation gives the animator that changes those
 * values, started after the animation delay and repeated for ever.
 */
public abstract class Sprite extends Drawable implements ValueAnimator.AnimatorUpdateListener, Animatable, Drawable.Callback {

    private float scale = 1;
    private float scaleX = 1;
    private float scaleY = 1;
    private int rotate;
    /**
     * Stored only; ShapeSprite reads it through getAlpha to fade its paint.
     */
    private int alpha = 255;
    private int animationDelay;
    private ValueAnimator animator;
    /**
     * Defaults to an empty rect so that draw can take its center before any bounds are set.
     */
    protected Rect drawBounds = new Rect();

    public abstract int getColor();

    public abstract void setColor(int color);

    public abstract ValueAnimator onCreateAnimation();

    protected abstract void drawSelf(Canvas canvas);

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        // Writes both axis factors, so setting scale overrides any separate scaleX or scaleY set
        // earlier.
        this.scale = scale;
        setScaleX(scale);
        setScaleY(scale);
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public int getRotate() {
        return rotate;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public int getAnimationDelay() {
        return animationDelay;
    }

    public Sprite setAnimationDelay(int animationDelay) {
        this.animationDelay = animationDelay;
        return this;
    }

    public void setDrawBounds(Rect drawBounds) {
        setDrawBounds(drawBounds.left, drawBounds.top, drawBounds.right, drawBounds.bottom);
    }

    public void setDrawBounds(int left, int top, int right, int bottom) {
        // A new Rect is made so that later changes to the caller's rect do not move the sprite.
        this.drawBounds = new Rect(left, top, right, bottom);
    }

    public Rect getDrawBounds() {
        return drawBounds;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Keeps the draw rectangle equal to the bounds; subclasses that want a smaller area set it
        // afterwards, as Circle does for its dots.
        setDrawBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        // The save and restoreToCount pair keeps this sprite's scale and rotation from leaking
        // into whatever the canvas draws next.
        int save = canvas.save();
        canvas.scale(scaleX, scaleY, drawBounds.exactCenterX(), drawBounds.exactCenterY());
        canvas.rotate(rotate, drawBounds.exactCenterX(), drawBounds.exactCenterY());
        drawSelf(canvas);
        canvas.restoreToCount(save);
    }

    /**
     * The same square centered in rect, as large as fits.
     */
    public Rect clipSquare(Rect rect) {
        // A 100 by 60 rect centered at (50, 30) gives size 60 and half 30, so the result is (20,
        // 0, 80, 60); an odd size loses one pixel, and 61 gives a 60-pixel square.
        int size = Math.min(rect.width(), rect.height());
        int cx = rect.centerX();
        int cy = rect.centerY();
        int half = size / 2;
        return new Rect(cx - half, cy - half, cx + half, cy + half);
    }

    @Override
    public void start() {
        if (animator == null) {
            animator = onCreateAnimation();
            // A sprite whose onCreateAnimation returns null stays still; the field stays null and
            // the next start asks again.
            if (animator == null) {
                return;
            }
            animator.addUpdateListener(this);
        }
        // Stops a second start call from restarting a running or still-delayed animator from its
        // first frame.
        if (animator.isStarted()) {
            return;
        }
        // Negative delays are treated as zero.
        animator.setStartDelay(Math.max(animationDelay, 0));
        animator.start();
    }

    @Override
    public void stop() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            // Listeners are removed first so that end, which jumps to the final values, causes no
            // further invalidation from this sprite; setting the field to null makes the next
            // start build a fresh animator.
            animator.end();
            animator = null;
        }
        reset();
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    protected void reset() {
        scale = 1;
        scaleX = 1;
        scaleY = 1;
        rotate = 0;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Each animator frame has already set scale or rotate on this sprite, so redrawing is all
        // that is left to do.
        invalidateSelf();
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
    }
}
