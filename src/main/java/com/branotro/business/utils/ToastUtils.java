/*
 * Shows messages through the shared ToastView: 3000 ms for a normal toast, 5000 ms for a long one.
 * Null or empty strings are ignored, and show and showRes are aliases.
 */
package com.branotro.business.utils;

import android.text.TextUtils;

import com.branotro.business.app.KpApplication;
import com.branotro.business.ui.view.ToastView;

/**
 * Toast工具类
 */

public class ToastUtils {

    private static ToastView toastView = ToastView.getInstance();

    public static void hideToast() {
        toastView.hideToast();
    }

    public static void showToastRes(int resId) {
        // The text is read through the application instance, so no activity is needed; it is not
        // checked for emptiness.
        String msg = KpApplication.getInstance().getString(resId);
        toastView.showToast(msg, 3000);
    }

    public static void showToast(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        toastView.showToast(message, 3000);
    }

    public static void showLongToast(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        toastView.showToast(message, 5000);
    }

    public static void show(String message) {
        showToast(message);
    }

    public static void showRes(int resId) {
        showToastRes(resId);
    }
}
