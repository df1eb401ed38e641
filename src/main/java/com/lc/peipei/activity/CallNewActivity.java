/*
 * Runs a one-to-one call screen for either side of a call through ILVCallManager. initData reads
 * the intent: when CallNumbers and freeTime are present and no CallId was passed, it places an
 * outgoing call, shows a free-minute countdown and plays one ringtone; otherwise it shows accept
 * and reject buttons for an incoming call and plays another. The call manager then drives the
 * screen through onCallEstablish, which stops the ring and starts the total chronometer, plus the
 * countdown for type "1", and through onCallEnd, which closes the activity. Once the countdown
 * completes, chronometer ticks for type "1" post a per-minute charge that can end the call.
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
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.conn.AloneChatChargePost;
import com.lc.peipei.conn.DestroyGroupPost;
import com.lc.peipei.view.Anticlockwise;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;
import com.tencent.callsdk.ILVBCallMemberListener;
import com.tencent.callsdk.ILVCallListener;
import com.tencent.callsdk.ILVCallManager;
import com.tencent.callsdk.ILVCallOption;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.view.AVRootView;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.utils.V7Dialog;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.zcx.helper.glide.transformations.BlurTransformation;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.List;

public class CallNewActivity extends BaseActivity implements ILVCallListener, ILVBCallMemberListener, ILiveCallBack
        , Chronometer.OnChronometerTickListener {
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
    @Bind(R.id.free_time)
    Anticlockwise freeTime;
    @Bind(R.id.chronometer_total)
    Chronometer chTotal;
    @Bind(R.id.free_layout)
    LinearLayout freeLayout;
    @Bind(R.id.diamond_number)
    TextView diamondNumber;
    /**
     * Callee id, set only on the outgoing path; the charge request sends it together with the
     * current user id.
     */
    private String num;
    ILVCallOption option;
    private String type;
    /**
     * Free period in seconds, handed to the countdown; stays 0 on the incoming path.
     */
    private int fTimes = 0;
    /**
     * Stays false until the countdown reports completion; onChronometerTick does nothing while it
     * is false.
     */
    private boolean isComplete = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_new);
        ButterKnife.bind(this);
        // The listener can only be attached after bind has filled chTotal.
        chTotal.setOnChronometerTickListener(this);
        initData();
    }

    private void initData() {
        ILVCallManager.getInstance().addCallListener(this);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        // HostId is read before the branch, so option is built from it even when this side places
        // the call. CallType defaults to 1 when absent.
        mHostId = intent.getStringExtra("HostId");
        mCallId = intent.getIntExtra("CallId", 0);
        callType = intent.getIntExtra("CallType", 1);
        // One option object is shared by makeCall and acceptCall.
        option = new ILVCallOption(mHostId).callTips("CALL_AUDIO").setMemberListener(this).setCallType(callType);
        // SoundPool.Builder exists only from API 21; older devices use the constructor with at
        // most one stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            soundPool = builder.build();
            Log.e("soundPool", "soundPool = " + soundPool);
        } else {
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }
        // An intent carrying a nonzero CallId always takes the incoming branch, even if the other
        // extras are present.
        if (intent.hasExtra("CallNumbers") && intent.hasExtra("freeTime") && mCallId == 0) {
            num = intent.getStringExtra("CallNumbers");
            // For example, freeTime "5" gives 5 * 60 = 300 seconds; a value that is not an integer
            // makes parseInt throw.
            fTimes = Integer.parseInt(intent.getStringExtra("freeTime")) * 60;
            diamondNumber.setText(intent.getStringExtra("fee") + "钻石/分钟");
            freeTime.initTime(fTimes);
            freeTime.setOnTimeCompleteListener(listener);
            freeLayout.setVisibility(View.VISIBLE);//显示倒计时
            userAvatar.setVisibility(View.INVISIBLE);

            makeCallLayout.setVisibility(View.VISIBLE);
            initUserInfo(num);
            // mCallId is replaced by the id makeCall returns; endCall, rejectCall and acceptCall
            // all use it later.
            mCallId = ILVCallManager.getInstance().makeCall(num, option, this);
            initSound(R.raw.avchat_ring);
        } else {
            acceptCallLayout.setVisibility(View.VISIBLE);
            initUserInfo(mHostId);
            initSound(R.raw.avchat_new_ring);
        }
        // Being forced offline closes the screen directly, without going through onCallEnd.
        ILiveLoginManager.getInstance().setUserStatusListener(new ILiveLoginManager.TILVBStatusListener() {
            @Override
            public void onForceOffline(int error, String message) {
                finish();
            }
        });
        ILVCallManager.getInstance().initAvView(avRootView);
    }

    private void initSound(int raw) {
        if (soundPool != null) {
            // Loading is asynchronous, so playback starts in the completion callback. A loop count
            // of -1 repeats the ring until stop(soundID) runs in onCallEstablish, onCallEnd or
            // onException.
            int soundId = soundPool.load(this, raw, 1);
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    // soundID holds the stream id that play returns, which is what stop needs, not
                    // the sample id from load.
                    soundID = soundPool.play(soundId, 1, 1, 1, -1, 1f);
                }
            });
        }
    }

    private void initUserInfo(String id) {
        // Asks for a single profile, so onSuccess reads only element 0; onError is ignored,
        // leaving the name and avatar unset.
        ArrayList<String> list = new ArrayList<>();
        list.add(id);
        TIMFriendshipManager.getInstance().getUsersProfile(list, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                userName.setText(timUserProfiles.get(0).getNickName());
                userAvatar.setImageURI(timUserProfiles.get(0).getFaceUrl());
                // The same face URL fills the small avatar and a centre-cropped background blurred
                // with radius 50.
                Glide.with(CallNewActivity.this).load(timUserProfiles.get(0).getFaceUrl()).
                        bitmapTransform(new BlurTransformation(CallNewActivity.this, 50),
                                new CenterCrop(CallNewActivity.this)).
                        into(backgroundAvatar);
            }
        });
    }


    @Override
    public void onChronometerTick(Chronometer chronometer) {
        if (isComplete) {
            if (type.equals("1")) {
                // Whole seconds since onCallEstablish reset the chronometer base.
                int TTime = (int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000);
                Log.e("onChronometerTick", "TTime  =  " + TTime);
                //            流计费
                if ((TTime - 1) % 60 == 0)
                    new AloneChatChargePost(BaseApplication.basePreferences.getUserID(), num, new AsyCallBack<String>() {
                        @Override
                        public void onSuccess(String toast, int type, String s) throws Exception {
                            super.onSuccess(toast, type, s);
                            UtilToast.show("通话剩余 " + s + "分钟");
                        }

                        @Override
                        public void onFail(String toast, int type) throws Exception {
                            super.onFail(toast, type);
                            // Only the fixed insufficient-balance message ends the call; any other
                            // failure leaves it running. Ending it leads to onCallEnd, which
                            // closes the screen.
                            if (toast.equals("钻石不足!")) {
                                UtilToast.show("钻石不足,通话将关闭");
                                ILVCallManager.getInstance().endCall(mCallId);
                            }
                        }
                    }).execute(false);
            } else {
                Log.e("onChronometerTick", "接听的人不用走接口");
            }

        }
    }

    @OnClick({R.id.mic_status, R.id.end_call, R.id.accept_end_call, R.id.accept_Call, R.id.speaker})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mic_status:
                changeMic();
                break;
            case R.id.end_call:
                ILVCallManager.getInstance().endCall(mCallId);
                break;
            case R.id.accept_end_call:
                // The result code is only logged.
                int rec = ILVCallManager.getInstance().rejectCall(mCallId);
                Log.e("rejectCall", "rec = " + rec);
                break;
            case R.id.accept_Call:
                // Reuses option from initData; the screen changes only when onCallEstablish
                // arrives.
                ILVCallManager.getInstance().acceptCall(mCallId, option);
                break;
            case R.id.speaker:
                changeSpeaker();
                break;
        }
    }

    /**
     * Each flag is flipped before use, so the first tap mutes the mic or switches audio output to
     * mode 0.
     */
    private boolean bMicEnable = true;
    private boolean bSpeaker = true;

    private void changeMic() {
        bMicEnable = !bMicEnable;
        ILVCallManager.getInstance().enableMic(bMicEnable);
        micStatus.setImageResource(bMicEnable ? R.mipmap.mac_open : R.mipmap.mac_close);
        Log.e(" change", "+++++ MIC +++++");
    }

    private void changeSpeaker() {
        bSpeaker = !bSpeaker;
        // Mode 1 when bSpeaker is true, otherwise 0. The returned flag is only logged, and the
        // icon changes whatever it says.
        Boolean b = ILiveSDK.getInstance().getAVContext().getAudioCtrl().setAudioOutputMode(bSpeaker ? 1 : 0);
        speaker.setImageResource(bSpeaker ? R.mipmap.spk_open : R.mipmap.spk_close);
        Log.e(" changeSpeaker", "+++++ speaker +++++  " + b);
    }

    private int mCallId;
    private String mHostId;
    private int callType;

    @Override
    public void onCallEstablish(int callId) {
        Log.e("XDBG_END", "onCallEstablish->id: " + callId);
        soundPool.stop(soundID);
        chTotal.setBase(SystemClock.elapsedRealtime());
        chTotal.start();
        // Only type "1" runs the free countdown, so only that type ever reaches isComplete and
        // charging.
        if (type.equals("1")) {
            freeTime.start();
        }

        // On the callee side the accept/reject row is still showing, so it is swapped for the
        // in-call controls (mic, hang up, speaker).
        if (acceptCallLayout.getVisibility() == View.VISIBLE) {
            acceptCallLayout.setVisibility(View.GONE);
            makeCallLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCallEnd(int callId, int endResult, String endInfo) {
        Log.e("XDBG_END", "onCallEnd->id: " + callId + "|" + endResult + "|" + endInfo);
        soundPool.stop(soundID);
        chTotal.stop();
        // For type "1", the activity finishes once DestroyGroupPost's request completes, after all
        // notifications have been cleared.
        if (type.equals("1")) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
            MiPushClient.clearNotification(getApplicationContext());
            // The call id goes to the request as a string.
            new DestroyGroupPost(callId + "", new AsyCallBack<String>() {
                @Override
                public void onSuccess(String toast, int type, String s) throws Exception {
                    super.onSuccess(toast, type, s);
                    finish();
                }

                @Override
                public void onFail(String toast, int type) throws Exception {
                    super.onFail(toast, type);
                    finish();
                }
            }).execute(CallNewActivity.this);
        } else
            finish();
    }

    @Override
    public void onException(int iExceptionId, int errCode, String errMsg) {
        Log.e("XDBG_END", "onException->id: " + iExceptionId + "|" + errCode + "|" + errMsg);
        // An exception only stops the ring; the screen stays open and the chronometer keeps
        // running.
        soundPool.stop(soundID);
    }

    @Override
    public void onCameraEvent(String id, boolean bEnable) {

    }

    @Override
    public void onMicEvent(String id, boolean bEnable) {
        Log.e("setMemberListener", "onMicEvent" + id + "b = " + bEnable);
    }

    @Override
    public void onSuccess(Object data) {

    }

    @Override
    public void onError(String module, int errCode, String errMsg) {

    }

    @Override
    protected void onResume() {
        // Keeps the call manager's pause and resume in step with the activity; it is called before
        // super.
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
        // The listener is removed before the manager is torn down, so no more call callbacks reach
        // this activity. The sound pool is released and nulled once.
        ILVCallManager.getInstance().removeCallListener(this);
        ILVCallManager.getInstance().onDestory();
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        super.onDestroy();
    }

    private SoundPool soundPool;
    private int soundID;

    @Override
    public void onBackPressed() {
        new V7Dialog();
        // Back never finishes the activity by itself; confirming only ends the call, and onCallEnd
        // then closes the screen.
        V7Dialog.DialogFactory(this, "温馨提示", "是否要挂断?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ILVCallManager.getInstance().endCall(mCallId);
            }
        }).show();
    }

    /**
     * Countdown completion turns on charging in onChronometerTick and swaps the countdown panel
     * for the avatar.
     */
    Anticlockwise.OnTimeCompleteListener listener = new Anticlockwise.OnTimeCompleteListener() {
        @Override
        public void onTimeComplete() {
            Log.e("Anticlockwise", "onTimeComplete ");
            isComplete = true;
            freeLayout.setVisibility(View.INVISIBLE);
            userAvatar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTick() {
        }
    };
}
