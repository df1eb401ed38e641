// Stand-in for Tencent's COS v4 SDK (com.tencent.cos): object storage on the stand-in web API server.
// A put sends the local file by HTTP PUT to <peipei.server>/files/<cosPath> on a worker thread and
// reports on the main looper (the app opens its progress dialog right after starting the put).
// A get fetches <peipei.server>/files/<path of the object URL> (the URL as written when the setting
// is unset) into the save folder under the URL's file name, reporting on the worker thread.
package com.tencent.cos;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.GetObjectRequest;
import com.tencent.cos.model.PutObjectRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class COSClient {
    private static final OkHttpClient http = new OkHttpClient();

    /**
     * The arguments are ignored in this stub; the real client uses the app id and config to reach
     * the cloud bucket.
     */
    public COSClient(Context context, String appId, COSConfig config, String persistenceId) {
    }

    public void putObjectAsyn(final PutObjectRequest request) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final COSResult result = new COSResult();
                final File file = new File(request.getSrcPath());
                String server = System.getProperty("peipei.server");
                try {
                    if (server == null) throw new IOException("peipei.server is not set");
                    // The request's bucket and sign are never sent: the stub uploads to its own
                    // server rather than to COS.
                    Response response = http.newCall(new Request.Builder()
                            .url(server + "/files/" + request.getCosPath())
                            .put(RequestBody.create(MediaType.parse("application/octet-stream"), file))
                            .build()).execute();
                    result.code = response.isSuccessful() ? 0 : response.code();
                    result.msg = response.message();
                    response.close();
                } catch (IOException e) {
                    result.code = -1;
                    result.msg = e.toString();
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (result.code == 0) {
                            // Progress comes only once, at full size after the upload ends, not as
                            // the bytes go out.
                            request.getListener().onProgress(request, file.length(), file.length());
                            request.getListener().onSuccess(request, result);
                        } else {
                            request.getListener().onFailed(request, result);
                        }
                    }
                });
            }
        }).start();
    }

    public void getObjectAsyn(final GetObjectRequest request) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                COSResult result = new COSResult();
                String server = System.getProperty("peipei.server");
                Uri uri = Uri.parse(request.getUrl());
                String url = server == null ? request.getUrl() : server + "/files" + uri.getPath();
                try {
                    Response response = http.newCall(new Request.Builder().url(url).build()).execute();
                    if (!response.isSuccessful()) {
                        result.code = response.code();
                        result.msg = response.message();
                        response.close();
                        request.getListener().onFailed(request, result);
                        return;
                    }
                    File dir = new File(request.getSavePath());
                    dir.mkdirs();
                    byte[] body = response.body().bytes();
                    OutputStream out = new FileOutputStream(new File(dir, uri.getLastPathSegment()));
                    out.write(body);
                    out.close();
                    result.msg = response.message();
                    request.getListener().onProgress(request, body.length, body.length);
                    request.getListener().onSuccess(request, result);
                } catch (IOException e) {
                    result.code = -1;
                    result.msg = e.toString();
                    request.getListener().onFailed(request, result);
                }
            }
        }).start();
    }
}
