/*
 * Stand-in for OkGo 2.x's request.BaseRequest: what a GET or POST request shares. It is built with
 * the common headers, its parameters and tag, sent through OkGo's OkHttp client (sent again on a
 * network failure up to the retry count), and its answer is reported to the callback on the main
 * thread. A cancelled request reports nothing. With CacheMode.REQUEST_FAILED_READ_CACHE, a request
 * that still fails is answered from the last answer to the same request, if younger than the
 * cache time.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stored answers live only in memory here and are lost with the process; OkGo keeps them in its
 * database.
 */
public abstract class BaseRequest<R extends BaseRequest<R>> {

    /** Stored answers: body, answer without body, and when it came, by request. */
    private static final Map<String, CachedAnswer> CACHE = new ConcurrentHashMap<>();

    protected final String url;
    protected final HttpParams params = new HttpParams();
    private Object tag;
    private long connectTimeout;

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public R params(String key, String value) {
        params.put(key, value);
        return self();
    }

    public R params(HttpParams httpParams) {
        params.put(httpParams);
        return self();
    }

    /** Connect timeout of this request alone, in ms, in place of OkGo's. */
    public R connTimeOut(long milliseconds) {
        this.connectTimeout = milliseconds;
        return self();
    }

    /** The request with its address, method and body; the headers and tag are added after. */
    protected abstract Request.Builder newRequestBuilder(AbsCallback<?> callback);

    /** Text that tells this request apart from others to the same address, for the cache. */
    protected abstract String cacheKey();

    public <T> void execute(final AbsCallback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        Request.Builder builder = newRequestBuilder(callback);
        for (Map.Entry<String, String> header : okGo.getCommonHeaders().toMap().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (tag != null) {
            builder.tag(tag);
        }
        OkHttpClient client = okGo.getOkHttpClient();
        if (connectTimeout > 0) {
            // The new client shares the dispatcher, so cancelling by tag still reaches the call.
            client = client.newBuilder().connectTimeout(connectTimeout, TimeUnit.MILLISECONDS).build();
        }
        // Downloads are not kept in memory, so they have no cached answer.
        final boolean cached = okGo.getCacheMode() == CacheMode.REQUEST_FAILED_READ_CACHE
                && !(callback instanceof FileCallback);
        final String key = cacheKey();
        final int retryCount = okGo.getRetryCount();
        client.newCall(builder.build()).enqueue(new Callback() {
            private int tries = 0;

            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                if (tries < retryCount) {
                    tries++;
                    call.clone().enqueue(this);
                    return;
                }
                CachedAnswer answer = cached ? CACHE.get(key) : null;
                if (answer != null && System.currentTimeMillis() - answer.time <= okGo.getCacheTime()) {
                    Response response = answer.response.newBuilder()
                            .body(ResponseBody.create(answer.contentType, answer.body)).build();
                    // A stored answer goes to onSuccess here; OkGo gives it to onCacheSuccess.
                    deliver(callback, call, response);
                } else {
                    postError(callback, call, null, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (cached && response.isSuccessful() && response.body() != null) {
                    try {
                        ResponseBody body = response.body();
                        CachedAnswer answer = new CachedAnswer(response, body.contentType(), body.bytes());
                        CACHE.put(key, answer);
                        response = response.newBuilder()
                                .body(ResponseBody.create(answer.contentType, answer.body)).build();
                        removeStaleAnswers(okGo.getCacheTime());
                    } catch (IOException e) {
                        onFailure(call, e);
                        return;
                    }
                }
                deliver(callback, call, response);
            }
        });
    }

    private static <T> void deliver(final AbsCallback<T> callback, final Call call, final Response response) {
        final T data;
        try {
            data = callback.convertResponse(response);
        } catch (Exception e) {
            if (!call.isCanceled()) {
                postError(callback, call, response, e);
            }
            return;
        } finally {
            response.close();
        }
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (!call.isCanceled()) {
                    callback.onSuccess(data, call, response);
                }
            }
        });
    }

    private static void postError(final AbsCallback<?> callback, final Call call, final Response response,
                                  final Exception e) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, response, e);
            }
        });
    }

    private static void removeStaleAnswers(long cacheTime) {
        long now = System.currentTimeMillis();
        for (Iterator<CachedAnswer> it = CACHE.values().iterator(); it.hasNext(); ) {
            if (now - it.next().time > cacheTime) {
                it.remove();
            }
        }
    }

    private static final class CachedAnswer {
        final Response response;
        final MediaType contentType;
        final byte[] body;
        final long time = System.currentTimeMillis();

        CachedAnswer(Response response, MediaType contentType, byte[] body) {
            this.response = response.newBuilder().body(null).build();
            this.contentType = contentType;
            this.body = body;
        }
    }
}
