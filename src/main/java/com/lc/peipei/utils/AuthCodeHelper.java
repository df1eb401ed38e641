/*
 * Runs a resend countdown on a verification-code TextView. startAuthCode disables the view and
 * schedules a timer task every second that decrements count and posts to the handler, which shows
 * the remaining seconds. When count reaches zero, initAuthCode cancels the timer, resets count to
 * 60 and restores the label and clickability; onDestory performs the same reset.
 */
package com.lc.peipei.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 验证码辅助类
 */
public class AuthCodeHelper {

    Timer timer = null;

    /**
     * The timer runs on a background thread, so view changes are posted here: what 1 shows the
     * countdown and what 2 restores the idle state.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                textView.setText(count + "S后重发");
            } else if (msg.what == 2) {
                textView.setText("获取验证码");
                textView.setClickable(true);
            }
        }
    };
    Activity activity;
    private int count = 60;
    TextView textView;

    public AuthCodeHelper(Activity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    public void startAuthCode() {
        if (timer == null) {
            timer = new Timer();
        }
        textView.setClickable(false);
        // The first run has no delay, so 59 appears right away.
        timer.schedule(new MyTimerTask(), 0, 1000);
    }

    public void initAuthCode() {
        count = 60;
        if (timer != null) {
            timer.cancel();
            // The timer is dropped after cancel because a cancelled Timer cannot schedule again;
            // the next startAuthCode creates a new one.
            timer.purge();
            timer = null;
        }
        if (textView != null)
            handler.sendEmptyMessage(2);
    }

    public void onDestory() {
        initAuthCode();
    }

    private class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            // Starting from 60, runs at 0 s through 59 s count down to 0, and the run at 60 s
            // resets everything.
            if (count == 0) {
                initAuthCode();

            } else {
                count--;
                handler.sendEmptyMessage(1);
            }
        }
    }
}
