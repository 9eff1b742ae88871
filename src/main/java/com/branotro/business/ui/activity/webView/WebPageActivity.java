/*
 * Picks one H5 page and title from pageType, noticeUrl, bizCode and related fields, then loads
 * that page in a KpWebView. loadWebPage runs a single if/else chain. Some branches also start a
 * side request: advertisement access is reported for "adv", and the shop visit status is updated
 * for "evaluate". After the chain, a progress listener is attached, the chosen URL is loaded, and
 * zoom is enabled for the user and privacy agreements. Back walks the web history first, and the
 * web view is destroyed when the activity finishes.
 */
package com.branotro.business.ui.activity.webView;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.bean.Advertisement;
import com.branotro.business.ui.bean.MyStoreBean;
import com.branotro.business.ui.model.AdvModel;
import com.branotro.business.ui.model.ClockInModel;
import com.branotro.business.ui.view.KpWebView;
import com.branotro.business.ui.view.widget.TitleBar;
import com.branotro.business.utils.FormatUtils;
import com.branotro.business.utils.LogUtils;
import com.branotro.business.utils.ToastUtils;
import com.branotro.business.utils.ViewUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Class notes：WEB页面
 */
@SuppressLint("Registered")
public class WebPageActivity extends UniqueActivity {

    TitleBar titleBar;

    KpWebView webView;

    ProgressBar progressBar;

    /**
     * bizCode is read in the first branch. When it is non-empty, buildOperationUrl(bizCode,
     * bizName) replaces every other URL chosen there.
     */
    String bizCode;

    String bizName;

    /**
     * pageType selects a branch by exact text match. Any value not in the chain, while noticeUrl
     * is empty, leads to a null URL.
     */
    String pageType;

    String noticeUrl;

    /**
     * shopVisitId is read only by the "evaluate" branch, which sends it with the status update.
     */
    Integer shopVisitId;

    /**
     * advertisement must be non-null for "adv", because getId() is called on it directly, twice.
     */
    Advertisement advertisement;

    /**
     * statsShopId is used only by the "advData" and "marketingData" branches.
     */
    Integer statsShopId;

