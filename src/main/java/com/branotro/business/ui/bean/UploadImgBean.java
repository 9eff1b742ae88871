package com.branotro.business.ui.bean;

/**
 * Answer of an image upload: the stored image's url.
 */
public class UploadImgBean extends BaseBean {

    /**
     * Address of the stored image as the upload returns it.
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
