/*
 * Shows one bill's details as a web page, passing itemId as the item query parameter. setupWebView
 * sets the title, builds and loads the URL and connects the progress bar to the load. Back
 * navigation moves through the web history before the base activity handles it. onStop destroys
 * the web view once the activity is finishing.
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
 * 查看账单详情
 * ============================================================*/
public class SettleBillDetailsActivity extends UniqueActivity {

    TitleBar    titleBar;
    ProgressBar progressBar;
    KpWebView   webView;

    /**
     * Sent as the item parameter of the page URL; it must be set before setupWebView.
     */
    String itemId;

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
        // The web view is released only on a finishing stop; backgrounding keeps the loaded
        // details.
        if (isFinishing()) {
            ViewUtils.destroyWebView(webView);
        }
        super.onStop();
    }

    void setupWebView() {
        titleBar.setTitle("查看账单详情");
        // Example: itemId "A7" gives a query of ?now=<current millis>&item=A7.
        String url = FormatUtils.concatNonEmpty("https://mch.shop-portal.example/",
                "settleBillDetails.html",
                "?now=" + System.currentTimeMillis(),
                "&item=",itemId);
        webView.showWebView(this, url, null);
        // onStart shows the bar, onLoading sets its value, and onFinish hides it again.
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
