// Stand-in for the zcx helper library: the app update service. StartService starts it and hands it to the
// callback; updata(url, title) downloads the package file to the app's external files.
package com.zcx.helper.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.zcx.helper.app.AppApplication;
import com.zcx.helper.http.Http;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class UpdataService extends Service {

    private static CallBack pending;

    public static void StartService(CallBack callBack) {
        pending = callBack;
        AppApplication.INSTANCE.startService(new Intent(AppApplication.INSTANCE, UpdataService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (pending != null) {
            CallBack callBack = pending;
            pending = null;
            callBack.onCallBack(this);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void updata(final String url, final String title) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(getExternalFilesDir(null), title + ".apk");
                try (InputStream in = new URL(Http.serverUrl(url)).openStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                } catch (Exception e) {
                    Log.e("UpdataService", url, e);
                }
                stopSelf();
            }
        }).start();
    }

    public interface CallBack {
        void onCallBack(UpdataService updataService);
    }
}
