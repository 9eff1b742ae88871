/*
 * Sends the app's POST, multipart upload and file download calls through one shared HttpManager2,
 * and turns every outcome into a BaseDataResponse with an integer code that goes to an
 * OnHttpCallback. Each request first checks connectivity, then passes its body to SignUtils, then
 * sends. HTTP 400–599 statuses, unparsable JSON and transport exceptions become the local codes
 * 47, 48 and 49, and a missing network becomes 44. afterRequest sends code 0 to onSuccess and
 * other codes to the callback's onError and, depending on the code and on whether onError handled
 * it, to onRequestFail, which cancels pending requests and shows dialogs or toasts on the top
 * activity.
 */
package com.branotro.business.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.branotro.business.R;
import com.branotro.business.app.KpApplication;
import com.branotro.business.listener.OnLogoutListener;
import com.branotro.business.listener.UnloadListener;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.HttpManager2;
import com.branotro.business.module.http.params.BaseParams;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.user.ChangePasswordActivity_;
import com.branotro.business.ui.activity.user.LoginBaseActivity;
import com.branotro.business.ui.bean.UserInfo;
import com.branotro.business.ui.bean.VersionInfoBean;
import com.branotro.business.ui.model.VersionModel;
import com.branotro.business.ui.view.dialog.AppDialogControl;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.dialog.listener.OnBtnClick;
import com.branotro.business.utils.LogUtils;
import com.branotro.business.utils.NetworkUtils;
import com.branotro.business.utils.SignUtils;
import com.branotro.business.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.exception.OkGoException;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Singleton registered as an UnloadListener, so an application unload cancels every outstanding
 * request.
 */
public class HttpManager implements UnloadListener {

    /**
     * Created in the static block when the class is first loaded, then handed to KpApplication as
     * a listener.
     */
    private static final HttpManager instance;

    /**
     * Static but assigned in the private constructor; all requests, cancellations and the unload
     * hook share this one client.
     */
    private static HttpManager2 httpInternal;
    /**
     * One Gson instance serializes every request body and parses every JSON response.
     */
    private static final Gson gson = new Gson();

    private final KpApplication application;

    static {
        instance = new HttpManager(KpApplication.getInstance());
        KpApplication.getInstance().addListener(instance);
    }

    private HttpManager(KpApplication application) {
        this.application = application;
        // OkGo is initialized with the application before HttpManager2 is built and configured
        // through initOkGo.
        OkGo.init(application);
        httpInternal = new HttpManager2(application);
        httpInternal.initOkGo();
    }

    public static HttpManager getInstance() {
        return instance;
    }

    /**
     * Returns null for a null bean, so calls without parameters pass a null body to SignUtils and
     * HttpManager2.
     */
    private String getRequestJson(Object bean) {
        if (bean != null) {
            return gson.toJson(bean);
        }

        return null;
    }

    /**
     * 检查网络状态
     *
     * @return 正常 -> true 异常 -> false
     */
    private <T> boolean prepareCheckRequest(OnHttpCallback<T> onHttpCallback) {
        // When offline, the callback receives a code 44 response at once, on the caller's thread
        // and before anything is sent; the false return makes the caller skip the request.
        boolean isNetworkConnected = NetworkUtils.isNetworkConnected(application);
        if (!isNetworkConnected) {
            BaseDataResponse<T> response = buildNetErrorResponse();
            LogUtils.logVerbose(this, "http error: no network");
            afterRequest(onHttpCallback, response, true);
        }
        return isNetworkConnected;
    }

