/*
 * Singleton Observable that serves as an iLive live-message listener and turns each of its three
 * callbacks into one SxbMsgInfo for its observers. Each notification is delivered to every
 * registered observer on the thread that made the callback.
 */
package com.mivinia.tim.event;

import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;
import com.tencent.livesdk.ILVCustomCmd;
import com.tencent.livesdk.ILVLiveConfig;
import com.tencent.livesdk.ILVText;

import java.util.Observable;

/**
 * 直播/聊天室的房间消息：由 iLive 的消息监听送来，转给观察者一个 SxbMsgInfo
 * (msgType 0 文本 ILVText，1 命令 ILVCustomCmd，2 其他 TIMMessage)
 */
public class MessageEvent extends Observable implements ILVLiveConfig.ILVLiveMsgListener {

    private static MessageEvent instance = new MessageEvent();

    public static MessageEvent getInstance() {
        return instance;
    }

    public class SxbMsgInfo {
        public int msgType;
        public String senderId;
        public TIMUserProfile profile;
        public Object data;

        public SxbMsgInfo(int msgType, String senderId, TIMUserProfile profile, Object data) {
            this.msgType = msgType;
            this.senderId = senderId;
            this.profile = profile;
            this.data = data;
        }
    }

    private void notify(SxbMsgInfo info) {
        // java.util.Observable skips notifyObservers unless setChanged was called first.
        setChanged();
        notifyObservers(info);
    }

    @Override
    public void onNewTextMsg(ILVText text, String senderId, TIMUserProfile profile) {
        notify(new SxbMsgInfo(0, senderId, profile, text));
    }

    @Override
    public void onNewCustomMsg(ILVCustomCmd cmd, String senderId, TIMUserProfile profile) {
        notify(new SxbMsgInfo(1, senderId, profile, cmd));
    }

    @Override
    public void onNewOtherMsg(TIMMessage message) {
        // Other messages come with no profile, so it is null, and the sender is read from the
        // message itself.
        notify(new SxbMsgInfo(2, message.getSender(), null, message));
    }
}
