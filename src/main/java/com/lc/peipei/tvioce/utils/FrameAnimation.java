/*
 * Decodes and shows a list of encoded images in an ImageView one after another on the main thread,
 * with each shown frame scheduling the next through a main-looper Handler. The constructor posts
 * the start instead of running it, so a listener set right after construction still receives
 * onAnimationStart. index is the shared cursor: each delayed step advances it, and at the end it
 * either wraps to zero with onAnimationRepeat or, unlooped, stops with onAnimationEnd while the
 * last frame stays on screen.
 */
package com.lc.peipei.tvioce.utils;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Plays encoded pictures (PNG bytes) in an ImageView, one every frameMs, showing the view and
 * starting right after it is made; looped, it starts over at the end, otherwise it stops on the
 * last frame.
 */
public class FrameAnimation {

    private final ImageView imageView;
    private final ArrayList<byte[]> frames;
    private final int frameMs;
    private final boolean loop;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AnimationListener listener;
    private int index;

    public FrameAnimation(ImageView imageView, ArrayList<byte[]> frames, int frameMs, boolean loop) {
        this.imageView = imageView;
        this.frames = frames;
        this.frameMs = frameMs;
        this.loop = loop;
        handler.post(new Runnable() {
            @Override
            public void run() {
                imageView.setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.onAnimationStart();
                }
                showFrame();
            }
        });
    }

    /**
     * Each frame is decoded only when it is shown, so frames must hold at least one entry, since
     * the first call reads index 0.
     */
    private void showFrame() {
        byte[] frame = frames.get(index);
        imageView.setImageBitmap(BitmapFactory.decodeByteArray(frame, 0, frame.length));
        // The current frame stays up for frameMs before the cursor moves on; for example, 10
        // frames at 100 ms take about one second per pass.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                index++;
                if (index < frames.size()) {
                    showFrame();
                } else if (loop) {
                    index = 0;
                    if (listener != null) {
                        listener.onAnimationRepeat();
                    }
                    showFrame();
                } else if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        }, frameMs);
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationRepeat();
    }
}
