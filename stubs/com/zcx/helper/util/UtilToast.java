// Stand-in for the zcx helper library: shows a short toast from anywhere (posted to the main thread).
package com.zcx.helper.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zcx.helper.app.AppApplication;

public class UtilToast {

    public static void show(final String text) {
        if (AppApplication.INSTANCE == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppApplication.INSTANCE, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
