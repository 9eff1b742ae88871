/*
 * Shows the new-user discount page in a web view with a progress bar; back steps through the page
 * history before closing, and the web view is destroyed when a finishing activity stops.
 */
package com.branotro.business.ui.activity.premium;

import android.view.View;
import android.widget.ProgressBar;

import com.branotro.business.R;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.view.KpWebView;
import com.branotro.business.utils.FormatUtils;
import com.branotro.business.utils.ViewUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 新用户折扣
 *
 */
@EActivity(R.layout.activity_new_user_discount)
public class NewUserDiscountActivity extends UniqueActivity {

    @ViewById
    KpWebView webView;

    @ViewById
    ProgressBar progressBar;

    @Override
    public void onBackPressed() {
        // While the page has history, back pops one step instead of closing; the activity
        // closes only when there is no page to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    // 加载新用户折扣页面
    @AfterViews
    void loadNewUserDiscountPage() {
        // The millisecond timestamp makes each opening request a distinct address.
        String timeUrl = "?now=" + System.currentTimeMillis();

        webView.showWebView(this, FormatUtils.concat("https://merchant.example/newUserDiscount.html", timeUrl), null);
        // The bar shows on start, tracks each progress value and hides on finish.
        webView.setProgressListener(new KpWebView.OnProgressListener() {
            @Override
            public void onFinish() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoading(int progress) {
                progressBar.setProgress(progress);
            }

            @Override
            public void onStart() {
                progressBar.setVisibility(View.VISIBLE);
            }

        });
    }

    /**
     * Only a finishing activity destroys the web view; one merely sent to the background keeps it.
     */
    @Override
    protected void onStop() {
        if (this.isFinishing()) {
            ViewUtils.destroyWebView(webView);
        }
        super.onStop();
    }

}
