// Stand-in for Tencent's call SDK (com.tencent.callsdk): told of call notifications.
package com.tencent.callsdk;

public interface ILVCallNotificationListener {
    void onRecvNotification(int callId, ILVCallNotification notification);
}
