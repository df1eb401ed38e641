/*
 * Lets the user choose one of three video playback options, each shown as a row with a check
 * image. onCreate shows the check that matches the stored preference. A click shows only that
 * row's check, sets video_play to "1", "2" or "3" on a single reused request, and sends it. On
 * success, the server's message is shown and the same value is saved to preferences, so the stored
 * setting changes only after a successful response.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.conn.SundryVideoPlayPost;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;

/**
 * 视频播放设置
 */
public class VideoSettingActivity extends BaseActivity {


    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.img1)
    ImageView img1;
    @Bind(R.id.wifi_4g)
    RelativeLayout wifi4g;
    @Bind(R.id.img2)
    ImageView img2;
    @Bind(R.id.wifi)
    RelativeLayout wifi;
    @Bind(R.id.img3)
    ImageView img3;
    @Bind(R.id.close)
    RelativeLayout close;

    /**
     * Created once per activity with the stored user id, and reused for every click. onSuccess
     * reads video_play back from this object, so the value saved is whatever the field holds when
     * the response arrives.
     */
    SundryVideoPlayPost videoPlayPost = new SundryVideoPlayPost(BaseApplication.basePreferences.getUserID(), "", new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String result) throws Exception {
            super.onSuccess(toast, type, result);
            showToast(result);
            BaseApplication.basePreferences.setVideoPlay(videoPlayPost.video_play);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_setting);
        ButterKnife.bind(this);
        initTitle(titleView, "设置");
        // The stored values "0" and "1" both check the first row; any other value leaves all three
        // checks hidden.
        switch (BaseApplication.basePreferences.getVideoPlay()) {
            case "0":
            case "1":
                img1.setVisibility(View.VISIBLE);
                break;
            case "2":
                img2.setVisibility(View.VISIBLE);
                break;
            case "3":
                img3.setVisibility(View.VISIBLE);
                break;
        }

    }

    @OnClick({R.id.wifi_4g, R.id.wifi, R.id.close})
    public void onViewClicked(View view) {
        // Hiding all three checks first means only the clicked row's check stays visible.
        img1.setVisibility(View.INVISIBLE);
        img2.setVisibility(View.INVISIBLE);
        img3.setVisibility(View.INVISIBLE);
        switch (view.getId()) {
            case R.id.wifi_4g:
                img1.setVisibility(View.VISIBLE);
                videoPlayPost.video_play = "1";
                break;
            case R.id.wifi:
                img2.setVisibility(View.VISIBLE);
                videoPlayPost.video_play = "2";
                break;
            case R.id.close:
                img3.setVisibility(View.VISIBLE);
                videoPlayPost.video_play = "3";
                break;
        }
        videoPlayPost.execute(this);
    }

}
