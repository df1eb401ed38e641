/*
 * Shows official notices by reusing one OfficialGetPost, whose page field is set before each
 * execute. A pull-down reloads page 1 and replaces the list; a pull-up asks for the next page and
 * appends it. The latest response's page numbers decide whether there is more to load, and onEnd
 * stops the loading indicator.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.adapter.OfficialAdapter;
import com.lc.peipei.bean.OfficialBean;
import com.lc.peipei.conn.OfficialGetPost;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.ptr2.PullToRefreshLayout;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;

/**
 * Official notices, newest page first. Pulling down reloads page 1, pulling up appends the next
 * page. A notice of type "2" opens its web page from the row.
 */
public class OfficialActivity extends BaseActivity {

    TitleView titleView;
    RecyclerView officialList;
    PullToRefreshLayout pullRefresh;

    OfficialAdapter adapter;
    /**
     * True means the next response replaces the list; false means it is appended.
     */
    boolean pull = true;
    /**
     * Latest response; it is null until the first page arrives, and its page numbers drive the
     * pull-up check.
     */
    OfficialBean bean;

    OfficialGetPost officialGetPost = new OfficialGetPost(BaseApplication.basePreferences.getUserID(), 1, new AsyCallBack<OfficialBean>() {
        @Override
        public void onSuccess(String toast, int type, OfficialBean bean) throws Exception {
            super.onSuccess(toast, type, bean);
            // Saved before the list is updated, so the next pull-up reads this response's page
            // numbers.
            OfficialActivity.this.bean = bean;
            if (pull) {
                adapter = new OfficialAdapter(OfficialActivity.this, bean.getData().getData());
                officialList.setAdapter(adapter);
            } else {
                // Appending uses the adapter created by an earlier replacing response.
                adapter.addAll(bean.getData().getData());
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            super.onEnd(toast, type);
            pullRefresh.stopLoading();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_official);
        titleView = (TitleView) findViewById(R.id.title_view);
        officialList = (RecyclerView) findViewById(R.id.official_list);
        pullRefresh = (PullToRefreshLayout) findViewById(R.id.pull_refresh);
        initTitle(titleView, "官方公告");
        officialList.setLayoutManager(new LinearLayoutManager(this));
        pullRefresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                pull = true;
                officialGetPost.page = 1;
                officialGetPost.execute(this);
            }

            @Override
            public void onPullUpToRefresh() {
                pull = false;
                // With current page 2 and last page 2, the user is told there is no more data;
                // with 1 of 2, page 2 is requested next. A null bean means the first load has not
                // returned yet.
                if (bean == null || bean.getData().getCurrent_page() >= bean.getData().getLast_page()) {
                    showToast("没有更多数据");
                    pullRefresh.stopLoading();
                } else {
                    // The next page is worked out from the latest response, not counted on this
                    // screen.
                    officialGetPost.page = bean.getData().getCurrent_page() + 1;
                    officialGetPost.execute(this);
                }
            }
        });
        officialGetPost.execute(this);
    }
}
