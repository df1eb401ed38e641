/*
 * Shows the diamond log by reusing one WalletDiamondsLogAsyPost, whose page field is set before
 * each execute. The pull flag decides whether the response replaces the list or is appended to it.
 * The latest response is kept in bean, and its current and last page numbers decide whether a
 * pull-up may ask for more. onEnd stops the loading indicator once a request finishes.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.adapter.DiamondDetailAdapter;
import com.lc.peipei.bean.DiamondDetailBean;
import com.lc.peipei.conn.WalletDiamondsLogAsyPost;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.ptr2.PullToRefreshLayout;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;

/**
 * A paged diamond log. Pulling down reloads page 1, and pulling up appends the next page.
 */
public class DiamondDetailActivity extends BaseActivity {

    TitleView titleView;
    RecyclerView diamondList;
    PullToRefreshLayout pullRefresh;

    DiamondDetailAdapter adapter;

    /**
     * True means the next response replaces the list; false means it is appended.
     */
    boolean pull = true;
    /**
     * Latest response; it stays null until the first page arrives.
     */
    DiamondDetailBean bean;

    WalletDiamondsLogAsyPost walletDiamondsLogAsyPost = new WalletDiamondsLogAsyPost(BaseApplication.basePreferences.getUserID(), 1, new AsyCallBack<DiamondDetailBean>() {
        @Override
        public void onSuccess(String toast, int type, DiamondDetailBean bean) throws Exception {
            super.onSuccess(toast, type, bean);
            // Saved before the list is updated, so the next pull-up reads this response's page
            // numbers.
            DiamondDetailActivity.this.bean = bean;
            if (pull) {
                adapter = new DiamondDetailAdapter(DiamondDetailActivity.this, bean.getData().getData());
                diamondList.setAdapter(adapter);
            } else {
                // Appending uses the adapter created by an earlier replacing response.
                adapter.addAll(bean.getData().getData());
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            super.onEnd(toast, type);
            // Ends the pull animation whether it was started by a pull-down or a pull-up.
            pullRefresh.stopLoading();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diamond_detail);
        titleView = (TitleView) findViewById(R.id.title_view);
        diamondList = (RecyclerView) findViewById(R.id.diamond_list);
        pullRefresh = (PullToRefreshLayout) findViewById(R.id.pull_refresh);
        initTitle(titleView, "钻石明细");
        diamondList.setLayoutManager(new LinearLayoutManager(this));
        pullRefresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                pull = true;
                // Goes back to page 1, because a pull-up may have left a higher page in the
                // request.
                walletDiamondsLogAsyPost.page = 1;
                walletDiamondsLogAsyPost.execute(this);
            }

            @Override
            public void onPullUpToRefresh() {
                pull = false;
                // With current page 3 of 3 there is nothing more to load; with 2 of 3 the next
                // request asks for page 3. A null bean means the first page has not come back yet.
                if (bean == null || bean.getData().getCurrent_page() >= bean.getData().getLast_page()) {
                    showToast("没有更多数据");
                    pullRefresh.stopLoading();
                } else {
                    walletDiamondsLogAsyPost.page = bean.getData().getCurrent_page() + 1;
                    walletDiamondsLogAsyPost.execute(this);
                }
            }
        });
        // First load, using the page 1 set in the constructor; pull starts as true, so the
        // response builds the adapter.
        walletDiamondsLogAsyPost.execute(this);
    }
}
