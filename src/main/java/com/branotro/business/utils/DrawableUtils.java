/*
 * Builds a GradientDrawable with one fill color and the same corner radius, in pixels, on every
 * corner.
 */
package com.branotro.business.utils;

import android.graphics.drawable.GradientDrawable;

/**
 * 代码生成背景
 */
public class DrawableUtils {

    /**
     * 纯色圆角矩形
     */
    public static GradientDrawable roundRect(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
