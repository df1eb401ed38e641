package com.mivinia.tim;

import android.content.Context;

import com.zcx.helper.app.AppApplication;

/**
 * Gives the IM module the application context. The app's Application (BaseApplication) is the
 * zcx AppApplication, so this module reads it from there.
 */
public class MyApplication {

    public static Context getContext() {
        return AppApplication.INSTANCE;
    }
}
