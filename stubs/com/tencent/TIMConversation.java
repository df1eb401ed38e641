// Stand-in for Tencent's IM SDK (com.tencent): one conversation (C2C peer or group) of the logged-in
// user, holding its messages locally; sending goes through TIMManager.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    /**
     * Oldest first.
     */
    final List<TIMMessage> messages = new ArrayList<>();

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        TIMManager.getInstance().send(this, msg, callBack);
    }

    /**
     * Up to count messages older than lastMsg (or the newest when lastMsg is null), newest first.
     */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callBack) {
        List<TIMMessage> list = new ArrayList<>();
        int end = lastMsg == null ? messages.size() : messages.indexOf(lastMsg);
        for (int i = end - 1; i >= 0 && list.size() < count; i--) {
            list.add(messages.get(i));
        }
        callBack.onSuccess(list);
    }

    public long getUnreadMessageNum() {
        long n = 0;
        for (TIMMessage m : messages) {
            if (!m.read) n++;
        }
        return n;
    }

    public void setReadMessage() {
        for (TIMMessage m : messages) {
            m.read = true;
        }
    }

    /**
     * The app saves no draft, so there is none.
     */
    public boolean hasDraft() {
        return false;
    }

    public TIMMessageDraft getDraft() {
        return null;
    }
}
