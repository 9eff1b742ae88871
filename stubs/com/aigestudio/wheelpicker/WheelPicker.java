// Stand-in for WheelPicker 1.x (com.aigestudio.wheelpicker.WheelPicker): a vertical wheel of text
// items, dragged or flung to an item, that reports the item it settles on.
package com.aigestudio.wheelpicker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    /**
     * The number of rows shown is fixed at five here, whereas the library lets it be set with
     * setVisibleItemCount or its wheel_visible_item_count attribute.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    private List<?> data = new ArrayList<>();
    private boolean cyclic;
    private boolean debug;
    private OnItemSelectedListener listener;
    /** Scroll position in items; the item at its rounded value is the one in the middle. */
    private float position;
    private float lastY;
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;

    public WheelPicker(Context context) {
        this(context, null);
    }

    /**
     * Attributes beyond the View's own are ignored here, whereas the library reads its own wheel_
     * attributes from the layout, such as wheel_data and wheel_cyclic.
     */
    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        itemHeight = (int) (paint.getFontSpacing() * 2);
    }

    /**
     * Null gives an empty list in this stub, whereas the library throws a NullPointerException for
     * null data.
     */
    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : data;
        // The position is kept where it still fits, as when a month's days change.
        stopAnimation();
        position = Math.max(0, Math.min(getCurrentItemPosition(), this.data.size() - 1));
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedItemPosition(int selected) {
        stopAnimation();
        position = Math.max(0, Math.min(selected, data.size() - 1));
        invalidate();
    }

    public int getCurrentItemPosition() {
        return wrap(Math.round(position));
    }

    private int wrap(int index) {
        int size = data.size();
        if (size == 0) {
            return 0;
        }
        return cyclic ? ((index % size) + size) % size : Math.max(0, Math.min(index, size - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (Object item : data) {
            textWidth = Math.max(textWidth, paint.measureText(String.valueOf(item)));
        }
        int width = (int) textWidth + getPaddingLeft() + getPaddingRight() + itemHeight;
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getWidth() / 2f;
        int size = data.size();
        int first = (int) Math.floor(position) - VISIBLE_ITEMS / 2 - 1;
        int last = (int) Math.ceil(position) + VISIBLE_ITEMS / 2 + 1;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        for (int i = first; i <= last && size > 0; i++) {
            if (!cyclic && (i < 0 || i >= size)) {
                continue;
            }
            float y = centerY + (i - position) * itemHeight;
            float distance = Math.abs(y - centerY) / itemHeight;
            paint.setColor(distance < 0.5f ? Color.BLACK : Color.GRAY);
            paint.setAlpha((int) (255 * Math.max(0.2f, 1 - distance / (VISIBLE_ITEMS / 2f + 1))));
            canvas.drawText(String.valueOf(data.get(wrap(i))), centerX, y - (metrics.ascent + metrics.descent) / 2, paint);
        }
        paint.setColor(Color.LTGRAY);
        paint.setAlpha(255);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        if (debug) {
            paint.setColor(Color.RED);
            canvas.drawLine(0, centerY, getWidth(), centerY, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                getParent().requestDisallowInterceptTouchEvent(true);
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                position -= (event.getY() - lastY) / itemHeight;
                if (!cyclic) {
                    position = Math.max(0, Math.min(position, data.size() - 1));
                }
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float fling = -velocityTracker.getYVelocity() * 0.2f / itemHeight;
                velocityTracker.recycle();
                velocityTracker = null;
                int target = Math.round(position + fling);
                if (!cyclic) {
                    target = Math.max(0, Math.min(target, data.size() - 1));
                }
                settle(target);
                return true;
            default:
                return true;
        }
    }

    private void settle(final int target) {
        animator = ValueAnimator.ofFloat(position, target);
        animator.setDuration(Math.min(600, 150 + (long) (Math.abs(target - position) * 40)));
        animator.addUpdateListener(animation -> {
            position = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (cancelled) {
                    return;
                }
                position = getCurrentItemPosition();
                invalidate();
                if (listener != null) {
                    listener.onItemSelected(WheelPicker.this, data.get(getCurrentItemPosition()), getCurrentItemPosition());
                }
            }
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
