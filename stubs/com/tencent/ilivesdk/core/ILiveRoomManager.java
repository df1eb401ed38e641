// Stand-in for Tencent's iLive SDK (com.tencent.ilivesdk.core): the audio/video room. Entering a room
// joins its IM group (the room number as group id) in the TIM stand-in; mic, speaker, role and beauty
// settings are kept, there is no device behind them.
package com.tencent.ilivesdk.core;

import com.tencent.TIMCallBack;
import com.tencent.TIMGroupManager;
import com.tencent.ilivesdk.ILiveCallBack;

public class ILiveRoomManager {
    private static final ILiveRoomManager instance = new ILiveRoomManager();
    private int roomId;
    private boolean mic;
    private boolean speaker = true;
    private String role = "";
    private float beauty;
    private float white;

    public static ILiveRoomManager getInstance() {
        return instance;
    }

    /**
     * Creating here only joins the room's IM group; the real SDK also creates the audio and video
     * room.
     */
    public int createRoom(int roomId, ILiveRoomOption option, ILiveCallBack callBack) {
        return joinRoom(roomId, option, callBack);
    }

    public int joinRoom(final int roomId, ILiveRoomOption option, final ILiveCallBack callBack) {
        TIMGroupManager.getInstance().applyJoinGroup(String.valueOf(roomId), "", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError("IMSDK", code, desc);
            }

            @Override
            public void onSuccess() {
                ILiveRoomManager.this.roomId = roomId;
                callBack.onSuccess(0);
            }
        });
        return 0;
    }

    /**
     * The callback may be null.
     */
    public int quitRoom(final ILiveCallBack callBack) {
        TIMGroupManager.getInstance().quitGroup(String.valueOf(roomId), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (callBack != null) callBack.onError("IMSDK", code, desc);
            }

            @Override
            public void onSuccess() {
                roomId = 0;
                if (callBack != null) callBack.onSuccess(0);
            }
        });
        return 0;
    }

    public int getRoomId() {
        return roomId;
    }

    /**
     * Only the flag is kept in this stub, while the real SDK opens or closes the microphone.
     */
    public int enableMic(boolean enable) {
        mic = enable;
        return 0;
    }

    public int enableSpeaker(boolean enable) {
        speaker = enable;
        return 0;
    }

    /**
     * The role is stored and success is reported at once, with no server request as in the real
     * SDK.
     */
    public int changeRole(String role, ILiveCallBack callBack) {
        this.role = role;
        callBack.onSuccess(0);
        return 0;
    }

    public int enableBeauty(float value) {
        beauty = value;
        return 0;
    }

    public int enableWhite(float value) {
        white = value;
        return 0;
    }
}
