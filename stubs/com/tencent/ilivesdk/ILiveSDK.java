// Stand-in for Tencent's iLive SDK (com.tencent.ilivesdk): entry point; IM runs on the in-process
// TIM stand-in, audio and video have no device behind them.
package com.tencent.ilivesdk;

import android.content.Context;

import com.tencent.TIMManager;
import com.tencent.av.sdk.AVContext;
import com.tencent.av.sdk.AVVideoCtrl;

public class ILiveSDK {
    private static final ILiveSDK instance = new ILiveSDK();
    private final ILiveConversationEngine conversationEngine = new ILiveConversationEngine();
    private final AVContext avContext = new AVContext();
    private final AVVideoCtrl avVideoCtrl = new AVVideoCtrl();

    public static ILiveSDK getInstance() {
        return instance;
    }

    public void initSdk(Context context, int appId, int accountType) {
        TIMManager.getInstance().init(context);
    }

    public ILiveConversationEngine getConversationEngine() {
        return conversationEngine;
    }

    public AVContext getAVContext() {
        return avContext;
    }

    public AVVideoCtrl getAvVideoCtrl() {
        return avVideoCtrl;
    }
}
