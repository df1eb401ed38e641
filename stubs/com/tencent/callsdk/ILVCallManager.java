// Stand-in for Tencent's call SDK (com.tencent.callsdk): one-to-one calls without audio/video
// devices. The callee answers at once: makeCall and acceptCall report onCallEstablish, endCall and
// rejectCall report onCallEnd, to the call listeners on the main looper.
package com.tencent.callsdk;

import android.os.Handler;
import android.os.Looper;

import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.view.AVRootView;

import java.util.ArrayList;
import java.util.List;

public class ILVCallManager {
    public static final int END_HANGUP = 1;
    public static final int END_REJECT = 2;

    private static final ILVCallManager instance = new ILVCallManager();
    private final List<ILVCallListener> callListeners = new ArrayList<>();
    private final List<ILVIncomingListener> incomingListeners = new ArrayList<>();
    private ILVCallConfig config;
    private int lastCallId;
    private boolean mic = true;

    public static ILVCallManager getInstance() {
        return instance;
    }

    public int init(ILVCallConfig config) {
        this.config = config;
        return 0;
    }

    public void addIncomingListener(ILVIncomingListener listener) {
        incomingListeners.add(listener);
    }

    public void removeIncomingListener(ILVIncomingListener listener) {
        incomingListeners.remove(listener);
    }

    public void addCallListener(ILVCallListener listener) {
        callListeners.add(listener);
    }

    public void removeCallListener(ILVCallListener listener) {
        callListeners.remove(listener);
    }

    /**
     * Returns the new call's id.
     */
    public int makeCall(String toUserId, ILVCallOption option, final ILiveCallBack callBack) {
        final int callId = ++lastCallId;
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(callId);
                for (ILVCallListener l : new ArrayList<>(callListeners)) l.onCallEstablish(callId);
            }
        });
        return callId;
    }

    public int acceptCall(final int callId, ILVCallOption option) {
        post(new Runnable() {
            @Override
            public void run() {
                for (ILVCallListener l : new ArrayList<>(callListeners)) l.onCallEstablish(callId);
            }
        });
        return 0;
    }

    public int rejectCall(int callId) {
        end(callId, END_REJECT, "rejected");
        return 0;
    }

    public int endCall(int callId) {
        end(callId, END_HANGUP, "hang up");
        return 0;
    }

    public int enableMic(boolean enable) {
        mic = enable;
        return 0;
    }

    public int initAvView(AVRootView view) {
        return 0;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestory() {
    }

    private void end(final int callId, final int result, final String info) {
        post(new Runnable() {
            @Override
            public void run() {
                for (ILVCallListener l : new ArrayList<>(callListeners)) l.onCallEnd(callId, result, info);
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
