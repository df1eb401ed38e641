package com.alibaba.sdk.android.push;

import android.content.Context;

/**
 * Stand-in for the Alibaba Cloud push SDK: the push service BaseApplication hands out. Push services
 * are not rebuilt: register and bindAccount report success.
 */
public interface CloudPushService {
    void register(Context context, CommonCallback callback);

    void bindAccount(String account, CommonCallback callback);
}
