/*
 * Shows the shop-bill web page in a KpWebView, titled 店铺账单, with a progress bar tracking each
 * load. setupWebView builds a URL carrying only a timestamp, loads it and then registers the
 * progress listener. onBackClick walks the web history before deferring to the base activity.
 * onStop destroys the web view only when the activity is finishing.
 */
package com.branotro.business.ui.activity.webView;

import android.view.View;
import android.widget.ProgressBar;

import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.view.KpWebView;
import com.branotro.business.ui.view.widget.TitleBar;
import com.branotro.business.utils.FormatUtils;
import com.branotro.business.utils.ViewUtils;

/**============================================================
 * 店铺账单
 * ============================================================*/
public class SettleBillActivity extends UniqueActivity {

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
        // Cleanup waits for an actual finish; a stop caused by moving to another screen leaves the
        // web view intact.
        if (isFinishing()) {
            ViewUtils.destroyWebView(webView);
        }
        super.onStop();
    }

    void setupWebView() {
        titleBar.setTitle("店铺账单");
        // Only the now parameter is added, set to the current milliseconds, so repeated openings
        // request different URLs.
        String url = FormatUtils.concatNonEmpty("https://mch.shop-portal.example/",
                "settleBill.html",
                "?now=" + System.currentTimeMillis());
        webView.showWebView(this, url, null);
        // The progress bar is visible from onStart until onFinish, and its value follows
        // onLoading.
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
