/*
 * Spotlight shape that draws a dashed, anti-aliased outline circle in a color resource. The circle
 * is centered on the given point, with its radius multiplied by the spotlight's scale factor.
 */
package com.branotro.business.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;

import com.branotro.business.R;

import com.takusemba.spotlight.shape.Shape;

public final class SortCircle implements Shape {

    // base radius, multiplied by the scale factor when drawing
    private float radius;
    private Context context;

    public SortCircle(float radius, Context context) {
        this.radius = radius;
        this.context = context;
    }

    @Override
    public void draw(Canvas canvas, PointF left, float scaleFactor, Paint drawer) {
        drawer.setPathEffect(new DashPathEffect(new float[] {5, 5, 5, 5}, 1));
        drawer.setAntiAlias(true);
        drawer.setStyle(Paint.Style.STROKE);
        int cwp = context.getResources().getColor(R.color.color_ffE5E5E5);
        drawer.setColor(cwp);
        canvas.drawCircle(left.x, left.y, scaleFactor * radius, drawer);
    }

    public int getHeight() {
        // The cast applies before the multiply, so a radius of 10.7 gives 20, not 21; getWidth
        // behaves the same way.
        return (int) radius * 2;
    }

    public int getWidth() {
        return (int) radius * 2;
    }
}
