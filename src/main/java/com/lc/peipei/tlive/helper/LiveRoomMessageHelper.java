/*
 * Routes incoming live-room messages from the shared MessageEvent observable to a LiveView, and
 * sends outgoing text and custom commands for the local room. Once subscribed, update picks a
 * handler by message type. The text, command and other handlers each first drop group messages
 * addressed to a room other than the local room id. Accepted messages become view calls or, for
 * gift text, an EventBus PostGiftEvent. One shared instance holds the view, and onDestory
 * unsubscribes it and discards it.
 */
package com.lc.peipei.tlive.helper;

import android.text.TextUtils;
import android.util.Log;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.bean.Gift2Bean;
import com.lc.peipei.tlive.LiveActivity;
import com.lc.peipei.tlive.model.CurLiveInfo;
import com.lc.peipei.tlive.viewinterface.LiveView;
import com.lc.peipei.tvioce.event.PostGiftEvent;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupSystemElem;
import com.tencent.TIMGroupSystemElemType;
import com.tencent.TIMMessage;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.livesdk.ILVCustomCmd;
import com.tencent.livesdk.ILVLiveManager;
import com.tencent.livesdk.ILVText;
import com.mivinia.tim.event.MessageEvent;
import com.mivinia.tim.model.MySelfInfo;
import com.mivinia.tim.utils.SxbLog;

import de.greenrobot.event.EventBus;

import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;
import org.json.JSONTokener;

import static com.tencent.livesdk.ILVText.ILVTextType.eGroupMsg;

public class LiveRoomMessageHelper implements Observer {
    private String TAG = LiveRoomMessageHelper.class.getSimpleName();
    /**
     * Shared instance, created lazily by getINSTANCE and set back to null by onDestory.
     */
    private static LiveRoomMessageHelper INSTANCE = null;
    /**
     * Receiver of the UI updates; it stays null until setLiveView is called, and the
     * incoming-message handlers skip their view calls while it is null.
     */
    private LiveView mLiveView;

    /**
     * Creates the instance on the first call and subscribes it to MessageEvent only if a
     * LiveActivity is open at that moment. Later calls return the same instance without checking
     * again, so subscription is decided once per instance.
     */
    public static LiveRoomMessageHelper getINSTANCE() {
        if (INSTANCE == null) {
            INSTANCE = new LiveRoomMessageHelper();

            if (BaseApplication.INSTANCE.hasActivity(LiveActivity.class)) {
                MessageEvent.getInstance().addObserver(INSTANCE);
            }
        }
        return INSTANCE;
    }

    /**
     * Returns this so the call can be chained onto getINSTANCE().
     */
    public LiveRoomMessageHelper setLiveView(LiveView liveView) {
        this.mLiveView = liveView;
        return this;
    }

    /**
     * Sends the text as a group message addressed to the local room id. Nothing is sent while that
     * id is 0.
     */
    public void postMessage(final String message) {
        if (MySelfInfo.getInstance().getMyRoomRealId() != 0) {
            ILVText iMsg = new ILVText(eGroupMsg,
                    String.valueOf(MySelfInfo.getInstance().getMyRoomRealId()), message);

            ILVLiveManager.getInstance().sendText(iMsg, new ILiveCallBack() {
                @Override
                public void onSuccess(Object data) {
                    Log.e(TAG, "onSuccess   message=" + message);
                    // On success the sent text is shown in the view under the locally stored
                    // nickname.
                    mLiveView.refreshText(message, BaseApplication.basePreferences.getNICKNAME());
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    Log.e(TAG, errCode + "   errMsg" + errMsg);
                }
            });
        }
    }