    /**
     * 网络请求后的处理
     */
    private <T> void afterRequest(OnHttpCallback<T> onHttpCallback,
                                  BaseDataResponse<T> response,
                                  boolean isShowError) {
        // Code 106 never reaches the callback's onError, and code 8 calls onError but ignores its
        // result; both then go to onRequestFail with isShowError true. Any other non-zero code
        // reaches onRequestFail only when onError returns false, and then with the caller's
        // isShowError.
        int code = response.code;
        if (0 == code) {
            //正常 回调
            onHttpCallback.onSuccess(response);
        } else {
            boolean stop = false;
            if (106 == code) {
                //token 失效
                LoadDialogControl.getInstance().dismissDialog();
                stop = true;
            } else if (8 == code) {
                onHttpCallback.onError(response);
                stop = true;
            }

            if (stop) {
                onRequestFail(onHttpCallback, response, true);
            } else {
                //一般错误
                boolean isErrorHandle = onHttpCallback.onError(response);
                if (!isErrorHandle) {
                    //对于未处理的错误进行全局处理
                    onRequestFail(onHttpCallback, response, isShowError);
                    return;
                }
            }
        }
    }

    /**
     * The tag objects passed to requestPost, requestUpload and requestDownload are the handles
     * used to cancel those requests here.
     */
    public void cancelRequest(Object tag) {
        httpInternal.cancelRequest(tag);
    }

    /**
     * 请求失败 ，全局弹框提示
     */
    public <T> void onRequestFail(final OnHttpCallback<T> onHttpCallback,
                                  final BaseDataResponse<T> response,
                                  boolean isShowError) {
        // The branches are exclusive and chosen by code; codes 8, 106, 116 and 601 each start by
        // cancelling all pending requests. A code with no branch of its own gives a long toast of
        // response.msg only when isShowError is true.
        int code = response.code;
        if (8 == code) {
            httpInternal.cancelAllRequests();
        } else if (106 == code) {//token过期
            //弹框提示
            httpInternal.cancelAllRequests();

            // The dialog attaches to whatever ActivityManager reports as the top activity, and its
            // button dispatches a TOKEN_OUTDATE logout to the application.
            final Activity activity = ActivityManager.getInstance().getTopActivity();
            AppDialogControl.getInstance().showCrushOfflineDialog(activity, response.msg, new OnBtnClick() {
                @Override
                public void onBtnClick() {
                    application.dispatchLogout(OnLogoutListener.LogoutType.TOKEN_OUTDATE);
                }
            });
        } else if (116 == code) {
            //密码超过一定时间
            httpInternal.cancelAllRequests();

            // Falls back to KpApplication's current activity when ActivityManager reports none.
            Activity topActivity = ActivityManager.getInstance().getTopActivity();
            if (topActivity == null) {
                topActivity = KpApplication.getInstance().getCurrentActivity();
            }

            // On a login screen the dialog has two buttons. The first continues the login by
            // passing this same response to onSuccess. The second treats response.data as a
            // UserInfo, installs its access token as the auth header and opens the change-password
            // screen. On any other screen, a single button opens the change-password screen.
            if (topActivity instanceof LoginBaseActivity) {
                final Activity finalActivity = topActivity;
                AppDialogControl.getInstance().showLoginPWDDialog(topActivity, "长时间未修改密码,请修改密码", new OnBtnClick() {
                    @Override
                    public void onBtnClick() {
                        onHttpCallback.onSuccess(response);
                    }
                }, new OnBtnClick() {
                    @Override
                    public void onBtnClick() {
                        UserInfo userInfo = (UserInfo) response.data;
                        SignUtils.getInstance().addAuthHeader(userInfo.getAccessToken());
                        ChangePasswordActivity_.intent(finalActivity).start();
                    }
                });
            } else {
                final Activity finalActivity = topActivity;
                AppDialogControl.getInstance().showPWDDialog(topActivity, "超过90天未修改密码,请修改密码", new OnBtnClick() {
                    @Override
                    public void onBtnClick() {
                        ChangePasswordActivity_.intent(finalActivity).start();
                    }
                });
            }
        } else if (601 == code) {
            //版本更新
            httpInternal.cancelAllRequests();

            Activity topActivity = ActivityManager.getInstance().getTopActivity();
            if (topActivity == null) {
                topActivity = KpApplication.getInstance().getCurrentActivity();
            }

            final Activity activity = topActivity;
            // Shows the server message, then fetches version info. The nested callback's onError
            // returns true, so a failed check is swallowed without another global error, and the
            // update dialog appears only when the reply carries a non-empty update URL.
            ToastUtils.showToast(response.msg);
            final VersionModel versionModel = new VersionModel(activity);
            versionModel.checkVersion(new OnHttpCallback<VersionInfoBean>() {
                @Override
                public boolean onError(BaseDataResponse<VersionInfoBean> response) {
                    return true;
                }

                @Override
                public void onSuccess(BaseDataResponse<VersionInfoBean> response2) {
                    VersionInfoBean versionInfoBean = response2.data;
                    if (versionInfoBean != null && !TextUtils.isEmpty(versionInfoBean.getUpdateUrl())) {
                        versionModel.showVersionInfoDialog(versionInfoBean);
                    }
                }
            });
        } else if (44 == code) {
            //没有网络
            Activity activity = ActivityManager.getInstance().getTopActivity();
            // Code 44 carries no msg, so a dialog is used instead of a toast; when there is no top
            // activity, or it is finishing, nothing is shown.
            if (activity != null && !activity.isFinishing()) {
                final Activity activity1 = activity;
                AppDialogControl.getInstance().showNetWarnDialog(activity, new OnBtnClick() {
                    @Override
                    public void onBtnClick() {
                        NetworkUtils.openWirelessSettings(activity1);
                    }
                });
            }
        } else if (47 == code || 48 == code
                || 49 == code || isShowError) {
            ToastUtils.showLongToast(response.msg);
        }
    }

