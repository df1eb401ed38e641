// Stand-in for Tencent's call SDK (com.tencent.callsdk): options of one call.
package com.tencent.callsdk;

import com.tencent.ilivesdk.core.ILiveRoomOption;

/**
 * The options are only stored here, while the real SDK uses them when placing a call.
 */
public class ILVCallOption extends ILiveRoomOption {
    private String callTips = "";
    private ILVBCallMemberListener memberListener;
    int callType;

    public ILVCallOption(String hostId) {
        super(hostId);
    }

    public ILVCallOption callTips(String tips) {
        callTips = tips;
        return this;
    }

    public ILVCallOption setMemberListener(ILVBCallMemberListener listener) {
        memberListener = listener;
        return this;
    }

    public ILVCallOption setCallType(int callType) {
        this.callType = callType;
        return this;
    }
}
