// Stand-in for Tencent's IM SDK (com.tencent): a message, its elements and where it belongs.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elems = new ArrayList<>();
    private TIMMessagePriority priority = TIMMessagePriority.Normal;
    TIMConversation conversation;
    String sender = "";
    boolean self = true;
    boolean read = true;
    long timestamp = System.currentTimeMillis() / 1000;
    TIMMessageStatus status = TIMMessageStatus.Sending;

    public int addElement(TIMElem elem) {
        elems.add(elem);
        return 0;
    }

    /**
     * Null when the index is out of range.
     */
    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public long getElementCount() {
        return elems.size();
    }

    public void setPriority(TIMMessagePriority priority) {
        this.priority = priority;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public String getSender() {
        return sender;
    }

    public boolean isSelf() {
        return self;
    }

    /**
     * Seconds since the epoch.
     */
    public long timestamp() {
        return timestamp;
    }

    public TIMMessageStatus status() {
        return status;
    }

    public TIMGroupReceiveMessageOpt getRecvFlag() {
        return TIMGroupReceiveMessageOpt.ReceiveAndNotify;
    }

    /**
     * The copy a receiver gets in its own conversation: same elements, sender and time, unread.
     */
    TIMMessage copyTo(TIMConversation conversation) {
        TIMMessage copy = new TIMMessage();
        copy.elems.addAll(elems);
        copy.priority = priority;
        copy.conversation = conversation;
        copy.sender = sender;
        copy.self = false;
        copy.read = false;
        copy.timestamp = timestamp;
        copy.status = TIMMessageStatus.SendSucc;
        return copy;
    }
}
