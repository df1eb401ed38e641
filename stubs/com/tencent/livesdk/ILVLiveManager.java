// Stand-in for Tencent's live SDK (com.tencent.livesdk): live rooms over the iLive room stand-in and
// the in-process TIM stand-in. A text becomes a TIM text message and a command a TIM custom message
// {"userAction":cmd,"actionParam":param} in the room's group (or to a user); every IM message the
// TIM stand-in delivers from another member is handed to the configured ILVLiveMsgListener as text,
// command or other.
package com.tencent.livesdk;

import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMTextElem;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveRoomManager;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ILVLiveManager implements TIMMessageListener {
    private static final ILVLiveManager instance = new ILVLiveManager();
    private ILVLiveConfig config;

    public static ILVLiveManager getInstance() {
        return instance;
    }

    public int init(ILVLiveConfig config) {
        if (this.config == null) TIMManager.getInstance().addMessageListener(this);
        this.config = config;
        return 0;
    }

    /**
     * Like the room manager below it, this only joins the IM group; the real SDK also sets up the
     * audio and video room.
     */
    public int createRoom(int roomId, ILVLiveRoomOption option, ILiveCallBack callBack) {
        return ILiveRoomManager.getInstance().createRoom(roomId, option, callBack);
    }

    public int joinRoom(int roomId, ILVLiveRoomOption option, ILiveCallBack callBack) {
        return ILiveRoomManager.getInstance().joinRoom(roomId, option, callBack);
    }

    public int sendText(ILVText text, ILiveCallBack callBack) {
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text.getText());
        msg.addElement(elem);
        msg.setPriority(text.getPriority());
        send(text.getType(), text.getDestId(), msg, callBack);
        return 0;
    }

    public int sendCustomCmd(ILVCustomCmd cmd, ILiveCallBack callBack) {
        String destId = cmd.getDestId() != null ? cmd.getDestId() : String.valueOf(ILiveRoomManager.getInstance().getRoomId());
        TIMMessage msg = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        try {
            elem.setData(new JSONObject().put("userAction", cmd.getCmd()).put("actionParam", cmd.getParam()).toString().getBytes("UTF-8"));
        } catch (Exception e) {
            callBack.onError("ILVB", -1, e.toString());
            return -1;
        }
        msg.addElement(elem);
        send(cmd.getType(), destId, msg, callBack);
        return 0;
    }

    /**
     * Nothing is held per room here; leaving the room is ILiveRoomManager.quitRoom.
     */
    public void onDestory() {
    }

    private void send(ILVText.ILVTextType type, String destId, TIMMessage msg, final ILiveCallBack callBack) {
        TIMConversation conversation = TIMManager.getInstance().getConversation(
                type == ILVText.ILVTextType.eGroupMsg ? TIMConversationType.Group : TIMConversationType.C2C, destId);
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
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

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        ILVLiveConfig.ILVLiveMsgListener listener = config == null ? null : config.getLiveMsgListener();
        if (listener == null) return false;
        for (TIMMessage msg : msgs) {
            // What this member sent itself is not handed back; the sender echoes it on success.
            if (msg.isSelf()) continue;
            TIMConversation conversation = msg.getConversation();
            ILVText.ILVTextType type = conversation.getType() == TIMConversationType.Group
                    ? ILVText.ILVTextType.eGroupMsg : ILVText.ILVTextType.eC2CMsg;
            TIMUserProfile profile = profileOf(msg.getSender());
            TIMElem elem = msg.getElement(0);
            if (elem != null && elem.getType() == TIMElemType.Text) {
                listener.onNewTextMsg(new ILVText(type, conversation.getPeer(), ((TIMTextElem) elem).getText()), msg.getSender(), profile);
                continue;
            }
            ILVCustomCmd cmd = elem != null && elem.getType() == TIMElemType.Custom ? commandOf((TIMCustomElem) elem) : null;
            if (cmd != null) {
                cmd.setType(type);
                cmd.destId = conversation.getPeer();
                listener.onNewCustomMsg(cmd, msg.getSender(), profile);
            } else {
                listener.onNewOtherMsg(msg);
            }
        }
        return false;
    }

    private static ILVCustomCmd commandOf(TIMCustomElem elem) {
        try {
            JSONObject json = new JSONObject(new String(elem.getData(), "UTF-8"));
            if (!json.has("userAction")) return null;
            ILVCustomCmd cmd = new ILVCustomCmd();
            cmd.setCmd(json.getInt("userAction"));
            cmd.setParam(json.optString("actionParam"));
            return cmd;
        } catch (Exception e) {
            return null;
        }
    }

    private static TIMUserProfile profileOf(String id) {
        final List<TIMUserProfile> result = new ArrayList<>();
        TIMFriendshipManager.getInstance().getUsersProfile(Collections.singletonList(id), new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMUserProfile> profiles) {
                result.addAll(profiles);
            }
        });
        return result.isEmpty() ? null : result.get(0);
    }
}
