/*
 * Opens a video page that plays the intent's URL at once, lets the player handle back presses
 * first, and releases playback when the screen pauses.
 */
package com.lc.peipei.activity;

import android.os.Bundle;

import com.lc.peipei.R;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * Plays the video at extra "video_url" as soon as the screen opens.
 */
public class WatchVideoActivity extends BaseActivity {

    JCVideoPlayerStandard videoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_video);
        initTitle((TitleView) findViewById(R.id.title_view), "视频");
        videoPlayer = (JCVideoPlayerStandard) findViewById(R.id.video_player);
        videoPlayer.setUp(getIntent().getStringExtra("video_url"), JCVideoPlayerStandard.SCREEN_LAYOUT_NORMAL, "");
        // Clicking the start button from code begins playback without waiting for the user to tap.
        videoPlayer.startButton.performClick();
    }

    @Override
    public void onBackPressed() {
        // backPress reports whether the player used the press itself; the activity closes only
        // when it did not.
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }
}
