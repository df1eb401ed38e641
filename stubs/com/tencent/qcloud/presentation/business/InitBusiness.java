// Stand-in for Tencent's IM companion module (com.tencent.qcloud.presentation): starts the IM client
// (the in-process TIM stand-in).
package com.tencent.qcloud.presentation.business;

import android.content.Context;

import com.tencent.TIMManager;

public class InitBusiness {

    private InitBusiness() {
    }

    /**
     * logLevel is a TIMLogLevel ordinal; the stand-in client writes no log.
     */
    public static void start(Context context, int logLevel) {
        TIMManager.getInstance().init(context);
    }
}
