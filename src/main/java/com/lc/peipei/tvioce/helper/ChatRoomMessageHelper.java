/*
 * Singleton that sends and receives chat for a voice room and for a shared public screen, and
 * shows both through ChatListViewHelper lists. Outgoing text goes through postMessage to the room
 * group, whose id comes from RoomInfoHolder, or through postPublicMessage to a fixed group id.
 * Each successful send appends the sender's own line to the matching list. Incoming messages reach
 * update because getINSTANCE registers the instance as an observer of MessageEvent. They are split
 * into text, custom command and raw message handlers, which filter by the current room and post
 * EventBus events for gifts, GIF playback and member refreshes. setmLiveView creates the list
 * helpers that those callbacks and handlers write to, so it belongs before traffic starts, and
 * onDestory unregisters and drops the singleton.
 */
package com.lc.peipei.tvioce.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ListView;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.bean.Gift2Bean;
import com.lc.peipei.tlive.model.ChatEntity;
import com.lc.peipei.tvioce.event.PlayGIFEvent;
import com.lc.peipei.tvioce.event.PostGiftEvent;
import com.lc.peipei.tvioce.event.RefreshMembersEvent;
import com.lc.peipei.tvioce.model.RoomInfoHolder;
import com.lc.peipei.tvioce.model.SocketOpearteBean;
import com.lc.peipei.tvioce.service.SocketLongConnect;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupSystemElem;
import com.tencent.TIMGroupSystemElemType;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.livesdk.ILVCustomCmd;
import com.tencent.livesdk.ILVLiveManager;
import com.tencent.livesdk.ILVText;
import com.mivinia.tim.event.MessageEvent;
import com.mivinia.tim.utils.SxbLog;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;
import org.json.JSONTokener;

public class ChatRoomMessageHelper implements Observer {
    private final String TAG = ChatRoomMessageHelper.class.getSimpleName();
    /**
     * Room chat list; its adapter is also shown by the second room ListView passed to
     * setmLiveView.
     */
    ChatListViewHelper chatListViewHelper;
    /**
     * List for the public-screen group, fed by postPublicMessage and by incoming text addressed to
     * the fixed public id.
     */
    ChatListViewHelper publicChatListViewHelper;

    private final int sendBroadCast = 1;
    private final int endBroadCast = 2;
    /**
     * Repeat interval of the public broadcast in milliseconds; one minute unless setPeriods
     * replaces it.
     */
    private int periods = 1 * 60 * 1000;
    /**
     * Full payload built by startBroadCast and re-sent on every tick.
     */
    private String publicMessage = "";
    /**
     * Cleared by stopBroadCast so a tick already queued on the handler posts nothing and does not
     * reschedule.
     */
    private boolean canSendBroadCast = true;
    /**
     * Created lazily by getINSTANCE and reset to null by onDestory.
     */
    private static ChatRoomMessageHelper INSTANCE;

