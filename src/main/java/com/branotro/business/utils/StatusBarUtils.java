/*
 * Static helpers that change an activity's status bar: reading its height from the platform
 * dimension resource, letting content draw under a transparent bar, and asking for dark bar icons.
 */
package com.branotro.business.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏
 */
public class StatusBarUtils {

    public static int getStatusBarHeight(Activity activity) {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Yields 0 when the platform defines no status_bar_height dimension, since getIdentifier
        // returns 0 for a missing resource.
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 内容延伸到透明状态栏下
     */
    public static void setStatusBarTransparent(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The flags are ORed into the current visibility, so this method and setStatusBarLightMode
        // keep each other's flags whichever of them runs first.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 浅色状态栏，图标和文字为深色
     */
    public static void setStatusBarLightMode(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
