// Stand-in for Tencent's call SDK (com.tencent.callsdk): told of a call coming in.
package com.tencent.callsdk;

public interface ILVIncomingListener {
    void onNewIncomingCall(int callId, int callType, ILVIncomingNotification notification);
}
