/*
 * Binding an account starts one daemon thread that, every second, asks the server named by the
 * peipei.server property for that account's pushes and posts them to the main looper. Each is
 * shown as a notification that opens its activity with its extras; init must run first, because
 * show needs its context.
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.UUID;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the Alibaba Cloud push SDK (PushServiceFactory): init and the one in-process push
 * service, which reports success to each callback. Once an account is bound it takes the account's
 * pushes from the stand-in server (<peipei.server>/push/pull, every second) and shows each as the
 * push service's notification: its title and summary, and a tap opens its activity with its extras.
 */
public class PushServiceFactory {
    private static CloudPushService service;
    private static Context context;
    private static volatile String account;
    private static Thread channel;
    private static int notified = 100;

    public static void init(Context context) {
        PushServiceFactory.context = context.getApplicationContext();
        getCloudPushService();
    }

    public static synchronized CloudPushService getCloudPushService() {
        if (service == null) {
            service = new CloudPushService() {
                final String deviceId = UUID.randomUUID().toString().replace("-", "");

                @Override
                public void register(Context context, CommonCallback callback) {
                    if (callback != null) {
                        // register always reports success at once with a random id and never calls
                        // onFailed, unlike the real SDK, which registers the device with the push
                        // server.
                        callback.onSuccess(deviceId);
                    }
                }

                @Override
                public void bindAccount(String account, CommonCallback callback) {
                    PushServiceFactory.account = account;
                    listen();
                    if (callback != null) {
                        callback.onSuccess(account);
                    }
                }
            };
        }
        return service;
    }

    private static synchronized void listen() {
        if (channel != null) {
            return;
        }
        channel = new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient http = new OkHttpClient();
                while (true) {
                    try {
                        Thread.sleep(1000);
                        String server = System.getProperty("peipei.server");
                        if (server == null) continue;
                        Response response = http.newCall(new Request.Builder().url(server + "/push/pull?account=" + account).build()).execute();
                        final JSONArray pushes = new JSONObject(response.body().string()).getJSONArray("data");
                        if (pushes.length() > 0) new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < pushes.length(); i++) {
                                    show(pushes.optJSONObject(i));
                                }
                            }
                        });
                    } catch (InterruptedException e) {
                        return;
                    } catch (Exception e) {
                        // no answer this time: asks again
                    }
                }
            }
        });
        channel.setDaemon(true);
        channel.start();
    }

    private static void show(JSONObject push) {
        Intent intent = new Intent().setClassName(context, push.optString("activity")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        JSONObject extras = push.optJSONObject("extras");
        for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = extras.opt(key);
            if (value instanceof Integer) intent.putExtra(key, (Integer) value);
            else intent.putExtra(key, String.valueOf(value));
        }
        int id = notified++;
        Notification notification = new Notification.Builder(context)
                .setContentTitle(push.optString("title"))
                .setContentText(push.optString("summary"))
                .setSmallIcon(context.getApplicationInfo().icon)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                .build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
    }
}
