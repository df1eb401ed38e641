/*
 * Searches live rooms by keyword and opens the room the user picks. The keyboard's search action
 * sends the trimmed keyword through searchLiveAsyPost, whose callback replaces or clears the
 * adapter's rows. Tapping a row whose status is not "1" fetches that room's details with
 * liveDetailsAsyPost. On success, that callback fills MySelfInfo and CurLiveInfo and starts
 * LiveActivity. The isrunning and running flags each allow one request of their kind at a time and
 * are reset in the matching onEnd.
 */
package com.lc.peipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.adapter.LiveSearchAdapter;
import com.lc.peipei.bean.LiveDetailsBean;
import com.lc.peipei.bean.LiveSearchBean;
import com.lc.peipei.conn.LiveDetailsAsyPost;
import com.lc.peipei.conn.SearchLiveAsyPost;
import com.lc.peipei.tlive.LiveActivity;
import com.lc.peipei.tlive.model.CurLiveInfo;
import com.tencent.qcloud.adapter.EAdapter;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.mivinia.tim.model.MySelfInfo;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;

public class LiveSearchActivity extends BaseActivity {
    @Bind(R.id.edittext)
    EditText edittext;
    @Bind(R.id.clear)
    ImageView clear;
    @Bind(R.id.cancel)
    TextView cancel;
    @Bind(R.id.recycler)
    RecyclerView recycler;

    LiveSearchAdapter adapter;
    //防止短时间内重复发送请求
    boolean isrunning = false;
    /**
     * onSuccess replaces the whole list, so results for a new keyword never mix with old ones. No
     * matches clears the list and shows a toast.
     */
    SearchLiveAsyPost searchLiveAsyPost = new SearchLiveAsyPost("", new AsyCallBack<LiveSearchBean>() {
        @Override
        public void onSuccess(String toast, int type, LiveSearchBean data) throws Exception {
            super.onSuccess(toast, type, data);
            if (data.getData().getData().size() == 0) {
                adapter.clear();
                showToast("没有找到相关直播间");
            } else {
                adapter.replace(data.getData().getData());
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
            LiveSearchActivity.this.searchLiveAsyPost.search = "";
            showToast(toast);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            super.onEnd(toast, type);
            isrunning = false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onlylive_search);
        ButterKnife.bind(this);
        edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a request. Returning false leaves the key event to
                // the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = edittext.getText().toString().trim();
                    if (key.equals("")) {
                        showToast("关键字不能为空");
                    } else {
                        if (!isrunning) {
                            // A keyword equal to the last one sent is not sent again. The stored
                            // keyword starts as "", and empty input is rejected above, so the
                            // first real keyword always goes out. The keyword is stored before the
                            // request and cleared again on failure, so the same keyword can be
                            // retried.
                            if (!searchLiveAsyPost.search.equals(key)) {
                                isrunning = true;
                                searchLiveAsyPost.search = key;
                                searchLiveAsyPost.execute(activity);
                            }
                        }
                    }
                }
                return false;
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(adapter = new LiveSearchAdapter(activity, new ArrayList<LiveSearchBean.DataBeanX.DataBean>()));
        adapter.setOnItemClickedListener(searchListener);
    }

    /**
     * Guards liveDetailsAsyPost: it is set when a row is tapped and cleared in onEnd, whether the
     * request succeeds or not.
     */
    boolean running = false;
    /**
     * The user id is read from preferences once, when the activity object is created, not for each
     * request.
     */
    LiveDetailsAsyPost liveDetailsAsyPost = new LiveDetailsAsyPost("", BaseApplication.basePreferences.getUserID(), new AsyCallBack<LiveDetailsBean>() {
        @Override
        public void onSuccess(String toast, int type, LiveDetailsBean info) throws Exception {
            super.onSuccess(toast, type, info);
            //  保存直播间信息
            MySelfInfo.getInstance().setIdStatus(0);
            MySelfInfo.getInstance().setGuestRole("Guest");
            MySelfInfo.getInstance().writeToCache(activity);
            MySelfInfo.getInstance().setMyRoomRealId(info.getData().getId());
            MySelfInfo.getInstance().setJoinRoomWay(false);

            // CurLiveInfo gets the host, room number, a member count of 1 and the total before
            // startActivity, so all of it is in place when LiveActivity is launched.
            CurLiveInfo.setHostID(info.getData().getUser_id());//主播id
            CurLiveInfo.setHostName(info.getData().getNickname());
            CurLiveInfo.setHostAvator(info.getData().getAvatar());
            CurLiveInfo.setRoomNum(info.getData().getNumber());//房间号
            CurLiveInfo.setMembers(1);
            CurLiveInfo.setAdmires(info.getData().getTotal());

            Intent intent = new Intent(activity, LiveActivity.class);
            startActivity(intent);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            super.onEnd(toast, type);
            running = false;
        }
    });
    /**
     * Rows with status "1" are refused with a toast. Otherwise the tapped row's id becomes
     * live_id, and further taps are ignored until the current details request ends.
     */
    EAdapter.OnItemClickedListener searchListener = new EAdapter.OnItemClickedListener() {
        @Override
        public void onItemClicked(int position) {
            if (adapter.get(position).getStatus().equals("1")) {
                showToast("该房间暂未开放");
            } else {
                if (!running) {
                    running = true;
                    liveDetailsAsyPost.live_id = adapter.get(position).getId();
                    liveDetailsAsyPost.execute(activity);
                }

            }

        }
    };

    @OnClick({R.id.clear, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear:
                // Emptying the box leaves searchLiveAsyPost.search unchanged, so searching the
                // same keyword again sends no new request.
                edittext.setText("");
                break;
            case R.id.cancel:
                finish();
                break;
        }
    }
}
