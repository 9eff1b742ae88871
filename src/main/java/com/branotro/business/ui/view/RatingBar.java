/*
 * A horizontal row of five ImageViews, each holding a StarDrawable whose fill share comes from
 * rating. setRating clamps the value to 0..5, and updateStars gives star i the fill rating − i,
 * clamped to 0..1. So 3.5 lights three stars fully and the fourth one half. Touches are handled
 * only after setClickable(true): the release point picks the star, the step size picks a whole or
 * half value, the rating is set, and then the listener gets the stored value.
 */
package com.branotro.business.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Five stars; while clickable a tap sets the rating (whole stars with StepSize.Full, half stars
 * with StepSize.Half), and a tap on the only lit first star clears it to 0.
 */
public class RatingBar extends LinearLayout {

    public enum StepSize {
        Half(0.5f), Full(1f);

        final float step;

        StepSize(float step) {
            this.step = step;
        }
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    private static final int STAR_COUNT = 5;
    private static final int COLOR_FILL = Color.parseColor("#FFB400");
    private static final int COLOR_EMPTY = Color.parseColor("#DDDDDD");

    private StepSize stepSize = StepSize.Full;
    private OnRatingChangeListener onRatingChangeListener;
    private float rating;
    /**
     * Set in the setClickable override and false until it is called, so a new bar ignores touches.
     */
    private boolean mClickable;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        // Padding is a sixth of the cell. At density 2 a cell is 48 px, the padding 8 px and the
        // star 32 px.
        int padding = size / 6;
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            star.setPadding(padding, padding, padding, padding);
            star.setImageDrawable(new StarDrawable());
            addView(star, new LayoutParams(size, size));
        }
        // The children exist at this point, so the initial rating of 0 draws five empty stars.
        updateStars();
    }

    @Override
    public void setClickable(boolean clickable) {
        this.mClickable = clickable;
        super.setClickable(clickable);
    }

    public void setStepSize(StepSize stepSize) {
        this.stepSize = stepSize;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        // Out-of-range values are pinned: 7 becomes 5 and -1 becomes 0.
        this.rating = Math.max(0, Math.min(STAR_COUNT, rating));
        updateStars();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While clickable, intercepting keeps the star ImageViews from taking the gesture, so it
        // all reaches onTouchEvent.
        return mClickable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mClickable) {
            return false;
        }
        // Only the release sets a value. Returning true for the down event keeps the rest of the
        // gesture coming here.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (int i = 0; i < getChildCount(); i++) {
                ImageView star = (ImageView) getChildAt(i);
                // The event X is in this layout's coordinates, the same as the children's left and
                // right. A release outside every star matches none and leaves the rating
                // unchanged.
                if (event.getX() >= star.getLeft() && event.getX() < star.getRight()) {
                    float value = i + 1;
                    // With half steps, the left half of star i gives i + 0.5. For example, the
                    // left half of the third star gives 2.5.
                    if (stepSize == StepSize.Half && event.getX() < star.getLeft() + star.getWidth() / 2f) {
                        value -= 0.5f;
                    }
                    // Tapping the first star at its current value clears the rating. For example,
                    // rating 1 and a tap on the right half of the first star gives 0. With half
                    // steps, rating 0.5 and a tap on its left half also gives 0.
                    if (i == 0 && rating == value) {
                        value = 0;
                    }
                    setRating(value);
                    if (onRatingChangeListener != null) {
                        // Only taps notify the listener; setRating called from code does not.
                        onRatingChangeListener.onRatingChange(rating);
                    }
                    break;
                }
            }
        }
        return true;
    }

    private void updateStars() {
        for (int i = 0; i < getChildCount(); i++) {
            ImageView star = (ImageView) getChildAt(i);
            ((StarDrawable) star.getDrawable()).setFill(Math.max(0, Math.min(1, rating - i)));
            star.invalidate();
        }
    }

    /**
     * A five-pointed star lit from the left up to fill (0..1).
     */
    private static class StarDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private float fill;

        void setFill(float fill) {
            this.fill = fill;
            invalidateSelf();
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            path.reset();
            float cx = bounds.exactCenterX();
            float cy = bounds.exactCenterY();
            float outer = Math.min(bounds.width(), bounds.height()) / 2f;
            // The inner vertices sit at 0.4 of the outer radius, which sets how thin the points
            // are.
            float inner = outer * 0.4f;
            for (int i = 0; i < 10; i++) {
                // Ten vertices 36° apart, starting straight up at −90°. Even indexes use the outer
                // radius and form the five tips.
                double angle = Math.PI / 5 * i - Math.PI / 2;
                float r = i % 2 == 0 ? outer : inner;
                float x = cx + (float) (r * Math.cos(angle));
                float y = cy + (float) (r * Math.sin(angle));
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            paint.setColor(COLOR_EMPTY);
            canvas.drawPath(path, paint);
            if (fill > 0) {
                canvas.save();
                // Only the left share of the width is coloured. Fill 0.5 on a 32 px star paints
                // its left 16 px.
                canvas.clipRect(bounds.left, bounds.top, bounds.left + bounds.width() * fill, bounds.bottom);
                paint.setColor(COLOR_FILL);
                canvas.drawPath(path, paint);
                canvas.restore();
            }
        }

        @Override
        public int getIntrinsicWidth() {
            // With no intrinsic size, ImageView stretches the drawable to its padded content area,
            // and onBoundsChange builds the path for that size.
            return -1;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Everything outside the star path is transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
