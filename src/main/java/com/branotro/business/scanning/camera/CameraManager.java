/*
 * openDriver must run first: it opens the camera, binds the SurfaceHolder, fixes screenResolution
 * and previewResolution, and applies preview size and focus. startPreview and stopPreview toggle
 * the shared previewing flag, which requestPreviewFrame also checks, and closeDriver stops the
 * preview before releasing the camera. Every method that touches the camera synchronizes on this
 * object.
 */
package com.branotro.business.scanning.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;

/**
 * 扫码相机：打开/关闭相机、预览、逐帧取图和闪光灯。
 * 屏幕分辨率按相机的横屏方向给出（x 为长边）。
 */
public class CameraManager {

    private final Context context;
    private Camera camera;
    private Point screenResolution;
    private Point previewResolution;
    private boolean previewing;

    public CameraManager(Context context) {
        this.context = context;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        // An already open camera is reused, so calling openDriver again only rebinds the holder
        // and reapplies the settings.
        if (camera == null) {
            camera = Camera.open();
            // Camera.open() returns null when the device has no back-facing camera.
            if (camera == null) {
                throw new IOException("无法打开相机");
            }
        }
        camera.setPreviewDisplay(holder);

        Point screen = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(screen);
        // Example: a 1080x1920 portrait screen is stored as (1920, 1080).
        screenResolution = new Point(Math.max(screen.x, screen.y), Math.min(screen.x, screen.y));

        Camera.Parameters parameters = camera.getParameters();
        // Must come after screenResolution is set, since findPreviewSize divides by it.
        Camera.Size best = findPreviewSize(parameters.getSupportedPreviewSizes());
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(parameters);
        // 竖屏显示预览
        camera.setDisplayOrientation(90);
        // Read back after setParameters, so it holds the size the camera actually uses, including
        // its default when no best size was found.
        Camera.Size size = camera.getParameters().getPreviewSize();
        previewResolution = size == null ? screenResolution : new Point(size.width, size.height);
    }

    /**
     * 宽高比最接近屏幕的预览尺寸，相同时取较大者
     */
    private Camera.Size findPreviewSize(List<Camera.Size> sizes) {
        if (sizes == null) {
            return null;
        }
        Camera.Size best = null;
        // Example: screen 1920x1080 gives 1.778; 1280x720 differs by 0, 640x480 by 0.444, so
        // 1280x720 is kept unless 1920x1080 also appears, which ties and wins on area.
        double screenRatio = (double) screenResolution.x / screenResolution.y;
        for (Camera.Size size : sizes) {
            double diff = Math.abs((double) size.width / size.height - screenRatio);
            // With no best yet this is MAX_VALUE, so any finite ratio difference replaces the
            // empty best on the first pass.
            double bestDiff = best == null ? Double.MAX_VALUE : Math.abs((double) best.width / best.height - screenRatio);
            if (diff < bestDiff || (diff == bestDiff && size.width * size.height > best.width * best.height)) {
                best = size;
            }
        }
        return best;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            // stopPreview clears the one-shot callback first; nulling camera afterwards makes
            // isOpen false and lets openDriver open a fresh one.
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            // Cleared first so a pending one-shot request is removed before the preview stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * 取下一帧预览，交给 handler：what 为 message，arg1/arg2 为帧宽高，obj 为 YUV 数据
     */
    public synchronized void requestPreviewFrame(final Handler handler, final int message) {
        // When closed or not previewing the request is dropped and the handler gets no message.
        if (camera != null && previewing) {
            final Point size = previewResolution;
            // One-shot: at most one frame per call, reported with the size captured at request
            // time, so the caller must request again for the next frame.
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    handler.obtainMessage(message, size.x, size.y, data).sendToTarget();
                }
            });
        }
    }

    public synchronized void setTorch(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        List<String> flashModes = parameters.getSupportedFlashModes();
        // Modes the camera does not list are skipped silently, leaving the flash mode unchanged.
        if (flashModes != null && flashModes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    public Point getScreenResolution() {
        return screenResolution;
    }

    public Point getPreviewResolution() {
        return previewResolution;
    }
}
