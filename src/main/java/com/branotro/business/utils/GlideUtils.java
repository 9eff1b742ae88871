/*
 * Glide loading helpers that put images from resources, URLs or in-memory bitmaps into an
 * ImageView, each with its own placeholder and cache settings. Pass-throughs also clear and trim
 * Glide's memory. Every load method first checks that the activity is present and not destroyed,
 * because Glide.with on a destroyed activity throws. The last four methods are aliases of
 * loadUrlImage or loadResourceImage.
 */
package com.branotro.business.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.branotro.business.R;

import java.io.ByteArrayOutputStream;

/**
 * 加载、处理图片的工具类
 */
public final class GlideUtils {

    private static final String GLIDE_TAG = "GlideUtils";

    /**
     * 清除内存
     */
    public static void clearMemory(Context context) {
        // Glide requires this call on the main thread.
        Glide.get(context).clearMemory();
    }

    /**
     * 加载资源文件图片
     *
     * @param activity  页面
     * @param resId     资源文件id
     * @param imageView 控件
     */
    public static void loadResourceImage(Activity activity, Integer resId, ImageView imageView) {
        // The skip is silent, because logVerbose with a String tag prints nothing.
        if (activity == null || activity.isDestroyed()) {
            LogUtils.logVerbose(GLIDE_TAG, "activity is null or activity is destroyed");
            return;
        }
        DrawableRequestBuilder builder = Glide.with(activity).load(resId);
        // Each setter configures the same builder object, so the returned value can be ignored
        // until into starts the load.
        builder.diskCacheStrategy(DiskCacheStrategy.ALL);
        builder.into(imageView);
    }

    /**
     * 加载网络图片。图片没有加载出来显示默认图片
     *
     * @param activity  页面
     * @param url       图片地址
     * @param imageView 控件
     */
    public static void loadUrlImage(Activity activity, String url, ImageView imageView) {
        if (activity == null || activity.isDestroyed()) {
            LogUtils.logVerbose(GLIDE_TAG, "activity is null or activity is destroyed");
            return;
        }
        DrawableRequestBuilder builder = Glide.with(activity).load(url);
        // The placeholder shows while the request is pending.
        builder.placeholder(R.drawable.icon_default_image);
        builder.diskCacheStrategy(DiskCacheStrategy.ALL);
        builder.into(imageView);
    }

    /**
     * 加载Bitmap图片，不使用缓存。图片没有加载出来显示默认图片
     *
     * @param activity  页面
     * @param bitmap    bitmap
     * @param imageView 控件
     */
    public static void loadBitmapImage(Activity activity, Bitmap bitmap, ImageView imageView) {
        if (activity == null || activity.isDestroyed()) {
            LogUtils.logVerbose(GLIDE_TAG, "activity is null or activity is destroyed");
            return;
        }
        // The bitmap is re-encoded as PNG so Glide can load it from bytes. PNG is lossless, so the
        // quality of 100 has no effect. A null bitmap throws here.
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bStream);
        byte[] bytes = bStream.toByteArray();

        DrawableRequestBuilder builder = Glide.with(activity).load(bytes);
        // Both memory and disk caches are bypassed, so every call decodes the bytes afresh.
        builder.skipMemoryCache(true);
        builder.diskCacheStrategy(DiskCacheStrategy.NONE);
        builder.placeholder(R.drawable.icon_default_image);
        builder.into(imageView);
    }

    /**
     * 加载网络图片
     *
     * @param activity  页面
     * @param url       图片地址
     * @param imageView 控件
     */
    public static void loadUrlImageCached(Activity activity, String url, ImageView imageView) {
        if (activity == null || activity.isDestroyed()) {
            LogUtils.logVerbose(GLIDE_TAG, "activity is null or activity is destroyed");
            return;
        }
        DrawableRequestBuilder builder = Glide.with(activity).load(url);
        builder.diskCacheStrategy(DiskCacheStrategy.ALL);
        builder.into(imageView);
    }

    /**
     * 加载网络缩略图
     *
     * @param activity  页面
     * @param url       图片地址
     * @param imageView 控件
     */
    public static void loadThumbnail(Activity activity, String url, ImageView imageView) {
        if (activity == null || activity.isDestroyed()) {
            LogUtils.logVerbose(GLIDE_TAG, "activity is null or activity is destroyed");
            return;
        }
        DrawableRequestBuilder builder = Glide.with(activity).load(url);
        // Decodes at 96 by 96 pixels with the small placeholder and no disk cache, so the
        // thumbnail is fetched again once the memory cache drops it.
        builder.override(96, 96);
        builder.placeholder(R.drawable.icon_pic_default_small);
        builder.diskCacheStrategy(DiskCacheStrategy.NONE);
        builder.into(imageView);
    }

    /**
     * 加载网络图片，不使用磁盘缓存。图片没有加载出来显示默认图片
     *
     * @param activity  页面
     * @param url       图片地址
     * @param imageView 控件
     */
    public static void loadUrlImageNoCache(Activity activity, String url, ImageView imageView) {
        if (activity == null || activity.isDestroyed()) {
            LogUtils.logVerbose(GLIDE_TAG, "activity is null or activity is destroyed");
            return;
        }
        DrawableRequestBuilder builder = Glide.with(activity).load(url);
        builder.placeholder(R.drawable.icon_default_image);
        // Unlike loadUrlImage, nothing is read from or written to disk, but the memory cache still
        // applies.
        builder.diskCacheStrategy(DiskCacheStrategy.NONE);
        builder.into(imageView);
    }


    /**
     * 内存处理
     */
    public static void trimMemory(Context context, int level) {
        // level is the value received in onTrimMemory, and Glide decides from it how much to
        // evict.
        Glide.get(context).trimMemory(level);
    }

    /**
     * 加载网络图片，同 loadUrlImage
     */
    public static void loadImage(Activity activity, String url, ImageView imageView) {
        // loadImage, showImage and displayImage all behave exactly like loadUrlImage.
        loadUrlImage(activity, url, imageView);
    }

    public static void showImage(Activity activity, String url, ImageView imageView) {
        loadUrlImage(activity, url, imageView);
    }

    public static void displayImage(Activity activity, String url, ImageView imageView) {
        loadUrlImage(activity, url, imageView);
    }

    /**
     * 加载资源图片，同 loadResourceImage
     */
    public static void loadResource(Activity activity, Integer resId, ImageView imageView) {
        loadResourceImage(activity, resId, imageView);
    }
}
