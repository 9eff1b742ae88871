// Stand-in for GalleryFinal 1.4.x (cn.finalteam.galleryfinal.GalleryFinal): picks photos through the
// system's picker, or takes one through the system's camera, copies them into the take-photo folder
// and hands their paths back to the callback; crop and edit cut a photo to a centred square into
// the edit folder when the config asks for a square crop. One request runs at a time; a cancelled
// pick calls nothing back.
package cn.finalteam.galleryfinal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GalleryFinal {

    public interface OnHanlderResultCallback {

        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    static final String EXTRA_TYPE = "galleryfinal_type";
    static final int TYPE_SINGLE = 1;
    static final int TYPE_MULTIPLE = 2;
    static final int TYPE_CAMERA = 3;
    /** Photos are decoded at most this many pixels on a side for cropping. */
    private static final int MAX_DECODE_SIDE = 2048;

    private static CoreConfig coreConfig;
    static FunctionConfig currentConfig;
    static int maxSize;
    private static OnHanlderResultCallback callback;
    private static int requestCode;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    static CoreConfig getCoreConfig() {
        return coreConfig;
    }

    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        openGallerySingle(requestCode, defaultConfig(), callback);
    }

    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        start(TYPE_SINGLE, requestCode, config, 1, callback);
    }

    public static void openGalleryMultiple(int requestCode, int maxSize, OnHanlderResultCallback callback) {
        start(TYPE_MULTIPLE, requestCode, defaultConfig(), maxSize, callback);
    }

    /** With a config there is no limit on the number of photos. */
    public static void openGalleryMultiple(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        // The count is unlimited here, whereas in GalleryFinal a multiple pick made with a config
        // takes its maximum from that config.
        start(TYPE_MULTIPLE, requestCode, config, Integer.MAX_VALUE, callback);
    }

    public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
        openCamera(requestCode, defaultConfig(), callback);
    }

    public static void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        start(TYPE_CAMERA, requestCode, config, 1, callback);
    }

    public static void openCrop(int requestCode, String photoPath, OnHanlderResultCallback callback) {
        openCrop(requestCode, defaultConfig(), photoPath, callback);
    }

    public static void openCrop(int requestCode, FunctionConfig config, String photoPath, OnHanlderResultCallback callback) {
        edit(requestCode, config, photoPath, true, callback);
    }

    public static void openEdit(int requestCode, String photoPath, OnHanlderResultCallback callback) {
        openEdit(requestCode, defaultConfig(), photoPath, callback);
    }

    public static void openEdit(int requestCode, FunctionConfig config, String photoPath, OnHanlderResultCallback callback) {
        // Edit here only crops, and only when both edit and crop are on; otherwise the photo comes
        // back unchanged, whereas GalleryFinal opens its own edit screen.
        edit(requestCode, config, photoPath, config != null && config.enableEdit && config.enableCrop, callback);
    }

    private static FunctionConfig defaultConfig() {
        return coreConfig == null ? null : coreConfig.getFunctionConfig();
    }

    private static boolean ready(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        if (callback == null) {
            return false;
        }
        if (coreConfig == null || config == null) {
            callback.onHanlderFailure(requestCode, "GalleryFinal未初始化");
            return false;
        }
        return true;
    }

    private static void start(int type, int requestCode, FunctionConfig config, int maxSize, OnHanlderResultCallback callback) {
        if (!ready(requestCode, config, callback)) {
            return;
        }
        GalleryFinal.callback = callback;
        GalleryFinal.requestCode = requestCode;
        GalleryFinal.currentConfig = config;
        GalleryFinal.maxSize = maxSize;
        Intent intent = new Intent(coreConfig.getContext(), PhotoPickerActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        coreConfig.getContext().startActivity(intent);
    }

    private static void edit(int requestCode, FunctionConfig config, String photoPath, boolean crop, OnHanlderResultCallback callback) {
        if (!ready(requestCode, config, callback)) {
            return;
        }
        File source = photoPath == null ? null : new File(photoPath);
        if (source == null || !source.isFile()) {
            callback.onHanlderFailure(requestCode, "图片不存在");
            return;
        }
        try {
            List<PhotoInfo> result = new ArrayList<>();
            result.add(new PhotoInfo((crop ? crop(config, source) : source).getPath()));
            // The result is called back before openCrop or openEdit returns, whereas GalleryFinal
            // delivers it only once its screen closes.
            callback.onHanlderSuccess(requestCode, result);
        } catch (IOException e) {
            callback.onHanlderFailure(requestCode, "图片裁剪失败");
        }
    }

    /** Whether a request waits for the picker. */
    static boolean isPending() {
        return callback != null;
    }

    /** The picker's photos, cut first when the config forces a crop. */
    static void deliver(List<File> files) {
        OnHanlderResultCallback target = callback;
        FunctionConfig config = currentConfig;
        callback = null;
        if (target == null) {
            return;
        }
        try {
            List<PhotoInfo> result = new ArrayList<>();
            for (File file : files) {
                File photo = config.enableCrop && config.forceCrop ? crop(config, file) : file;
                result.add(new PhotoInfo(photo.getPath()));
            }
            target.onHanlderSuccess(requestCode, result);
        } catch (IOException e) {
            target.onHanlderFailure(requestCode, "图片裁剪失败");
        }
    }

    static void fail(String errorMsg) {
        OnHanlderResultCallback target = callback;
        callback = null;
        if (target != null) {
            target.onHanlderFailure(requestCode, errorMsg);
        }
    }

    static void cancel() {
        callback = null;
    }

    /** A centred square of the photo in the edit folder when cropSquare is set; else the photo. */
    private static File crop(FunctionConfig config, File source) throws IOException {
        if (!config.cropSquare) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_DECODE_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        // The cut is fixed in this stub: the centred square on the shorter side, chosen with no
        // screen. GalleryFinal instead shows a crop screen where the user picks the area.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        File folder = coreConfig.getEditPhotoCacheFolder();
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        File out = new File(folder, "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
        if (square != bitmap) {
            square.recycle();
        }
        bitmap.recycle();
        return out;
    }
}
