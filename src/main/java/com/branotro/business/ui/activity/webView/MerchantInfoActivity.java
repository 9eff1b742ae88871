/*
 * Shows the merchant-information web page in a KpWebView under a title bar, with a progress bar
 * that follows the load. setupWebView sets the title, builds the page URL, loads it and then
 * attaches a progress listener. Back presses step through the page history first, and onStop tears
 * the web view down once the activity is finishing. The three view fields must be set before
 * setupWebView, onBackClick or onStop run.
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
 * 商户信息
 * ============================================================*/
public class MerchantInfoActivity extends UniqueActivity {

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
        // isFinishing is true only when the activity is closing, so an activity that is merely
        // sent to the background keeps its loaded page.
        if (isFinishing()) {
            ViewUtils.destroyWebView(webView);
        }
        super.onStop();
    }

    void setupWebView() {
        titleBar.setTitle("商户信息");
        // The now value is the current time in milliseconds, so each load asks for a different URL
        // string.
        String url = FormatUtils.concatNonEmpty("https://mch.shop-portal.example/", "merchantInfo.html", "?now=" + System.currentTimeMillis());
        webView.showWebView(this, url, null);
        // The listener shows the bar on start, feeds it each progress value and hides it on
        // finish.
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
