/*
 * Shows the user's fans in a vertical list. onCreate sets the layout, binds the views and attaches
 * an adapter that starts with an empty list. It then fires one request, and the request's success
 * callback hands the returned list to that adapter.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.adapter.MyFansAdapter;
import com.lc.peipei.bean.MyFansBean;
import com.lc.peipei.conn.UserRelationFansListAsyPost;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;

public class MyFansActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.search_friend)
    EditText searchFriend;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    MyFansAdapter myFansAdapter;
    /**
     * The request object is built when the activity instance is constructed, so the user id,
     * latitude and longitude are read from preferences at that moment, not when execute runs.
     */
    UserRelationFansListAsyPost userRelationFansListAsyPost = new UserRelationFansListAsyPost(BaseApplication.basePreferences.getUserID(), BaseApplication.basePreferences.getLATITUDE(), BaseApplication.basePreferences.getLONGITUDE(), new AsyCallBack<MyFansBean>() {
        @Override
        public void onSuccess(String toast, int type, MyFansBean fans) throws Exception {
            super.onSuccess(toast, type, fans);
            // This depends on myFansAdapter having been assigned in onCreate before the request
            // was executed.
            myFansAdapter.replace(fans.getData());
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fans);
        ButterKnife.bind(this);
        initTitle(titleView, "新的粉丝");
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        myFansAdapter = new MyFansAdapter(activity, new ArrayList<MyFansBean.DataBean>());
        recyclerView.setAdapter(myFansAdapter);

        // Runs last because the callback uses myFansAdapter, which is only assigned a few lines
        // above.
        userRelationFansListAsyPost.execute(activity);
    }
}
