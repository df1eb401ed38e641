/*
 * Fetches the blacklist once when the screen is created and shows the returned entries through
 * BlackListAdapter, which also handles the removal requests.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.adapter.BlackListAdapter;
import com.lc.peipei.bean.BlackListBean;
import com.lc.peipei.conn.BlackListListAsyPost;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;

/**
 * The people this user has blacklisted. A long press on a row offers to take the person off the
 * list (BlackListAdapter does that request).
 */
public class BlackListActivity extends BaseActivity {

    TitleView titleView;
    RecyclerView blackList;

    /**
     * Built when the activity object is constructed, so the user ID is read from preferences at
     * that moment, before onCreate runs.
     */
    BlackListListAsyPost blackListListAsyPost = new BlackListListAsyPost(BaseApplication.basePreferences.getUserID(), new AsyCallBack<BlackListBean>() {
        @Override
        public void onSuccess(String toast, int type, BlackListBean bean) throws Exception {
            super.onSuccess(toast, type, bean);
            // blackList is assigned in onCreate before execute is called, so it is set by the time
            // this callback runs.
            blackList.setAdapter(new BlackListAdapter(BlackListActivity.this, bean.getData()));
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_list);
        titleView = (TitleView) findViewById(R.id.title_view);
        blackList = (RecyclerView) findViewById(R.id.black_list);
        initTitle(titleView, "黑名单");
        blackList.setLayoutManager(new LinearLayoutManager(this));
        // The only fetch; returning to this screen does not reload the list.
        blackListListAsyPost.execute(this);
    }
}
