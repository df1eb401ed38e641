/*
 * Counts down whole seconds in a TextView, formatted mm:ss, using a main-looper Handler that
 * re-posts one tick Runnable each second while running is set. initTime only sets and shows the
 * value. start schedules the first tick a second later and ignores repeat calls or a non-positive
 * count. Detaching from the window clears running and removes the pending tick, so no further
 * callbacks fire.
 */
package com.lc.peipei.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * A countdown shown as mm:ss. initTime sets the seconds, start runs it one second per tick; each
 * tick calls onTick and reaching 0 calls onTimeComplete once.
 */
public class Anticlockwise extends TextView {

    private int seconds;
    private boolean running;
    private OnTimeCompleteListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            // onTick fires after the display is updated, including on the tick that reaches zero,
            // which then also triggers onTimeComplete.
            seconds--;
            showTime();
            if (listener != null) {
                listener.onTick();
            }
            if (seconds <= 0) {
                running = false;
                if (listener != null) {
                    listener.onTimeComplete();
                }
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public Anticlockwise(Context context) {
        super(context);
    }

    public Anticlockwise(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initTime(int seconds) {
        this.seconds = seconds;
        showTime();
    }

    public void start() {
        if (running || seconds <= 0) {
            return;
        }
        running = true;
        handler.postDelayed(tick, 1000);
    }

    public void setOnTimeCompleteListener(OnTimeCompleteListener listener) {
        this.listener = listener;
    }

    private void showTime() {
        // Minutes are not capped at 59: 125 seconds shows 02:05, and 3600 shows 60:00.
        setText(String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    public interface OnTimeCompleteListener {
        void onTimeComplete();

        void onTick();
    }
}
