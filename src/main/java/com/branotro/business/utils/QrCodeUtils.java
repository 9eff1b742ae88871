/*
 * Renders text as a QR bitmap with ZXing and can stamp a logo in the middle. createQrCode first
 * shrinks the logo with scaleLogo, then encodes the content at the requested pixel size using
 * UTF-8, error correction level M and no quiet zone. It then fills an ARGB pixel array row by row:
 * logo pixels inside the centred logo rectangle, black or white module colours everywhere else.
 * Empty content or an encoding failure returns null.
 */
package com.branotro.business.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

/**
 * 二维码生成工具类
 */
public class QrCodeUtils {

    /**
     * 创建二维码
     * @param content 内容
     * @param widthPix 二维码宽度
     * @param heightPix 二维码高度
     * @param logoBm 二维码包含的logo
     * @return 二维码
     */
    public static Bitmap createQrCode(String content, int widthPix,
                                      int heightPix, Bitmap logoBm) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        try {
            // 缩放logo
            logoBm = scaleLogo(logoBm, widthPix, heightPix);

            // LOGO宽度值,最大不能大于二维码20%宽度值,大于会可能造成无法识别
            int logoWidth = 0;
            // Without a logo both sizes stay 0, so the logo rectangle test never matches and every
            // pixel comes from the matrix.
            int logoHeight = 0;

            // LOGO起始坐标X
            int logoPositionX = widthPix / 2;
            // LOGO起始坐标Y
            int logoPositionY = heightPix / 2;

            // 定制LOGO
            if (logoBm != null) {
                logoWidth = logoBm.getWidth();
                logoHeight = logoBm.getHeight();

                // Centres the logo; for example, a 500 px code with a 100 px logo starts it at
                // 200.
                logoPositionX = (widthPix - logoWidth) / 2;
                logoPositionY = (heightPix - logoHeight) / 2;
            }

            Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
            // 设置二维码字符集
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 设置二维码容错率
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
            // 设置二维码四周白色区域的大小
            hst.put(EncodeHintType.MARGIN, 0);

            // 生成二维码位图
            BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hst);

            // 生成二维码像素数据，数组下标公式为： j * widthPix + i
            int[] pixels = new int[widthPix * heightPix];
            // Fills one int per pixel in row-major order, matching the stride passed to setPixels
            // below.
            for (int j = 0; j < heightPix; j++) {
                for (int i = 0; i < widthPix; i++) {
                    // 该坐标处是logo图片
                    if (i >= logoPositionX && i < logoPositionX + logoWidth
                            && j >= logoPositionY && j < logoPositionY
                            + logoHeight) {

                        //从logo图片获取像素
                        int pixel = logoBm.getPixel(i - logoPositionX, j - logoPositionY);

                        //是否是透明像素
                        if (pixel == Color.TRANSPARENT) {

                            //是否是二维码的黑色部分
                            if (matrix.get(i, j)) {
                                // Only fully transparent logo pixels (value 0) show the module
                                // beneath; partly transparent pixels are copied unchanged.
                                pixel = Color.BLACK;
                            } else {
                                pixel = Color.WHITE;
                            }
                        }
                        pixels[j * widthPix + i] = pixel;
                    }

                    else {
                        // 该坐标处是二维码
                        if (matrix.get(i, j)) {
                            // Opaque black for a set module and opaque white for an empty one.
                            pixels[j * widthPix + i] = 0xff000000;
                        } else { // 空白
                            pixels[j * widthPix + i] = 0xffffffff;
                        }
                    }
                }
            }

            // ARGB_8888 keeps the alpha of any copied logo pixels.
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            return bitmap;

        } catch (WriterException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 根据给出的宽高进行伸缩显示。注意：最大不能超过二维码的20%
     * @param src
     *            Bitmap Logo图片
     * @param newWidth
     *            int 二维码宽度
     * @param newHeight
     *            int 二维码高度
     * @return 缩放后的Bitmap
     */
    private static Bitmap scaleLogo(Bitmap src, int newWidth, int newHeight) {
        if (null == src) {
            return null;
        }
        // 记录src的宽高
        int width = src.getWidth();
        int height = src.getHeight();
        // 创建一个matrix容器
        Matrix matrix = new Matrix();
        // 计算缩放比例
        float sx = newWidth * 1.0f / 5.0f / width;
        float sy = newHeight * 1.0f / 5.0f / height;
        // 开始缩放
        float scale = Math.min(sx, sy);
        matrix.postScale(scale, scale);

        // 创建缩放后的图片
        Bitmap newBM = null;

        try {
            // Scales with filtering. After an OutOfMemoryError it asks for GC and finalization and
            // tries once more; a second error propagates to the caller.
            newBM = Bitmap.createBitmap(src, 0, 0, width, height, matrix, true);

        } catch (OutOfMemoryError e) {
            System.gc();
            System.runFinalization();
            newBM = Bitmap.createBitmap(src, 0, 0, width, height, matrix, true);
        }

        return newBM;
    }
}
