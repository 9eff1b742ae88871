/*
 * Loads the merchant-management web page into a KpWebView, with the title bar set and a progress
 * bar shown only while a page loads. Back presses go back within the web page history before
 * falling through to the base activity. The web view is destroyed in onStop only when the activity
 * is finishing. The view fields must be assigned before setupWebView runs.
 */
package com.branotro.business.ui.activity.webView;

import android.view.View;
import android.widget.ProgressBar;

import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.view.KpWebView;
import com.branotro.business.ui.view.widget.TitleBar;
import com.branotro.business.utils.FormatUtils;
import com.branotro.business.utils.ViewUtils;

public class MerchantManagementActivity extends UniqueActivity {

    TitleBar    titleBar;
    ProgressBar progressBar;
    KpWebView   webView;

    @Override
    public void onBackClick(View view) {
        // Steps the web view back one page instead of closing when it has history.
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackClick(view);
    }

    @Override
    protected void onStop() {
        // This runs before super.onStop; a stop without finishing leaves the page alive for when
        // the user returns.
        if (isFinishing()) {
            ViewUtils.destroyWebView(webView);
        }
        super.onStop();
    }

    void setupWebView() {
        titleBar.setTitle("商户管理");
        // The current-milliseconds now parameter makes every URL distinct from earlier loads.
        String url = FormatUtils.concatNonEmpty("https://mch.shop-portal.example/", "merchantManagement.html", "?now=" + System.currentTimeMillis());
        webView.showWebView(this, url, null);
        webView.setProgressListener(new KpWebView.OnProgressListener() {
            @Override public void onStart() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override public void onLoading(int progress) {
                progressBar.setProgress(progress);
            }

            @Override public void onFinish() {
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
