/*
 * Shows the settlement-plan web page in a KpWebView titled 查看结算方案, with a progress bar that
 * appears during loading. setupWebView loads a URL carrying only a timestamp parameter and then
 * sets the progress listener. Back presses go back within the page history when there is any.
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
 * 查看结算方案
 * ============================================================*/
public class SettlementSolutionsActivity extends UniqueActivity {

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
        // Checked before super.onStop; an activity that is stopped but not finishing keeps its
        // page.
        if (isFinishing()) {
            ViewUtils.destroyWebView(webView);
        }
        super.onStop();
    }

    void setupWebView() {
        titleBar.setTitle("查看结算方案");
        // The now parameter holds the current time in milliseconds, so no two openings build the
        // same URL.
        String url = FormatUtils.concatNonEmpty("https://mch.shop-portal.example/",
                "settlementSolutions.html",
                "?now=" + System.currentTimeMillis());
        webView.showWebView(this, url, null);
        // The listener drives the bar through start (shown), loading (progress set) and finish
        // (hidden).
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
