// Stand-in for the zcx helper library: a form-encoded POST request.
package com.zcx.helper.http;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public abstract class AsyPost<T> extends Asy<T> {

    public AsyPost(AsyCallBack<T> callBack) {
        super(callBack);
    }

    @Override
    protected Request request(String url, Map<String, Object> params) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            body.add(e.getKey(), String.valueOf(e.getValue()));
        }
        return new Request.Builder().url(url).post(body.build()).build();
    }
}