    void loadWebPage() {

        // 默认地址：店铺会员协议页面（shop_vip 与 evaluate 页面沿用）
        String url = "https://m.shopapp.example/agreement/shop_StoreMembershipAgreement.html";
        // This branch is taken only when both pageType and noticeUrl are empty. A noticeUrl with
        // no pageType goes to the notice branch further down.
        if (TextUtils.isEmpty(pageType) && TextUtils.isEmpty(noticeUrl)) {
            url = FormatUtils.buildOperationUrlById();
            if (UserSession.getMyStore() != null) {
                MyStoreBean store = UserSession.getMyStore();
                if (!TextUtils.isEmpty(store.getShopName())) {
                    titleBar.setTitle(store.getShopName());
                }
                // The feedback URL applies only when the store has offline pay switched on and no
                // bizCode was given.
                if (store.isOfflinePaySwitch() && TextUtils.isEmpty(bizCode)) {
                    url = FormatUtils.buildOperationFeedbackUrl();
                }
            }

            // This check sits outside the store check. A non-empty bizCode wins even when
            // UserSession has no store.
            if (!TextUtils.isEmpty(bizCode)) {
                url = FormatUtils.buildOperationUrl(bizCode, bizName);
            }
        } else if (TextUtils.equals(pageType, "book")) {
            titleBar.setTitle("致富宝典");
            // bizZoneId is appended only when the store and its zone id both exist. For example,
            // zone 12 gives …&bizZoneId=12.
            if (UserSession.getMyStore() != null && UserSession.getMyStore().getBizZoneId() != null) {
                url = FormatUtils.concatNonEmpty("https://m.shopapp.example/m/index.html#/help?app=MERCHANT", "&bizZoneId=", String.valueOf(UserSession.getMyStore().getBizZoneId()));
            } else {
                url = "https://m.shopapp.example/m/index.html#/help?app=MERCHANT";
            }
        } else if (TextUtils.equals(pageType, "adv")) {
            titleBar.setTitle("详情");
            url = FormatUtils.concatNonEmpty("https://m.shopapp.example/m/index.html#/help?app=MERCHANT", "&articleId=", String.valueOf(advertisement.getId()));

            // The access report's result is ignored. Neither callback changes the page.
            new AdvModel(WebPageActivity.this).requestAdvertAccess(advertisement.getId(), new OnHttpCallback<Object>() {
                @Override
                public void onSuccess(BaseDataResponse<Object> response) {

                }

                @Override
                public boolean onError(BaseDataResponse<Object> response) {
                    return true;
                }
            });
        } else if (TextUtils.equals(pageType, "wx")) {
            titleBar.setTitle("微信分账");
            // url is cleared before the try, so if encoding throws, showWebView receives null.
            url = null;
            try {
                // The tag value is percent-encoded as UTF-8 before it is joined into the URL.
                url = FormatUtils.concatNonEmpty("https://m.shopapp.example/m/index.html#/help?app=MERCHANT", "&tag=", URLEncoder.encode("微信分账", "utf-8"));
                LogUtils.logInfo("url", url);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(pageType, "advData")) {
            titleBar.setTitle("广告数据统计");
            url = FormatUtils.buildAdDataUrl(statsShopId);
            LogUtils.logInfo("url", url);
        } else if (TextUtils.equals(pageType, "marketingData")) {
            titleBar.setTitle("营销数据统计");
            url = FormatUtils.buildMarketingDataUrl(statsShopId);
        } else if (!TextUtils.isEmpty(noticeUrl)) {
            titleBar.setTitle("通知");
            url = noticeUrl;
        } else if (TextUtils.equals(pageType, "beian")) {
            titleBar.setTitle("备案");
            url = "https://beian.miit.gov.cn";
        } else if (TextUtils.equals(pageType, "user")) {
            titleBar.setTitle("示例用户协议");
            url = "https://m.shopapp.example/agreement/shop_user.html";
        } else if (TextUtils.equals(pageType, "privacy")) {
            titleBar.setTitle("示例用户隐私协议");
            url = "https://m.shopapp.example/agreement/shop_privacy.html";
        } else if (TextUtils.equals(pageType, "shop_vip")) {
            titleBar.setTitle("店铺会员协议");
        } else if (TextUtils.equals(pageType, "evaluate")) {
            titleBar.setTitle("满意度评价");
            new ClockInModel(this).updateShopVisitStatus(shopVisitId, null, true, new OnHttpCallback<Object>() {
                @Override
                public void onSuccess(BaseDataResponse<Object> response) {
                    // Only a successful update records in UserSession that the visit has been
                    // evaluated.
                    UserSession.setVisitEvaluated(true);
                }

                @Override
                public boolean onError(BaseDataResponse<Object> response) {
                    // On failure the toast is hidden and false is returned. The evaluation page
                    // still loads.
                    ToastUtils.hideToast();
                    return false;
                }
            });
        } else {
            url = null;
        }
        // The listener is attached before showWebView, so the first load's start is reported to
        // it.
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

        webView.showWebView(WebPageActivity.this, url, null); // 加载H5页面

        // Zoom is turned on after the load call, and only for the user and privacy agreements.
        if (TextUtils.equals(pageType, "user") || TextUtils.equals(pageType, "privacy")) {
            webView.getSettings().setSupportZoom(true);
        }
    }

    @Override
    public void onBackClick(View view) {
        // Steps the web view back one page instead of closing when it has history.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
            // Returning stops the superclass back handling after the in-page step.
            return;
        }
        super.onBackClick(view);
    }

    @Override
    protected void onStop() {
        // The web view is destroyed only when the activity is finishing.
        if (isFinishing()){
            ViewUtils.destroyWebView(webView);
        }
        super.onStop();
    }
}
