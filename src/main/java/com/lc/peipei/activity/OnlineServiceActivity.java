/*
 * Fetches the customer service staff once when the screen is created and shows them through
 * OnlineServiceAdapter, which opens a chat when one is tapped.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lc.peipei.R;
import com.lc.peipei.adapter.OnlineServiceAdapter;
import com.lc.peipei.bean.OnlineBean;
import com.lc.peipei.conn.OnlineServicePost;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;

/**
 * The customer service staff; tapping one opens a chat with them.
 */
public class OnlineServiceActivity extends BaseActivity {

    TitleView titleView;
    RecyclerView serviceList;

    /**
     * The request takes no user ID, so the list it returns does not depend on who is signed in.
     */
    OnlineServicePost onlineServicePost = new OnlineServicePost(new AsyCallBack<OnlineBean>() {
        @Override
        public void onSuccess(String toast, int type, OnlineBean bean) throws Exception {
            super.onSuccess(toast, type, bean);
            // serviceList is assigned in onCreate before execute, so it is set when this callback
            // runs.
            serviceList.setAdapter(new OnlineServiceAdapter(OnlineServiceActivity.this, bean.getData()));
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_service);
        titleView = (TitleView) findViewById(R.id.title_view);
        serviceList = (RecyclerView) findViewById(R.id.service_list);
        initTitle(titleView, "在线客服");
        serviceList.setLayoutManager(new LinearLayoutManager(this));
        // The only fetch; the list is not reloaded when the user returns to this screen.
        onlineServicePost.execute(this);
    }
}
