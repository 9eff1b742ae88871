// Stand-in for GalleryFinal 1.4.x (cn.finalteam.galleryfinal.CoreConfig): the context, the folders
// photos are taken into and edited into, and the default FunctionConfig.
package cn.finalteam.galleryfinal;

import android.content.Context;

import java.io.File;

public class CoreConfig {

    private final Context context;
    private final File takePhotoFolder;
    private final File editPhotoCacheFolder;
    private final FunctionConfig functionConfig;

    private CoreConfig(Builder builder) {
        context = builder.context;
        takePhotoFolder = builder.takePhotoFolder != null ? builder.takePhotoFolder
                : new File(context.getCacheDir(), "galleryfinal/photo");
        editPhotoCacheFolder = builder.editPhotoCacheFolder != null ? builder.editPhotoCacheFolder
                : new File(context.getCacheDir(), "galleryfinal/edit");
        functionConfig = builder.functionConfig != null ? builder.functionConfig : new FunctionConfig.Builder().build();
    }

    public Context getContext() {
        return context;
    }

    public File getTakePhotoFolder() {
        return takePhotoFolder;
    }

    public File getEditPhotoCacheFolder() {
        return editPhotoCacheFolder;
    }

    public FunctionConfig getFunctionConfig() {
        return functionConfig;
    }

    public static class Builder {

        private final Context context;
        private File takePhotoFolder;
        private File editPhotoCacheFolder;
        private FunctionConfig functionConfig;

        /** The photos are shown by the system's own screens, so the loader and theme are not needed. */
        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
            // Only the context is kept here, whereas GalleryFinal's own builder also stores the
            // image loader and theme for its picker screens, so this CoreConfig has no getters for
            // them.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setTakePhotoFolder(File takePhotoFolder) {
            this.takePhotoFolder = takePhotoFolder;
            return this;
        }

        public Builder setEditPhotoCacheFolder(File editPhotoCacheFolder) {
            this.editPhotoCacheFolder = editPhotoCacheFolder;
            return this;
        }

        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            this.functionConfig = functionConfig;
            return this;
        }

        public CoreConfig build() {
            return new CoreConfig(this);
        }
    }
}
