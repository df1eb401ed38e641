// Stand-in for Tencent's AV SDK (com.tencent.av.sdk): audio/video context.
package com.tencent.av.sdk;

public class AVContext {
    private final AVAudioCtrl audioCtrl = new AVAudioCtrl();

    public AVAudioCtrl getAudioCtrl() {
        return audioCtrl;
    }
}
