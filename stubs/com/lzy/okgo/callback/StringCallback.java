/*
 * Stand-in for OkGo 2.x's callback.StringCallback: hands the answer's body on as a String.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.exception.OkGoException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(Response response) throws Exception {
        ResponseBody body = response.body();
        if (body == null) {
            throw new OkGoException("服务器没有返回数据");
        }
        return body.string();
    }
}
