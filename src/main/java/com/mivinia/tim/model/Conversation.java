/*
 * Abstract base for one row of the conversation list. Subclasses supply the avatar, name, last
 * message summary and time, unread count, reading and navigation. The base keeps the id, type and
 * name fields and an alias.
 */
package com.mivinia.tim.model;

import android.content.Context;

import com.tencent.TIMConversationType;

/**
 * 会话列表中的一项
 */
public abstract class Conversation {

    //会话对象id
    public String identify;
    //会话类型
    public TIMConversationType type;
    //会话对象名称
    public String name;
    //备注名，没有时为 ""
    private String alias = "";

    public String getIdentify() {
        return identify;
    }

    public String getAlias() {
        return alias;
    }

    /**
     * Null is stored as an empty string, so getAlias never returns null and callers can test
     * isEmpty() to see whether an alias is set.
     */
    public void setAlias(String alias) {
        this.alias = alias == null ? "" : alias;
    }

    public abstract int getAvatar();

    public abstract void navToDetail(Context context);

    public abstract String getLastMessageSummary();

    public abstract String getName();

    public abstract long getUnreadNum();

    public abstract void readAllMessage();

    public abstract long getLastMessageTime();
}
