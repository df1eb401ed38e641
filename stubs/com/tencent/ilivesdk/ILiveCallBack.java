// Stand-in for Tencent's iLive SDK (com.tencent.ilivesdk): result callback.
package com.tencent.ilivesdk;

public interface ILiveCallBack<T> {
    void onSuccess(T data);

    void onError(String module, int errCode, String errMsg);
}
