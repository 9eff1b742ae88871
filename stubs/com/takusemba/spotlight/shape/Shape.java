// Stand-in for Spotlight 1.x (com.takusemba.spotlight.shape.Shape): the hole a target cuts into
// the overlay, drawn around the target's point at the animated scale.
package com.takusemba.spotlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

public interface Shape {

    void draw(Canvas canvas, PointF point, float value, Paint paint);

    int getHeight();

    int getWidth();
}