    /**
     * Sends a custom command to the group; success and failure are only logged.
     */
    public void sendGroupCmd(int cmd, String param) {
        ILVCustomCmd customCmd = new ILVCustomCmd();

        customCmd.setCmd(cmd);
        customCmd.setParam(param);
        customCmd.setType(eGroupMsg);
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

    @Override
    public void update(Observable observable, Object data) {
        // Type values other than 0, 1 and 2 match no case and are dropped.
        MessageEvent.SxbMsgInfo msg = (MessageEvent.SxbMsgInfo) data;
        switch (msg.msgType) {
        case 0://文本消息
            processTextMsg(msg);
            break;
        case 1://命令消息
            processCmdMsg(msg);
            break;
        case 2://其他消息
            processOtherMsg(msg);
            break;
        }
    }

    /**
     * 处理文本消息
     */
    private void processTextMsg(MessageEvent.SxbMsgInfo msg) {
        // Group text aimed at a different room id is ignored, and a payload that is not an ILVText
        // is logged and dropped.
        if (msg.data != null && msg.data instanceof ILVText) {
            ILVText iliveMsg = (ILVText) msg.data;
            if (iliveMsg.getType() == eGroupMsg
                    && MySelfInfo.getInstance().getMyRoomRealId() != Integer.parseInt(iliveMsg.getDestId())) {
                SxbLog.d(TAG, "processTextMsg->ingore message from: " + iliveMsg.getDestId() + "/"
                        + CurLiveInfo.getChatRoomId());
                return;
            }
        } else {
            SxbLog.w(TAG, "processTextMsg->wrong object:" + msg.data);
            return;
        }
        String senderId = msg.senderId;
        // A non-empty profile nickname replaces the raw sender id for display.
        if (msg.profile != null && !TextUtils.isEmpty(msg.profile.getNickName())) {
            senderId = msg.profile.getNickName();
        }
        ILVText iliveMsg = (ILVText) msg.data;

        // Gift text has exactly eight semicolon-separated fields. For "gift;a;b;3;x;c;pic;5" the
        // bean gets icon "pic" and total 5, and the event gets 3 plus "a,b,c". A non-numeric field
        // 3 or 7 only logs a warning.
        String[] tempMessage = iliveMsg.getText().split(";");
        //礼物消息
        if (tempMessage[0].equals("gift") && tempMessage.length == 8) {
            try {
                Gift2Bean.DataBean dataBean = new Gift2Bean.DataBean();
                dataBean.setIcon(tempMessage[6]);
                dataBean.setTotal(Integer.parseInt(tempMessage[7]));
                EventBus.getDefault().post(new PostGiftEvent(dataBean, Integer.parseInt(tempMessage[3]), tempMessage[1] + "," + tempMessage[2] + "," + tempMessage[5], false));
            } catch (NumberFormatException e) {
                SxbLog.w(TAG, "processTextMsg->invalid gift fields:" + iliveMsg.getText());
            }
        }
        // Every accepted text, gift or not, is also passed to the view with the display name.
        if (mLiveView != null) mLiveView.refreshText(iliveMsg.getText(), senderId);
    }


    /**
     * 处理命令消息
     */
    private void processCmdMsg(MessageEvent.SxbMsgInfo msg) {
        // Same room filter as for text: a group command for another room id, or a payload that is
        // not an ILVCustomCmd, is dropped.
        if (msg.data != null && msg.data instanceof ILVCustomCmd) {
            ILVCustomCmd iliveCmd = (ILVCustomCmd) msg.data;
            if (iliveCmd.getType() == eGroupMsg
                    && MySelfInfo.getInstance().getMyRoomRealId() != Integer.parseInt(iliveCmd.getDestId())) {
                SxbLog.d(TAG, "processCmdMsg->ingore message from: " + iliveCmd.getDestId() + "/"
                        + CurLiveInfo.getChatRoomId());
                return;
            }
        } else {
            SxbLog.w(TAG, "processCmdMsg->wrong object:" + msg.data);
            return;
        }

        String senderId = msg.senderId;
        if (msg.profile != null && !TextUtils.isEmpty(msg.profile.getNickName())) {
            senderId = msg.profile.getNickName();
        }

        ILVCustomCmd iliveCmd = (ILVCustomCmd) msg.data;
        // userId receives the raw sender id, and nickname receives the display name chosen above.
        handleCustomMsg(iliveCmd.getCmd(), iliveCmd.getParam(), msg.senderId, senderId);
    }

    /**
     * Acts only when a view is set; command codes other than 1, 2 and 5 are ignored.
     */
    private void handleCustomMsg(int cmd, String param, String userId, String nickname) {
        SxbLog.d(TAG, "handleCustomMsg->action: " + cmd);
        if (mLiveView != null) {
            switch (cmd) {

            case 1://成员加入直播
                // param holds two comma-separated values, so "a,b" becomes memberJoin("a", "b").
                mLiveView.memberJoin(param.split(",")[0], param.split(",")[1]);
                break;
            case 2://响应房主点击离开直播:房主操作退出房间
                mLiveView.forceQuitRoom("主播已离开房间，是否退出?");
                break;
            case 5://主播回来
                mLiveView.hostBack(userId, nickname);
                break;
            }
        }
    }

    /**
     * 处理其他消息
     * 解散房间，踢人
     */
    private void processOtherMsg(MessageEvent.SxbMsgInfo msg) {
        if (msg.data != null && msg.data instanceof TIMMessage) {
            TIMMessage timMsg = (TIMMessage) msg.data;
            // Only group conversations whose peer differs from the local room id are filtered out;
            // other conversation types pass through.
            if (timMsg.getConversation() != null && timMsg.getConversation().getPeer() != null
                    && timMsg.getConversation().getType() == TIMConversationType.Group
                    && MySelfInfo.getInstance().getMyRoomRealId()
                    != Integer.parseInt(timMsg.getConversation().getPeer())) {
                return;
            }
        } else {
            SxbLog.w(TAG, "processOtherMsg->wrong object:" + msg.data);
            return;
        }
        TIMMessage timMsg = (TIMMessage) msg.data;
        for (int i = 0; i < timMsg.getElementCount(); ++i) {
            if (timMsg.getElement(i) == null) continue;
            TIMElem elem = timMsg.getElement(i);
            TIMElemType type = elem.getType();
            SxbLog.d(TAG, "LiveHelper->otherMsg type:" + type);
            if (type == TIMElemType.GroupSystem) {
                // A group-deletion system element tells the view that the host has left.
                if (TIMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE == ((TIMGroupSystemElem) elem).getSubtype()) {
                    if (mLiveView != null) mLiveView.hostLeave("host", null);
                }
            } else if (type == TIMElemType.Custom) {
                // A decoding or JSON failure in one element is swallowed, and the loop goes on to
                // the next element.
                try {
                    String data = new String(((TIMCustomElem) elem).getData(), "UTF-8");
                    // Only payloads that start with __ACTION__ are handled. The prefix and the one
                    // character after it are skipped before JSON parsing.
                    if (data.startsWith("__ACTION__")) {
                        JSONTokener jsonParser = new JSONTokener(data.substring("__ACTION__".length() + 1));
                        JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
                        String action = jsonObject.optString("action", "");
                        if (action.equals("force_exit_room") || action.equals("force_disband_room")) {
                            String room_num = jsonObject.getJSONObject("data")
                                    .optString("room_num", "");
                            SxbLog.d(TAG, "processOtherMsg->action:" + action + ", room_num:" + room_num);
                            // The quit is forced only when room_num matches the room the SDK has
                            // open, e.g. "42" against room id 42.
                            if (room_num.equals(String.valueOf(ILiveRoomManager.getInstance().getRoomId()))) {
                                if (mLiveView != null) mLiveView.forceQuitRoom("管理员已将房间解散或将您踢出房间!");
                            }
                        }
                    }
                } catch (Exception e) {}
            }
        }
    }

    /**
     * Unsubscribes this instance and clears the shared reference. The next getINSTANCE call then
     * builds a fresh instance and subscribes it if a LiveActivity is open.
     */
    public void onDestory() {
        MessageEvent.getInstance().deleteObserver(this);
        INSTANCE = null;
    }
}
