// Stand-in for the zcx helper library: what AsyPost, AsyGet and AsyPostForm share. The public fields of
// the request class are its parameters; the address is its @HttpServer value + @HttpInlet value. The call
// and parser() run on a worker thread, the callbacks on the main thread.
package com.zcx.helper.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpServer;
import com.zcx.helper.util.UtilToast;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public abstract class Asy<T> {

    /** Message for the callbacks; parser() sets it when the answer is a failure. */
    protected String TOAST = "";

    private final AsyCallBack<T> callBack;

    public Asy(AsyCallBack<T> callBack) {
        this.callBack = callBack;
    }

    /** Turns the answer into the result; null means failure (with the message in TOAST). */
    protected T parser(JSONObject o) throws Exception {
        return null;
    }

    /** Builds the request for this address and these parameters (values are String or File). */
    protected abstract Request request(String url, Map<String, Object> params);

    public void execute() {
        execute(null, true);
    }

    public void execute(boolean show) {
        execute(null, show);
    }

    public void execute(Object o) {
        execute(o, true);
    }

    /** o: the caller (a Context, a fragment, a class...), handed back to the 4-argument onSuccess; show: whether the real library shows its loading dialog. */
    public void execute(final Object o, boolean show) {
        final Handler main = new Handler(Looper.getMainLooper());
        final Request request = request(Http.serverUrl(url()), params());
        final AsyCallBack<T> back = callBack;
        TOAST = "";
        main.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (back != null) back.onStart(0);
                } catch (Exception e) {
                    Log.e("Asy", "onStart", e);
                }
            }
        });
        Http.getInstance().executor().execute(new Runnable() {
            @Override
            public void run() {
                T t = null;
                try {
                    Response response = Http.getInstance().client().newCall(request).execute();
                    String body = response.body().string();
                    response.close();
                    t = parser(new JSONObject(body));
                } catch (java.io.IOException e) {
                    Log.e("Asy", request.url().toString(), e);
                    TOAST = "网络连接失败";
                } catch (Exception e) {
                    Log.e("Asy", request.url().toString(), e);
                    TOAST = "数据解析失败";
                }
                final T result = t;
                final String toast = TOAST;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (back == null) return;
                        try {
                            if (result != null) {
                                back.onSuccess(toast, 0, o, result);
                            } else {
                                if (toast != null && !toast.equals("")) UtilToast.show(toast);
                                back.onFail(toast, 0);
                            }
                        } catch (Exception e) {
                            Log.e("Asy", "callback", e);
                        }
                        try {
                            back.onEnd(toast, 0);
                        } catch (Exception e) {
                            Log.e("Asy", "onEnd", e);
                        }
                    }
                });
            }
        });
    }

    private String url() {
        HttpServer server = null;
        HttpInlet inlet = null;
        for (Class<?> c = getClass(); c != null && (server == null || inlet == null); c = c.getSuperclass()) {
            if (server == null) server = c.getAnnotation(HttpServer.class);
            if (inlet == null) inlet = c.getAnnotation(HttpInlet.class);
        }
        return (server == null ? "" : server.value()) + (inlet == null ? "" : inlet.value());
    }

    /** Public instance fields (own and inherited) that hold a value; Files stay Files, the rest become text. */
    private Map<String, Object> params() {
        Map<String, Object> params = new LinkedHashMap<>();
        for (Field field : getClass().getFields()) {
            int m = field.getModifiers();
            if (Modifier.isStatic(m) || Modifier.isFinal(m) || Modifier.isTransient(m)) continue;
            try {
                Object value = field.get(this);
                if (value == null) continue;
                params.put(field.getName(), value instanceof java.io.File ? value : String.valueOf(value));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return params;
    }
}