    @Override
    public void onUnload() {
        httpInternal.cancelAllRequests();
    }

    /**
     * 封装网络请求异常信息
     */
    private <T> BaseDataResponse<T> buildNetErrorResponse() {
        BaseDataResponse<T> response = new BaseDataResponse<>();
        response.code = 44;
        return response;
    }

    /**
     * 封装服务器异常信息
     */
    private <T> BaseDataResponse<T> buildServerErrorResponse() {
        BaseDataResponse<T> response = new BaseDataResponse<>();
        response.code = 47;
        response.msg = application.getString(R.string.app_http_serve_error);
        return response;
    }

    /**
     * Json解析异常
     */
    private <T> BaseDataResponse<T> buildJsonErrorResponse() {
        BaseDataResponse<T> response = new BaseDataResponse<>();
        response.code = 48;
        response.msg = application.getString(R.string.app_json_parse_error);
        return response;
    }

    /**
     * 异常信息
     */
    private <T> BaseDataResponse<T> buildOtherErrorResponse(Exception e) {
        // Code 49 carries a message made of the general HTTP error text, then ':' and a detail
        // chosen by exception type. SocketException and SocketTimeoutException are tested before
        // IOException because both are IOException subclasses and would otherwise get the generic
        // socket text; a timeout, for example, yields the error text, ':' and the timeout text.
        // Any other exception type leaves the message ending in ':', and a null exception leaves
        // only the general text.
        BaseDataResponse<T> response = new BaseDataResponse<>();
        response.code = 49;
        StringBuilder stringBuilder = new StringBuilder();
        String errorMsg;
        stringBuilder.append(application.getString(R.string.app_http_error));
        if (e != null) {
            stringBuilder.append(":");
            if (e instanceof SocketException) {
                errorMsg = application.getString(R.string.app_socket_error);
                stringBuilder.append(errorMsg);
            } else if (e instanceof SocketTimeoutException) {
                errorMsg = application.getString(R.string.app_http_timeout_error);
                stringBuilder.append(errorMsg);
            } else if (e instanceof IOException) {
                errorMsg = application.getString(R.string.app_socket_error);
                stringBuilder.append(errorMsg);
            } else if (e instanceof OkGoException) {
                errorMsg = e.getMessage();
                stringBuilder.append(errorMsg);
            }
        }

        response.msg = stringBuilder.toString();
        return response;
    }

    /**
     * Overloads fill in defaults and all end in the private requestPost: no parameters means a
     * null body, timeOut defaults to 0 and isShowError to true unless given.
     */
    public <T> void requestPost(String url, Object tag,
                                OnHttpCallback<T> callback) {
        requestPost(url, tag, 0L, callback);
    }

