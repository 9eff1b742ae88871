/*
 * Opens the add-member H5 page in a KpWebView. loadAddMemberPage sets the title, starts the load
 * and shows load progress on progressBar. Back presses step through the page history before the
 * superclass handles them, and onStop releases the web view once the screen is finishing.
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
 * Class notes：添加成员
 */
public class AddMemberActivity extends UniqueActivity {

    TitleBar titleBar;

    KpWebView webView;
    ProgressBar progressBar;

    void loadAddMemberPage() {
        /*设置标题名称*/
        titleBar.setTitle("添加成员");

        // The "?now=" part carries the current time in milliseconds, so each call asks for a URL
        // that differs from the one before.
        webView.showWebView(this, FormatUtils.concatNonEmpty("https://mch.shopapp.example/", "addMember.html", "?now=" + System.currentTimeMillis()), null); // 加载添加成员H5页面

        // The three callbacks show the bar at start, hide it at finish, and feed the 0–100
        // progress value in between.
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
            // Returning here keeps the superclass back handling from also running after the
            // in-page step.
            return;
        }
        super.onBackClick(view);
    }

    @Override
    protected void onStop() {
        // isFinishing() is false when the screen is only hidden behind another one, so the web
        // view is destroyed only when the activity is really leaving.
        if (isFinishing()){
            ViewUtils.destroyWebView(webView);
        }
        super.onStop();
    }
}
