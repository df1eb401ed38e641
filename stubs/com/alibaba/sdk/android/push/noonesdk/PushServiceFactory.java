package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

/**
 * Stand-in for the Alibaba Cloud push SDK (PushServiceFactory): init and the one in-process push
 * service, which reports success to each callback.
 */
public class PushServiceFactory {
    private static CloudPushService service;

    public static void init(Context context) {
        getCloudPushService();
    }

    public static synchronized CloudPushService getCloudPushService() {
        if (service == null) {
            service = new CloudPushService() {
                final String deviceId = UUID.randomUUID().toString().replace("-", "");

                @Override
                public void register(Context context, CommonCallback callback) {
                    if (callback != null) {
                        callback.onSuccess(deviceId);
                    }
                }

                @Override
                public void bindAccount(String account, CommonCallback callback) {
                    if (callback != null) {
                        callback.onSuccess(account);
                    }
                }
            };
        }
        return service;
    }
}
