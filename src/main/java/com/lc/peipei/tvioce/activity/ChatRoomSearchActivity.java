/*
 * Searches chat rooms by keyword and lists the matches. Pressing the keyboard's search action
 * sends the trimmed text through one shared request object. Its callback either replaces the list
 * with the results, or clears the list and shows a toast when none come back. The isrunning flag
 * and the request's last search text together stop a second request while one is out, and stop a
 * repeat of the keyword just searched.
 */
package com.lc.peipei.tvioce.activity;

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

import com.lc.peipei.R;
import com.lc.peipei.adapter.ChatRoomAdapter;
import com.lc.peipei.bean.ChatRoomBean;
import com.lc.peipei.conn.SearchChatRoomAsyPost;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;

/**
 * 聊天室搜索界面
 */
public class ChatRoomSearchActivity extends BaseActivity {
    @Bind(R.id.edittext)
    EditText edittext;
    @Bind(R.id.clear)
    ImageView clear;
    @Bind(R.id.cancel)
    TextView cancel;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    /**
     * Set when a search is sent and cleared in onSuccess or onFail. While it is set, further search
     * actions are ignored.
     */
    boolean isrunning = false;
    /**
     * The request's search field also serves as the last keyword sent; a new search runs only when
     * the key differs from it.
     */
    SearchChatRoomAsyPost searchChatRoomAsyPost = new SearchChatRoomAsyPost("", new AsyCallBack<ChatRoomBean>() {
        @Override
        public void onSuccess(String toast, int type, ChatRoomBean data) throws Exception {
            super.onSuccess(toast, type, data);
            isrunning = false;
            if (data.getData().getData().size() == 0) {
                chatRoomAdapter.clear();
                showToast("没有找到相关直播间");
                return;
            }
            chatRoomAdapter.replace(data.getData().getData());
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
            isrunning = false;
            // Resetting the stored keyword after a failure lets the user retry the same key, which
            // the equality check would otherwise skip.
            searchChatRoomAsyPost.search = "";
        }
    });
    ChatRoomAdapter chatRoomAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatroom_search);
        ButterKnife.bind(this);
        edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //软件盘按了搜索键
                    String key = edittext.getText().toString().trim();
                    // Blank or all-space input shows a toast and sends nothing.
                    if (key.equals("")) {
                        showToast("关键字不能为空");
                        return false;
                    }
                    if (!isrunning) {
                        if (!searchChatRoomAsyPost.search.equals(key)) {
                            isrunning = true;
                            searchChatRoomAsyPost.search = key;
                            searchChatRoomAsyPost.execute(activity);
                        }
                    }
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(chatRoomAdapter = new ChatRoomAdapter(activity, new ArrayList<>()));
    }

    @OnClick({R.id.clear, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear:
                // Clearing the text leaves the current results and the stored keyword as they are,
                // so searching the same word again sends nothing.
                edittext.setText("");
                break;
            case R.id.cancel:
                finish();
                break;
        }
    }
}
