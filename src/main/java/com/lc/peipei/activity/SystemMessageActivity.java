/*
 * Shows the user's system messages as a paged list that reloads on pull-down and appends the next
 * page on pull-up. One SystemNewsPost request object serves every load: its page field picks the
 * page, and the pull flag tells the shared callback whether to rebuild the adapter or append to
 * it. bean keeps the latest response, whose paging fields decide what pull-up loads next.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.adapter.SystemNewsAdapter;
import com.lc.peipei.bean.SystemNewsBean;
import com.lc.peipei.conn.SystemNewsPost;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.ptr2.PullToRefreshLayout;
import com.torsarel.xlibrary.view.MyItemDecoration;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;

public class SystemMessageActivity extends BaseActivity {

    @Bind(R.id.titleview)
    TitleView titleview;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.pull_refresh)
    PullToRefreshLayout pullRefresh;

    SystemNewsPost systemNewsPost;
    SystemNewsAdapter systemAdapter;
    SystemNewsBean bean;
    /**
     * True means the next response replaces the list with a new adapter; false means it is
     * appended. It starts true so the first load builds the adapter.
     */
    boolean pull = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        ButterKnife.bind(this);
        initTitle(titleview, "系统消息");
        initData();
    }


    private void initData() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new MyItemDecoration(20, 10, 20, 0));

        // The request starts at page 1; onEnd stops the refresh indicator after each request,
        // whether it succeeded or not.
        systemNewsPost = new SystemNewsPost(BaseApplication.basePreferences.getUserID(), 1, new AsyCallBack<SystemNewsBean>() {
            @Override
            public void onSuccess(String toast, int type, SystemNewsBean systemNewsBean) throws Exception {
                super.onSuccess(toast, type, systemNewsBean);

                bean = systemNewsBean;
                if (pull) {
                    systemAdapter = new SystemNewsAdapter(SystemMessageActivity.this, bean.getData().getData());
                    recycler.setAdapter(systemAdapter);
                } else {
                    // Appending uses the adapter made by an earlier load.
                    systemAdapter.addAll(bean.getData().getData());
                }
            }

            @Override
            public void onEnd(String toast, int type) throws Exception {
                super.onEnd(toast, type);
                pullRefresh.stopLoading();
            }
        });

        pullRefresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                pull = true;
                systemNewsPost.page = 1;
                systemNewsPost.execute(SystemMessageActivity.this);
            }

            @Override
            public void onPullUpToRefresh() {
                // Before the first response there are no paging numbers, so pull-up ends without
                // sending a request.
                if (bean == null) {
                    pullRefresh.stopLoading();
                    return;
                }
                pull = false;
                // After page 3 of 3, page equals last_page and the toast is shown. After page 2 of
                // 3, page becomes current_page + 1 = 3 and the request runs.
                if (systemNewsPost.page == bean.getData().getLast_page()) {
                    showToast("没有更多数据");
                    pullRefresh.stopLoading();
                } else {
                    systemNewsPost.page = bean.getData().getCurrent_page() + 1;
                    systemNewsPost.execute(SystemMessageActivity.this);
                }
            }
        });
        // First load: page 1 with pull true.
        systemNewsPost.execute(this);
    }
}
