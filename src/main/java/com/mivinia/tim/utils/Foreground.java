/*
 * Tracks whether any activity is visible by counting activity starts minus stops through
 * Application lifecycle callbacks. get() creates the counter and registers it with
 * AppApplication.INSTANCE. Activities started before the first get() are therefore not counted.
 */
package com.mivinia.tim.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.zcx.helper.app.AppApplication;

/**
 * 应用是否在前台：统计已启动(onStart)而未停止(onStop)的界面数。
 * 第一次 get() 时向 Application 注册，应在 Application.onCreate 中先调用一次。
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {

    private static Foreground instance;
    private Application application;
    /**
     * Never goes below zero. A stop with no recorded start, such as one for an activity started
     * before registration, is ignored.
     */
    private int started;

    /** The counter of the running Application (one per process; a new one when it is another). */
    public static Foreground get() {
        // When AppApplication.INSTANCE is a different object, a fresh counter starting at zero is
        // created and registered with it.
        if (instance == null || instance.application != AppApplication.INSTANCE) {
            instance = new Foreground();
            instance.application = AppApplication.INSTANCE;
            AppApplication.INSTANCE.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public boolean isForeground() {
        // Example: A starts (1), B starts (2), A stops (1), so the app is still in the foreground;
        // B stops (0), so it is in the background.
        return started > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0) started--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
