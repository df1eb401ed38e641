/*
 * Loads one page of chat rooms of type "2" and shows them through ChatRoomAdapter. Each response
 * replaces the adapter. A swipe down resets the page to 1 and runs the same request again, and
 * onEnd hides the swipe spinner.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lc.peipei.R;
import com.lc.peipei.adapter.ChatRoomAdapter;
import com.lc.peipei.bean.ChatRoomBean;
import com.lc.peipei.conn.ChatRoomGetAsyPost;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;

/**
 * The broadcast chat rooms (room type "2", the 广播 tab of the room list). Pulling down reloads
 * them; tapping a room enters it through ChatRoomAdapter.
 */
public class GBChatRoomActivity extends BaseActivity {

    TitleView titleView;
    SwipeRefreshLayout refresh;
    RecyclerView roomList;

    /**
     * Starts at page 1; this screen never asks for later pages.
     */
    ChatRoomGetAsyPost chatRoomGetAsyPost = new ChatRoomGetAsyPost("2", 1, new AsyCallBack<ChatRoomBean>() {
        @Override
        public void onSuccess(String toast, int type, ChatRoomBean bean) throws Exception {
            super.onSuccess(toast, type, bean);
            roomList.setAdapter(new ChatRoomAdapter(GBChatRoomActivity.this, bean.getData().getData()));
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            super.onEnd(toast, type);
            // Hides the swipe spinner once the request ends; without it the spinner would keep
            // turning after a refresh.
            refresh.setRefreshing(false);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gb_chat_room);
        titleView = (TitleView) findViewById(R.id.title_view);
        refresh = (SwipeRefreshLayout) findViewById(R.id.refresh);
        roomList = (RecyclerView) findViewById(R.id.room_list);
        initTitle(titleView, "广播聊天室");
        roomList.setLayoutManager(new LinearLayoutManager(this));
        refresh.setColorSchemeResources(R.color.theme_blue);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Sets page 1 again before re-running, so the refresh always reloads the first
                // page.
                chatRoomGetAsyPost.page = 1;
                chatRoomGetAsyPost.execute(GBChatRoomActivity.this);
            }
        });
        chatRoomGetAsyPost.execute(this);
    }
}
