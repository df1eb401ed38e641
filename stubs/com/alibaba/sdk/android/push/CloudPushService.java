package com.alibaba.sdk.android.push;

import android.content.Context;

/**
 * Stand-in for the Alibaba Cloud push SDK: the push service BaseApplication hands out. register and
 * bindAccount report success; the bound account's pushes are shown as notifications (PushServiceFactory).
 */
public interface CloudPushService {
    void register(Context context, CommonCallback callback);

    void bindAccount(String account, CommonCallback callback);
}
