/*
 * Runs a waiting screen for an order given by the send_id extra: it plays a radar and logo
 * animation, can count down from the time extra while showing the count in a progress bar, and
 * polls IndentListAsyPost for the current user every 5000 ms. The handler, runnableUi and stopped
 * fields tie polling to the lifecycle: each request's onEnd re-posts runnableUi unless stopped is
 * set, onStop sets stopped and drops the pending post, and onRestart clears it and polls at once.
 * When a poll returns entries, the radar area is hidden and the list shown, and tapping a row or
 * avatar opens a pop-up or a detail screen for that entry.
 */
package com.lc.peipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.adapter.WaitingGodsAdapter;
import com.lc.peipei.bean.WaitingGodsBean;
import com.lc.peipei.conn.IndentListAsyPost;
import com.lc.peipei.dialog.WaitingGodsDialog;
import com.lc.peipei.popwindow.PopWindowHelper;
import com.lc.peipei.view.Anticlockwise;
import com.lc.peipei.view.RadarLayout;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;

@SuppressWarnings("ALL")
public class WaitingGodsActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.radar_img)
    ImageView radarImg;
    @Bind(R.id.radar_layout)
    RadarLayout radarLayout;
    @Bind(R.id.logo1)
    ImageView logo1;
    @Bind(R.id.logo2)
    ImageView logo2;
    @Bind(R.id.logo3)
    ImageView logo3;
    @Bind(R.id.logo4)
    ImageView logo4;
    @Bind(R.id.logo5)
    ImageView logo5;
    @Bind(R.id.wait_layout)
    RelativeLayout waitLayout;
    @Bind(R.id.gods_list)
    RecyclerView godsList;
    @Bind(R.id.gods_layout)
    RelativeLayout godsLayout;
    @Bind(R.id.progress)
    ProgressBar progress;
    @Bind(R.id.time_text)
    Anticlockwise timeText;
    /**
     * Replaced by a new adapter on every poll that returns entries; the item listener reads from
     * whichever one is current.
     */
    WaitingGodsAdapter waitingGodsAdapter;
    String send_id = "";
    /**
     * Countdown value: set from the time extra, lowered by one on each tick and written straight
     * into progress, so with a time of 600 the bar reads 597 after three ticks.
     */
    int time;
    Anticlockwise.OnTimeCompleteListener listener = new Anticlockwise.OnTimeCompleteListener() {
        @Override
        public void onTimeComplete() {
            Log.e("Anticlockwise", "onTimeComplete ");
            // Reaching the end of the countdown closes the screen.
            finish();
        }

        @Override
        public void onTick() {
            time--;
            Log.e("Anticlockwise", "time =  " + time);
            progress.setProgress(time);

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waitting_gods);
        ButterKnife.bind(this);

        initTitle(titleView, "等待大神");

        // Without a send_id extra no countdown is started, time stays 0 and the timer never calls
        // finish; with it, a missing time extra falls back to 600.
        if (getIntent().hasExtra("send_id")) {
            send_id = getIntent().getStringExtra("send_id");
            time = getIntent().getIntExtra("time", 600);
            progress.setProgress(time);
            timeText.initTime(time);
            timeText.setOnTimeCompleteListener(listener);
            timeText.start();
        }

        godsList.setLayoutManager(new LinearLayoutManager(this));

        titleView.setRightIcon(R.mipmap.more_point);
        titleView.setOnTitleItemClickListener(new TitleView.OnTitleItemClickListener() {
            @Override
            public void onLeftItemClicked() {
                finish();
            }

            @Override
            public void onRightItemClicked() {
                // Both dialog choices pass send_id on, so they get the field's default when the
                // screen was opened without that extra.
                new WaitingGodsDialog(WaitingGodsActivity.this) {
                    @Override
                    protected void onCancel() {
                        startVerifyActivity(SenderCancelOrderActivity.class, new Intent().putExtra("send_id", send_id));
                    }

                    @Override
                    protected void onDetail() {
                        startVerifyActivity(WaitGodOrderDetailActivity.class, new Intent().putExtra("send_id", send_id));
                    }
                }.show();
            }
        });
        initAnimation();

        // handler and runnableUi must be assigned before the first initData call below, because
        // that request's onEnd uses both.
        handler = new Handler();
        runnableUi = new Runnable() {
            @Override
            public void run() {
                //在这里进行ui操作
                Log.e("Runnable", "initData");
                initData();
            }
        };
        // The first poll runs at once; later ones come from onEnd re-posting runnableUi.
        initData();
    }

    Handler handler = null;
    Runnable runnableUi = null;
    /**
     * Read in onEnd to decide whether to schedule another poll; true between onStop and onRestart.
     */
    boolean stopped = false;

    private void initData() {
        new IndentListAsyPost(BaseApplication.basePreferences.getUserID(), new AsyCallBack<WaitingGodsBean>() {
            @Override
            public void onSuccess(String toast, int type, WaitingGodsBean waitingGodsBean) throws Exception {
                super.onSuccess(toast, type, waitingGodsBean);
                // An empty result changes nothing, so the radar stays up until the first non-empty
                // poll, and once the list is shown later empty results do not hide it again.
                if (waitingGodsBean.getData().size() > 0) {
                    godsLayout.setVisibility(View.VISIBLE);
                    waitLayout.setVisibility(View.INVISIBLE);
                    waitingGodsAdapter = new WaitingGodsAdapter(WaitingGodsActivity.this, waitingGodsBean.getData());
                    godsList.setAdapter(waitingGodsAdapter);
                    waitingGodsAdapter.setOnItemClickedListener(onItemClickedListener);

                }
            }

            @Override
            public void onEnd(String toast, int type) throws Exception {
                super.onEnd(toast, type);
                // Re-posts the same runnable in place of any pending one, so every request that
                // reaches onEnd while the screen is not stopped schedules the next one 5000 ms later.
                handler.removeCallbacks(runnableUi);
                if (!stopped) {
                    handler.postDelayed(runnableUi, 5000);
                }
            }
        }).execute(false);
    }

    // 相应接口
    WaitingGodsAdapter.OnItemClickedListener onItemClickedListener = new WaitingGodsAdapter.OnItemClickedListener() {
        @Override
        public void onItemClicked(int position) {
            // position indexes the adapter current at tap time, the one created by the latest
            // non-empty poll.
            new PopWindowHelper(WaitingGodsActivity.this, waitingGodsAdapter.get(position)).show(titleView);
        }

        @Override
        public void onAvatarClicked(int position) {
            startActivity(new Intent(WaitingGodsActivity.this, GodsQualificationActivity.class).putExtra("godsBean", waitingGodsAdapter.get(position)));
        }
    };


    private void initAnimation() {
        // 雷达图片动画
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.img_circle);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        radarImg.startAnimation(animation);

        // 水滴特效
        radarLayout.setUseRing(true);
        radarLayout.start();


        //logo程序化动画
        Animation scaleAnimation = new ScaleAnimation(0.0f, 1.4f, 0.0f, 1.4f, Animation.RELATIVE_TO_SELF, 0.6f, Animation.RELATIVE_TO_SELF, 0.6f);
        // 1200 / 2 gives a 600 ms run.
        scaleAnimation.setDuration(1200 / 2);
        logo1.startAnimation(scaleAnimation);
        logo2.startAnimation(scaleAnimation);
        logo3.startAnimation(scaleAnimation);
        logo4.startAnimation(scaleAnimation);
        logo5.startAnimation(scaleAnimation);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("handler", "onStop = " + handler);
        // Setting stopped keeps a request still in flight from rescheduling itself in onEnd, while
        // removeCallbacks drops a poll already waiting.
        stopped = true;
        if (handler != null) {
            handler.removeCallbacks(runnableUi);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back on screen, polling goes on.
        stopped = false;
        // Removing first means no earlier scheduled poll runs alongside the immediate one.
        handler.removeCallbacks(runnableUi);
        handler.post(runnableUi);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnableUi);
    }
}
