// Stand-in for Tencent's IM SDK (com.tencent): result callback without a value.
package com.tencent;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
