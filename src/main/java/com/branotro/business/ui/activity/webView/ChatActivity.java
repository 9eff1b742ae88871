/*
 * Opens a chat H5 page whose URL carries the session token, and shows load progress on
 * progressBar. The system back press walks back through the chat's page history before the
 * activity's normal back handling. The web view is destroyed in onStop only when the activity is
 * finishing.
 */
package com.branotro.business.ui.activity.webView;

import android.view.View;
import android.widget.ProgressBar;

import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.view.KpWebView;
import com.branotro.business.utils.FormatUtils;
import com.branotro.business.utils.ViewUtils;

public class ChatActivity extends UniqueActivity {

    KpWebView webView;

    ProgressBar progressBar;

    void loadChatPage() {

        // The token from UserSession becomes the value of the token parameter. For example, token
        // abc gives …/coze/chat.html?token=abc.
        String chatUrl = FormatUtils.concatNonEmpty("https://mch.shopapp.example/", "coze/chat.html?token=", UserSession.getToken());
        webView.showWebView(this, chatUrl, null);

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
    public void onBackPressed() {
        // Steps the web view back one page instead of closing when it has history.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        // isFinishing() keeps the web view alive while the activity is only stopped behind another
        // screen.
        if (isFinishing()){
            ViewUtils.destroyWebView(webView);
        }
        super.onStop();
    }
}
