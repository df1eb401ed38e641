// Stand-in for Tencent's call SDK (com.tencent.callsdk): call settings.
package com.tencent.callsdk;

public class ILVCallConfig {
    /**
     * Stored, never called: unlike the SDK, no notification ever arrives.
     */
    private ILVCallNotificationListener notificationListener;
    private boolean memberStatusFix;
    private boolean autoBusy;

    public ILVCallConfig setNotificationListener(ILVCallNotificationListener listener) {
        notificationListener = listener;
        return this;
    }

    public ILVCallConfig setMemberStatusFix(boolean memberStatusFix) {
        this.memberStatusFix = memberStatusFix;
        return this;
    }

    public ILVCallConfig setAutoBusy(boolean autoBusy) {
        this.autoBusy = autoBusy;
        return this;
    }
}
