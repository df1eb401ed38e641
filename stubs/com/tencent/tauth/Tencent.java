package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the QQ open SDK (com.tencent.tauth.Tencent). QQ sharing is an outside service that is not
 * rebuilt: a share goes nowhere and its outcome (ret 0 with the request's title) is reported to the
 * listener on the main thread.
 */
public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        report(params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        report(params, listener);
    }

    /**
     * Results come straight to the listener, so there is no activity result to hand on.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private void report(Bundle params, final IUiListener listener) {
        if (listener == null) {
            return;
        }
        final JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("appid", appId);
            response.put("title", params.getString("title"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response);
            }
        });
    }
}
