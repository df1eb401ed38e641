package com.lc.peipei;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standin.room.RoomSocketServer;
import standin.server.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric as a person would: the stand-in server on loopback, the permissions
 * granted, a screen started from an intent, the main looper run until the screen goes on.
 */
public class AppRunner {

    public static ApiServer server;

    public static RoomSocketServer room;

    /**
     * Starts the stand-in web API server and room socket once and points the app at them. Each
     * Robolectric sandbox (e.g. another graphics mode) has its own AppRunner and servers, so the
     * addresses are set again on every call.
     */
    public static ApiServer startServer() {
        if (server == null) try {
            server = ApiServer.start(0);
            room = RoomSocketServer.start(0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("peipei.server", "http://127.0.0.1:" + server.port());
        System.setProperty("peipei.room.socket", "127.0.0.1:" + room.port());
        return server;
    }

    public static void grantPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        enableTaps();
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        idle(300);
        return controller.get();
    }

    /**
     * ButterKnife drops taps until the main looper runs after one; a test that ended right after a
     * tap would leave the next screen's first tap dropped.
     */
    public static void enableTaps() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper for ms milliseconds, so that answers from worker threads arrive. */
    public static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the screen starts another one, or timeoutMs passes. */
    public static Intent nextScreen(Activity activity, long timeoutMs) {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            idle(50);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
        }
        return null;
    }

    /**
     * On a first start the launcher screen opens the guide: its pages are paged through, the last one
     * tapped, and the guide's result goes back to the launcher screen; gives the screen that one goes on to.
     */
    public static Intent throughGuide(Activity welcome, Intent guide) {
        org.junit.Assert.assertEquals(com.lc.peipei.activity.GuideActivity.class.getName(), guide.getComponent().getClassName());
        enableTaps();
        ActivityController<com.lc.peipei.activity.GuideActivity> controller = Robolectric.buildActivity(com.lc.peipei.activity.GuideActivity.class, guide).setup();
        Activity activity = controller.get();
        android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) activity.findViewById(com.lc.peipei.R.id.guide);
        for (int i = 1; i < pages.getAdapter().getCount(); i++) {
            pages.setCurrentItem(i);
            idle(50);
        }
        pages.getChildAt(pages.getChildCount() - 1).performClick();
        org.junit.Assert.assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        shadowOf(welcome).receiveResult(guide, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        return nextScreen(welcome, 5000);
    }

    /** The texts a person sees on the screen. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
