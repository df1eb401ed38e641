package com.xiaomi.mipush.sdk;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Stand-in for the Xiaomi push SDK (MiPushClient). Push services are not rebuilt: registering does
 * nothing, and clearing notifications cancels this app's notifications.
 */
public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void clearNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
