/*
 * Stand-in for OkGo 2.x's request.GetRequest: a GET whose parameters go into the query string.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.callback.AbsCallback;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    private HttpUrl fullUrl() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                builder.addQueryParameter(entry.getKey(), value);
            }
        }
        return builder.build();
    }

    @Override
    protected Request.Builder newRequestBuilder(AbsCallback<?> callback) {
        return new Request.Builder().url(fullUrl()).get();
    }

    @Override
    protected String cacheKey() {
        // OkGo's default cache key is the URL with its query alone; this stub puts "GET " in front
        // of it.
        return "GET " + fullUrl();
    }
}
