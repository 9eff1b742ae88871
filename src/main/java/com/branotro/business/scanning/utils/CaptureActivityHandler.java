/*
 * Runs barcode recognition for the capture screen. The constructor sets the reader's formats,
 * starts a background decode thread and the camera preview, then asks for one preview frame. Each
 * frame is decoded on that thread and the outcome is posted back to this main-thread handler. A
 * failure asks for the next frame at once. A success goes to the activity, and no further frame is
 * requested until a restart_preview message arrives. quitSynchronously stops the preview and the
 * thread and drops queued messages.
 */
package com.branotro.business.scanning.utils;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.branotro.business.R;
import com.branotro.business.scanning.camera.CameraManager;
import com.branotro.business.ui.activity.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 扫码流程：在解码线程里逐帧识别预览图，识别成功交给 CaptureActivity.handleDecode，
 * 之后暂停，直到收到 R.id.restart_preview 再继续
 */
public final class CaptureActivityHandler extends Handler {

    /**
     * decodeMode 的位：一维条码、二维码
     */
    public static final int BARCODE_MODE = 0x100;
    public static final int QRCODE_MODE = 0x200;

    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;

    private final CaptureActivity activity;
    private final CameraManager cameraManager;
    /**
     * Shared by every decode, and these run only on the decode thread; its hints are set once in
     * the constructor.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;

    public CaptureActivityHandler(CaptureActivity activity, CameraManager cameraManager, int decodeMode) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;

        List<BarcodeFormat> formats = new ArrayList<>();
        // Each mode bit adds its own formats, so a decodeMode of BARCODE_MODE | QRCODE_MODE
        // (0x300) yields all seven formats.
        if ((decodeMode & BARCODE_MODE) != 0) {
            formats.add(BarcodeFormat.CODE_128);
            formats.add(BarcodeFormat.CODE_39);
            formats.add(BarcodeFormat.EAN_13);
            formats.add(BarcodeFormat.EAN_8);
            formats.add(BarcodeFormat.UPC_A);
            formats.add(BarcodeFormat.ITF);
        }
        if ((decodeMode & QRCODE_MODE) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);

        decodeThread.start();
        // Frames arrive here with the bytes in obj and the frame width and height in arg1 and
        // arg2.
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == DECODE) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                }
            }
        };
        // The preview has to run before a frame can be requested, and the request names
        // decodeHandler so the frame is decoded off the main thread.
        cameraManager.startPreview();
        cameraManager.requestPreviewFrame(decodeHandler, DECODE);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == DECODE_SUCCEEDED) {
            activity.handleDecode((Result) message.obj, null);
        } else if (message.what == DECODE_FAILED || message.what == R.id.restart_preview) {
            cameraManager.requestPreviewFrame(decodeHandler, DECODE);
        }
    }

    /**
     * 在解码线程中执行：先按横屏帧识别，失败再旋转 90 度（竖拿的一维码）识别一次
     */
    private void decode(byte[] data, int width, int height) {
        Result result = null;
        // Only the scan-box part of the frame is read, or the whole frame when there is no usable
        // box.
        Rect crop = cropRect(width, height);
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                crop.left, crop.top, crop.width(), crop.height(), false);
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // Rotates the cropped luminance clockwise by 90 degrees: pixel (x, y) of the w-by-h
            // crop goes to row x, column h-1-y of an image h wide and w high. With w=3 and h=2,
            // pixel (0,0) goes to index 1.
            byte[] matrix = source.getMatrix();
            int w = crop.width();
            int h = crop.height();
            byte[] rotated = new byte[matrix.length];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    rotated[x * h + h - 1 - y] = matrix[y * w + x];
                }
            }
            try {
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                        new PlanarYUVLuminanceSource(rotated, h, w, 0, 0, h, w, false))));
            } catch (ReaderException ignored) {
            }
        } finally {
            // Clears the reader's state after each frame, whether either attempt succeeded or not.
            reader.reset();
        }
        // Posts to this handler, so the result is handled on the main thread; a null result means
        // both attempts failed.
        obtainMessage(result != null ? DECODE_SUCCEEDED : DECODE_FAILED, result).sendToTarget();
    }

    /**
     * 扫描框（竖屏坐标，纵向为屏幕长边）换算到横向的预览帧坐标，没有扫描框时识别整帧
     */
    private Rect cropRect(int width, int height) {
        Rect frame = new Rect(0, 0, width, height);
        Rect scan = activity.getCropRect();
        Point screen = cameraManager.getScreenResolution();
        if (scan != null && screen != null) {
            // 预览画面顺时针转 90 度显示：竖屏的 y 为帧的 x，竖屏的 x 反向为帧的 y
            Rect scaled = new Rect(scan.top * width / screen.x, (screen.y - scan.right) * height / screen.y,
                    scan.bottom * width / screen.x, (screen.y - scan.left) * height / screen.y);
            // intersect clips the box to the frame and returns false when they don't overlap; both
            // that and an empty result fall back to the full frame.
            if (scaled.intersect(frame) && !scaled.isEmpty()) {
                return scaled;
            }
        }
        return frame;
    }

    /**
     * 停止预览和解码线程，丢弃尚未处理的结果
     */
    public void quitSynchronously() {
        // Stopping the preview first means no new frame is handed to the decode thread while it
        // shuts down.
        cameraManager.stopPreview();
        decodeThread.quit();
        try {
            // Waits at most 500 ms for the decode thread to end; if interrupted, the interrupt
            // flag is set again for the caller.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Drops results and restart requests that are already queued, so they don't reach the
        // activity after shutdown.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
        removeMessages(R.id.restart_preview);
    }
}
