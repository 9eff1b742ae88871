/*
 * Stand-in for OkGo 2.x's callback.AbsCallback: what a request reports to. The answer is turned
 * into T off the main thread (convertResponse); onSuccess, onError and the progress calls then run
 * on the main thread. Any HTTP status that brings an answer goes to onSuccess.
 */
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Lacks OkGo's onBefore, onCacheSuccess and onAfter.
 */
public abstract class AbsCallback<T> {

    /** Reads the answer's body into T; runs on OkHttp's thread. */
    public abstract T convertResponse(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** The request failed; response is null when no answer came. */
    public void onError(Call call, Response response, Exception e) {
    }

    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
