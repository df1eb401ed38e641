/*
 * Lists the user's families through MyGroupAdapter. The request is built once, with the user ID,
 * when the activity object is created, and it runs in onResume rather than onCreate. So the first
 * display and every return to this screen fetch the list again, and each response replaces the
 * adapter.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.adapter.MyGroupAdapter;
import com.lc.peipei.bean.MyGroupBean;
import com.lc.peipei.conn.GroupMyGroupAsyPost;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;

/**
 * The families (groups) this user belongs to or has applied to; an approved one opens its group
 * chat. The list reloads on every return to the screen.
 */
public class MyGroupActivity extends BaseActivity {

    TitleView titleView;
    RecyclerView groupList;

    /**
     * The user ID is read from preferences when this activity object is constructed, and the same
     * request object is reused on every resume.
     */
    GroupMyGroupAsyPost groupMyGroupAsyPost = new GroupMyGroupAsyPost(BaseApplication.basePreferences.getUserID(), new AsyCallBack<MyGroupBean>() {
        @Override
        public void onSuccess(String toast, int type, MyGroupBean bean) throws Exception {
            super.onSuccess(toast, type, bean);
            groupList.setAdapter(new MyGroupAdapter(MyGroupActivity.this, bean.getData().getData()));
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_group);
        titleView = (TitleView) findViewById(R.id.title_view);
        groupList = (RecyclerView) findViewById(R.id.group_list);
        initTitle(titleView, "我的家族");
        groupList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running here rather than in onCreate refetches after returning from a group screen, so
        // changes made there show up.
        groupMyGroupAsyPost.execute(this);
    }
}
