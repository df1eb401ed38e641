// Stand-in for Tencent's iLive SDK (com.tencent.ilivesdk.core): login, which logs into the
// in-process TIM stand-in and reports success.
package com.tencent.ilivesdk.core;

import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tencent.ilivesdk.ILiveCallBack;

public class ILiveLoginManager {
    private static final ILiveLoginManager instance = new ILiveLoginManager();
    private TILVBStatusListener statusListener;

    public static ILiveLoginManager getInstance() {
        return instance;
    }

    public void iLiveLogin(String id, String sig, final ILiveCallBack callBack) {
        TIMManager.getInstance().login(id, sig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError("IMSDK", code, desc);
            }

            @Override
            public void onSuccess() {
                callBack.onSuccess(0);
            }
        });
    }

    public void iLiveLogout(final ILiveCallBack callBack) {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError("IMSDK", code, desc);
            }

            @Override
            public void onSuccess() {
                callBack.onSuccess(0);
            }
        });
    }

    public String getMyUserId() {
        return TIMManager.getInstance().getLoginUser();
    }

    /**
     * One listener; it would hear forced offline (8050 kicked, 8051 signature expired), which no
     * other device causes here.
     */
    public void setUserStatusListener(TILVBStatusListener listener) {
        statusListener = listener;
    }

    public interface TILVBStatusListener {
        void onForceOffline(int error, String message);
    }
}
