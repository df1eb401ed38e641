/*
 * Records MP3 audio into one fixed file and plays it back, with a per-second tick that counts
 * recording time. startRecord resets the counter and starts the recorder, then updateMicStatus
 * reschedules itself on the handler every SPACE ms and reports the count through onUpdate. Once
 * the count reaches 16 it calls stopRecord, which reports the final count through onStop and
 * removes the pending tick. A listener must be set before recording starts.
 */
package com.lc.peipei.utils;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;

import com.czt.mp3recorder.MP3Recorder;
import com.zcx.helper.util.UtilToast;

import java.io.File;
import java.io.IOException;

public class AudioRecordUtil {

    private MP3Recorder audioRecord;
    //更新麦克风状态的handler
    private final Handler mHandler = new Handler();
    //麦克风状态更新线程
    private Runnable mUpdateMicStatusTimer = new Runnable() {
        public void run() {
            updateMicStatus();
        }

    };

    private OnAudioStatusUpdateListener audioStatusUpdateListener;
    /**
     * Number of ticks since the last startRecord; onUpdate and onStop both receive it.
     */
    private int BASE = 0;

    private int SPACE = 1000;// 间隔取样时间
    File file;
    private Activity activity;

    public AudioRecordUtil(Activity activity) {
        this.activity = activity;
        // Every recording writes to this same path, so a new recording replaces the last one and
        // play() always plays the latest.
        file = new File(STRUtils.RECORD_PATH + "peipei_record.mp3");
    }

    public void deleteFile() {
        if (file != null) {
            file.delete();
        }
    }

    // 播放的对象
    MediaPlayer mediaPlayer;

    public void play() {
        stop();
        // MediaPlayer.create returns null when the file cannot be prepared, for example before
        // anything has been recorded; that case shows a toast instead.
        mediaPlayer = MediaPlayer.create(activity, Uri.fromFile(file));
        if (mediaPlayer != null) {
            mediaPlayer.start();
        } else {
            UtilToast.show("请先录制音频");
        }
    }

    // 停止播放
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void startRecord() {
        BASE = 0;
        audioRecord = new MP3Recorder(file);
        try {
            audioRecord.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The first tick runs at once, so BASE becomes 1 right away and later ticks follow at
        // one-second intervals.
        updateMicStatus();
    }

    public void stopRecord() {
        // audioRecord is only assigned in startRecord, so this must not run before a recording has
        // been started.
        if (audioRecord.isRecording()) {
            audioRecord.stop();
            audioStatusUpdateListener.onStop(BASE);
            mHandler.removeCallbacks(mUpdateMicStatusTimer);
        }
    }

    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener audioStatusUpdateListener) {
        this.audioStatusUpdateListener = audioStatusUpdateListener;
    }

    public interface OnAudioStatusUpdateListener {
        void onUpdate(int value);

        void onStop(int value);
    }

    private void updateMicStatus() {
        if (audioRecord != null && audioRecord.isRecording()) {
            BASE++;
            // Tick k runs about (k-1) s after start, so ticks 1–15 report 1–15 and tick 16, at
            // about 15 s, stops the recording and reports onStop(16).
            if (BASE >= 16) {
                stopRecord();
            } else {
                audioStatusUpdateListener.onUpdate(BASE);
                mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
            }
        }
    }

}
