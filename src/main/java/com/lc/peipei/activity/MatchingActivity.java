/*
 * Shows a radar animation while repeatedly asking the server for a one-to-one chat match for the
 * current user. A Handler runs runnableUi after a random delay, runnableUi executes
 * aloneChatStartPost, and onSuccess either places the call and closes the screen or schedules the
 * next poll. onStop sets stopped and cancels the pending poll, and onRestart clears the flag and
 * schedules a new one. Because of this, polling runs only while the screen is visible.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.bean.AloneStartBean;
import com.lc.peipei.utils.CallUtil;
import com.lc.peipei.conn.AloneChatStartPost;
import com.lc.peipei.view.RadarLayout;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.zcx.helper.http.AsyCallBack;

import java.util.Random;

public class MatchingActivity extends BaseActivity {

    @Bind(R.id.radar_layout)
    RadarLayout radarLayout;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.match_close)
    ImageView matchClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matching);
        ButterKnife.bind(this);

        // Starts the animation before init schedules the first poll.
        radarLayout.start();
        init();
    }

    @OnClick(R.id.match_close)
    public void onViewClicked() {
        finish();
    }

    /**
     * Shared by init, the lifecycle methods and the callback. init creates the post, handler and
     * runnable, and runnableUi is the single callback that is posted and removed.
     */
    AloneChatStartPost aloneChatStartPost;
    Handler handler = null;
    Runnable runnableUi = null;
    Random random = new Random();
    /**
     * Set in onStop and cleared in onRestart, so a response that arrives while the screen is
     * stopped neither calls nor reschedules.
     */
    boolean stopped = false;

    private void init() {
        aloneChatStartPost = new AloneChatStartPost(BaseApplication.basePreferences.getUserID(), new AsyCallBack<AloneStartBean>() {

            @Override
            public void onSuccess(String toast, int type, AloneStartBean aloneStartBean) throws Exception {
                super.onSuccess(toast, type, aloneStartBean);
                if (stopped) {
                    return;
                }
                // A match (data non-empty and a fee present) calls the matched member and closes the
                // screen. Any other answer schedules another poll.
                if (!aloneStartBean.data.equals("") && aloneStartBean.alone_chat_fee != null) {
                    CallUtil.makeCall(MatchingActivity.this, aloneStartBean.data, aloneStartBean.data, 1,
                            aloneStartBean.alone_chat_free, aloneStartBean.alone_chat_fee);
                    finish();
                } else {
                    // Removing before posting keeps at most one poll pending, even if onRestart
                    // has already queued one.
                    handler.removeCallbacks(runnableUi);
                    handler.postDelayed(runnableUi, (random.nextInt(7) + 3) * 1000);
                }
            }
        });
        // The callback above uses handler, but it only runs after a poll that this handler
        // scheduled, so handler is assigned by then.
        handler = new Handler();//创建

        // polls again after a random delay of 3 to 9 seconds
        runnableUi = new Runnable() {
            @Override
            public void run() {
                Log.e("Runnable", "initData");
                aloneChatStartPost.execute(false);
            }
        };
        // Schedules the first poll; for example, nextInt returning 4 gives (4 + 3) * 1000 = 7000
        // ms.
        handler.postDelayed(runnableUi, (random.nextInt(7) + 3) * 1000);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Clears the flag before rescheduling, so the next response is handled again.
        stopped = false;
        if (handler != null) {
            handler.removeCallbacks(runnableUi);
            handler.postDelayed(runnableUi, (random.nextInt(7) + 3) * 1000);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
        Log.e("handler", "onStop = " + handler);
        if (handler != null) {
            // Cancels the queued poll. A request already in flight is left to finish and is
            // ignored through stopped.
            handler.removeCallbacks(runnableUi);
        }
    }
}
