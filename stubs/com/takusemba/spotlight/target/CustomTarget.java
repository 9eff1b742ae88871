// Stand-in for Spotlight 1.x (com.takusemba.spotlight.target.CustomTarget): a point on screen, the
// shape cut around it and the view shown over the overlay while it is the current target.
package com.takusemba.spotlight.target;

import android.app.Activity;
import android.graphics.PointF;
import android.view.View;

import com.takusemba.spotlight.shape.Shape;

public class CustomTarget {

    private final PointF point;
    private final Shape shape;
    private final View overlay;

    private CustomTarget(PointF point, Shape shape, View overlay) {
        this.point = point;
        this.shape = shape;
        this.overlay = overlay;
    }

    public PointF getPoint() {
        return point;
    }

    public Shape getShape() {
        return shape;
    }

    public View getOverlay() {
        return overlay;
    }

    public static class Builder {

        private final Activity activity;
        private final PointF point = new PointF();
        /**
         * Left unset, the shape stays null and no hole is cut; Spotlight's builder starts with a
         * circle.
         */
        private Shape shape;
        private View overlay;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** The centre of the view, in window coordinates. */
        public Builder setPoint(View view) {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            point.set(location[0] + view.getWidth() / 2f, location[1] + view.getHeight() / 2f);
            return this;
        }

        public Builder setShape(Shape shape) {
            this.shape = shape;
            return this;
        }

        public Builder setOverlay(View overlay) {
            this.overlay = overlay;
            return this;
        }

        public CustomTarget build() {
            return new CustomTarget(point, shape, overlay);
        }
    }
}
