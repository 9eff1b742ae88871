/*
 * Stand-in for OkGo 2.x's request.PostRequest: a POST whose body is the JSON given to upJson, or
 * else a multipart form when files are among the parameters (its upload progress reported to the
 * callback), or else a plain form of the parameters.
 */
package com.lzy.okgo.request;

import android.os.SystemClock;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class PostRequest extends BaseRequest<PostRequest> {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private String json;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest upJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected Request.Builder newRequestBuilder(AbsCallback<?> callback) {
        return new Request.Builder().url(url).post(body(callback));
    }

    private RequestBody body(AbsCallback<?> callback) {
        if (json != null) {
            return RequestBody.create(JSON, json);
        }
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    form.add(entry.getKey(), value);
                }
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                multipart.addFormDataPart(entry.getKey(), value);
            }
        }
        for (Map.Entry<String, List<HttpParams.FileWrapper>> entry : params.fileParamsMap.entrySet()) {
            for (HttpParams.FileWrapper wrapper : entry.getValue()) {
                String type = URLConnection.guessContentTypeFromName(wrapper.fileName);
                MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                multipart.addFormDataPart(entry.getKey(), wrapper.fileName, RequestBody.create(mediaType, wrapper.file));
            }
        }
        // OkGo wraps every request body, JSON and plain forms included, to report upload progress;
        // this stub reports progress only for multipart bodies.
        return new ProgressRequestBody(multipart.build(), callback);
    }

    @Override
    protected String cacheKey() {
        // OkGo's default cache key is the URL built from the URL parameters alone; this stub also
        // adds the method, the JSON text or the file paths.
        StringBuilder key = new StringBuilder("POST ").append(url).append('\n');
        if (json != null) {
            key.append(json);
        } else {
            key.append(params.urlParamsMap);
            for (Map.Entry<String, List<HttpParams.FileWrapper>> entry : params.fileParamsMap.entrySet()) {
                for (HttpParams.FileWrapper wrapper : entry.getValue()) {
                    key.append('\n').append(entry.getKey()).append('=').append(wrapper.file.getAbsolutePath());
                }
            }
        }
        return key.toString();
    }

    /** Passes the body on, reporting to the callback on the main thread how much has been sent. */
    private static final class ProgressRequestBody extends RequestBody {
        private static final long PROGRESS_INTERVAL = 200;

        private final RequestBody delegate;
        private final AbsCallback<?> callback;

        ProgressRequestBody(RequestBody delegate, AbsCallback<?> callback) {
            this.delegate = delegate;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            final long start = SystemClock.elapsedRealtime();
            Sink counting = new ForwardingSink(sink) {
                private long written;
                private long lastReport;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    long now = SystemClock.elapsedRealtime();
                    if (now - lastReport >= PROGRESS_INTERVAL || written == total) {
                        lastReport = now;
                        post(written, total, Math.max(1, now - start));
                    }
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            delegate.writeTo(buffered);
            buffered.flush();
        }

        private void post(final long current, final long total, long elapsedMs) {
            final float progress = total > 0 ? current * 1f / total : 0f;
            final long speed = current * 1000 / elapsedMs;
            OkGo.getInstance().getDelivery().post(new Runnable() {
                @Override
                public void run() {
                    callback.upProgress(current, total, progress, speed);
                }
            });
        }
    }
}
