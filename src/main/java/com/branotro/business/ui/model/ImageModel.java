/*
 * Wraps an image compression library and Android bitmap decoding. The compress methods configure
 * an ImageCompressor for one file or a list: they set a size limit and gear, optionally cap width
 * and height, then launch it with the caller's listener, so results arrive through that listener
 * rather than a return value. getBitmap decodes a File or a path into a Bitmap, and getFileBase64
 * chains getBitmap(File), byte conversion and Base64 encoding. The class holds no state; the
 * single-file compress methods are static, while the list and bitmap methods need an instance.
 */
package com.branotro.business.ui.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import base.common.util.BitmapConverter;
import base.common.util.encode.Base64Encoder;

import image.compress.core.CompressListener;
import image.compress.core.ImageCompressor;
import image.compress.core.MultiCompressListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public final class ImageModel {

    /**
     * 图片压缩，限制最大宽高
     */
    public static void compressImageWithLuBan(Context context, int qSizePixels, int fSizePixels, File file, CompressListener l) {
        ImageCompressor compressor = ImageCompressor.compress(context, file);
        // Size limit 95 and gear 4 are shared by every compress variant except
        // compressImageWithLuBanNew, which uses 1024.
        compressor.setMaxSize(95);
        compressor.setGear(4);

        // qSizePixels caps the width and fSizePixels caps the height; both must be set before
        // launch to affect this run.
        compressor.setMaxWidth(qSizePixels);
        compressor.setMaxHeight(fSizePixels);

        compressor.launch(l);
    }

    /**
     * 图片压缩
     */
    public static void compressImageWithLuBan(Context context, File file, CompressListener l) {
        ImageCompressor compressor = ImageCompressor.compress(context, file);
        compressor.setMaxSize(95);
        compressor.setGear(4);
        compressor.launch(l);
    }

    /**
     * 图片压缩
     */
    public static void compressImageWithLuBanNew(Context context, File file, CompressListener l) {
        ImageCompressor compressor = ImageCompressor.compress(context, file);
        // Only differs from the overload above in the larger limit, 1024 instead of 95.
        compressor.setMaxSize(1024);
        compressor.setGear(4);
        compressor.launch(l);
    }

    /**
     * 多张图片压缩，限制最大宽高
     */
    public void compressImageWithLuBan(Context context, int qSizePixels, int fSizePixels, List<File> file, MultiCompressListener l) {
        // compressAll must be paired with launchAll so the whole list reports through one
        // MultiCompressListener.
        ImageCompressor compressor = ImageCompressor.compressAll(context, file);
        compressor.setMaxSize(95);
        compressor.setGear(4);

        compressor.setMaxWidth(qSizePixels);
        compressor.setMaxHeight(fSizePixels);

        compressor.launchAll(l);
    }

    /**
     * 多张图片压缩
     */
    public void compressImageWithLuBan(Context context, List<File> file, MultiCompressListener l) {
        ImageCompressor compressor = ImageCompressor.compressAll(context, file);
        compressor.setMaxSize(95);
        compressor.setGear(4);
        compressor.launchAll(l);
    }

    /**
     * True for null, empty or all-whitespace input, e.g. "  " gives true, while " a" returns false
     * at index 1.
     */
    private static boolean isSpace(String s) {
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取位图
     */
    public Bitmap getBitmap(File file){
        // A null file returns null without opening any stream.
        if(file == null){
            return null;
        }
        BufferedInputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(file));
            // decodeStream gives null when the bytes are not a decodable image, so callers must
            // check the result.
            return BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally, whether decoding returned or the open failed; in
            // stays null if the FileInputStream could not be created.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after FileNotFoundException was caught and printed.
        return null;
    }

    /**
     * 获取位图
     */
    public Bitmap getBitmap(String filePath){
        // A null or blank path returns null without touching the file system; decodeFile also
        // yields null for a missing or undecodable file.
        return isSpace(filePath) ? null : BitmapFactory.decodeFile(filePath);
    }

    /**
     * 文件转base64字符串
     */
    public String getFileBase64(File file){
        Bitmap bitmap = getBitmap(file);
        // A null file or an unreadable image yields null.
        if (bitmap == null) {
            return null;
        }
        String data = Base64Encoder.encode(BitmapConverter.toBytes(bitmap), 0);
        // The bitmap was created here and is not returned, so it is recycled once encoded; it must
        // not be used after this line.
        bitmap.recycle();
        return data;
    }
}
