/*
 * Starts and binds the voice service and connects the user to the live room whose id is held in
 * RoomInfoHolder, reporting the outcome through StateListener.enterRoomComplete. Joining is tried
 * first. Join error 10010 leads to creating the room, and error 6017 leads to a re-login whose
 * callback retries the join. A create that fails with IMSDK error 10021 falls back to joining.
 * getUserInfoList loads member profiles into the adapter and the online-count views. onDestory
 * either quits the room or leaves a floating view, and unbinds in both cases. The listener should
 * be set before start, because with bind_service false start reports entry to it directly.
 */
package com.lc.peipei.tvioce.helper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;
import android.widget.TextView;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.tlive.model.LiveInfoJson;
import com.lc.peipei.tlive.model.MemberID;
import com.lc.peipei.tvioce.adapter.RoomMemberAdapter;
import com.lc.peipei.tvioce.event.FloatWindowCloseEvent;
import com.lc.peipei.tvioce.model.RoomInfoHolder;
import com.lc.peipei.tvioce.model.RoomMemberBean;
import com.lc.peipei.tvioce.service.TVoiceService;
import com.lc.peipei.tvioce.view.RoomTitleView;
import com.tencent.TIMCallBack;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.livesdk.ILVLiveManager;
import com.tencent.livesdk.ILVLiveRoomOption;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TVoiceServiceHelper {
    private String TAG = TVoiceServiceHelper.class.getSimpleName();

    private Activity activity;
    /**
     * Stays null until onServiceConnected delivers a TBinder, so it can still be null when
     * onDestory runs.
     */
    private TVoiceService.TBinder mBinder;

    RoomTitleView roomTitleView;

    TextView textView;
    RoomMemberAdapter adapter;
    /**
     * The join and create callbacks check this for null before reporting, but start's direct
     * report does not.
     */
    private StateListener stateListener;
    /**
     * Used after a re-login on join error 6017, so success retries the join. Errors are reported
     * to the listener as a failed entry.
     */
    ILiveCallBack liveCallBack = new ILiveCallBack() {
        @Override
        public void onSuccess(Object data) {
            joinRoom();
        }

        @Override
        public void onError(String module, int errCode, String errMsg) {
            if (stateListener != null)
                onJoinGetMember(false);
        }
    };
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e("TVoiceService", "onServiceConnected" + service.getClass().getSimpleName() + "  ComponentName=" + name);
            // Only a binder of the service's own TBinder type is kept, and any other binder is
            // ignored.
            if (service instanceof TVoiceService.TBinder) {
                mBinder = (TVoiceService.TBinder) service;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("TVoiceService", "onServiceDisconnected");
        }
    };

    public TVoiceServiceHelper(Activity activity, RoomTitleView roomTitleView, TextView textView, RoomMemberAdapter adapter) {
        this.activity = activity;
        this.roomTitleView = roomTitleView;
        this.textView = textView;
        this.adapter = adapter;
    }

    public void start(){
        Intent intent = new Intent(activity, TVoiceService.class);
        // startService keeps the service running after unbindService, while the later bind only
        // provides the binder. The binder arrives asynchronously, after the join has already been
        // issued.
        activity.startService(intent);

        // With bind_service false, no SDK join happens and entry is reported as successful
        // straight away.
        if (RoomInfoHolder.getINSTANCE().getBind_service()) {
            joinRoom();
        } else {
            onJoinGetMember(true);
        }

        Intent intent1 = new Intent(activity, TVoiceService.class);
        activity.bindService(intent1, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 创建房间
     */
    private void createRoom() {
        // The creator registers as LiveMaster under their own user id, with camera and autofocus
        // off.
        ILVLiveRoomOption option = new ILVLiveRoomOption(BaseApplication.basePreferences.getUserID())//主播id设置为自己的id
                .autoCamera(false)//不自动打开摄像头
                .videoMode(1)
                .controlRole("LiveMaster")
                .autoFocus(false)
                .imsupport(true)
                .highAudioQuality(true);
        ILVLiveManager.getInstance().createRoom(RoomInfoHolder.getINSTANCE().getRoomId(), option, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                Log.e(TAG, "createRoom onSuccess:");
                if (stateListener != null)
                    onJoinGetMember(true);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Log.e(TAG, "createRoom onError:" + errMsg);

                // Creating can fail with this IMSDK code, and the helper then joins the same room
                // id instead of reporting failure.
                if ((module.equals("IMSDK")) && (10021 == errCode)) {

                    joinRoom();

                } else {
                    // 创建失败
                    if (stateListener != null)
                        onJoinGetMember(false);
                }
            }
        });
    }

    /**
     * 加入房间
     */
    private void joinRoom() {
        // Joins as Guest with an empty host id and with camera and microphone left off.
        ILVLiveRoomOption option = new ILVLiveRoomOption("")
                .autoCamera(false)
                .videoMode(1)
                .controlRole("Guest")
                .autoFocus(false)
                .autoMic(false)
                .imsupport(true)
                .highAudioQuality(true);
        ILVLiveManager.getInstance().joinRoom(RoomInfoHolder.getINSTANCE().getRoomId(), option, new
                ILiveCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        Log.e(TAG, "joinRoom onSuccess:");

                        if (stateListener != null) {
                            // The result of the group application is ignored, and entry is
                            // reported as successful right after the request is sent.
                            TIMGroupManager.getInstance().applyJoinGroup("@TGS#aSBLTTAFB", "some reason", new TIMCallBack() {
                                @Override
                                public void onError(int i, String s) {

                                }

                                @Override
                                public void onSuccess() {

                                }
                            });
                            onJoinGetMember(true);
                        }
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        // 加入失败
                        Log.e(TAG, "join failed:" + module + "|" + errCode + "|" + errMsg);
                        // For 10010 the helper creates the room itself. For 6017 it logs in again
                        // with the stored id and token, and liveCallBack then calls joinRoom. Any
                        // other code is reported as a failed entry.
                        if (10010 == errCode) {
                            createRoom();
                        } else if (6017 == errCode) {
                            // 重新登录后再加入房间
                            ILiveLoginManager.getInstance().iLiveLogin(BaseApplication.basePreferences.getUserID(), BaseApplication.basePreferences.getUserToken(), liveCallBack);
                        } else {
                            if (stateListener != null)
                                onJoinGetMember(false);
                        }
                    }
                });
    }

    /**
     * The member list passed is always null, because members are loaded separately through
     * getUserInfoList.
     */
    private void onJoinGetMember(boolean isEntered) {
        stateListener.enterRoomComplete(null, isEntered);
    }

    /**
     * Fetches profiles for the given identifiers, replaces the whole adapter content, and sets
     * both count views to the number of profiles returned. An error leaves the adapter and counts
     * unchanged.
     */
    public void getUserInfoList(List<String> list) {
        // 拉取资料的字段标志
        long b = 613L;
        // These profile-setting flags are applied before every fetch.
        TIMManager.getInstance().initFriendshipSettings(b, null);

        TIMFriendshipManager.getInstance().getUsersProfile(list, new TIMValueCallBack<List<TIMUserProfile>>() {

            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(List<TIMUserProfile> result) {
                List<RoomMemberBean> lists = new ArrayList<>();
                for (int i = 0; i < result.size(); i++) {
                    Log.e("ServiceHelper", "sex = " + result.get(i).getGender().getValue());
                    lists.add(new RoomMemberBean(result.get(i).getIdentifier(),
                            result.get(i).getNickName(),
                            result.get(i).getFaceUrl(),
                            result.get(i).getGender().getValue() == 1 ? "1" : "0",
                            String.valueOf(result.get(i).getLanguage()),
                            result.get(i).getSelfSignature()));
                }

                adapter.replace(lists);

                roomTitleView.setOnlineNumber(String.valueOf(lists.size()));
                textView.setText("当前在线(" + lists.size() + ")");
            }
        });
    }

    /**
     * With quitRoom true, the room info is cleared and the service is unbound. Otherwise the info
     * is kept and the service is asked to show its floating view.
     */
    public void onDestory(boolean quitRoom) {
        if (quitRoom) {
            activity.unbindService(serviceConnection);
            RoomInfoHolder.getINSTANCE().cleanInfo();
        } else {
            // The floating view is shown only if the binder arrived. The service is unbound
            // either way.
            if (mBinder != null) {
                mBinder.showFloatView();
            }
            activity.unbindService(serviceConnection);
        }
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public interface StateListener {

        /**
         * Of the three callbacks, only this one is called by this helper.
         */
        void enterRoomComplete(List<RoomMemberBean> memberIds, boolean isEntered);

        void quiteRoomComplete(int warn, boolean isClose, LiveInfoJson liveInfoJson);

        void refreshMember(ArrayList<MemberID> memberIds);
    }
}
