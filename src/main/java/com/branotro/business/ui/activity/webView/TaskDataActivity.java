/*
 * Shows a points-data analysis web page for one shop, passing shopId in the query string.
 * setupWebView sets the title, loads the built URL and connects the progress bar. Back presses
 * step back through the web history before the base activity handles them. onStop destroys the web
 * view when the activity is finishing.
 */
package com.branotro.business.ui.activity.webView;

import android.view.View;
import android.widget.ProgressBar;

import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.view.KpWebView;
import com.branotro.business.ui.view.widget.TitleBar;
import com.branotro.business.utils.FormatUtils;
import com.branotro.business.utils.ViewUtils;

public class TaskDataActivity extends UniqueActivity {

    TitleBar    titleBar;
    ProgressBar progressBar;
    KpWebView   webView;

    /**
     * Becomes the shopId query parameter and must be set before setupWebView.
     */
    Integer shopId;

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
        // Only a finishing activity frees its web view, so leaving it in the background keeps the
        // page.
        if (isFinishing()) {
            ViewUtils.destroyWebView(webView);
        }
        super.onStop();
    }

    void setupWebView() {
        titleBar.setTitle("集点数据分析");
        // Example: shopId 5 ends the URL with &shopId=5. A null shopId turns into the text "null"
        // through String.valueOf.
        String url = FormatUtils.concatNonEmpty("https://mch.shop-portal.example/",
                "taskData.html",
                "?now=" + System.currentTimeMillis(),
                "&shopId=",String.valueOf(shopId));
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
