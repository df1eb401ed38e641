/*
 * Shows a bottom panel with two seek bars that adjust the beauty and whitening levels of the local
 * live video. Each slider change stores its value. If MySelfInfo's beauty type is 1, the value
 * goes to a TILFilter that is created lazily and processes every local frame through the SDK
 * pre-process callback. Otherwise the value goes to ILiveRoomManager, scaled to 0–9. The
 * constructor sets the start values through setProgress, which runs the change handlers whenever
 * it changes a bar's value. onQuiteRoom releases the filter when the room is left.
 */
package com.lc.peipei.tlive.dialog;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lc.peipei.R;
import com.tencent.av.sdk.AVVideoCtrl;
import com.tencent.ilivefilter.TILFilter;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.torsarel.xlibrary.view.BottomPopPanel;
import com.mivinia.tim.model.MySelfInfo;
import com.mivinia.tim.utils.SxbLog;

public class BeautySetBottomPop implements View.OnClickListener {

    private Activity activity;

    private BottomPopPanel popPanel;

    protected SeekBar qavBeautyProgress;
    protected SeekBar qavWhiteProgress;
    protected TextView qavBeautySettingFinish;
    protected LinearLayout qavBeautySetting;

    /**
     * These hold the last slider progress. The release toasts and onClick read them.
     */
    private int mBeautyRate;
    private int mWhiteRate;

    /**
     * Example start values: beauty 100 becomes 7 on the filter path (100*7/100) or 9.0 on the
     * room-manager path. Whitening 50 becomes 4 on the filter path or 4.5 on the room-manager
     * path.
     */
    private final int beautyStartValue = 100;
    private final int whiteStartValue = 50;

    // 美颜
    private TILFilter mUDFilter;

    public BeautySetBottomPop(Activity activity) {

        this.activity = activity;

        popPanel = new BottomPopPanel(activity, R.layout.qav_beauty_setting);
        popPanel.setCancelable(true);

        qavBeautyProgress = (SeekBar) popPanel.findViewById(R.id.qav_beauty_progress);
        qavWhiteProgress = (SeekBar) popPanel.findViewById(R.id.qav_white_progress);
        qavBeautySettingFinish = (TextView) popPanel.findViewById(R.id.qav_beauty_setting_finish);
        qavBeautySetting = (LinearLayout) popPanel.findViewById(R.id.qav_beauty_setting);
        qavBeautySetting.setOnClickListener(this);

        qavBeautyProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Toast.makeText(activity, "beauty " + mBeautyRate + "%", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mBeautyRate = progress;
                if (MySelfInfo.getInstance().getBeautyType() == 1) {
                    initILiveBeauty();
                    // Integer division drops the fraction, so progress 0–100 maps to 0–7. For
                    // example, 50 gives 350/100 = 3.
                    mUDFilter.setBeauty(progress * 7 / 100);
                } else {
                    ILiveRoomManager.getInstance().enableBeauty(getBeautyProgress(progress));
                }
            }
        });

        qavWhiteProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Toast.makeText(activity, "white " + mWhiteRate + "%", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mWhiteRate = progress;
                if (MySelfInfo.getInstance().getBeautyType() == 1) {
                    initILiveBeauty();
                    // Whitening on the filter path uses a 0–9 scale. For example, 50 gives 450/100
                    // = 4.
                    mUDFilter.setWhite(progress * 9 / 100);
                } else {
                    ILiveRoomManager.getInstance().enableWhite(getBeautyProgress(progress));
                }
            }
        });

        qavBeautyProgress.setProgress(beautyStartValue);
        qavWhiteProgress.setProgress(whiteStartValue);

    }

    /**
     * Float division keeps the fraction: progress 50 gives 4.5 and 100 gives 9.0. Both
     * room-manager calls and onClick use this.
     */
    private float getBeautyProgress(int progress) {
        float yanxpmd_beautyprogress = 9 * (float) progress / 100;

        return yanxpmd_beautyprogress;
    }

    /**
     * The null check means one filter and one frame callback are created per filter lifetime. The
     * default beauty 5 and white 3 are replaced right away by the calling slider's own value.
     */
    private void initILiveBeauty() {
        if (mUDFilter == null) {
            SxbLog.d("GifHeaderParser", "FILTER->created");
            mUDFilter = new TILFilter(activity);
            mUDFilter.setFilter(1);
            mUDFilter.setBeauty(5);
            mUDFilter.setWhite(3);

            // Each local video frame that the SDK passes to this callback goes through the filter,
            // along with its size and source type.
            ILiveSDK.getInstance().getAvVideoCtrl().setLocalVideoPreProcessCallback(new AVVideoCtrl.LocalVideoPreProcessCallback() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
                @Override
                public void onFrameReceive(AVVideoCtrl.VideoFrame videoFrame) {
                    mUDFilter.processData(videoFrame.data, videoFrame.dataLen, videoFrame.width, videoFrame.height, videoFrame.srcType);
                }
            });
        }
    }

    /**
     * 退出房间时回收美颜资源时调用
     */
    public void onQuiteRoom() {
        // Releases the filter only on the filter path. Clearing the field makes the next slider
        // change build a new filter through initILiveBeauty.
        if (mUDFilter != null && MySelfInfo.getInstance().getBeautyType() == 1) {
            SxbLog.d("GifHeaderParser", "FILTER->destory");
            mUDFilter.setFilter(-1);
            mUDFilter.destroyFilter();
            mUDFilter = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.qav_beauty_setting) {
            // Tapping the settings layout applies both stored rates through ILiveRoomManager,
            // scaled by getBeautyProgress, before closing the panel.
            ILiveRoomManager.getInstance().enableWhite(getBeautyProgress(mWhiteRate));
            ILiveRoomManager.getInstance().enableBeauty(getBeautyProgress(mBeautyRate));

            popPanel.dismiss();
        }
    }

    public void show() {
        if (popPanel != null)
            popPanel.show();

    }

}
