/*
 * Shows the member-management H5 page in a KpWebView under a fixed title. Load progress is
 * mirrored on progressBar through the listener's start, loading and finish callbacks. Back steps
 * through the page history before the superclass handles it, and onStop destroys the web view once
 * the activity is finishing.
 */
package com.branotro.business.ui.activity.webView;

import android.view.View;
import android.widget.ProgressBar;

import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.view.KpWebView;
import com.branotro.business.ui.view.widget.TitleBar;
import com.branotro.business.utils.FormatUtils;
import com.branotro.business.utils.ViewUtils;

/**
 * Class notes：成员管理
 */
public class MemberManagementActivity extends UniqueActivity {

    TitleBar titleBar;

    KpWebView webView;

    ProgressBar progressBar;

    void loadMemberManagementPage() {
        titleBar.setTitle("成员管理");
        // The "?now=" query holds the current millisecond time, so repeated opens never request
        // the same URL string.
        webView.showWebView(MemberManagementActivity.this, FormatUtils.concatNonEmpty("https://mch.shopapp.example/", "memberManagement.html", "?now=" + System.currentTimeMillis()), null); // 加载成员管理H5页面
        // This is set after showWebView has been called, unlike in WebPageActivity, where the
        // listener comes first.
        webView.setProgressListener(new KpWebView.OnProgressListener() {
            @Override
            public void onStart() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoading(int newProgress) {
                progressBar.setProgress(newProgress);
            }
        });
    }

    @Override
    public void onBackClick(View view) {
        // Steps the web view back one page instead of closing when it has history.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
            // Returning prevents the superclass back handling from also running after going back
            // one page.
            return;
        }
        super.onBackClick(view);
    }

    @Override
    protected void onStop() {
        // The web view is destroyed only when the activity is finishing, not when it is just
        // stopped behind another screen.
        if (isFinishing()){
            ViewUtils.destroyWebView(webView);
        }
        super.onStop();
    }
}
