/*
 * Shows an agreement page in a KpWebView, choosing its source from agreementType. When
 * agreementType is empty, the URL is fetched from the server through AgreementModel and loaded in
 * the success callback. Otherwise the fixed catering rules page is loaded and the title is set. In
 * both cases a progress listener drives progressBar. Back steps through web history first, and the
 * web view is destroyed in onStop once the activity is finishing.
 */
package com.branotro.business.ui.activity.webView;

import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.bean.AgreementBean;
import com.branotro.business.ui.model.AgreementModel;
import com.branotro.business.ui.view.KpWebView;
import com.branotro.business.ui.view.widget.TitleBar;
import com.branotro.business.utils.FormatUtils;
import com.branotro.business.utils.ToastUtils;
import com.branotro.business.utils.ViewUtils;

/**
 * Class notes：协议
 */
public class AgreementActivity extends UniqueActivity {

    TitleBar titleBar;

    KpWebView webView;

    ProgressBar progressBar;

    /**
     * Null or empty selects the server-provided agreement. Any non-empty value, whatever its text,
     * selects the catering rules page.
     */
    String agreementType;

    void loadAgreementPage() {
        if (TextUtils.isEmpty(agreementType)) {
            // On this path the title is not set, and nothing loads until the request returns.
            loadAgreementFromServer();
        } else {
            /*设置标题名称*/
            titleBar.setTitle(R.string.txt_catering_agreement);
            // The timestamp query makes each load request a distinct URL.
            webView.showWebView(this, FormatUtils.concatNonEmpty("https://m.shopapp.example/agreement/CateringRules.html", "?now=" + System.currentTimeMillis()), null); // 加载餐饮协议H5页面
        }

        // The listener is registered on both paths. On the server path, the page load it reports
        // on starts only later, inside onSuccess.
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

    private void loadAgreementFromServer() {
        new AgreementModel(AgreementActivity.this).requestAgreementUsageSigned(new OnHttpCallback<AgreementBean>() {
            @Override
            public void onSuccess(BaseDataResponse<AgreementBean> response) {
                // A null response, null data or an empty agreement URL leaves the web view blank,
                // and no message is shown.
                if (response != null && response.data != null) {
                    AgreementBean agreementBean = response.data;
                    if (!TextUtils.isEmpty(agreementBean.getAgreementUrl())) {
                        /*开始加载H5页面*/
                        webView.showWebView(AgreementActivity.this, FormatUtils.appendTimestamp(agreementBean.getAgreementUrl()), null);
                    }
                }
            }

            @Override
            public boolean onError(BaseDataResponse<AgreementBean> response) {
                // The toast says the agreement could not be fetched and asks the user to leave and
                // reopen the screen. No page is loaded.
                ToastUtils.showToast("获取协议失败，请重新退出再查看");
                return true;
            }
        });
    }

    @Override
    public void onBackClick(View view) {
        // Steps the web view back one page instead of closing when it has history.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
            // Returning keeps the superclass back handling from running after the in-page step.
            return;
        }
        super.onBackClick(view);
    }

    @Override
    protected void onStop() {
        // Only a finishing activity destroys the web view. A screen that is merely covered keeps
        // its page.
        if (isFinishing()) {
            ViewUtils.destroyWebView(webView);
        }
        super.onStop();
    }
}
