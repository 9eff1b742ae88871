// Stand-in for common.storage.util.StorageUtils: named folders in the app's own external or
// internal storage.
package common.storage.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class StorageUtils {

    private StorageUtils() {
    }

    /**
     * The folder under the app's external files directory; when external storage is not mounted
     * and fallbackInternal is set, the internal one is used instead.
     */
    public static File getExternalDir(Context context, boolean fallbackInternal, String name) {
        File root = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            root = context.getExternalFilesDir(null);
        }
        if (root == null) {
            if (!fallbackInternal) {
                return null;
            }
            root = context.getFilesDir();
        }
        return new File(root, name);
    }

    public static File getInternalDir(Context context, String name) {
        return new File(context.getFilesDir(), name);
    }
}
