// Stand-in for Tencent's call SDK (com.tencent.callsdk): one-to-one calls between the users of this
// process, without audio/video devices. Each listener belongs to the user logged in when it was
// added. makeCall rings the callee's incoming listeners (the caller is the sponsor); acceptCall
// reports onCallEstablish, endCall (either side) and rejectCall report onCallEnd, to the call
// listeners of both sides. Everything is reported on the main looper.
package com.tencent.callsdk;

import android.os.Handler;
import android.os.Looper;

import com.tencent.TIMManager;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.view.AVRootView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ILVCallManager {
    public static final int END_HANGUP = 1;
    public static final int END_REJECT = 2;

    private static final ILVCallManager instance = new ILVCallManager();
    /**
     * listener -> the user it belongs to
     */
    private final Map<ILVCallListener, String> callListeners = new LinkedHashMap<>();
    private final Map<ILVIncomingListener, String> incomingListeners = new LinkedHashMap<>();
    /**
     * call id -> {caller, callee}
     */
    private final Map<Integer, List<String>> calls = new HashMap<>();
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
        incomingListeners.put(listener, TIMManager.getInstance().getLoginUser());
    }

    public void removeIncomingListener(ILVIncomingListener listener) {
        incomingListeners.remove(listener);
    }

    public void addCallListener(ILVCallListener listener) {
        callListeners.put(listener, TIMManager.getInstance().getLoginUser());
    }

    public void removeCallListener(ILVCallListener listener) {
        callListeners.remove(listener);
    }

    /**
     * Returns the new call's id.
     */
    public int makeCall(final String toUserId, final ILVCallOption option, final ILiveCallBack callBack) {
        final int callId = ++lastCallId;
        final String caller = TIMManager.getInstance().getLoginUser();
        calls.put(callId, Arrays.asList(caller, toUserId));
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(callId);
                for (Map.Entry<ILVIncomingListener, String> l : new ArrayList<>(incomingListeners.entrySet())) {
                    if (l.getValue().equals(toUserId)) {
                        l.getKey().onNewIncomingCall(callId, option.callType, new ILVIncomingNotification(caller));
                    }
                }
            }
        });
        return callId;
    }

    public int acceptCall(final int callId, ILVCallOption option) {
        post(new Runnable() {
            @Override
            public void run() {
                for (ILVCallListener l : listenersOf(callId)) l.onCallEstablish(callId);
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
        final List<ILVCallListener> listeners = listenersOf(callId);
        calls.remove(callId);
        post(new Runnable() {
            @Override
            public void run() {
                for (ILVCallListener l : listeners) l.onCallEnd(callId, result, info);
            }
        });
    }

    /**
     * The call listeners of the call's caller and callee.
     */
    private List<ILVCallListener> listenersOf(int callId) {
        List<ILVCallListener> list = new ArrayList<>();
        List<String> users = calls.get(callId);
        for (Map.Entry<ILVCallListener, String> l : callListeners.entrySet()) {
            if (users != null && users.contains(l.getValue())) list.add(l.getKey());
        }
        return list;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
