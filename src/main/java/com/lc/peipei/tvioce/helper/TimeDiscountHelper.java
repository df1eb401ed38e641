/*
 * Counts down seconds on a TextView. A Timer thread ticks once a second and decrements the shared
 * count under the helper's lock, then posts a message to a Handler that writes the label with the
 * minutes and seconds left. When the count reaches zero, init cancels the timer and restores the
 * plain label.
 */
package com.lc.peipei.tvioce.helper;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class TimeDiscountHelper {

    private TextView textView;
    private boolean start = false;
    private int count = 0;

    Timer timer = null;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                textView.setText("心动选择" + getTimeString(msg.arg1));
            } else if (msg.what == 2) {
                textView.setText("心动选择");
            }
        }
    };

    public TimeDiscountHelper(TextView textView) {
        this.textView = textView;
    }

    public synchronized void start(int count) {
        // The call is ignored when the count is zero or negative or when a countdown has already
        // started.
        if (!start && count > 0) {
            start = true;
            this.count = count;

            if (timer == null) {
                timer = new Timer();
            }
            // With no initial delay, start(3) shows 2 at once, then 1 and 0 on later ticks. The
            // fourth tick finds zero and resets.
            timer.schedule(new MyTimerTask(), 0, 1000);
        }
    }

    private class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            synchronized (TimeDiscountHelper.this) {
                if (count == 0) {
                    init();
                } else {
                    count--;
                    handler.obtainMessage(1, count, 0).sendToTarget();
                }
            }
        }
    }

    public synchronized void init() {
        count = 0;
        // A cancelled Timer cannot schedule again, so it is set to null and the next start creates
        // a fresh one.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }

        if (textView != null)
            handler.sendEmptyMessage(2);
    }

    private String getTimeString(int second) {
        int mine = second / 60;
        // Seconds are not zero-padded, so 65 becomes "1:5".
        int second1 = second % 60;
        return String.valueOf(mine) + ":" + String.valueOf(second1);
    }

    public void onDestory() {
        init();
    }
}
