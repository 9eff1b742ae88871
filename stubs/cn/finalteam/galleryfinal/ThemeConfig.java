// Stand-in for GalleryFinal 1.4.x (cn.finalteam.galleryfinal.ThemeConfig): the picker's look. The
// stand-in picks through the system's own screens, so the app only builds the default one.
package cn.finalteam.galleryfinal;

public class ThemeConfig {

    private ThemeConfig() {
    }

    public static class Builder {

        /**
         * Holds no colours, unlike GalleryFinal's ThemeConfig.
         */
        public ThemeConfig build() {
            return new ThemeConfig();
        }
    }
}
