// Stand-in for Tencent's live SDK (com.tencent.livesdk): options for creating or joining a live room.
package com.tencent.livesdk;

import com.tencent.ilivesdk.core.ILiveRoomOption;

/**
 * Every option is only stored and never read here, while the real SDK applies the camera, mic and
 * role settings on entering a room.
 */
public class ILVLiveRoomOption extends ILiveRoomOption {
    private boolean autoCamera;
    private int videoMode;
    private String controlRole = "";
    private boolean autoFocus;
    private boolean autoMic = true;
    private boolean imsupport;
    private boolean highAudioQuality;

    public ILVLiveRoomOption(String hostId) {
        super(hostId);
    }

    public ILVLiveRoomOption autoCamera(boolean autoCamera) {
        this.autoCamera = autoCamera;
        return this;
    }

    public ILVLiveRoomOption videoMode(int videoMode) {
        this.videoMode = videoMode;
        return this;
    }

    public ILVLiveRoomOption controlRole(String controlRole) {
        this.controlRole = controlRole;
        return this;
    }

    public ILVLiveRoomOption autoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
        return this;
    }

    public ILVLiveRoomOption autoMic(boolean autoMic) {
        this.autoMic = autoMic;
        return this;
    }

    public ILVLiveRoomOption imsupport(boolean imsupport) {
        this.imsupport = imsupport;
        return this;
    }

    public ILVLiveRoomOption highAudioQuality(boolean highAudioQuality) {
        this.highAudioQuality = highAudioQuality;
        return this;
    }
}
