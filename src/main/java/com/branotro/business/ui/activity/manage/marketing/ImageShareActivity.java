/*
 * Shows one image full screen and lets the user save it or share it to WeChat. loadImage fetches
 * imageUrl through Glide into imageView and keeps the decoded Bitmap in the bitmap field. The
 * share button reads that field, so sharing works only after a load has succeeded. The save button
 * goes to downloadImage, after a storage permission request if one is needed, and HttpManager
 * writes the file into the edit-photo cache folder. A LoadDialogControl dialog is shown before
 * each load or download and is dismissed in each shown success and error callback.
 */
package com.branotro.business.ui.activity.manage.marketing;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.branotro.business.R;
import com.branotro.business.manager.CacheManager;
import com.branotro.business.manager.HttpManager;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.utils.DialogHelper;
import com.branotro.business.utils.FormatUtils;
import com.branotro.business.utils.ToastUtils;
import com.branotro.business.utils.WeChatShareUtils;

import java.io.File;

public class ImageShareActivity extends UniqueActivity {

    /**
     * Address of the image. loadImage passes it through FormatUtils.getImageUrl, while
     * downloadImage receives it unchanged; when it is null or empty, loadImage does nothing.
     */
    String imageUrl;

    ImageView imageView;

    /**
     * Set only in Glide's onResourceReady, so it stays null until a load succeeds; the share
     * branch checks for that.
     */
    private Bitmap bitmap = null;

    /**
     * Dispatches on the clicked view's id; ids other than the three cases fall through the switch
     * and do nothing.
     */
    void handleClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.poster_save_button:
                // The download starts at once when PermissionUtils reports both storage
                // permissions granted; otherwise it waits for the request result.
                if (!PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // explain the storage permission while the system prompt is shown
                    DialogHelper.showProgressDialog(this, "存储使用说明:\n用于选择图片上传");
                    PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .callback(new PermissionUtils.SimpleCallback() {
                                @Override
                                public void onGranted() {
                                    // The explanation dialog is closed in both outcomes, and only
                                    // a grant goes on to the download.
                                    DialogHelper.dismissCurrentDialog();
                                    downloadImage(imageUrl);
                                }

                                @Override
                                public void onDenied() {
                                    DialogHelper.dismissCurrentDialog();
                                    ToastUtils.showRes(R.string.msg_permission_system_deny_edit_photo);
                                }
                            }).request();
                } else {
                    downloadImage(imageUrl);
                }

                break;
            case R.id.poster_share_button:
                if (bitmap == null) {
                    ToastUtils.show("加载图片失败，不可分享");
                } else {
                    // Shares the Bitmap kept by loadImage, not a downloaded file, so the save step
                    // is not needed first.
                    WeChatShareUtils.shareImageToWeChat(this, bitmap);
                }
                break;
        }
    }

    public void downloadImage(String url) {
        // This dialog is closed in both onError and onSuccess.
        LoadDialogControl.getInstance().showLoadDialog(this, "正在下载...", true);

        // Captured as a final absolute path so the success toast can show the folder the file was
        // written to.
        final String cacheFolder = CacheManager.getInstance().getEditPhotoCacheFolder().getAbsolutePath();
        HttpManager.getInstance().requestDownload(url, this, cacheFolder, null, new OnHttpCallback<File>() {
            @Override
            public void downloadProgress(long currentSize, long totalSize, float networkSpeedPercent, long networkSpeed) {

            }

            @Override
            public boolean onError(BaseDataResponse<File> response) {
                ToastUtils.show("下载失败");
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<File> response) {
                LoadDialogControl.getInstance().dismissDialog();

                File file = response.data;
                // Only an existing, non-empty regular file counts as a finished download; anything
                // else just closes the dialog with no message.
                if (file.exists() && file.isFile() && file.length() > 0L) {
                    ToastUtils.show("下载完成：" + cacheFolder);
                }
            }
        });
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Android requires requestWindowFeature before any content view is set, so content must be
        // set only after this method returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hides the status bar for this window so the image fills the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    void loadImage() {
        if (!TextUtils.isEmpty(imageUrl)) {
            LoadDialogControl.getInstance().showLoadDialog(this, "加载图片中...", true);
            // asBitmap makes the listener receive a Bitmap object, which is kept in the field for
            // sharing.
            BitmapRequestBuilder<String, Bitmap> builder = Glide.with(this).load(FormatUtils.getImageUrl(imageUrl)).asBitmap();
            // Disk caching is off, so the image is fetched again on each load unless Glide's
            // memory cache still holds it.
            builder.diskCacheStrategy(DiskCacheStrategy.NONE);
            builder.placeholder(R.drawable.ic_loading);

            // keep the loaded bitmap so it can be shared later
            builder.listener(new RequestListener<String, Bitmap>() {

                @Override
                public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                    LoadDialogControl.getInstance().dismissDialog();
                    ToastUtils.show("图片加载失败");
                    // Returning false lets Glide continue its normal failure handling on the
                    // target.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    LoadDialogControl.getInstance().dismissDialog();
                    bitmap = resource;
                    // Returning false lets Glide still put the bitmap into imageView after it is
                    // stored here.
                    return false;
                }
            });

            builder.into(imageView);
        }
    }
}
