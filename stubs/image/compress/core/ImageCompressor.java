// Stand-in for image.compress.core.ImageCompressor (an image compressor): scales each image down
// to fit the maximum width and height set, then lowers the JPEG quality until the file is at most
// the maximum size in KB, and writes it to the app's cache. The work runs on a background thread
// and the listeners are called on the main thread.
package image.compress.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageCompressor {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final File outDir;
    private final List<File> files;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int maxSize;
    private int gear;
    private int maxWidth;
    private int maxHeight;

    private ImageCompressor(Context context, List<File> files) {
        this.outDir = new File(context.getCacheDir(), "compress");
        this.files = files;
    }

    public static ImageCompressor compress(Context context, File file) {
        return new ImageCompressor(context, Collections.singletonList(file));
    }

    public static ImageCompressor compressAll(Context context, List<File> files) {
        return new ImageCompressor(context, new ArrayList<>(files));
    }

    /** Maximum size of each written file, in KB; 0 leaves the quality at 90. */
    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    /** The app only uses gear 4, the custom one, whose rule is the limits set here. */
    public void setGear(int gear) {
        this.gear = gear;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void launch(final CompressListener listener) {
        listener.onStart();
        EXECUTOR.execute(() -> {
            try {
                final File out = compressFile(files.get(0));
                mainHandler.post(() -> listener.onSuccess(out));
            } catch (final Throwable e) {
                mainHandler.post(() -> listener.onError(e));
            }
        });
    }

    public void launchAll(final MultiCompressListener listener) {
        listener.onStart();
        EXECUTOR.execute(() -> {
            try {
                final List<File> outs = new ArrayList<>();
                for (File file : files) {
                    outs.add(compressFile(file));
                }
                mainHandler.post(() -> listener.onSuccess(outs));
            } catch (final Throwable e) {
                mainHandler.post(() -> listener.onError(e));
            }
        });
    }

    private File compressFile(File source) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + source);
        }
        int width = options.outWidth;
        int height = options.outHeight;
        // Decode at the largest power-of-two reduction that still covers the limits.
        int sample = 1;
        while ((maxWidth > 0 && width / (sample * 2) >= maxWidth)
                || (maxHeight > 0 && height / (sample * 2) >= maxHeight)) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode: " + source);
        }
        float scale = 1f;
        if (maxWidth > 0 && bitmap.getWidth() > maxWidth) {
            scale = Math.min(scale, maxWidth / (float) bitmap.getWidth());
        }
        if (maxHeight > 0 && bitmap.getHeight() > maxHeight) {
            scale = Math.min(scale, maxHeight / (float) bitmap.getHeight());
        }
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (maxSize > 0 && bytes.size() > maxSize * 1024 && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        bitmap.recycle();
        if (!outDir.isDirectory() && !outDir.mkdirs()) {
            throw new IOException("cannot create " + outDir);
        }
        File out = new File(outDir, System.currentTimeMillis() + "_" + source.getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bytes.writeTo(stream);
        }
        return out;
    }
}
