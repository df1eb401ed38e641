/*
 * Plays one audio source through a MediaPlayer and, when given a TextView, shows the track length
 * in seconds and counts it down during playback. prepare loads a source asynchronously. onPrepared
 * then either records the duration for the label or, with no label, starts playback at once.
 * playWithTime starts playback plus a timer whose ticks post messages to the handler, which
 * updates the label. onCompletion stops the timer, restores the full duration on the label and
 * posts a GifEvent.
 */
package com.lc.peipei.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import com.lc.peipei.event.GifEvent;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class MediaPlayerUtil implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener {


    /**
     * time holds the duration in whole seconds and is -1 until prepared; temp is the countdown
     * value shown while playing.
     */
    int time = -1,temp;

    boolean prepared = false;

    TextView textView;

    Timer timer = null;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * this object; timer ticks reach the TextView only through it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                textView.setText(temp + "\"");
            }else if (msg.what == 2){
                textView.setText(time + "\"");
            }
        }
    };

    MediaPlayer mediaPlayer = new MediaPlayer();

    public MediaPlayerUtil() {
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
    }

    public MediaPlayerUtil(TextView textView, String path) {
        this();
        if (textView != null) {
            this.textView = textView;
            prepare(path);
        }
    }

    public void prepare(String path) {
        // Flags are reset first so playWithTime refuses to start until onPrepared fires for this
        // new source.
        prepared = false;
        time = -1;
        try {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            // Returns at once and onPrepared runs later; only IOException is caught here.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (textView != null) {
            // Integer division truncates, e.g. 7500 ms gives 7.
            time = mp.getDuration() / 1000;
            textView.setText(time + "\"");
        } else {
            mp.start();
        }
        Log.e("MediaPlayerUtil", "onPrepared");
    }

    public void play() {
        mediaPlayer.start();
    }

    public void playWithTime() {
        if (textView != null && time != -1 && isPrepared()) {
            temp = time;
            if(timer != null) {
                timer.cancel();
            }
            timer = new java.util.Timer();
            mediaPlayer.start();
            // With zero delay the first tick runs immediately, so with time 5 the label shows 4 at
            // start, then 3 after 1.2 s, and so on.
            timer.schedule(new MyTimerTask(), 0, 1200);
        }
    }

    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.e("MediaPlayerUtil", "onCompletion");
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (textView != null) {
            // Message 2 puts the full duration back on the label for the next play.
            handler.sendEmptyMessage(2);
            EventBus.getDefault().post(new GifEvent());
        }
    }


    private class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            temp = temp - 1;
            if (temp == 0) {
                temp = 0;
            }
            handler.sendEmptyMessage(1);
        }
    }
}
