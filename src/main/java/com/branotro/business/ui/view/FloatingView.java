/*
 * Adds a 56dp image button to the hosting activity's content view and lets the user drag it
 * around. Touches are taken by the container, not by the image, and the system touch slop tells a
 * drag from a tap. ACTION_DOWN records the finger's raw position and the current translation.
 * ACTION_MOVE turns the total finger offset into a new translation, clamped to the parent.
 * ACTION_UP clicks only if no drag started. The position lives only in translation, so the layout
 * params stay as showFloat set them.
 */
package com.branotro.business.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Round button floating over the activity's content, bottom right; it can be dragged, and a tap
 * that is no drag is a click.
 */
public class FloatingView extends FrameLayout {

    private final ImageView imageView;
    /**
     * Distance in px the finger must move from the down point before the gesture counts as a drag.
     */
    private final int touchSlop;
    /**
     * Values from the down event. Each move sets the translation to start plus the total finger
     * offset, so the button stays under the finger.
     */
    private float downRawX, downRawY, startX, startY;
    private boolean dragging;

    public FloatingView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 56dp in px, for example 168 px square at density 3.
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(size, size));
    }

    /**
     * The image the button shows.
     */
    public ImageView CircleImageView() {
        return imageView;
    }

    /**
     * Adds the button to the activity's content view, 16dp from its bottom right corner.
     */
    public void showFloat() {
        Context context = getContext();
        // Unwraps ContextWrapper layers until an Activity is reached. If the chain ends without
        // one, the loop stops and the next check returns.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Also returns when the view already has a parent, so repeated calls never add it twice;
        // addView throws for a view that has a parent.
        if (!(context instanceof Activity) || getParent() != null) {
            return;
        }
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        int margin = (int) (16 * getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        // The bottom margin is five times the others. At density 2 that is 32 px left, top and
        // right, and 160 px at the bottom.
        params.setMargins(margin, margin, margin, margin * 5);
        content.addView(this, params);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every event sends all touches, including those that land on the image, to
        // onTouchEvent here.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getTranslationX();
                startY = getTranslationY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Raw screen coordinates are used because the translation moves the view, and
                // view-relative coordinates would shift with it. Once dragging is set it stays set
                // until the next down, even if the finger comes back.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    moveTo(startX + dx, startY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    // A release that never passed the slop is a tap, and performClick fires the
                    // OnClickListener.
                    performClick();
                }
                return true;
            // Cancel and other actions are consumed as well, so the gesture never falls through to
            // views below.
            default:
                return true;
        }
    }

    /**
     * Moves by translation, kept inside the parent.
     */
    private void moveTo(float translationX, float translationY) {
        View parent = (View) getParent();
        if (parent != null) {
            // At -getLeft() the left edge meets the parent's left, and at parent width minus
            // getRight() the right edge meets its right. For example, left 800, right 968 and
            // parent width 1080 allow translationX from -800 to 112.
            translationX = Math.max(-getLeft(), Math.min(parent.getWidth() - getRight(), translationX));
            translationY = Math.max(-getTop(), Math.min(parent.getHeight() - getBottom(), translationY));
        }
        setTranslationX(translationX);
        setTranslationY(translationY);
    }
}
