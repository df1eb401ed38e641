// Stand-in for Tencent's call SDK (com.tencent.callsdk): the invitation of an incoming call.
package com.tencent.callsdk;

public class ILVIncomingNotification {
    private final String sponsorId;

    public ILVIncomingNotification(String sponsorId) {
        this.sponsorId = sponsorId;
    }

    public String getSponsorId() {
        return sponsorId;
    }
}
