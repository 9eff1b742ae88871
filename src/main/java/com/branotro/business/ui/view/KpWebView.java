/*
 * Hosts the app's web pages and bridges them to native screens. A caller sets listeners and a
 * TitleBar, then calls showWebView, which stores the context, applies initWebSettings and, for a
 * URL, records its host, installs the clients and loads it. That host is the shared test for
 * trust: same-host links reload here with the app header, other links go to an external
 * ACTION_VIEW intent, and only same-host pages get the access token written into localStorage
 * after loading. JSObject, exposed to page script as kpApp, opens native activities, updates the
 * title and reports session data.
 */
package com.branotro.business.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.branotro.business.session.UserSession;
import com.branotro.business.app.KpApplication;
import com.branotro.business.listener.OnLogoutListener;
import com.branotro.business.manager.ActivityManager;
import com.branotro.business.ui.activity.recommend.RecommendBuyActivity_;
import com.branotro.business.ui.activity.webView.WebAddMemberActivity_;
import com.branotro.business.ui.activity.webView.WebMemberManagementActivity_;
import com.branotro.business.ui.activity.webView.WebMerchantInfoActivity_;
import com.branotro.business.ui.activity.webView.WebSettleBillDetailsActivity_;
import com.branotro.business.ui.activity.webView.WebSettlementSolutionsActivity_;
import com.branotro.business.ui.view.dialog.AppDialogControl;
import com.branotro.business.ui.view.dialog.listener.OnBtnClick;
import com.branotro.business.ui.view.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class KpWebView extends WebView {
    /**
     * Extra request headers. initWebSettings adds kp_app_header, and only CustomWebViewClient
     * passes this map, when it reloads a same-host link, so the first loadUrl in showWebView is
     * sent without it.
     */
    private Map<String, String> headersMap = new HashMap();
    /**
     * Set only by showWebView. initWebSettings reads it for the cache path, so it must be assigned
     * before that method runs.
     */
    private Context mContext;
    private OnProgressListener progressListener;
    private TitleBar mTitleBar;
    private H5ChooseFileListener h5ChooseFile = null;
    /**
     * Host of the URL given to showWebView, compared by isTrustedUrl; it stays null when
     * showWebView got an empty URL.
     */
    private String mHost;

    public KpWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    //设置WebView的属性和函数
    @SuppressLint("SetJavaScriptEnabled")
    public void initWebSettings() {
        setOnLongClickListener(v -> true);
        // 支持JS
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true); //支持缩放
        webSettings.setDatabaseEnabled(false);
        webSettings.setAppCacheEnabled(false);
        String ua = webSettings.getUserAgentString();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        webSettings.setLoadWithOverviewMode(true);
        // Pages can recognise the app by the kp_android prefix placed before the stock user agent.
        webSettings.setUserAgentString("kp_android " + ua);
        if (headersMap != null) headersMap.put("kp_app_header", "kp_android");

        // Remote debugging of page content is switched on only for debuggable builds on KitKat or
        // newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) WebView.setWebContentsDebuggingEnabled(true);
        // 混合内容只允许图片等被动内容，不允许脚本
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //不阻止加载网络图片
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        webSettings.setSupportMultipleWindows(true);
        webSettings.setSavePassword(false);
        setLongClickable(false);
        setScrollbarFadingEnabled(true);
        setDrawingCacheEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        setHorizontalScrollBarEnabled(false); //not show horizontal scrollbar
        setVerticalScrollBarEnabled(false); //not show vertical scrollbar
        //支持本地存储
        webSettings.setDomStorageEnabled(true);
        //设置缓存大小  8M 数据
        webSettings.setAppCacheMaxSize((long) (8388608));
        // Relies on the mContext that showWebView stored just before calling this method; calling
        // initWebSettings ahead of showWebView would reach a null mContext.
        webSettings.setAppCachePath(mContext.getApplicationContext().getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(true); // 允许访问文件
        webSettings.setAppCacheEnabled(true);//是否使用缓存
        webSettings.setDatabaseEnabled(true);
        // Page script reaches the JSObject methods through the global name kpApp.
        addJavascriptInterface(new JSObject(), "kpApp");

    }

    private boolean isTrustedUrl(String url) {
        // Trust means the URL's host equals mHost, ignoring letter case: a link whose host differs
        // only in capitalisation is trusted, while a null URL, a null mHost or any other host
        // gives false.
        return mHost != null && url != null && mHost.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    //用js设置localStorage
    private void writeData(WebView view) {
        // Stores the session token in the page's localStorage under accessToken, through
        // evaluateJavascript on KitKat and newer or a javascript: URL on older versions;
        // onPageFinished calls this only for trusted pages.
        String accessToken = UserSession.getAccessToken();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.evaluateJavascript("window.localStorage.setItem('accessToken','" + accessToken + "');", null);
        } else {
            view.loadUrl("javascript:localStorage.setItem('accessToken','" + accessToken + "');");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When showWebView has installed CustomOnKeyListener, that listener sees back presses
        // first and consumes them, so this branch acts mainly for content shown without it; with
        // no history left, the key goes to default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && canGoBack()) {
            goBack();// 返回上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setH5ChooseFile(H5ChooseFileListener h5ChooseFile) {
        this.h5ChooseFile = h5ChooseFile;
    }

    public void setProgressListener(OnProgressListener listener) {
        this.progressListener = listener;
    }

    public void setTitleBar(TitleBar mTitleBar) {
        this.mTitleBar = mTitleBar;
    }

    public void showWebView(Context context, String url, String view) {
        this.mContext = context;
        initWebSettings();
        // An empty URL means the view argument holds HTML to show directly; only a real URL gets
        // the host, the clients and the key listener.
        if (!TextUtils.isEmpty(url)) {
            this.mHost = Uri.parse(url).getHost();
            setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (progressListener != null) progressListener.onLoading(newProgress);
                }

                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                    // Returning true claims the request; the registered listener receives the
                    // callback and delivers the chosen files.
                    if (h5ChooseFile != null) h5ChooseFile.h5ChooseFile(valueCallback);
                    return true;
                }

                public void openFileChooser(ValueCallback<Uri> value, String acceptType, String capture) {
                    if (h5ChooseFile != null) h5ChooseFile.h5ChooseFile(value);
                }

            });
            setWebViewClient(new CustomWebViewClient());
            setOnKeyListener(new CustomOnKeyListener());
            loadUrl(url);
        } else {
            // With no base URL and none of the clients above, this class's progress callbacks,
            // link routing and token writing do not apply to this HTML.
            loadDataWithBaseURL(null, view, "text/html", "utf-8", null);
        }
    }

    protected class CustomWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links to other hosts leave the WebView for whatever app handles ACTION_VIEW; if no
            // app can, the click is silently dropped.
            if (!isTrustedUrl(url)) {
                try {
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException ignored) {
                }
                return true;
            }
            // Same-host links are loaded again with headersMap so the app header goes with them;
            // returning true stops the WebView from also loading the original request.
            view.loadUrl(url, headersMap);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (progressListener != null) progressListener.onStart();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (progressListener != null) progressListener.onFinish();
            if (isTrustedUrl(url)) writeData(view);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling rejects the page on any certificate error instead of proceeding with the
            // load.
            handler.cancel();// 证书无效时不继续加载
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            view.stopLoading();
            view.clearView();
            // Any load error replaces the content with the bundled error page; this client is set
            // on this view, so KpWebView.this is the same instance as view.
            KpWebView.this.loadUrl("file:///android_asset/errorpage/loaderror.html");
        }
    }


    public class CustomOnKeyListener implements OnKeyListener {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && KpWebView.this.canGoBack()) {
                // Only ACTION_DOWN is consumed and the matching ACTION_UP returns false; returning
                // true keeps onKeyDown from also seeing the press.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    KpWebView.this.goBack();// 返回上一页面
                    return true;
                }
            }
            return false;
        }

    }


    /**
     * The method's type parameter lets one listener take both the ValueCallback<Uri[]> and the
     * ValueCallback<Uri> forms passed by the chrome client.
     */
    public interface H5ChooseFileListener {
        <D> void h5ChooseFile(ValueCallback<D> valueCallback);
    }


    /**
     * onStart comes from onPageStarted, onLoading carries the values from onProgressChanged and
     * onFinish comes from onPageFinished; none fire for HTML shown without a URL.
     */
    public interface OnProgressListener {
        void onStart();

        void onLoading(int progress);

        void onFinish();
    }


    class JSObject {
        @JavascriptInterface
        public void toAddMember() {
            KpApplication.getInstance().post(new Runnable() {
                @Override
                public void run() {

                    WebAddMemberActivity_.newIntentBuilder(ActivityManager.getInstance().getTopActivity()).start();
                }
            });

        }

        @JavascriptInterface
        public void setTitle(final String title) {
            KpApplication.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (mTitleBar != null) {
                        mTitleBar.setTitle(title);
                    }
                }
            });
        }

        @JavascriptInterface
        public void toMerchantInfo() {
            KpApplication.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    WebMerchantInfoActivity_.newIntentBuilder(ActivityManager.getInstance().getTopActivity()).start();
                }
            });

        }

        @JavascriptInterface
        public void toTeamManagement() {
            KpApplication.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    WebMemberManagementActivity_.newIntentBuilder(ActivityManager.getInstance().getTopActivity()).start();
                }
            });
        }

        @JavascriptInterface
        public void toSettlementSolutions() {
            KpApplication.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    WebSettlementSolutionsActivity_.newIntentBuilder(ActivityManager.getInstance().getTopActivity()).start();

                }
            });
        }


        @JavascriptInterface
        public void toRecommendBuy() {
            KpApplication.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    RecommendBuyActivity_.intent(ActivityManager.getInstance().getTopActivity()).start();
                }
            });
        }

        @JavascriptInterface
        public void toSetleBillDetail(final String item) {
            KpApplication.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    WebSettleBillDetailsActivity_.intent(ActivityManager.getInstance().getTopActivity()).item(item).start();
                }
            });
        }

        @JavascriptInterface
        public int getShopId() {
            // Unlike the navigation methods, these getters answer synchronously and return
            // straight to the calling script.
            return UserSession.getShopId();
        }

        @JavascriptInterface
        public String getAccessToken() {
            return UserSession.getAccessToken();
        }

        @JavascriptInterface
        public void finishActivity() {
            KpApplication.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    // Finishes whichever activity is on top when the Runnable runs, which need not
                    // be the one hosting this view.
                    ActivityManager.getInstance().getTopActivity().finish();
                }
            });
        }

        @JavascriptInterface
        public void toLogout() {
            KpApplication.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    Activity topActivity = ActivityManager.getInstance().getTopActivity();
                    // Shows a fixed session-expired message; pressing the dialog button dispatches
                    // a logout of type TOKEN_OUTDATE.
                    AppDialogControl.getInstance().showCrushOfflineDialog(topActivity, "会话已过期，请重新登录!", new OnBtnClick() {
                        @Override
                        public void onBtnClick() {
                            KpApplication.getInstance().dispatchLogout(OnLogoutListener.LogoutType.TOKEN_OUTDATE);
                        }
                    });
                }
            });
        }


    }
}
