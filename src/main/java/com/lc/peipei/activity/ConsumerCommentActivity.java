/*
 * Shows one consumer's comments in a paged list with pull-to-refresh. onCreate reads the consumer
 * id from the intent and sends the first request. Pulling down reloads page 1, and pulling up asks
 * for the page after the last one received. One request object is reused, with its page field
 * rewritten before each execute. The shared pull flag tells the callback whether to replace the
 * adapter or append to it.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lc.peipei.R;
import com.lc.peipei.adapter.ConsumerCommentAdapter;
import com.lc.peipei.bean.ConsumerBean;
import com.lc.peipei.conn.ConsumerCommentPost;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.ptr2.PullToRefreshLayout;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;

/**
 * 消费者评论
 */

public class ConsumerCommentActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.pull_refresh)
    PullToRefreshLayout pullRefresh;
    @Bind(R.id.title_view)
    TitleView titleView;

    ConsumerCommentAdapter adapter;
    String consumer_id = "";
    /**
     * Starts with an empty id and page 1; onCreate fills in the id from the intent before the
     * first execute.
     */
    ConsumerCommentPost consumerCommentPost = new ConsumerCommentPost("", 1, new AsyCallBack<ConsumerBean>() {
        @Override
        public void onSuccess(String toast, int type, ConsumerBean consumerBean) throws Exception {
            super.onSuccess(toast, type, consumerBean);
            // Keeps the latest response so onPullUpToRefresh can read its current and last page
            // numbers.
            bean = consumerBean;
            // pull is true for the first load and for pull-down, so a new adapter replaces the
            // list. It is false for pull-up, so the page is appended to the existing adapter.
            if (pull) {
                adapter = new ConsumerCommentAdapter(ConsumerCommentActivity.this, bean.getData().getData());
                recyclerView.setAdapter(adapter);
            } else {
                adapter.addAll(bean.getData().getData());
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            super.onEnd(toast, type);
            // Ends the pull animation that either gesture started.
            pullRefresh.stopLoading();
        }
    });
    ConsumerBean bean;
    boolean pull = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumer_comment);
        ButterKnife.bind(this);
        initTitle(titleView, "全部评价");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        pullRefresh.setOnRefreshListener(this);
        // Without the extra nothing is requested and bean stays null, so pull-up only stops the
        // animation.
        if (getIntent().hasExtra("consumer_id")) {
            consumer_id = getIntent().getStringExtra("consumer_id");
            consumerCommentPost.consumer_id = consumer_id;
            consumerCommentPost.execute(this);
        }
    }


    @Override
    public void onPullDownToRefresh() {
        pull = true;
        consumerCommentPost.page = 1;
        consumerCommentPost.execute(this);
    }

    @Override
    public void onPullUpToRefresh() {
        // No page has arrived yet, so there are no page numbers to compare.
        if (bean == null) {
            pullRefresh.stopLoading();
            return;
        }
        pull = false;
        // Example: with last_page 3 and page 3 already requested, no request is sent. With
        // current_page 2, the next request asks for page 3.
        if (consumerCommentPost.page == bean.getData().getLast_page()) {
            showToast("没有更多数据");
            pullRefresh.stopLoading();
        } else {
            consumerCommentPost.page = bean.getData().getCurrent_page() + 1;
            consumerCommentPost.execute(this);
        }
    }
}
