/*
 * Base for screens that pick one image from the gallery. choosePhoto opens it with a null config,
 * chooseAvatar with a forced square crop, and both register this activity as the result callback.
 * The library's success and failure callbacks go to onPhotosPicked and onPickFailed, with the
 * request code telling which of the two calls they answer.
 */
package com.branotro.business.ui.activity;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.branotro.business.manager.GalleryFinalManager;
import com.branotro.business.ui.activity.base.UniqueActivity;

import java.util.List;

/**
 * 从相册选择图片的页面基类：choosePhoto 选一张图片，chooseAvatar 选一张并裁成正方形头像，
 * 结果通过 onPhotosPicked / onPickFailed 回调
 */
public abstract class MediaPickerActivity extends UniqueActivity implements GalleryFinal.OnHanlderResultCallback {

    /**
     * Returned in both callbacks: 30 marks a plain photo pick, 31 an avatar pick.
     */
    private static final int REQUEST_PHOTO = 30;
    private static final int REQUEST_AVATAR = 31;

    protected void choosePhoto() {
        GalleryFinalManager.getInstance().openGallerySingle(this, null, REQUEST_PHOTO, this);
    }

    protected void chooseAvatar() {
        // Crop is enabled, square and forced, so the image comes back only after the user crops
        // it.
        FunctionConfig config = new FunctionConfig.Builder()
                .setEnableCrop(true)
                .setCropSquare(true)
                .setForceCrop(true)
                .build();
        GalleryFinalManager.getInstance().openGallerySingle(this, config, REQUEST_AVATAR, this);
    }

    @Override
    public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
        onPhotosPicked(requestCode, resultList);
    }

    @Override
    public void onHanlderFailure(int requestCode, String errorMsg) {
        onPickFailed(requestCode, errorMsg);
    }

    /**
     * Called with the same request code that opened the gallery, along with the selected photos.
     */
    public abstract void onPhotosPicked(int requestCode, List<PhotoInfo> photos);

    public abstract void onPickFailed(int requestCode, String errorMsg);
}
