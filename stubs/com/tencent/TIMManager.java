// Stand-in for Tencent's IM SDK (com.tencent): the IM client, in process. It keeps every user's
// conversations. A sent message lands in the sender's conversation, its callback reports success and
// it reaches the message listeners; each receiver (the C2C peer, the other members of a group) gets
// an unread copy in its own conversation, handed to the listeners when that user logs in.
// Callbacks of sending and deliveries run on the main looper, as the SDK's do.
package com.tencent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TIMManager {
    private static final TIMManager instance = new TIMManager();

    private String loginUser = "";
    private final List<TIMMessageListener> listeners = new ArrayList<>();
    private TIMRefreshListener refreshListener;
    /**
     * user -> (type + peer) -> conversation, in order of creation.
     */
    private final Map<String, Map<String, TIMConversation>> conversations = new HashMap<>();
    /**
     * user -> received messages not yet handed to the listeners.
     */
    private final Map<String, List<TIMMessage>> undelivered = new HashMap<>();

    public static TIMManager getInstance() {
        return instance;
    }

    /**
     * Nothing to start: the client lives in this process.
     */
    public void init(Context context) {
    }

    public void login(String identifier, String userSig, TIMCallBack callBack) {
        loginUser = identifier;
        final List<TIMMessage> received = undelivered.remove(identifier);
        callBack.onSuccess();
        post(new Runnable() {
            @Override
            public void run() {
                if (refreshListener != null) refreshListener.onRefresh();
                if (received != null) deliver(received);
            }
        });
    }

    public void logout(TIMCallBack callBack) {
        loginUser = "";
        callBack.onSuccess();
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void addMessageListener(TIMMessageListener listener) {
        listeners.add(listener);
    }

    public void setRefreshListener(TIMRefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * The profile fields to fetch; every field is kept here.
     */
    public void initFriendshipSettings(long flags, List<String> customFields) {
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return conversationOf(loginUser, type, peer);
    }

    /**
     * The logged-in user's conversations, in order of creation.
     */
    public List<TIMConversation> getConversationList() {
        return new ArrayList<>(conversationsOf(loginUser).values());
    }

    void send(TIMConversation conversation, final TIMMessage msg, final TIMValueCallBack<TIMMessage> callBack) {
        msg.conversation = conversation;
        msg.sender = loginUser;
        msg.timestamp = System.currentTimeMillis() / 1000;
        conversation.messages.add(msg);
        List<String> receivers = conversation.getType() == TIMConversationType.Group
                ? TIMGroupManager.getInstance().membersOf(conversation.getPeer())
                : Collections.singletonList(conversation.getPeer());
        for (String receiver : receivers) {
            if (receiver.equals(loginUser)) continue;
            String peer = conversation.getType() == TIMConversationType.Group ? conversation.getPeer() : loginUser;
            TIMConversation theirs = conversationOf(receiver, conversation.getType(), peer);
            TIMMessage copy = msg.copyTo(theirs);
            theirs.messages.add(copy);
            List<TIMMessage> waiting = undelivered.get(receiver);
            if (waiting == null) undelivered.put(receiver, waiting = new ArrayList<>());
            waiting.add(copy);
        }
        post(new Runnable() {
            @Override
            public void run() {
                msg.status = TIMMessageStatus.SendSucc;
                callBack.onSuccess(msg);
                deliver(Collections.singletonList(msg));
            }
        });
    }

    private void deliver(List<TIMMessage> msgs) {
        for (TIMMessageListener listener : new ArrayList<>(listeners)) {
            if (listener.onNewMessages(msgs)) break;
        }
    }

    private Map<String, TIMConversation> conversationsOf(String user) {
        Map<String, TIMConversation> map = conversations.get(user);
        if (map == null) conversations.put(user, map = new LinkedHashMap<>());
        return map;
    }

    private TIMConversation conversationOf(String user, TIMConversationType type, String peer) {
        Map<String, TIMConversation> map = conversationsOf(user);
        TIMConversation conversation = map.get(type + "/" + peer);
        if (conversation == null) map.put(type + "/" + peer, conversation = new TIMConversation(type, peer));
        return conversation;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
