/*
 * Adapts an SDK conversation to the app's Conversation base, copying its type and peer id when it
 * is constructed. The draft held by the SDK is merged with a last message set from outside to
 * choose the list summary and the sort time. getLastMessageSummary and getLastMessageTime share
 * one rule: the draft wins when there is no last message or the draft is strictly newer. getName
 * looks the peer up in the group or friend caches and falls back to the peer id.
 */
package com.mivinia.tim.model;

import android.content.Context;
import android.util.Log;

import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.mivinia.ntim.R;
import com.mivinia.tim.MyApplication;
import com.mivinia.tim.activity.ChatActivity;

public class NomalConversation extends Conversation {
    private TIMConversation conversation;
    /**
     * Null until setLastMessage is called; in that case the summary is empty or comes from the
     * draft, and the time is 0 or the draft's time.
     */
    private Message lastMessage;

    public NomalConversation(TIMConversation conversation) {
        this.conversation = conversation;
        this.type = conversation.getType();
        this.identify = conversation.getPeer();
    }

    public void setLastMessage(Message lastMessage) {
        this.lastMessage = lastMessage;
    }

    @Override
    public int getAvatar() {
        // C2C maps to the other-user avatar and Group to the group avatar; any other type returns
        // 0, meaning no drawable.
        switch (type) {
            case C2C:
                return R.drawable.head_other;
            case Group:
                return R.drawable.head_group;
            default:
                return 0;
        }
    }

    @Override
    public void navToDetail(Context context) {
        ChatActivity.navToChat(context, identify, type);
    }

    @Override
    public String getLastMessageSummary() {
        String summary = "";

        if (conversation.hasDraft()) {
            TextMessage draftMessage = new TextMessage(conversation.getDraft());
            // Strict less-than, so equal timestamps favour the last message. Example: last message
            // at 100 and draft at 120 gives the draft label followed by the draft text; a last
            // message at 120 gives its own summary.
            if (lastMessage == null || lastMessage.getMessage().timestamp() < conversation.getDraft().getTimestamp())
                summary = MyApplication.getContext().getString(R.string.conversation_draft) + draftMessage.getSummary();
            else
                summary = lastMessage.getSummary();

        } else {
            if (lastMessage != null) {
                summary = lastMessage.getSummary();
            }
        }
        return summary;
    }

    @Override
    public String getName() {
        if (type == TIMConversationType.Group) {
            // The result is also stored in the inherited name field; an empty group name falls
            // back to the peer id.
            name = GroupInfo.getInstance().getGroupName(identify);
            if (name.equals(""))
                name = identify;
        } else {
            // Every non-group type goes through the friend profile cache, and the peer id is used
            // when no profile exists.
            FriendProfile profile = FriendshipInfo.getInstance().getProfile(identify);
            if (profile == null)
                name = identify;
            else
                name = profile.getName();
        }
        return name;
    }

    @Override
    public long getUnreadNum() {
        if (conversation == null) {
            return 0;
        } else {
            // Logs the count at error level on every call, and then reads it again for the return
            // value.
            Log.e("getUnreadNum", conversation.getUnreadMessageNum() + " = number ");
            return conversation.getUnreadMessageNum();
        }
    }

    @Override
    public void readAllMessage() {
        if (conversation != null) {
            conversation.setReadMessage();
        }
    }

    @Override
    public long getLastMessageTime() {
        // Same comparison as the summary, so the sort time matches the shown text. Example: draft
        // at 120 and last message at 100 returns 120.
        if (conversation.hasDraft()) {
            if (lastMessage == null || lastMessage.getMessage().timestamp() < conversation.getDraft().getTimestamp())
                return conversation.getDraft().getTimestamp();
            else
                return lastMessage.getMessage().timestamp();

        } else if (lastMessage == null) {
            // A conversation with neither a draft nor a last message sorts with time 0.
            return 0;
        } else {
            return lastMessage.getMessage().timestamp();
        }

    }

    /**
     * Reads the type from the SDK object instead of the type field copied in the constructor.
     */
    public TIMConversationType getType() {
        return conversation.getType();
    }

}
