// Stand-in for Spotlight 1.x (com.takusemba.spotlight.Spotlight): an overlay over the activity's
// window that cuts each target's shape out around its point, shows the target's view over it, and
// goes to the next target (or closes) on a touch outside, when that is enabled.
package com.takusemba.spotlight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.takusemba.spotlight.target.CustomTarget;

import java.util.ArrayDeque;
import java.util.Arrays;

public class Spotlight {

    private final Activity activity;
    private long duration = 1000L;
    /**
     * Left at 0, no dimming is drawn at all; the library instead falls back to an overlay colour
     * of its own.
     */
    private int overlayColorRes;
    private TimeInterpolator animation = new DecelerateInterpolator(2f);
    private final ArrayDeque<CustomTarget> targets = new ArrayDeque<>();
    private boolean closedOnTouchedOutside = true;
    private OnSpotlightStateListener listener;
    private SpotlightView view;

    private Spotlight(Activity activity) {
        this.activity = activity;
    }

    public static Spotlight with(Activity activity) {
        return new Spotlight(activity);
    }

    public Spotlight setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public Spotlight setOverlayColor(int overlayColorRes) {
        this.overlayColorRes = overlayColorRes;
        return this;
    }

    public Spotlight setAnimation(TimeInterpolator animation) {
        this.animation = animation;
        return this;
    }

    public Spotlight setTargets(CustomTarget... targets) {
        this.targets.clear();
        this.targets.addAll(Arrays.asList(targets));
        return this;
    }

    public Spotlight setClosedOnTouchedOutside(boolean closedOnTouchedOutside) {
        this.closedOnTouchedOutside = closedOnTouchedOutside;
        return this;
    }

    public Spotlight setOnSpotlightStateListener(OnSpotlightStateListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        if (view != null || targets.isEmpty()) {
            return;
        }
        view = new SpotlightView(activity);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onStarted();
        }
        showTarget(targets.peekFirst());
    }

    /** Closes the current target and shows the next one, or ends when it was the last. */
    private void closeCurrentTarget() {
        if (view == null) {
            return;
        }
        animate(1f, 0f, () -> {
            view.removeAllViews();
            targets.pollFirst();
            if (targets.isEmpty()) {
                finish();
            } else {
                showTarget(targets.peekFirst());
            }
        });
    }

    public void closeSpotlight() {
        if (view == null) {
            return;
        }
        animate(view.value, 0f, this::finish);
    }

    private void showTarget(CustomTarget target) {
        view.target = target;
        if (target.getOverlay() != null) {
            ViewGroup parent = (ViewGroup) target.getOverlay().getParent();
            if (parent != null) {
                parent.removeView(target.getOverlay());
            }
            view.addView(target.getOverlay(), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        animate(0f, 1f, null);
    }

    private void finish() {
        if (view == null) {
            return;
        }
        ((ViewGroup) view.getParent()).removeView(view);
        view = null;
        targets.clear();
        if (listener != null) {
            listener.onEnded();
        }
    }

    private void animate(float from, float to, final Runnable end) {
        final SpotlightView current = view;
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.setInterpolator(animation);
        animator.addUpdateListener(a -> {
            current.value = (float) a.getAnimatedValue();
            current.invalidate();
        });
        if (end != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator a) {
                    if (view == current) {
                        end.run();
                    }
                }
            });
        }
        animator.start();
    }

    @SuppressLint("ViewConstructor")
    private class SpotlightView extends FrameLayout {

        private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private CustomTarget target;
        private float value;

        SpotlightView(Activity activity) {
            super(activity);
            setWillNotDraw(false);
            // The shape clears the overlay, which needs a layer of its own.
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
            shapePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setOnClickListener(v -> {
                if (closedOnTouchedOutside) {
                    closeCurrentTarget();
                }
            });
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (overlayColorRes != 0) {
                canvas.drawColor(ContextCompat.getColor(getContext(), overlayColorRes));
            }
            if (target != null && target.getShape() != null) {
                target.getShape().draw(canvas, target.getPoint(), value, shapePaint);
            }
        }
    }
}
