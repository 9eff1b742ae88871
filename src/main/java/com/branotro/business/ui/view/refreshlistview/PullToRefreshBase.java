package com.branotro.business.ui.view.refreshlistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical layout around a scrollable view: pulled down at its top it shows a header and asks
 * for a refresh, pulled up at its end it shows a footer and asks for more. The header and footer
 * sit outside the visible area (negative padding) and come in by scrolling this layout.
 * The owner calls onRefreshComplete when the data has come.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Which pulls are answered.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /**
     * Told when a pull down (refresh) or a pull up (more) is released past the header's height, or
     * when setRefreshing starts a refresh.
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Scrolling moves half as far as the finger. With loadingSize at 150px (50dp at density 3), a
     * release refreshes after 300px of finger travel.
     */
    private static final float FRICTION = 2.0f;
    private static final int SCROLL_DURATION = 200;

    private final T refreshableView;
    private final TextView headerView;
    private final TextView footerView;
    private final int loadingSize;
    private final int touchSlop;

    private Mode mode = Mode.PULL_FROM_START;
    /**
     * The side being pulled or refreshing: PULL_FROM_START or PULL_FROM_END.
     */
    private Mode currentMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> onRefreshListener;

    private boolean beingDragged;
    private boolean refreshing;
    private boolean releaseToRefresh;
    private float initialY;
    private float lastY;
    private ValueAnimator scrollAnimator;

    private String pullLabel = "下拉刷新";
    private String releaseLabel = "松开刷新";
    private String refreshingLabel = "正在刷新...";
    private String footerPullLabel = "上拉加载更多";
    private String footerReleaseLabel = "松开加载更多";
    private String footerRefreshingLabel = "正在加载...";

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // This is both the header and footer height and the pull distance that arms a refresh.
        loadingSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                context.getResources().getDisplayMetrics());

        headerView = createLoadingView(context, pullLabel);
        refreshableView = createRefreshableView(context, attrs);
        footerView = createLoadingView(context, footerPullLabel);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, loadingSize));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, loadingSize));
        // Header and footer lie just outside the layout; scrolling brings one of them in.
        setPadding(0, -loadingSize, 0, -loadingSize);
    }

    private TextView createLoadingView(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        view.setTextColor(Color.parseColor("#999999"));
        view.setText(text);
        return view;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True when the refreshable view shows its first item at the top.
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * True when the refreshable view shows its last item at the bottom.
     */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        if (mode == null) {
            mode = Mode.PULL_FROM_START;
        }
        this.mode = mode;
        // BOTH is never the current side. Until a drag picks one, PULL_FROM_START is assumed.
        currentMode = mode == Mode.BOTH ? Mode.PULL_FROM_START : mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.onRefreshListener = listener;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Label shown while pulling, on both the header and the footer.
     */
    public void setPullLabel(String label) {
        // One label replaces both the header and the footer defaults, which then read the same.
        pullLabel = label;
        footerPullLabel = label;
        updateLabels();
    }

    /**
     * Label shown once a pull has gone far enough to start a refresh when released.
     */
    public void setReleaseLabel(String label) {
        releaseLabel = label;
        footerReleaseLabel = label;
        updateLabels();
    }

    /**
     * Starts a refresh as if the list had been pulled down: shows the header (scrolling to it when
     * doScroll is true) and tells the listener. Does nothing while refreshing or when disabled.
     */
    public final void setRefreshing(boolean doScroll) {
        if (refreshing || currentMode == Mode.DISABLED) {
            return;
        }
        refreshing = true;
        updateLabels();
        // This scrolls far enough to show the whole header or footer for the side in currentMode.
        int target = currentMode == Mode.PULL_FROM_END ? loadingSize : -loadingSize;
        if (doScroll) {
            smoothScrollTo(target);
        } else {
            scrollTo(0, target);
        }
        callRefreshListener();
    }

    /**
     * Ends the refresh: the header or footer slides away.
     */
    public final void onRefreshComplete() {
        refreshing = false;
        releaseToRefresh = false;
        // The side is reset so that, under BOTH, a later setRefreshing uses the header again.
        currentMode = mode == Mode.BOTH ? Mode.PULL_FROM_START : mode;
        updateLabels();
        smoothScrollTo(0);
    }

    private void callRefreshListener() {
        if (onRefreshListener == null) {
            return;
        }
        // With currentMode DISABLED the listener is never called.
        if (currentMode == Mode.PULL_FROM_START) {
            onRefreshListener.onPullDownToRefresh(this);
        } else if (currentMode == Mode.PULL_FROM_END) {
            onRefreshListener.onPullUpToRefresh(this);
        }
    }

    private void updateLabels() {
        if (currentMode == Mode.PULL_FROM_END) {
            footerView.setText(refreshing ? footerRefreshingLabel
                    : releaseToRefresh ? footerReleaseLabel : footerPullLabel);
            headerView.setText(pullLabel);
        } else {
            headerView.setText(refreshing ? refreshingLabel
                    : releaseToRefresh ? releaseLabel : pullLabel);
            footerView.setText(footerPullLabel);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing, touches go to the child and no new pull can start until
        // onRefreshComplete.
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            beingDragged = false;
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            // initialY is the origin of the pull distance, and lastY is the origin of the slop
            // check.
            initialY = lastY = event.getY();
            beingDragged = false;
        } else if (action == MotionEvent.ACTION_MOVE && !beingDragged) {
            tryStartDrag(event);
        }
        // Once a drag starts, intercepting sends the rest of the gesture to onTouchEvent, and the
        // child gets ACTION_CANCEL.
        return beingDragged;
    }

    /**
     * Starts a pull once the finger has moved past the touch slop towards a side that is permitted
     * and at its end.
     */
    private void tryStartDrag(MotionEvent event) {
        float dy = event.getY() - lastY;
        // Before a drag, lastY is still the down position, so the slop is measured from there.
        if (Math.abs(dy) <= touchSlop) {
            return;
        }
        if (dy > 0 && mode.permitsPullFromStart() && isReadyForPullStart()) {
            currentMode = Mode.PULL_FROM_START;
        } else if (dy < 0 && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
            currentMode = Mode.PULL_FROM_END;
        } else {
            return;
        }
        // pullEvent measures from initialY, so the slop distance is counted in the pull.
        lastY = event.getY();
        beingDragged = true;
        // A return animation still running would fight the finger for the scroll position.
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                // The gesture is claimed at DOWN only when the child sits at an end. Otherwise no
                // later events of it arrive here.
                return isReadyForPullStart() || isReadyForPullEnd();
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    tryStartDrag(event);
                }
                if (beingDragged) {
                    lastY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    // Released past the threshold, the header or footer stays at full height while
                    // the refresh runs.
                    if (releaseToRefresh) {
                        releaseToRefresh = false;
                        refreshing = true;
                        updateLabels();
                        smoothScrollTo(currentMode == Mode.PULL_FROM_END ? loadingSize : -loadingSize);
                        callRefreshListener();
                    } else {
                        smoothScrollTo(0);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Follows the finger at half its speed, within the side being pulled.
     */
    private void pullEvent() {
        int value;
        if (currentMode == Mode.PULL_FROM_END) {
            // The value is clamped so a pull never scrolls the other way. Moving the finger back
            // past where it started stops at 0.
            value = Math.round(Math.max(initialY - lastY, 0) / FRICTION);
        } else {
            // For example, a finger 120px below initialY gives min(-120, 0) / 2 = -60, which shows
            // 60px of header.
            value = Math.round(Math.min(initialY - lastY, 0) / FRICTION);
        }
        scrollTo(0, value);
        // This arms once the scroll reaches loadingSize, that is after twice that much finger
        // travel.
        boolean release = Math.abs(value) >= loadingSize;
        // Labels are redrawn only when the threshold is crossed, not on every move.
        if (release != releaseToRefresh) {
            releaseToRefresh = release;
            updateLabels();
        }
    }

    private void smoothScrollTo(int y) {
        // Only one animator drives the scroll at a time, and a new target replaces the old one.
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        // When the scroll is already at y, nothing animates, though any earlier animation has
        // still been stopped.
        if (getScrollY() == y) {
            return;
        }
        scrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
        scrollAnimator.setDuration(SCROLL_DURATION);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        scrollAnimator.start();
    }
}