    public <T> void requestPost(String url, Object tag,
                                boolean isShowError,
                                OnHttpCallback<T> callback) {
        requestPost(url, (BaseParams) null, tag, 0L, isShowError, callback);
    }

    public <T> void requestPost(String url, Object tag, long timeOut,
                                OnHttpCallback<T> callback) {
        requestPost(url, (BaseParams) null, tag, timeOut, callback);
    }

    /**
     * The list is serialized as a JSON array body, always with timeOut 0 and isShowError true.
     */
    public <T, K> void requestPost(String url, List<K> params, Object tag,
                                   OnHttpCallback<T> callback) {
        String paramJson = getRequestJson(params);
        requestPost(url, paramJson, tag, 0, true, callback);
    }

    public <T> void requestPost(String url, BaseParams requestBaseParams, Object tag,
                                OnHttpCallback<T> callback) {
        requestPost(url, requestBaseParams, tag, 0, callback);
    }

    public <T> void requestPost(String url, BaseParams requestBaseParams, Object tag,
                                boolean isShowError,
                                OnHttpCallback<T> callback) {
        requestPost(url, requestBaseParams, tag, 0, isShowError, callback);
    }

    public <T> void requestPost(String url, BaseParams requestBaseParams, Object tag,
                                long timeOut,
                                OnHttpCallback<T> callback) {
        requestPost(url, requestBaseParams, tag, timeOut, true, callback);
    }

    public <T> void requestPost(String url, BaseParams requestBaseParams, Object tag,
                                long timeOut,
                                boolean isShowError,
                                OnHttpCallback<T> callback) {
        String paramJson = getRequestJson(requestBaseParams);
        requestPost(url, paramJson, tag, timeOut, isShowError, callback);
    }

    /**
     * HTTP POST 请求
     *
     * @param url            请求地址
     * @param paramsJson     请求参数
     * @param onHttpCallback 请求回调
     */
    private <T> void requestPost(String url,
                                 String paramsJson,
                                 final Object tag,
                                 long timeOut,
                                 final boolean isShowError,
                                 final OnHttpCallback<T> onHttpCallback) {
        // An offline request ends here, after its callback has already received code 44.
        if (!prepareCheckRequest(onHttpCallback)) {
            return;
        }

        // The body JSON, which may be null, goes to SignUtils before the request is handed to
        // HttpManager2.
        SignUtils.getInstance().addSignedHeaders(paramsJson);

        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onSuccess(String responseJsonStr, Call call, Response response) {
                BaseDataResponse<T> result = null;
                // A 400–599 status that arrives in onSuccess becomes code 47 without the body
                // being parsed.
                if (response.code() >= 400 && response.code() <= 599) {
                    result = buildServerErrorResponse();
                } else {
                    // T is recovered from the callback's runtime class as the first type argument
                    // of its generic superclass. The cast works only when that superclass is
                    // parameterized, as with an anonymous subclass of a generic class declared
                    // with a concrete argument. If that argument is UserInfo, toTypeOf yields
                    // BaseDataResponse<UserInfo> and Gson fills data with a UserInfo.
                    Type[] types = ((ParameterizedType) onHttpCallback.getClass()
                            .getGenericSuperclass()).getActualTypeArguments();
                    Type type = types[0];
                    ParameterizedType parameterizedType = toTypeOf(BaseDataResponse.class, type);
                    try {
                        // A JsonSyntaxException, or an empty body that leaves result null, becomes
                        // code 48.
                        result = gson.fromJson(responseJsonStr, parameterizedType);
                    } catch (JsonSyntaxException e) {
                        result = buildJsonErrorResponse();
                    }
                    if (result == null) {
                        result = buildJsonErrorResponse();
                    }
                }
                // The caller's isShowError matters only for codes that have no branch of their own
                // in onRequestFail.
                afterRequest(onHttpCallback, result, isShowError);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Transport failures such as timeouts become code 49, with a message chosen by
                // exception type.
                BaseDataResponse<T> result = buildOtherErrorResponse(e);
                afterRequest(onHttpCallback, result, isShowError);
            }
        };

