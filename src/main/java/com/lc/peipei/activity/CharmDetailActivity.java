/*
 * Shows a paged list of charm value records. One reusable request object fetches each page. The
 * first load and pull-down fetch page 1 and replace the adapter, while pull-up fetches the next
 * page and appends it. The pull flag tells the shared callback which of these to do, and every
 * request ends by stopping the refresh indicator.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.adapter.CharmDetailAdapter;
import com.lc.peipei.bean.CharmDetailBean;
import com.lc.peipei.conn.WalletCharmLogPost;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.ptr2.PullToRefreshLayout;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;

public class CharmDetailActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.charm_list)
    RecyclerView charmList;
    @Bind(R.id.pull_refresh)
    PullToRefreshLayout pullRefresh;

    CharmDetailAdapter adapter;

    /**
     * True means the next result replaces the list; false means it is appended to the current
     * adapter.
     */
    boolean pull = true;
    /**
     * Latest page response. Its current and last page numbers drive pull-up paging.
     */
    CharmDetailBean bean;
    /**
     * Starts at page 1, with the user id read when the activity is constructed.
     */
    WalletCharmLogPost walletCharmLogPost = new WalletCharmLogPost(BaseApplication.basePreferences.getUserID(),1, new AsyCallBack<CharmDetailBean>() {
        @Override
        public void onSuccess(String toast, int type, CharmDetailBean bean) throws Exception {
            super.onSuccess(toast, type, bean);
            CharmDetailActivity.this.bean = bean;
            if (pull) {
                adapter = new CharmDetailAdapter(CharmDetailActivity.this, CharmDetailActivity.this.bean.getData().getData());
                charmList.setAdapter(adapter);
            } else {
                adapter.addAll(CharmDetailActivity.this.bean.getData().getData());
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
        setContentView(R.layout.activity_charm);
        ButterKnife.bind(this);
        initTitle(titleView, "魅力值明细");
        initView();
    }

    private void initView() {
        charmList.setLayoutManager(new LinearLayoutManager(this));
        pullRefresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                pull = true;
                walletCharmLogPost.page = 1;
                walletCharmLogPost.execute(this);
            }

            @Override
            public void onPullUpToRefresh() {
                // Before any page has loaded there is nothing to page from, so the gesture just
                // ends.
                if (bean == null) {
                    pullRefresh.stopLoading();
                    return;
                }
                pull = false;
                // For example, with page 2 of 5 loaded the next request asks for page 3. Once page
                // equals the last page, no request is sent.
                if (walletCharmLogPost.page == bean.getData().getLast_page()) {
                    showToast("没有更多数据");
                    pullRefresh.stopLoading();
                } else {
                    walletCharmLogPost.page = bean.getData().getCurrent_page() + 1;
                    walletCharmLogPost.execute(this);
                }
            }
        });
        // The first load runs with pull at its initial true, so the first page creates the
        // adapter.
        walletCharmLogPost.execute(this);
    }
}
