package com.branotro.business.ui.view;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Count-down on the main thread: setTime gives the length and tick interval in ms, start runs
 * it, onTick is told the ms left at each interval and onFinish at the end. reset starts it again
 * with a new length.
 */
public abstract class CountDownTimer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long millisInFuture;
    private long countDownInterval = 1000;
    private long stopTimeInFuture;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // A tick already queued does nothing once cancel or finish has cleared running.
            if (!running) {
                return;
            }
            // Left is worked out again from the fixed deadline at each tick, so a tick that runs
            // late does not push the end back.
            long left = stopTimeInFuture - SystemClock.elapsedRealtime();
            if (left <= 0) {
                running = false;
                onFinish();
            } else {
                onTick(left);
                // The last wait is cut to what is left: 2500 ms at a 1000 ms interval ticks at
                // 2500, 1500 and 500, then finishes.
                handler.postDelayed(this, Math.min(left, countDownInterval));
            }
        }
    };

    public void setTime(int millisInFuture, int countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public synchronized void start() {
        // Drops any pending tick, so calling start twice never runs two chains of ticks.
        handler.removeCallbacks(tick);
        running = true;
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        // A zero or negative length goes straight to onFinish, with no onTick.
        if (millisInFuture <= 0) {
            running = false;
            onFinish();
            return;
        }
        onTick(millisInFuture);
        handler.postDelayed(tick, Math.min(millisInFuture, countDownInterval));
    }

    public synchronized void cancel() {
        running = false;
        handler.removeCallbacks(tick);
    }

    /**
     * Stops the count and starts it again from millisInFuture.
     */
    public void reset(int millisInFuture) {
        cancel();
        this.millisInFuture = millisInFuture;
        start();
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
