/*
 * Keeps at most one floating room window, in a static field, over other apps. createView does
 * nothing while a window exists. removeView takes it off the screen and clears the field, so the
 * next createView can make a new one. isFloatWindowOpAllowed tells callers whether overlays are
 * permitted before they call createView.
 */
package com.lc.peipei.tvioce.helper;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;

import com.lc.peipei.tvioce.view.FloatWindowView;

/**
 * The small floating window that keeps a chat room reachable while the app is in the background:
 * one at a time, shown over other apps at the right edge.
 */
public class EWindowManager {

    private static FloatWindowView floatWindow;

    public static void createView(Context context, String roomNumber, String title) {
        if (floatWindow != null) {
            return;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        floatWindow = new FloatWindowView(context);
        floatWindow.setRoomId(roomNumber).setName(title);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // From Android 8.0, apps can no longer add TYPE_PHONE windows and must use
        // TYPE_APPLICATION_OVERLAY.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        // Touches outside the window go to what is behind it, and the window never takes key
        // focus.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The window starts at the right edge and halfway down the screen; a 1080 px wide screen
        // and a 150 px view give x = 930.
        params.x = context.getResources().getDisplayMetrics().widthPixels - FloatWindowView.viewWidth;
        params.y = context.getResources().getDisplayMetrics().heightPixels / 2;
        floatWindow.setParams(params);
        windowManager.addView(floatWindow, params);
    }

    public static void removeView(Context context) {
        if (floatWindow != null) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeView(floatWindow);
            floatWindow = null;
        }
    }

    public static boolean isFloatWindowOpAllowed(Context context) {
        // Below Android 6.0 the overlay permission is granted at install. From 6.0 the user's
        // setting is checked.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
