/*
 * Stand-in for OkGo 2.x's OkGo: the app's one HTTP client, holding the settings (timeouts, cache
 * mode and time, retry count, cookie store, debug log), the common headers sent with every request,
 * and the cancelling of requests by tag. The HTTP itself is handed on to OkHttp 3.12; answers are
 * called back on the main thread. Written from the app's calls only.
 */
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Call;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private static Context context;

    private final Handler delivery = new Handler(Looper.getMainLooper());
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private OkHttpClient client = new OkHttpClient();
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private long cacheTime = Long.MAX_VALUE;
    private int retryCount = 0;

    private OkGo() {
    }

    public static void init(Application app) {
        context = app;
    }

    /**
     * Gives null before init; OkGo throws IllegalStateException instead.
     */
    public static Context getContext() {
        return context;
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /**
     * Logs each request and its answer (and, with isLogException, its failure) under the given
     * tag at the given level.
     */
    public OkGo debug(String tag, final Level level, final boolean isLogException) {
        final Logger logger = Logger.getLogger(tag);
        client = client.newBuilder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                logger.log(level, "--> " + request.method() + " " + request.url());
                long start = System.nanoTime();
                try {
                    Response response = chain.proceed(request);
                    long ms = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
                    logger.log(level, "<-- " + response.code() + " " + request.url() + " (" + ms + "ms)");
                    return response;
                } catch (IOException e) {
                    if (isLogException) {
                        logger.log(level, "<-- HTTP FAILED: " + request.url(), e);
                    }
                    throw e;
                }
            }
        }).build();
        return this;
    }

    public OkGo addInterceptor(Interceptor interceptor) {
        client = client.newBuilder().addInterceptor(interceptor).build();
        return this;
    }

    public OkGo setConnectTimeout(long milliseconds) {
        client = client.newBuilder().connectTimeout(milliseconds, TimeUnit.MILLISECONDS).build();
        return this;
    }

    public OkGo setReadTimeOut(long milliseconds) {
        client = client.newBuilder().readTimeout(milliseconds, TimeUnit.MILLISECONDS).build();
        return this;
    }

    public OkGo setWriteTimeOut(long milliseconds) {
        client = client.newBuilder().writeTimeout(milliseconds, TimeUnit.MILLISECONDS).build();
        return this;
    }

    public OkGo setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    /** How long, in ms, a stored answer may stand in for a failed request. */
    public OkGo setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return this;
    }

    /** How many times a request that fails on the network is sent again before it is reported. */
    public OkGo setRetryCount(int retryCount) {
        // A negative count is taken as 0 here; OkGo throws IllegalArgumentException.
        this.retryCount = Math.max(0, retryCount);
        return this;
    }

    /**
     * Takes the OkHttp cookie jar itself; OkGo takes its own CookieStore and wraps it in a
     * CookieJarImpl.
     */
    public OkGo setCookieStore(CookieJar cookieStore) {
        client = client.newBuilder().cookieJar(cookieStore).build();
        return this;
    }

    /** Adds the headers to those sent with every later request, replacing any of the same name. */
    public OkGo addCommonHeaders(HttpHeaders headers) {
        commonHeaders.putAll(headers);
        return this;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /** The main-thread handler the callbacks are run on. */
    public Handler getDelivery() {
        return delivery;
    }

    /** Cancels every queued or running request that was given this tag. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public void cancelAll() {
        client.dispatcher().cancelAll();
    }
}
