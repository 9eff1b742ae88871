// Stand-in for common.storage.util.io.FileUtils: makes sure a folder exists.
package common.storage.util.io;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    public static boolean ensureDir(File dir) {
        return dir != null && (dir.isDirectory() || dir.mkdirs());
    }
}
