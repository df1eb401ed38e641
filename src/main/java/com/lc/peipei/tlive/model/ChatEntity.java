package com.lc.peipei.tlive.model;

/**
 * One line of a room's chat: who sent it, the raw text, and its type (0 a message, 1 a join
 * notice whose text is "uid,nickname,...").
 */
public class ChatEntity {

    private String senderName;
    private String context;
    private int type;

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
