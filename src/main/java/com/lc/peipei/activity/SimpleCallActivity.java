/*
 * Runs a one-to-one call screen on the Tencent call SDK. It places a call when the intent carries
 * CallNumbers and no CallId, and otherwise shows accept and reject buttons for the incoming
 * CallId. initData registers this activity as call listener and builds the ILVCallOption that
 * makeCall and acceptCall share. It also loads the other user's profile into the name, avatar and
 * blurred background, and loops a ringtone for outgoing calls. SDK events then drive the screen:
 * onCallEstablish stops the ring and starts the timer, and onCallEnd stops it and finishes, first
 * sending DestroyGroupPost when type is "1".
 */
package com.lc.peipei.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;
import com.lc.peipei.conn.DestroyGroupPost;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;
import com.tencent.callsdk.ILVBCallMemberListener;
import com.tencent.callsdk.ILVCallListener;
import com.tencent.callsdk.ILVCallManager;
import com.tencent.callsdk.ILVCallOption;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.view.AVRootView;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.utils.V7Dialog;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.zcx.helper.glide.transformations.BlurTransformation;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

public class SimpleCallActivity extends BaseActivity implements ILVCallListener, ILVBCallMemberListener, ILiveCallBack {
    /**
     * Read from the CallType extra with a default of 1, then passed to setCallType on the option.
     */
    private int callType;
    private String num;
    private String mHostId;
    /**
     * Id of the current call: the CallId extra for an incoming call, replaced by makeCall's return
     * value for an outgoing one. endCall, rejectCall and acceptCall all act on it.
     */
    private int mCallId;
    /**
     * Local mic state. It starts true and changeMic flips it, then sends the new value to the SDK.
     */
    private boolean bMicEnable = true;
    @Bind(R.id.av_root_view)
    AVRootView avRootView;
    @Bind(R.id.background_avatar)
    ImageView backgroundAvatar;
    @Bind(R.id.user_avatar)
    SimpleDraweeView userAvatar;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.mic_status)
    ImageView micStatus;
    @Bind(R.id.end_call)
    ImageView endCall;
    @Bind(R.id.speaker)
    ImageView speaker;
    @Bind(R.id.make_call_layout)
    LinearLayout makeCallLayout;
    @Bind(R.id.accept_end_call)
    ImageView acceptEndCall;
    @Bind(R.id.accept_Call)
    ImageView acceptCall;
    @Bind(R.id.accept_Call_layout)
    LinearLayout acceptCallLayout;
    @Bind(R.id.chronometer_total)
    Chronometer chTotal;


    /**
     * Built once in initData and used by both makeCall and acceptCall, so both directions share
     * host id, tips, member listener and call type.
     */
    ILVCallOption option;
    private SoundPool soundPool;//接听等待音效的soundPool
    /**
     * Stream id returned by play rather than the sample id; stop in the call events needs this
     * stream id.
     */
    private int soundID;
    /**
     * Copied from the type extra. onCallEnd compares it with "1" to choose between a plain finish
     * and the notification-clearing, DestroyGroupPost path.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_simple);
        // Binding must come before initData, which uses userAvatar, makeCallLayout,
        // acceptCallLayout and avRootView.
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Registers the call listener before makeCall can run, so events for a new outgoing call reach
     * this activity; onDestroy removes it again.
     */
    private void initData() {
        //注册回调监听
        ILVCallManager.getInstance().addCallListener(this);

        Intent it = getIntent();
        type = it.getStringExtra("type");
        mHostId = it.getStringExtra("HostId");
        mCallId = it.getIntExtra("CallId", 0);//0：ILVCallManager.getInstance().makeCall    !=0:ILVCallManager.getInstance().acceptCall
        callType = it.getIntExtra("CallType", 1);
        // setMemberListener(this) sends onMicEvent and onCameraEvent for call members to this
        // activity.
        option = new ILVCallOption(mHostId).callTips("CALL_AUDIO").setMemberListener(this).setCallType(callType);
//外呼时需要等待应答
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // API 21 and later use SoundPool.Builder with its defaults; older versions use the
            // legacy constructor with one stream on STREAM_MUSIC.
            SoundPool.Builder builder = new SoundPool.Builder();
            soundPool = builder.build();
            Log.e("soundPool", "soundPool = " + soundPool);
        } else {
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }

        // An outgoing call needs CallNumbers and a zero CallId. With CallNumbers set and CallId 0
        // it calls makeCall; with CallId 57 it shows the accept layout for mHostId.
        if (it.hasExtra("CallNumbers") && mCallId == 0) {
            num = it.getStringExtra("CallNumbers");
            //要拨打的用户的id
            userAvatar.setVisibility(View.VISIBLE);
            makeCallLayout.setVisibility(View.VISIBLE);
            // The profile looked up is the callee's for outgoing calls and mHostId's for incoming
            // ones.
            initUserInfo(num);
            // The returned id replaces mCallId, so a later endCall targets this call.
            mCallId = ILVCallManager.getInstance().makeCall(num, option, this);
            // Only the caller hears the looping ringtone; the incoming side starts silent.
            initSound(R.raw.avchat_ring);
        } else {
            acceptCallLayout.setVisibility(View.VISIBLE);
            initUserInfo(mHostId);
        }

        // A forced logout finishes the screen, and onDestroy then detaches the listener and tears
        // down the call manager.
        ILiveLoginManager.getInstance().setUserStatusListener(new ILiveLoginManager.TILVBStatusListener() {
            @Override
            public void onForceOffline(int error, String message) {
                finish();
            }
        });

        //设置视频通话使用的AVRootView,用于显示各个用户返回的图像
        ILVCallManager.getInstance().initAvView(avRootView);
    }

    /**
     * load is asynchronous, so playback starts in the load-complete callback. Loop count -1
     * repeats the sound until stop is called with soundID.
     */
    private void initSound(int resId) {
        if (soundPool != null) {
            final int soundId = soundPool.load(SimpleCallActivity.this, resId, 1);
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                    soundID = pool.play(soundId, 1, 1, 1, -1, 1);
                }
            });
        }
    }

    /**
     * Asks the IM profile service for a single user. On success it fills the name, the avatar and
     * a blurred, center-cropped copy of the avatar as background; onError leaves the views
     * unchanged.
     */
    private void initUserInfo(String num) {
        ArrayList<String> users = new ArrayList<>();
        users.add(num);
        TIMFriendshipManager.getInstance().getUsersProfile(users, new TIMValueCallBack<List<TIMUserProfile>>() {

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                // Only the first profile is read, matching the single id in the request.
                userName.setText(timUserProfiles.get(0).getNickName());
                userAvatar.setImageURI(timUserProfiles.get(0).getFaceUrl());
                Glide.with(SimpleCallActivity.this)
                        .load(timUserProfiles.get(0).getFaceUrl())
                        .bitmapTransform(new BlurTransformation(SimpleCallActivity.this, 50), new CenterCrop(SimpleCallActivity.this))
                        .into(backgroundAvatar);
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }


    /**
     * Handles the buttons bound in the view binder. None of these cases finishes the activity;
     * closing is left to onCallEnd.
     */
    @OnClick({R.id.mic_status, R.id.end_call, R.id.speaker, R.id.accept_end_call, R.id.accept_Call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mic_status:
                changeMic();
                break;
            case R.id.end_call:
                // 结束通话
                ILVCallManager.getInstance().endCall(mCallId);
                break;
            case R.id.accept_end_call:
                //拒绝接听
                int rec = ILVCallManager.getInstance().rejectCall(mCallId);
                Log.e("rejectCall", "rec = " + rec);
                break;
            case R.id.accept_Call:
                // 接受呼叫
                ILVCallManager.getInstance().acceptCall(mCallId, option);
                break;
        }
    }

    /**
     * The flag is flipped first, then sent to the SDK and shown, so the icon matches the value
     * passed to enableMic.
     */
    private void changeMic() {
        bMicEnable = !bMicEnable;
        ILVCallManager.getInstance().enableMic(bMicEnable);
        micStatus.setImageResource(bMicEnable ? R.mipmap.mac_open : R.mipmap.mac_close);
        Log.e(" change", "+++++ MIC +++++");
    }

    @Override
    public void onCameraEvent(String s, boolean b) {

    }

    //接口：成员mic打开和关闭事件
    @Override
    public void onMicEvent(String s, boolean b) {
        Log.e("setMemberListener", "onMicEvent" + s + "b = " + b);
    }


    //接口：成功建立通话事件
    @Override
    public void onCallEstablish(int i) {
        // Both sides get this event. The caller's ring stops, the timer restarts, and the callee's
        // accept/reject row is replaced by the in-call row.
        Log.e("XDBG_END", "onCallEstablish->id: " + i);
        soundPool.stop(soundID);
        // Setting the base to the current elapsed time makes the chronometer count the call's
        // length from 00:00.
        chTotal.setBase(SystemClock.elapsedRealtime());
        chTotal.start();
        // Only the callee's screen shows acceptCallLayout, so the caller's layout is left
        // unchanged.
        if (acceptCallLayout.getVisibility() == View.VISIBLE) {
            acceptCallLayout.setVisibility(View.GONE);
            makeCallLayout.setVisibility(View.VISIBLE);
        }
    }

    //接口：通话结束事件
    @Override
    public void onCallEnd(int i, int i1, String s) {
        Log.e("XDBG_END", "onCallEnd->id: " + i + "|" + i1 + "|" + s);
        soundPool.stop(soundID);
        // When type is "1", all of this app's notifications, including MiPush ones, are cleared.
        // DestroyGroupPost is then sent with the call id, and finish runs whether the request
        // succeeds or fails.
        if (type.equals("1")) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancelAll();
            MiPushClient.clearNotification(getApplicationContext());
            // i + "" turns the int call id into the string the request takes.
            new DestroyGroupPost(i + "", new AsyCallBack<String>() {
                @Override
                public void onSuccess(String toast, int type, String result) throws Exception {
                    super.onSuccess(toast, type, result);
                    finish();
                }

                @Override
                public void onFail(String toast, int type) throws Exception {
                    super.onFail(toast, type);
                    finish();
                }
            }).execute(this);
        } else {
            finish();
        }
    }

    //接口：系统错误事件。
    @Override
    public void onException(int i, int i1, String s) {
        // Only the ring is stopped; the screen stays open.
        Log.e("XDBG_END", "onException->id: " + i + "|" + i1 + "|" + s);
        soundPool.stop(soundID);
    }


    //接口：成功的回调接口
    @Override
    public void onSuccess(Object o) {
    }

    //接口：失败的回调
    @Override
    public void onError(String s, int i, String s1) {

    }


    @Override
    protected void onResume() {
        // Passes the activity lifecycle on to the call manager before the activity's own onResume
        // runs.
        ILVCallManager.getInstance().onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        ILVCallManager.getInstance().onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before onDestory so no call events reach the activity while it
        // tears down. soundPool is released and nulled so initSound's null check skips it
        // afterwards.
        ILVCallManager.getInstance().removeCallListener(this);
        ILVCallManager.getInstance().onDestory();

        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back does not leave the screen directly. Only a confirm button is set; it ends mCallId,
        // and finishing is left to onCallEnd.
        new V7Dialog().DialogFactory(SimpleCallActivity.this, "温馨提示", "是否要挂断?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 结束通话
                ILVCallManager.getInstance().endCall(mCallId);
            }
        }).show();
    }
}
