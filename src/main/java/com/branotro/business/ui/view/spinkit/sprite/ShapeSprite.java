/*
 * Holds the color for single-color sprites and prepares one anti-aliased fill paint before handing
 * it to the subclass's drawShape.
 */
package com.branotro.business.ui.view.spinkit.sprite;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * A sprite filled with one color.
 */
public abstract class ShapeSprite extends Sprite {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.WHITE;

    public ShapeSprite() {
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public void setColor(int color) {
        // Only stores the color; it reaches the paint at the next drawSelf.
        this.color = color;
    }

    @Override
    protected final void drawSelf(Canvas canvas) {
        paint.setColor(color);
        // Combines the color's own alpha with the sprite's alpha: a color with alpha 128 drawn at
        // sprite alpha 128 gives 128 * 128 / 255 = 64.
        paint.setAlpha(Color.alpha(color) * getAlpha() / 255);
        drawShape(canvas, paint);
    }

    protected abstract void drawShape(Canvas canvas, Paint paint);
}
