// Stand-in for Tencent's call SDK (com.tencent.callsdk): camera/mic events of the call's members.
package com.tencent.callsdk;

public interface ILVBCallMemberListener {
    void onCameraEvent(String id, boolean bEnable);

    void onMicEvent(String id, boolean bEnable);
}
