// Stand-in for Tencent's AV SDK (com.tencent.av.sdk): audio control; the output mode is kept.
package com.tencent.av.sdk;

public class AVAudioCtrl {
    private int outputMode;

    public boolean setAudioOutputMode(int mode) {
        outputMode = mode;
        return true;
    }
}
