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
    public void finish() {
        // If the web view has history, it steps back once. The activity then finishes in both
        // cases.
        if (webView.canGoBack()) {
            webView.goBack();
        }
        super.finish();
    }

    @Override
    protected void onStop() {
        // The web view is destroyed only when the activity is finishing.
        if (isFinishing()) {
            ViewUtils.destroyWebView(webView);
        }
        super.onStop();
    }

    void setupWebView() {
        titleBar.setTitle("查看结算方案");
        // The millisecond "now" parameter gives every open its own URL, so the settlement page is
        // fetched again each time.
        String url = FormatUtils.concatNonEmpty("https://mch.shop-portal.example/",
                "settlementSolutions.html",
                "?now=" + System.currentTimeMillis());
        webView.showWebView(this, url, null);
        // The progress bar appears on start, follows the loading progress, and is hidden when
        // loading finishes.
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
