/*
 * Drives the in-app update flow for the activity given to the constructor. checkVersion posts the
 * current version name, a fixed number, the app label and the package name to the update endpoint.
 * showVersionInfoDialog shows the server's update text, and a click on that dialog's button calls
 * downloadApp. downloadApp saves the APK into the cache folder, reports progress on the same
 * dialog, and hands a non-empty file to the installer. The stored activity is used for the request
 * tag, the dialogs, the download and the install.
 */
package com.branotro.business.ui.model;

import android.app.Activity;

import com.branotro.business.R;
import com.branotro.business.session.UserSession;
import com.branotro.business.manager.CacheManager;
import com.branotro.business.manager.HttpManager;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.VersionParams;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.bean.VersionInfoBean;
import com.branotro.business.ui.view.dialog.UseDialogControl;
import com.branotro.business.ui.view.dialog.widget.custom.NormalAppDialog;
import com.branotro.business.utils.AppUtils;

import java.io.File;

/**
 * version model
 */
public class VersionModel {

    private Activity activity;

    public VersionModel(Activity activity) {
        this.activity = activity;
    }

    public <T> void checkVersion(final OnHttpCallback<T> callback) {
        // The name carries a "v" prefix, so 1.2.0 is sent as "v1.2.0".
        String versionName = getAppVersionName();
        VersionParams checkVersionParams = new VersionParams(versionName,
                144, AppUtils.getAppLabel(activity), "com.branotro.business");
        // Here the activity, not a string, is passed as the request tag.
        HttpManager.getInstance().requestPost("https://mch.merchant.example/getMchAppUpdateUrl", checkVersionParams,
                activity, callback);
    }

    public void downloadApp(final NormalAppDialog dialog, String downloadUrl, final boolean isUnlogin) {
        // The update dialog itself is reused as the progress display, with only its title switched
        // to downloading.
        dialog.setDialogTitle(R.string.app_downloading);
        String apkCacheDir = CacheManager.getInstance().getApkCacheFolder().getAbsolutePath();
        HttpManager.getInstance().requestDownload(downloadUrl, activity, apkCacheDir,null, new OnHttpCallback<File>() {
            @Override
            public void downloadProgress(long current, long max, float progress, long eta) {
                // progress is treated as a fraction and truncated, so 0.456 becomes 45.
                int progressInt = (int) (progress * 100);
                dialog.setProgress(progressInt);
            }

            @Override
            public void onSuccess(BaseDataResponse<File> response) {
                // The dialog closes before the file is checked, so a bad file leaves no dialog and
                // gives no message.
                dialog.cancel();
                File file = response.data;
                // A missing, non-regular or zero-length file ends the flow without installing.
                if (file.exists() && file.isFile() && file.length() > 0) {
                    //前往登录
                    if(isUnlogin) {
                        // When the server flags logout, the stored token is cleared before
                        // installing, so no session remains.
                        UserSession.setToken("");
                    }
                    AppUtils.installApk(activity, file);
                }
            }

            @Override
            public boolean onError(BaseDataResponse<File> response) {
                dialog.cancel();
                return false;
            }
        });
    }


    public void showVersionInfoDialog(VersionInfoBean bean) {
        // isForce is passed to the dialog control, which decides how the dialog may be dismissed.
        final boolean isForce = bean.isForce();
        final String downloadUrl = bean.getUpdateUrl();
        String info = bean.getUpdateContent();
        final boolean isUnlogin = bean.isLogout();
        UseDialogControl.getInstance().showAppUpdateDialog(activity, info, isForce, new NormalAppDialog.OnAppBtnClickL() {
            @Override
            public void onAppBtnClick(NormalAppDialog dialog) {
                VersionModel.this.downloadApp(dialog, downloadUrl,isUnlogin);
            }
        });
    }

    public String getAppVersionName() {
        String versionName = AppUtils.getCurrentVersionName(activity);
        // Prepends "v" to the name from AppUtils; checkVersion sends exactly this string.
        return "v".concat(versionName);
    }


}
