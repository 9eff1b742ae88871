/*
 * Decodes image files into Bitmaps and wraps two compression routines of ImageModel. Each passes
 * the compressed file to a caller callback on the activity's UI thread. Both compress methods
 * share the same listener logic and differ only in which ImageModel method they call. On failure
 * the error is logged and the callback is never invoked.
 */
package com.branotro.business.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.fragment.app.FragmentActivity;

import com.branotro.business.ui.model.ImageModel;

import image.compress.core.OnCompressListener;

import java.io.File;

/**
 * bitmap工具类
 */
public final class BitmapUtils {

    /**
     * 从文件路径加载Bitmap
     *
     * @param filePath  filePath
     * @return Bitmap
     */
    public static Bitmap decodeBitmap(String filePath) {
        // Returns null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(filePath);
    }

    public static Bitmap getBitmap(String filePath) {
        return decodeBitmap(filePath);
    }

    /**
     * 图片压缩
     *
     * @param fragmentActivity Fragment上下文
     * @param filePath         filePath
     * @param callback         callback
     */
    public static void compressImage(final FragmentActivity fragmentActivity, String filePath, final CompressCallback callback) {
        // A null filePath throws here, since File rejects a null path.
        ImageModel.compressImageWithLuBan(fragmentActivity, new File(filePath), new OnCompressListener() {
            @Override
            public void onStart() {
                LogUtils.logInfo("BitmapUtils", "开始压缩图片");
            }

            @Override
            public void onSuccess(File file) {
                // Delivery is posted to the activity's UI thread whatever thread the listener runs
                // on, and a null callback is skipped.
                fragmentActivity.runOnUiThread(() -> {
                    if (callback != null)
                        callback.onCompressed(file);
                });
                LogUtils.logInfo("BitmapUtils", "压缩图片成功");
            }

            @Override
            public void onError(Throwable e) {
                // A failure only logs, so the caller gets no callback and cannot tell an error
                // from a compression still in progress.
                e.printStackTrace();
                LogUtils.logInfo("BitmapUtils", "压缩图片失败" + e.getMessage());
            }
        });
    }

    /**
     * 图片压缩
     *
     * @param fragmentActivity Fragment上下文
     * @param filePath         filePath
     * @param callback         callback
     */
    public static void compressImageNew(final FragmentActivity fragmentActivity, String filePath, final CompressCallback callback) {
        // Same flow as compressImage, but through ImageModel's other compression routine.
        ImageModel.compressImageWithLuBanNew(fragmentActivity, new File(filePath), new OnCompressListener() {
            @Override
            public void onStart() {
                LogUtils.logInfo("BitmapUtils", "开始压缩图片");
            }

            @Override
            public void onSuccess(File file) {
                fragmentActivity.runOnUiThread(() -> {
                    if (callback != null)
                        callback.onCompressed(file);
                });
                LogUtils.logInfo("BitmapUtils", "压缩图片成功");
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                LogUtils.logInfo("BitmapUtils", "压缩图片失败" + e.getMessage());
            }
        });
    }

    /**
     * 图片压缩结果
     */
    public interface CompressCallback {
        /**
         * 压缩结束回调
         *
         * @param file file
         */
        void onCompressed(File file);
    }
}
