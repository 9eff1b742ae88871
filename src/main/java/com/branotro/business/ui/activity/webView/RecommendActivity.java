/*
 * Opens the merchant-recommendation web page for one shop and one date range, passing startDate,
 * endDate and shopId as query parameters. setupWebView builds and loads the URL and then wires a
 * progress bar to the load. Back presses step back through the web history first. The web view is
 * destroyed in onStop when the activity finishes.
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
 * 商家推荐
 * ============================================================*/
public class RecommendActivity extends UniqueActivity {

    TitleBar    titleBar;
    ProgressBar progressBar;
    KpWebView   webView;

    /**
     * startDate, endDate and shopId go into the query string as written, so they must be set
     * before setupWebView.
     */
    String startDate;
    String endDate;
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
        // A stop that is not a finish keeps the page, so returning to the activity needs no
        // reload.
        if (isFinishing()) {
            ViewUtils.destroyWebView(webView);
        }
        super.onStop();
    }

    void setupWebView() {
        titleBar.setTitle("商家推荐");
        // Example: shopId 12 ends the URL with &shopId=12. If shopId is null, String.valueOf gives
        // the text "null", which is sent as the value.
        String url = FormatUtils.concatNonEmpty("https://mch.shop-portal.example/",
                "recommend.html",
                "?now=" + System.currentTimeMillis(),
                "&startDate=",startDate,
                "&endDate=",endDate,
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
