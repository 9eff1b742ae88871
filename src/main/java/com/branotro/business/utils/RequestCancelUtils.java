/*
 * Cancels pending HTTP requests through HttpManager, once for each given tag.
 */
package com.branotro.business.utils;

import android.text.TextUtils;

import com.branotro.business.manager.HttpManager;

/**
 * 取消网络请求工具类
 */
public final class RequestCancelUtils {

    /**
     * 取消网络请求
     *
     * @param tags 请求tag
     */
    public static void cancelRequests(String... tags) {
        for (String tag : tags) {
            // Null or empty tags are skipped, and with no arguments nothing is cancelled.
            if (!TextUtils.isEmpty(tag)) {
                HttpManager.getInstance().cancelRequest(tag);
            }
        }
    }
}
