// Stand-in for the zcx helper library: the shared http client (okhttp3), its cache, its loading dialog,
// and the server address setting: the system property peipei.server (e.g. http://127.0.0.1:8123), when
// set, replaces the scheme, host and port of every request address; the path stays.
package com.zcx.helper.http;

import android.app.ProgressDialog;
import android.content.Context;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class Http {

    private static final Http INSTANCE = new Http();

    private OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "http");
            thread.setDaemon(true);
            return thread;
        }
    });
    private ProgressDialog dialog;

    public static Http getInstance() {
        return INSTANCE;
    }

    /** The address with its scheme, host and port taken from the peipei.server property, if set. */
    public static String serverUrl(String url) {
        String server = System.getProperty("peipei.server");
        int scheme = url.indexOf("://");
        if (server == null || server.isEmpty() || scheme < 0) {
            return url;
        }
        int path = url.indexOf('/', scheme + 3);
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + (path < 0 ? "/" : url.substring(path));
    }

    public void setCache(String dir, int size) {
        client = client.newBuilder().cache(new Cache(new File(dir), size)).build();
    }

    /** Shows the loading dialog over the given activity. */
    public void show(Context context) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    OkHttpClient client() {
        return client;
    }

    ExecutorService executor() {
        return executor;
    }
}
