/*
 * Records a voice clip while the user holds a button, enforces a five-second minimum, and lets the
 * user play it back or hand it on. The constructor makes sure the recording directory exists and
 * registers the dialog as the recorder's status listener. onTouch starts and stops
 * AudioRecordUtil, which reports progress through onUpdate and the final length through onStop.
 * Finishing posts a RecordEvent with the file path and the last accepted length, while closing
 * with the dismiss icon deletes the file first.
 */
package com.lc.peipei.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.peipei.R;
import com.lc.peipei.event.RecordEvent;
import com.lc.peipei.utils.AudioRecordUtil;
import com.lc.peipei.utils.STRUtils;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilToast;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * 描述：录音页面
 */

public class RecordDialog extends Dialog implements View.OnClickListener, View.OnTouchListener, AudioRecordUtil.OnAudioStatusUpdateListener {
    private Activity activity;
    AudioRecordUtil util;

    public RecordDialog(@NonNull Activity activity) {
        super(activity, R.style.STDialog);
        this.activity = activity;
        // mkdirs also creates any missing parent folders, so the folder exists before any
        // recording starts.
        File file = new File(STRUtils.RECORD_PATH);
        if (!file.exists())
            file.mkdirs();
        util = new AudioRecordUtil(activity);
        util.setOnAudioStatusUpdateListener(this);
    }


    protected ImageView dismiss;
    protected TextView recordingTime;
    protected TextView maxTime;
    protected ImageView recordingBtn;
    protected ImageView recordFinish;
    protected ImageView recordPlay;
    protected TextView recordText;
    protected View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_record);
        initView();
    }

    private void initView() {
        dismiss = (ImageView) findViewById(R.id.dismiss);
        dismiss.setOnClickListener(this);
        recordingTime = (TextView) findViewById(R.id.recording_time);
        maxTime = (TextView) findViewById(R.id.max_time);
        recordingBtn = (ImageView) findViewById(R.id.recording_btn);
        recordFinish = (ImageView) findViewById(R.id.record_finish);
        recordFinish.setOnClickListener(this);
        recordPlay = (ImageView) findViewById(R.id.record_play);
        recordPlay.setOnClickListener(this);
        recordText = (TextView) findViewById(R.id.record_text);
        recordingBtn.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //开始录音
                recordText.setText("松开结束");
                // Hides the finish and play controls together with their parent containers while a
                // new take is recorded; onStop shows them again only for a long-enough take.
                recordFinish.setVisibility(View.INVISIBLE);
                ((View) recordFinish.getParent()).setVisibility(View.INVISIBLE);
                recordPlay.setVisibility(View.INVISIBLE);
                ((View) recordPlay.getParent()).setVisibility(View.INVISIBLE);
                util.startRecord();

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //停止录音
                recordText.setText("长按录音");
                util.stopRecord();
                break;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dismiss:
                util.deleteFile();
                dismiss();
                break;
            case R.id.record_finish:
                // The second sent is the length stored by the last onStop that passed the minimum.
                EventBus.getDefault().post(new RecordEvent(STRUtils.RECORD_PATH+"peipei_record.mp3", second));
                dismiss();
                break;
            case R.id.record_play:
                util.play();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        util.stop();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setContentView(int layoutResID) {
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setContentView(ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) activity.getLayoutInflater().inflate(layoutResID, null)));
    }

    int second = 0;

    @Override
    public void onUpdate(int second) {
        if (second <= 9) {
            recordingTime.setText("00:0" + second);
        } else {
            recordingTime.setText("00:" + second);
        }
    }

    @Override
    public void onStop(int second) {
        // A take under 5 seconds, such as 4, is discarded: the timer text resets, the file is
        // deleted, and the stored second is left unchanged. At 5 or more the controls reappear and
        // the length is kept for the finish event.
        if (second < 5) {
            UtilToast.show("录音最短需5s哦");
            recordingTime.setText("00:0");
            util.deleteFile();
        } else {
            recordFinish.setVisibility(View.VISIBLE);
            ((View) recordFinish.getParent()).setVisibility(View.VISIBLE);
            recordPlay.setVisibility(View.VISIBLE);
            ((View) recordPlay.getParent()).setVisibility(View.VISIBLE);
            this.second = second;
        }
    }

}
