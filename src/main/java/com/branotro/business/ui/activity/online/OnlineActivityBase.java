/*
 * Hosts a web page for one order inside a KpWebView, shows the order's shop and times above it,
 * and answers the page's file-upload requests with one gallery photo. setupWebView runs once the
 * views are bound: it fills the header, ties page progress to the progress bar, loads the page and
 * registers openImageChooser as its file chooser. A chosen photo is compressed and handed to the
 * held web callback by deliverFileToCallback. A gallery failure, or a return to the screen with no
 * result, hands that callback null instead. The pending flag and the two callback fields are the
 * state these paths share.
 */
package com.branotro.business.ui.activity.online;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.blankj.utilcode.util.UriUtils;
import com.branotro.business.manager.GalleryFinalManager;
import com.branotro.business.ui.activity.base.BaseActivity;
import com.branotro.business.ui.activity.order.OrdersDetailsActivity_;
import com.branotro.business.ui.view.KpWebView;
import com.branotro.business.utils.BitmapUtils;
import com.branotro.business.utils.LogUtils;
import com.branotro.business.utils.ToastUtils;
import com.branotro.business.utils.ViewUtils;

import java.io.File;
import java.util.List;

public class OnlineActivityBase extends BaseActivity implements GalleryFinal.OnHanlderResultCallback {

    KpWebView webView;
    ProgressBar progressBar;
    TextView shopNameView;
    TextView createTimeView;
    TextView shipTimeView;
    TextView contactView;

    String orderId;
    String shopName;
    String shipTime;
    String createTime;
    String shopId;
    String fromDetail;
    String orderStatus;

    private ValueCallback<Uri[]> fileCallbackLollipop = null;
    private ValueCallback<Uri> fileCallback = null;
    /**
     * Set when a chooser opens and cleared by either chooser outcome; onRestart uses it to tell an
     * abandoned chooser from a finished one.
     */
    private boolean chooserResultPending = true;

    /**
     * Stores the page's callback in the field that matches the SDK level, then opens the gallery
     * for one photo with this activity as the result handler. The unchecked cast needs the web
     * view to pass the Uri[] form from API 21 and the single Uri form below it.
     */
    private <D> void openImageChooser(ValueCallback<D> filePathCallback) {
        if (Build.VERSION.SDK_INT >= 21) {
            fileCallbackLollipop = (ValueCallback<Uri[]>) filePathCallback;
        } else {
            fileCallback = (ValueCallback<Uri>) filePathCallback;
        }
        // Raised before the gallery opens, so coming back with neither handler called counts as
        // abandoned in onRestart.
        chooserResultPending = true;
        GalleryFinalManager.getInstance().openGallerySingle(this, null, 100, this);
    }

    private void bindOrderInfo() {
        shopNameView.setText(shopName);
        createTimeView.setText(String.format("下单时间: %s", createTime));
        shipTimeView.setText(String.format("配送时间: %s", shipTime));
    }

    /**
     * The link that opens order details shows when fromDetail is null or empty; INVISIBLE keeps
     * the view's space in the layout.
     */
    private void updateContactVisibility() {
        contactView.setVisibility(TextUtils.isEmpty(fromDetail) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Turns the file into a Uri, or uses null when there is no file, and answers the waiting
     * callback once. Clearing the field afterwards makes a later call a no-op until the next
     * chooser opens.
     */
    private void deliverFileToCallback(File compressedFile) {
        if (Build.VERSION.SDK_INT >= 21) {
            Uri[] result = compressedFile != null ? new Uri[]{UriUtils.file2Uri(compressedFile)} : null;
            if (fileCallbackLollipop == null) return;
            fileCallbackLollipop.onReceiveValue(result);
            fileCallbackLollipop = null;
        } else {
            Uri result = compressedFile != null ? UriUtils.file2Uri(compressedFile) : null;
            if (fileCallback == null) return;
            fileCallback.onReceiveValue(result);
            fileCallback = null;
        }
    }

    @Override
    public void onHanlderSuccess(int taskId, List<PhotoInfo> result) {
        // Cleared first so onRestart will not release the callback while compression is still
        // running.
        chooserResultPending = false;
        if (result != null && result.size() > 0) {
            // Uses the first photo only, and compression completes through deliverFileToCallback.
            // A null or empty list delivers nothing.
            BitmapUtils.compressImage(this, result.get(0).getPhotoPath(), this::deliverFileToCallback);
        }
    }

    void setupWebView() {
        bindOrderInfo();
        updateContactVisibility();
        webView.setProgressListener(new KpWebView.OnProgressListener() {
            @Override
            public void onFinish() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoading(int process) {
                progressBar.setProgress(process);
            }

            @Override
            public void onStart() {
                progressBar.setVisibility(View.VISIBLE);
            }
        });
        String webUrl = "https://m.merchant.example/mm/messageBoard.html?app=mch";
        webUrl = webUrl + "&orderNo=" + orderId + "&shopId=" + shopId;
        // orderStatus joins the query only when non-empty. With orderId "A1", shopId "7" and no
        // status, the address ends in orderNo=A1&shopId=7. A null id becomes the text "null" by
        // concatenation.
        if (!TextUtils.isEmpty(orderStatus)) {
            webUrl = webUrl + "&orderStatus=" + orderStatus;
        }
        webView.showWebView(this, webUrl, null);
        webView.setH5ChooseFile(new KpWebView.H5ChooseFileListener() {
            @Override
            public <D> void h5ChooseFile(ValueCallback<D> filePathCallback) {
                openImageChooser(filePathCallback);
            }
        });

    }


    /**
     * shopId must hold a decimal integer string; otherwise Integer.parseInt throws
     * NumberFormatException, including on null.
     */
    void onClick(View view) {
        OrdersDetailsActivity_.getIntentBuilder(this)
                .orderId(orderId)
                .shopId(Integer.parseInt(shopId))
                .fromOnLine("fromOnLine")
                .start();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // the chooser was left without a result: release the pending web callback
        if (!chooserResultPending || (fileCallbackLollipop == null && fileCallback == null)) return;
        LogUtils.logInfo("tag", "onRestart");
        // Null tells the page that no file came and clears the held callback, so a further restart
        // returns early.
        deliverFileToCallback(null);

    }

    @Override
    protected void onStop() {
        // The page is destroyed only when finishing, so being stopped behind the gallery keeps the
        // page and its pending callback.
        if (isFinishing()) {
            ViewUtils.destroyWebView(webView);
        }
        super.onStop();
    }


    @Override
    public void onHanlderFailure(int requestCode, String error) {
        chooserResultPending = false;
        deliverFileToCallback(null);
        ToastUtils.showToast(error);
    }
}
