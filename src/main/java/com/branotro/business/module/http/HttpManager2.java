/*
 * Wraps the OkGo HTTP client behind one app-level object. initOkGo must run before any request so
 * that the shared headers, timeouts, caching, retries, cookies and optional host redirect apply to
 * every later call through the OkGo singleton. post, download, upload and uploadWithParams each
 * build a request, tag it with a caller-supplied object and hand the callback to OkGo, which
 * reports the result asynchronously. Passing the same tag to cancelRequest stops those requests,
 * and cancelAllRequests stops all of them.
 */
package com.branotro.business.module.http;

import android.os.Build;
import android.text.TextUtils;

import com.branotro.business.session.UserSession;
import com.branotro.business.app.KpApplication;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

/**
 * HTTP统一管理
 */

public class HttpManager2 {
    public HttpManager2(KpApplication app) {
    }

    /**
     * 封装统一请求头
     */
    private HttpHeaders buildHeaders() {
        // The version headers are fixed literals here and are not read from the installed package.
        String versionName = "v" + "1.25.0";
        String versionCode = String.valueOf(144);
        HttpHeaders headers = new HttpHeaders();
        // The token is read once, when initOkGo builds these headers, so the Authorization header
        // reflects the session at that moment; with no token the header is left out rather than
        // sent empty.
        if (!TextUtils.isEmpty(UserSession.getToken())) {
            headers.put("Authorization", UserSession.getToken());
        }

        headers.put("Accept", "application/json");
        headers.put("versionName", versionName);
        headers.put("versionCode", versionCode);
        headers.put("RequestSource", "AndroidMch");
        headers.put("Content-Type", "application/json");
        // sysVersion carries the device's Android release string.
        headers.put("sysVersion", Build.VERSION.RELEASE);
        return headers;
    }

    /**
     * 停止所有网络请求
     */
    public void cancelAllRequests() {
        OkGo.getInstance().cancelAll();
    }

    /**
     * 停止指定tag的网络请求
     */
    public void cancelRequest(Object tag) {
        OkGo.getInstance().cancelTag(tag);
    }

    /**
     * 初始化配置
     */
    public void initOkGo() {
        // 公共请求头
        HttpHeaders headers = buildHeaders();

        // 设置Cookie SP方式持久化
        PersistentCookieStore cookieStore = new PersistentCookieStore();

        // Any exception in this block is only printed, and every setting after the failing call is
        // skipped.
        try {
            OkGo okGo = OkGo.getInstance();
            // 是否打开调试模式，影响log输出
            okGo.debug("OkGo", Level.INFO, false);
            // 设置连接超时时间
            okGo.setConnectTimeout(5000);
            // 设置读取超时时间
            okGo.setReadTimeOut(5000);
            // 设置写入超时时间
            okGo.setWriteTimeOut(5000);
            // 设置缓存模式
            okGo.setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
            // 设置缓存过期时间，unit:ms
            okGo.setCacheTime(20000);
            // 重试次数
            okGo.setRetryCount(2);
            // 设置Cookie模式
            okGo.setCookieStore(cookieStore);
            // 全局公共头
            okGo.addCommonHeaders(headers);
            // 设置了 backend.url 时，所有后台请求都发往该地址（如本机的后台替身），否则用代码中的地址
            final HttpUrl backend = HttpUrl.parse(System.getProperty("backend.url", ""));
            // The rewrite is installed only when the property parses as an absolute http or https
            // URL; otherwise each request keeps the host in its own URL.
            if (backend != null) {
                okGo.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        HttpUrl url = request.url().newBuilder().scheme(backend.scheme())
                                .host(backend.host()).port(backend.port()).build();
                        return chain.proceed(request.newBuilder().url(url).build());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通用的下载文件的方法
     *
     * @param url      下载链接
     * @param key      唯一标识
     * @param callback 回调结果
     */
    public void download(String url, Object key, FileCallback callback) {
        // Passing the same key to cancelRequest stops this download.
        OkGo.get(url)
                .tag(key)
                .execute(callback);
    }

    /**
     * Json请求
     *
     * @param servlet  接口名称
     * @param json     请求json
     * @param callback 回调
     * @param <T>      请求返回值类型
     */
    public <T> void post(String servlet, String json, Object tag, long timeout,
                         AbsCallback<T> callback) {
        // servlet is used as the full request URL as given, so the caller supplies the host.
        PostRequest request = OkGo.post(servlet);
        // With null or empty JSON text, the post goes out with no JSON body.
        if (!TextUtils.isEmpty(json)) {
            request.upJson(json);
        }
        request.tag(tag);
        // A timeout of 0 keeps the global connect timeout set in initOkGo. Any other value
        // replaces only the connect timeout for this one request, and the read and write timeouts
        // keep their global values.
        if(timeout != 0){
            request.connTimeOut(timeout);
        }
        request.execute(callback);

    }

    public <T> void upload(String servlet, Object tag, List<File> files, AbsCallback<T> callback) {

        HttpParams params = new HttpParams();
        for (File file : files) {
            String fileName = file.getName();
            // 文件名中有多个点时，只保留扩展名前的点
            String[] fileNames = fileName.split("\\.");
            // For a.b.c.jpg the parts are a, b, c and jpg, so the name becomes abc.jpg. photo.jpg
            // splits into only two parts and is kept, and a name without a dot is also kept.
            if (fileNames.length >= 3) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < fileNames.length; i++) {
                    if (i == fileNames.length - 1) {
                        sb.append(".");
                    }
                    sb.append(fileNames[i]);
                }
                fileName = sb.toString();
            }
            params.put("file", file, fileName);
        }
        PostRequest request = OkGo.post(servlet);
        request.tag(tag).params(params).execute(callback);
    }

    public <T> void uploadWithParams(String servlet, Object tag, Map<String, String> formData, List<File> files, AbsCallback<T> callback) {
        HttpParams params = new HttpParams();
        params.put(formData, false);
        // Unlike upload, this sends each file under the key file with its own name, without the
        // dot cleanup.
        params.putFileParams("file", files);
        PostRequest request = OkGo.post(servlet);
        request.tag(tag).params(params).execute(callback);
    }
}
