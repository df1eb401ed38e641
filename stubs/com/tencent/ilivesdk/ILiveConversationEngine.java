// Stand-in for Tencent's iLive SDK (com.tencent.ilivesdk): sends IM messages through the TIM stand-in.
package com.tencent.ilivesdk;

import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

public class ILiveConversationEngine {

    /**
     * A null message (the app's builder gives null for an empty or too long text) is refused.
     */
    public void sendGroupMessage(String groupId, TIMMessage msg, final ILiveCallBack callBack) {
        if (msg == null) {
            callBack.onError("IMSDK", 6004, "invalid message");
            return;
        }
        TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId).sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError("IMSDK", code, desc);
            }

            @Override
            public void onSuccess(TIMMessage message) {
                callBack.onSuccess(message);
            }
        });
    }
}
