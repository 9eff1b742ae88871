/*
 * Configures the GalleryFinal photo library once and wraps its camera, crop, edit and gallery
 * openers. The singleton is built when the class loads, and its constructor runs init, so
 * GalleryFinal is set up before any opener can be reached through getInstance. Each opener uses
 * the FunctionConfig passed with the call when there is one, and otherwise the global defaults set
 * in init. Single-image gallery selection first makes sure the storage permissions are granted,
 * showing an explanation while it asks for them.
 */
package com.branotro.business.manager;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;

import com.blankj.utilcode.util.PermissionUtils;
import com.branotro.business.R;
import com.branotro.business.app.KpApplication;
import com.branotro.business.listener.AppListener;
import com.branotro.business.module.gallerfinal.GlideImageLoader;
import com.branotro.business.utils.DialogHelper;
import com.branotro.business.utils.ToastUtils;

import java.io.File;

public class GalleryFinalManager implements AppListener {

    /**
     * Built eagerly from the application instance; running init here also loads CacheManager.
     */
    private final static GalleryFinalManager instance = new GalleryFinalManager(KpApplication.getInstance());

    private final KpApplication application;

    public static GalleryFinalManager getInstance() {
        return instance;
    }

    private GalleryFinalManager(KpApplication application) {
        this.application = application;
        init();
    }

    /**
     * Sets the global defaults: edit, crop, rotate, camera, square crop and preview are on, and
     * cropping is optional. The take-photo folder and the edit-cache folder both point at
     * CacheManager's external image folder.
     */
    private void init() {
        ThemeConfig theme = new ThemeConfig.Builder()
                .build();

        //功能配置开关
        final FunctionConfig.Builder builder = new FunctionConfig.Builder();
        // Feature switches for the builder; all are on except the forced crop.
        builder.setEnableEdit(true);
        builder.setEnableCrop(true);
        builder.setEnableRotate(true);
        builder.setEnableCamera(true);
        builder.setCropSquare(true);
        builder.setEnablePreview(true);
        builder.setForceCrop(false);
        FunctionConfig functionConfig = builder.build();

        GlideImageLoader imageloader = new GlideImageLoader();
        File photoFolder = CacheManager.getInstance().getEditPhotoCacheFolder();
        File cacheFolder = CacheManager.getInstance().getEditPhotoCacheFolder();
        //核心配置：两个存储文件夹与功能配置
        CoreConfig.Builder coreBuilder = new CoreConfig.Builder(application, imageloader, theme)
                .setTakePhotoFolder(photoFolder)
                .setEditPhotoCacheFolder(cacheFolder)
                .setFunctionConfig(functionConfig);
        // Must run before any GalleryFinal open call; every opener below relies on this setup.
        GalleryFinal.init(coreBuilder.build());
    }

    /**
     * Each opener passes a fixed first argument, from 20 to 23, in the slot where
     * openGallerySingle passes the caller's requestCode. A null function falls back to the
     * defaults set in init.
     */
    public void openCamera(FunctionConfig function, GalleryFinal.OnHanlderResultCallback callback) {
        if (function == null) {
            GalleryFinal.openCamera(21, callback);
        } else {
            GalleryFinal.openCamera(21, function, callback);
        }
    }

    public void openCrop(String photoPath, FunctionConfig function, GalleryFinal.OnHanlderResultCallback callback) {
        if (function == null) {
            GalleryFinal.openCrop(22, photoPath, callback);
        } else {
            GalleryFinal.openCrop(22, function, photoPath, callback);
        }
    }

    public void openEdit(String photoPath, FunctionConfig function, GalleryFinal.OnHanlderResultCallback callback) {
        if (function == null) {
            GalleryFinal.openEdit(23, photoPath, callback);
        } else {
            GalleryFinal.openEdit(23, function, photoPath, callback);
        }
    }

    public void openGalleryMultiple(FunctionConfig function, GalleryFinal.OnHanlderResultCallback callback) {
        if (function == null) {
            // Without a config this call also passes a fixed value of 8; when a config is given,
            // that argument is dropped and the config decides instead.
            GalleryFinal.openGalleryMultiple(20, 8, callback);
        } else {
            GalleryFinal.openGalleryMultiple(20, function, callback);
        }
    }

    /**
     * Opens the gallery directly when both storage permissions are held. Otherwise it shows an
     * explanation dialog and requests both permissions; on grant it dismisses the dialog and opens
     * with the same arguments, and on denial it dismisses the dialog and shows a failure toast.
     * The activity is used only to host the dialog.
     */
    public void openGallerySingle(final FragmentActivity activity, final FunctionConfig function, final int requestCode, final GalleryFinal.OnHanlderResultCallback callback) {
        if (PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (function == null) {
                GalleryFinal.openGallerySingle(requestCode, callback);
            } else {
                GalleryFinal.openGallerySingle(requestCode, function, callback);
            }
        } else {
            DialogHelper.showProgressDialog(activity, "存储使用说明:\n用于选择图片上传");
            PermissionUtils util = PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            util.callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    DialogHelper.dismissCurrentDialog();
                    if (function == null) {
                        GalleryFinal.openGallerySingle(requestCode, callback);
                    } else {
                        GalleryFinal.openGallerySingle(requestCode, function, callback);
                    }
                }

                @Override
                public void onDenied() {
                    DialogHelper.dismissCurrentDialog();
                    ToastUtils.showToastRes(R.string.fail_access_video);
                }
            });
            // Nothing is asked until request() runs, so the callback has to be attached before
            // this call.
            util.request();
        }
    }
}
