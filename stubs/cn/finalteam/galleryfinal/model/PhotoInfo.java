// Stand-in for GalleryFinal 1.4.x (cn.finalteam.galleryfinal.model.PhotoInfo): one picked or taken
// photo, as the path of its file.
package cn.finalteam.galleryfinal.model;

import java.io.Serializable;

public class PhotoInfo implements Serializable {

    /**
     * Only the path; GalleryFinal's PhotoInfo also holds an id and size.
     */
    private String photoPath;

    public PhotoInfo(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoPath() {
        return photoPath;
    }
}