        httpInternal.post(url, paramsJson, tag, timeOut, stringCallback);
    }

    /**
     * HTTP UPLOAD 请求
     */
    public <T> void requestUpload(String url, Object tag,
                                  List<File> fileList,
                                  OnHttpCallback<T> callback) {
        requestUpload(url, tag, null, fileList, callback);
    }

    /**
     * HTTP UPLOAD 请求
     */
    public <T> void requestUpload(String url, Object tag,
                                  Map<String, String> params,
                                  List<File> fileList,
                                  final OnHttpCallback<T> onHttpCallback) {
        // Same flow as requestPost, except that signing uses an empty string rather than a JSON
        // body, errors are always shown and upload progress is forwarded to the callback.
        if (!prepareCheckRequest(onHttpCallback)) {
            return;
        }

        //header签名
        SignUtils.getInstance().addSignedHeaders("");

        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onSuccess(String responseJsonStr, Call call, Response response) {
                BaseDataResponse<T> result = null;
                if (response.code() >= 400 && response.code() <= 599) {
                    result = buildServerErrorResponse();
                } else {
                    // Same type recovery as in requestPost, so the callback's generic superclass
                    // must carry T.
                    Type[] types = ((ParameterizedType) onHttpCallback.getClass()
                            .getGenericSuperclass()).getActualTypeArguments();
                    Type type = types[0];
                    ParameterizedType parameterizedType = toTypeOf(BaseDataResponse.class, type);
                    try {
                        result = gson.fromJson(responseJsonStr, parameterizedType);
                    } catch (JsonSyntaxException e) {
                        result = buildJsonErrorResponse();
                    }
                    if (result == null) {
                        result = buildJsonErrorResponse();
                    }
                }
                // Uploads always pass true, so any unhandled error code reaches the global toast
                // or dialog.
                final boolean showError = true;
                afterRequest(onHttpCallback, result, showError);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                BaseDataResponse<T> result = buildOtherErrorResponse(e);
                afterRequest(onHttpCallback, result, true);
            }

            @Override
            public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                onHttpCallback.upProgress(currentSize, totalSize, progress, networkSpeed);
            }
        };

        // A null params map selects the files-only upload; otherwise the map is sent alongside the
        // files.
        if (params != null) {
            httpInternal.uploadWithParams(url,
                    tag,
                    params,
                    fileList,
                    stringCallback);
        } else {
            httpInternal.upload(url, tag, fileList, stringCallback);
        }
    }

    /**
     * T is fixed to File, so no type reflection is needed. The FileCallback saves into
     * directory/fileName, and a normal status yields code 0 with that File as data.
     */
    public void requestDownload(String url, Object tag, String directory, String fileName, final OnHttpCallback<File> onHttpCallback) {
        if (!prepareCheckRequest(onHttpCallback))
            return;

        FileCallback fileCallback = new FileCallback(directory, fileName) {

            @Override
            public void onSuccess(File data, Call call, Response response) {
                BaseDataResponse<File> result = null;
                // A 400–599 status is reported as code 47, and the File passed in is not handed to
                // the callback.
                if (response.code() >= 400 && response.code() <= 599) {
                    result = buildServerErrorResponse();
                } else {
                    result = new BaseDataResponse<>();
                    result.code = 0;
                    result.data = data;
                }
                afterRequest(onHttpCallback, result, true);
            }

            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                onHttpCallback.downloadProgress(currentSize, totalSize, progress, networkSpeed);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                BaseDataResponse<File> result = buildOtherErrorResponse(e);
                afterRequest(onHttpCallback, result, true);
            }
        };

        httpInternal.download(url, tag, fileCallback);
    }

    /**
     * Minimal ParameterizedType that Gson accepts as a target type: the raw class plus its
     * arguments, with a null owner, which suits a top-level class like BaseDataResponse.
     */
    private ParameterizedType toTypeOf(final Class raw, final Type... args) {
        return new ParameterizedType() {
            @Override
            public Type getOwnerType() {
                return null;
            }

            @Override
            public Type getRawType() {
                return raw;
            }

            @Override
            public Type[] getActualTypeArguments() {
                return args;
            }
        };
    }
}
