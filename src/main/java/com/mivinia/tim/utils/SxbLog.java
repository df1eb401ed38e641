/*
 * Thin wrappers that pass the tag and message straight to android.util.Log at debug, warning and
 * verbose level.
 */
package com.mivinia.tim.utils;

import android.util.Log;

/**
 * 日志输出
 */
public class SxbLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }
}
