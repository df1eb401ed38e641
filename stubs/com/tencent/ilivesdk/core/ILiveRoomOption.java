// Stand-in for Tencent's iLive SDK (com.tencent.ilivesdk.core): options of a room (host id).
package com.tencent.ilivesdk.core;

public class ILiveRoomOption {
    protected final String hostId;

    public ILiveRoomOption(String hostId) {
        this.hostId = hostId;
    }
}
