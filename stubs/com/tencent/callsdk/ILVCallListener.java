// Stand-in for Tencent's call SDK (com.tencent.callsdk): call progress listener.
package com.tencent.callsdk;

public interface ILVCallListener {
    void onCallEstablish(int callId);

    void onCallEnd(int callId, int endResult, String endInfo);

    void onException(int iExceptionId, int errCode, String errMsg);
}
