/*
 * Static helpers that read package metadata through PackageManager, build a one-line system
 * description, open a URL and hand an APK file to the system installer. getSystemInfo builds its
 * text from the label and version getters, called on the application instance. installApk closes
 * every tracked activity and then posts the install intent to the main thread.
 */
package com.branotro.business.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.branotro.business.app.KpApplication;
import com.branotro.business.manager.ActivityManager;

import java.io.File;

public class AppUtils {

    /**
     * 获取应用程序名称
     */
    public static String getAppLabel(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // The label is resolved through its string resource id. A NameNotFoundException is
            // only printed, so the caller gets null.
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }
        return null;
    }


    /**
     * 获取当前App版本名称
     */
    public static String getCurrentVersionName(Context context) {

        // Delegates with the app's own package name, so the result is the manifest versionName or
        // null.
        return getPackageVersionName(context, context.getPackageName());
    }

    /**
     * 获取对应包名的app版本名
     */
    public static String getPackageVersionName(Context context, String packageName) {
        // A null or empty package name returns null without querying PackageManager.
        if (TextUtils.isEmpty(packageName))
            return null;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);

            if (packageInfo != null) {
                return packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 获取设备品牌
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 获取系统信息
     */
    public static String getSystemInfo() {
        KpApplication application = KpApplication.getInstance();
        // A null part is concatenated as the text null. For example, label X and version 1.0 give
        // "android X 1.0".
        return "android " + AppUtils.getAppLabel(application) + " " + AppUtils.getCurrentVersionName(application);
    }

    /**
     * 安装APK文件
     */
    public static void installApk(Context context, File file) {
        try {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // From API 24 on, a FileProvider content URI with a read grant lets the installer open
            // the file. Older releases get a plain file URI instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判断版本是否在7.0以上
                //参数1:上下文, 参数2:Manifest中定义的provider authorities, 参数3:分享的文件
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Throws if the file lies outside the provider's configured paths, and the outer
                // catch then shows the failure toast.
                Uri apkUri = FileProvider.getUriForFile(context, "com.branotro.business.fileProvider", file);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Activities are closed first and the start is posted to the main looper, so the
            // installer launches after the current main-thread work finishes. Errors thrown by
            // startActivity are only printed and never reach the toast.
            ActivityManager.getInstance().finishAllActivity();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        context.startActivity(intent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

            });
        } catch (Exception ex) {
            ex.printStackTrace();
            ToastUtils.showToast("安装失败，请到应用市场下载安装");
        }
    }


    /**
     * 跳转浏览器
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        // Throws if no activity can handle the URI, and nothing here catches it.
        context.startActivity(intent);
    }

}