    //公屏消息
    public Handler broadcastHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each sendBroadCast tick posts the stored message and schedules the runnable again
            // after periods, so sending repeats until canSendBroadCast is cleared.
            switch (msg.what) {
                case sendBroadCast:
                    if (canSendBroadCast) {
                        postPublicMessage(publicMessage);
                        broadcastHandler.postDelayed(broadcastRunnable, periods);
                    }
                    break;
            }
        }
    };


    private ChatRoomMessageHelper() {

    }

    /**
     * Registration with MessageEvent happens only when the instance is created, so a fresh
     * instance after onDestory is registered exactly once.
     */
    public static ChatRoomMessageHelper getINSTANCE() {
        if (INSTANCE == null) {
            INSTANCE = new ChatRoomMessageHelper();
            MessageEvent.getInstance().addObserver(ChatRoomMessageHelper.INSTANCE);
        }
        return INSTANCE;
    }

    /**
     * Takes seconds: setPeriods(30) stores 30000 ms, used from the next scheduling on, including a
     * reschedule by an already running broadcast.
     */
    public void setPeriods(int periods) {
        this.periods = periods * 1000;
    }


    //开始倒计时
    public void startBroadCast(String message) {
        // Four ';'-separated fields, e.g. message hi, VIP value 2 and user 7 give
        // PublicMessage;hi;vip2;7; the whole string counts against the 160-byte limit in
        // buildMsgFromText.
        this.publicMessage = "PublicMessage" + ";" + message + ";" + "vip" + BaseApplication.basePreferences.getVIP() + ";" + BaseApplication.basePreferences.getUserID();
        canSendBroadCast = true;
        // The first send happens right away and the delayed runnable drives the later ones;
        // calling this again without stopBroadCast posts broadcastRunnable a second time, so two
        // ticks are pending.
        broadcastHandler.postDelayed(broadcastRunnable, periods);
        postPublicMessage(publicMessage);
    }

    /**
     * Turns the delayed post into a what=1 message, the value of sendBroadCast, so the send runs
     * in handleMessage.
     */
    private Runnable broadcastRunnable = new Runnable() {

        @Override
        public void run() {
            if (ChatRoomMessageHelper.this.broadcastHandler != null) {
                ChatRoomMessageHelper.this.broadcastHandler.sendEmptyMessage(1);
            }
        }
    };

    //停止倒计时
    public void stopBroadCast() {
        // Clearing the flag and then removing both the pending runnable and any queued
        // sendBroadCast messages stops the loop at whichever stage it is in.
        canSendBroadCast = false;
        broadcastHandler.removeCallbacks(broadcastRunnable);
        broadcastHandler.removeMessages(sendBroadCast);
        broadcastHandler.sendEmptyMessage(endBroadCast);
    }

    /**
     * Sends to the fixed public group id through the conversation engine with a TIMMessage built
     * here; empty or oversized text is logged and dropped before any send.
     */
    public void postPublicMessage(final String message) {
        ILVText ilvText = new ILVText<>(ILVText.ILVTextType.eGroupMsg, "@TGS#aSBLTTAFB", message);
        TIMMessage msg = buildMsgFromText(ilvText);
        if (msg == null) {
            Log.e(TAG, "public screen PostMessage build message failed");
            return;
        }
        ILiveSDK.getInstance().getConversationEngine().sendGroupMessage("@TGS#aSBLTTAFB", msg, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                Log.e(TAG, "public PostMessage onSuccess roomId=@TGS#aSBLTTAFB" + " message=" + message);
                // On success the sender's own line, under the local nickname, is appended to the
                // public list.
                ChatEntity entity = new ChatEntity();
                entity.setSenderName(BaseApplication.basePreferences.getNICKNAME());
                entity.setContext(message);
                entity.setType(0);
                publicChatListViewHelper.notifyRefreshListView(entity);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Log.e(TAG, "public screen PostMessage" + " errCode=" + errCode + "     errMsg=" + errMsg);
            }
        });
    }

    /**
     * Returns null for empty text, more than 160 UTF-8 bytes, an encoding failure or a non-zero
     * addElement result; otherwise a one-element text message carrying the ILVText priority.
     */
    private TIMMessage buildMsgFromText(ILVText ilvText) {
        TIMMessage Nmsg = null;
        if (ilvText.getText().length() == 0)
            return null;

        //检查发送内容长度，UTF-8编码后最多160个字节
        try {
            // Bytes are counted, not characters: 53 three-byte CJK characters give 159 bytes and
            // pass, 54 give 162 and fail.
            byte[] byte_num = ilvText.getText().getBytes("utf8");
            if (byte_num.length > 160)
                return null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }

        Nmsg = new TIMMessage();

        TIMTextElem elem = new TIMTextElem();
        elem.setText(ilvText.getText());

        Nmsg.setPriority(ilvText.getPriority());
        if (Nmsg.addElement(elem) != 0) {
            Nmsg = null;
            return null;
        }
        return Nmsg;
    }


    /**
     * The room group id is the numeric room id as a string; room id 0 means no current room, so
     * nothing is sent.
     */
    public void postMessage(final String message) {
        int roomId = RoomInfoHolder.getINSTANCE().getRoomId();
        if (roomId == 0)
            return;
        ILVText ilvText = new ILVText<>(ILVText.ILVTextType.eGroupMsg, String.valueOf(RoomInfoHolder.getINSTANCE().getRoomId()), message);
        ILVLiveManager.getInstance().sendText(ilvText, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                Log.e(TAG, "PostMessage onSuccess = " + message);
                // Success appends the own line to the room list; a failure leaves the list
                // unchanged.
                ChatEntity entity = new ChatEntity();
                entity.setSenderName(BaseApplication.basePreferences.getNICKNAME());
                entity.setContext(message);
                entity.setType(0);
                chatListViewHelper.notifyRefreshListView(entity);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        });

    }

    /**
     * The receiver handles this in processCmdMsg and handleCMDMsg, where action 1 marks a member
     * entering and str is both the shown text and the member payload.
     */
    public void sendGroupCmd(int action, String str) {
        ILVCustomCmd customCmd = new ILVCustomCmd();
        customCmd.setCmd(action);
        customCmd.setParam(str);
        customCmd.setType(ILVText.ILVTextType.eGroupMsg);
        ILVLiveManager.getInstance().sendCustomCmd(customCmd, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {

                Log.e(TAG, "sendGroupCmd onSuccess");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {

                Log.e(TAG, "sendGroupCmd onError");
            }
        });
    }


    /**
     * Helpers are created once and later calls only rebind them to new ListViews; mLiveView2 gets
     * the same adapter as mLiveView and so shows the same room messages.
     */
    public void setmLiveView(ListView mLiveView, ListView mLiveView2, ListView publicListView, Activity activity) {
        if (chatListViewHelper == null) {
            chatListViewHelper = new ChatListViewHelper(mLiveView, activity);
        } else {
            chatListViewHelper.setListView(mLiveView);
        }
        mLiveView2.setAdapter(chatListViewHelper.getChatMsgListAdapter());

        if (publicChatListViewHelper == null) {
            publicChatListViewHelper = new ChatListViewHelper(publicListView, activity);
        } else {
            publicChatListViewHelper.setListView(publicListView);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // msgType 0 is text, 1 a custom command and 2 a raw TIMMessage; other values are dropped.
        MessageEvent.SxbMsgInfo msg = (MessageEvent.SxbMsgInfo) arg;

        switch (msg.msgType) {
            case 0:
                processTextMsg(msg);
                break;
            case 1:
                processCmdMsg(msg);
                break;
            case 2:
                processOtherMsg(msg);
                break;
        }
    }

    /**
     * The nickname falls back to senderId when the profile or its nickname is empty. Text for the
     * fixed public id goes to the public list with no room check; other group text is kept only if
     * its dest id parses to the current room id.
     */
    public void processTextMsg(MessageEvent.SxbMsgInfo msg) {
        if (msg.data == null || (!(msg.data instanceof ILVText))) {
            SxbLog.w(TAG, "processTextMsg->wrong object:" + msg.data);
            return;
        }
        ILVText text = (ILVText) msg.data;
        String nickName = msg.senderId;
        if (msg.profile != null && !TextUtils.isEmpty(msg.profile.getNickName())) {
            nickName = msg.profile.getNickName();
        }
        Log.e(TAG, "text.getDestId=" + text.getDestId() + "    " + text.getText() + "   " + text.getDestId().equals("@TGS#aSBLTTAFB"));
        if(text.getDestId().equals("@TGS#aSBLTTAFB")){
            publicChatListViewHelper.refreshText(text.getText(), nickName, 0, 0);
        }else{
            // 群组消息
            if (text.getType() == ILVText.ILVTextType.eGroupMsg) {
                if (Integer.parseInt(text.getDestId()) != RoomInfoHolder.getINSTANCE().getRoomId()) {
                    SxbLog.d(TAG, "processTextMsg->ingore message from: " + text.getDestId() + "/" + RoomInfoHolder.getINSTANCE().getRoomId());
                    return;
                }
                // Gift lines have seven fields as built by PlayAnmitionHelper.play:
                // gift;nickname;objectId;count;title;userId;icon. gift;n;o;3;t;u;i posts count 3,
                // icon i and objectId n,o,u,t with postGroupMessage false, so the receiver
                // animates without re-sending.
                String[] tempMessage = text.getText().split(";");
                if (tempMessage[0].equals("gift") && tempMessage.length == 7) {
                    try {
                        int giftNum = Integer.parseInt(tempMessage[3]);
                        Gift2Bean.DataBean gift = new Gift2Bean.DataBean();
                        gift.setIcon(tempMessage[6]);
                        EventBus.getDefault().post(new PostGiftEvent(gift, giftNum, tempMessage[1] + "," + tempMessage[2] + "," + tempMessage[5] + "," + tempMessage[4], false));
                    } catch (NumberFormatException e) {
                        SxbLog.w(TAG, "processTextMsg->wrong gift count:" + tempMessage[3]);
                    }
                }
                // A three-field DynamicPicture line forwards the whole text for GIF playback.
                if (tempMessage[0].equals("DynamicPicture") && tempMessage.length == 3) {
                    EventBus.getDefault().post(new PlayGIFEvent(text.getText().toString()));
                }
                // Every accepted room line, gift and GIF lines included, is shown in the room
                // list.
                chatListViewHelper.refreshText(text.getText(), nickName, 0, 0);
            }else {
                SxbLog.d(TAG, "processTextMsg->ingore message from: " + text.getDestId() + "/" + RoomInfoHolder.getINSTANCE().getRoomId());
            }
        }
    }

    private void processCmdMsg(MessageEvent.SxbMsgInfo msg) {
        Log.e(TAG, String.valueOf(msg.data == null ? null : msg.data.getClass()));
        if (msg.data == null || (!(msg.data instanceof ILVCustomCmd))) {
            SxbLog.w(TAG, "processCmdMsg->wrong object:" + msg.data);
            return;
        }

        ILVCustomCmd cmd = (ILVCustomCmd) msg.data;
        // Only group commands are filtered by room id; commands of other types go straight to
        // handleCMDMsg.
        if (cmd.getType() == ILVText.ILVTextType.eGroupMsg) {
            if (RoomInfoHolder.getINSTANCE().getRoomId() != Integer.parseInt(cmd.getDestId())) {
                SxbLog.d(TAG, "processCmdMsg->ingore message from: " + cmd.getDestId() + "/" + RoomInfoHolder.getINSTANCE().getRoomId());
                return;
            }
        }
        String nickName = msg.senderId;
        if (msg.profile != null && !TextUtils.isEmpty(msg.profile.getNickName())) {
            nickName = msg.profile.getNickName();
        }
        handleCMDMsg(cmd.getCmd(), cmd.getParam(), msg.senderId, nickName);
    }

    /**
     * Action 1 (room entry) shows param as a type 1 line and requests a member refresh with mode
     * 1, both only once the room list exists; other actions are only logged.
     */
    private void handleCMDMsg(int action, String param, String identify, String nickName) {
        SxbLog.d(TAG, "handleCMDMsg->action: " + action);
        switch (action) {
            //进房间
            case 1:
                if (chatListViewHelper != null) {
                    chatListViewHelper.refreshText(param, nickName, 1, 0);
                    EventBus.getDefault().post(new RefreshMembersEvent(param, 1));
                }
                break;
        }
    }

    /**
     * Walks every element of a raw message; a group system element of the custom-info subtype
     * turns its user data, decoded with the platform default charset, into a member refresh with
     * mode 2.
     */
    private void processOtherMsg(MessageEvent.SxbMsgInfo msg) {
        if (msg.data != null && msg.data instanceof TIMMessage) {
            TIMMessage currMsg = (TIMMessage) msg.data;
            for (int j = 0; j < currMsg.getElementCount(); j++) {
                if (null == currMsg.getElement(j)) {
                    continue;
                }
                TIMElem elem = currMsg.getElement(j);
                TIMElemType type = elem.getType();
                if (type == TIMElemType.GroupSystem) {
                    TIMGroupSystemElemType groupType = ((TIMGroupSystemElem) elem).getSubtype();
                    if (TIMGroupSystemElemType.TIM_GROUP_SYSTEM_CUSTOM_INFO == groupType) {
                        String str = new String(((TIMGroupSystemElem) elem).getUserData());
                        Log.e(TAG, str);
                        EventBus.getDefault().post(new RefreshMembersEvent(str, 2));
                    }
                } else if (type == TIMElemType.Custom) {
                    // Any parsing failure, such as malformed JSON or a missing data object, is
                    // caught below and the loop moves on to the next element.
                    try {
                        String sign = "__ACTION__";
                        String str = new String(((TIMCustomElem) elem).getData(), "UTF-8");
                        if (str.startsWith(sign)) {
                            // JSON is read from one character past the __ACTION__ prefix, so
                            // exactly one separator is expected between them.
                            JSONObject json = (JSONObject) new JSONTokener(str.substring(sign.length() + 1)).nextValue();
                            String action = json.optString("action", "");
                            // For the two force actions the room number inside data is compared
                            // with the live SDK room id.
                            if (action.equals("force_exit_room") || action.equals("force_disband_room")) {
                                JSONObject objData = json.getJSONObject("data");
                                String strRoomNum = objData.optString("room_num", "");
                                SxbLog.d(TAG, "processOtherMsg->action:" + action + ", room_num:" + strRoomNum);

                                if (strRoomNum.equals(String.valueOf(ILiveRoomManager.getInstance().getRoomId()))) {
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }
        }
    }

    /**
     * Serializes an operation for the current room and sends it over the long socket connection;
     * an IOException is printed and the operation is dropped.
     */
    public void postOperate(String mac_order, String type, String msgType) {
        try {
            SocketOpearteBean opearteBean = new SocketOpearteBean(RoomInfoHolder.getINSTANCE().getRoomId(), mac_order, type, msgType);
            String strOpeart = opearteBean.getJson();
            SocketLongConnect.getINSTANCE().sendMessage(strOpeart);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the broadcast, then unregisters from MessageEvent and releases both list helpers;
     * after INSTANCE is nulled, the next getINSTANCE builds and registers a new instance, and a
     * reference still held to this one stops receiving messages.
     */
    public void onDestory() {
        stopBroadCast();
        if (INSTANCE != null) {
            MessageEvent.getInstance().deleteObserver(INSTANCE);
            if (chatListViewHelper != null) chatListViewHelper.onDestory();
            if (publicChatListViewHelper != null) publicChatListViewHelper.onDestory();
            INSTANCE = null;
        }
    }
}
