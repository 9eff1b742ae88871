/*
 * Log wrappers that print almost nothing. The String-tag verbose, debug and warning methods are
 * empty, and logInfo writes only a fixed notice when the message is empty.
 */
package com.branotro.business.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * 日志管理工具类
 */
public class LogUtils {

    /**
     * verbose日志，不输出
     */
    public static void logVerbose(String TAG, String msg) {
    }

    /**
     * verbose日志，转交logDebug
     */
    public static void logVerbose(Object TAG, String msg) {
        // This lands in the empty logDebug(String) overload, so nothing prints. A null tag throws
        // on toString.
        LogUtils.logDebug(TAG.toString(), msg);
    }

    /**
     * debug日志，不输出
     */
    public static void logDebug(String TAG, String msg) {
    }

    /**
     * debug日志，转交logInfo
     */
    public static void logDebug(Object TAG, String msg) {
        // Forwards to logInfo, which prints only when the message is empty.
        LogUtils.logInfo(TAG.toString(), msg);
    }

    /**
     * info日志，仅在msg为空时打印
     */
    public static void logInfo(String TAG, String msg) {
        if (TextUtils.isEmpty(msg)) {
            Log.i(TAG, "msg is null");
        }
    }

    /**
     * warning日志，不输出
     */
    public static void logWarning(String TAG, String msg) {
    }
}
