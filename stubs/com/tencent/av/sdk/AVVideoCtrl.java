// Stand-in for Tencent's AV SDK (com.tencent.av.sdk): video control. There is no camera, so the
// pre-process callback is kept and gets no frames.
package com.tencent.av.sdk;

public class AVVideoCtrl {
    private LocalVideoPreProcessCallback preProcessCallback;

    public boolean setLocalVideoPreProcessCallback(LocalVideoPreProcessCallback callback) {
        preProcessCallback = callback;
        return true;
    }

    public interface LocalVideoPreProcessCallback {
        void onFrameReceive(VideoFrame frame);
    }

    public static class VideoFrame {
        public byte[] data;
        public int dataLen;
        public int width;
        public int height;
        public int srcType;
    }
}
