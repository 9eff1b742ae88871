/*
 * Throttles clicks across the app with one shared timestamp. A click is allowed when no click has
 * been allowed before, or when the last allowed click is at least the interval old. Every other
 * method here forwards to isClickAllowed, so all callers share the same gate.
 */
package com.branotro.business.utils;

import android.os.SystemClock;

/**
 * 防止重复点击：距上一次允许的点击未超过间隔时返回 false
 */
public class ClickUtils {

    private static final int DEFAULT_INTERVAL = 1000;
    /**
     * Zero means no click has been allowed yet; only allowed clicks update it.
     */
    private static long lastClickTime;

    /**
     * @param interval 最小点击间隔，毫秒
     * @return true 允许本次点击
     */
    public static synchronized boolean isClickAllowed(int interval) {
        // elapsedRealtime is not affected by changes to the wall clock.
        long now = SystemClock.elapsedRealtime();
        // With 1000 ms: a click at 5000 is allowed, one at 5600 is refused and the time stays
        // 5000, and one at 6000 is allowed again.
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static boolean isClickAllowed() {
        return isClickAllowed(DEFAULT_INTERVAL);
    }

    public static boolean isValidClick(int interval) {
        return isClickAllowed(interval);
    }

    public static boolean isValidClick() {
        return isClickAllowed();
    }

    public static boolean isFastClick(int interval) {
        return isClickAllowed(interval);
    }

    public static boolean isFastClick() {
        return isClickAllowed();
    }

    public static boolean checkClickInterval(int interval) {
        return isClickAllowed(interval);
    }

    public static boolean checkClick() {
        return isClickAllowed();
    }

    public static boolean canClick() {
        return isClickAllowed();
    }

    public static boolean isNotFastClick() {
        return isClickAllowed();
    }
}
