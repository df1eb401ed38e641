/*
 * Shows one list of users tied to a dynamic item, chosen by the type extra. A type of "1" loads
 * likers through LikeListAsyPost and LikeListAdapter, and "2" loads gift givers through
 * GiftListAsyPost and GiftListAdapter. initData reads the extras and creates the matching request,
 * which is kept in a field so that a pull-down refresh re-executes the same request object. Each
 * response, success or failure, stops the refresh indicator, and each success installs a fresh
 * adapter.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lc.peipei.R;
import com.lc.peipei.adapter.GiftListAdapter;
import com.lc.peipei.adapter.LikeListAdapter;
import com.lc.peipei.bean.GiftListBean;
import com.lc.peipei.bean.LikeListBean;
import com.lc.peipei.conn.GiftListAsyPost;
import com.lc.peipei.conn.LikeListAsyPost;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.ptr2.PullToRefreshLayout;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;

public class EverActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.ever_list)
    RecyclerView everList;
    @Bind(R.id.pull_refresh)
    PullToRefreshLayout pullRefresh;

    /**
     * type and dynamic_id stay empty when the intent has no type extra. Then no request is
     * created, and pull-down refresh matches neither branch.
     */
    String type = "";
    String dynamic_id = "";
    boolean pull = true;
    LikeListAsyPost likeListAsyPost;
    LikeListAdapter likeAdapter;
    GiftListAsyPost giftListAsyPost;
    GiftListAdapter giftAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ever);
        ButterKnife.bind(this);
        initTitle(titleView, "");
        everList.setLayoutManager(new LinearLayoutManager(this));

        pullRefresh.setOnRefreshListener(this);
        initData();
    }

    private void initData() {
        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
            dynamic_id = getIntent().getStringExtra("dynamic_id");
            // Any type other than "1" or "2" leaves the title blank and loads nothing.
            switch (type) {
                case "1":
                    titleView.setTitle("赞过的人");
                    likeData();
                    break;
                case "2":
                    titleView.setTitle("打赏的人");
                    giftData();
                    break;
            }
        }
    }

    private void likeData() {
        // The request carries the fixed value 1 after dynamic_id. Because refresh re-executes this
        // same object, every refresh sends that same value.
        likeListAsyPost = new LikeListAsyPost(dynamic_id, 1, new AsyCallBack<LikeListBean>() {
            @Override
            public void onSuccess(String toast, int type, LikeListBean likeListBean) throws Exception {
                super.onSuccess(toast, type, likeListBean);
                // A new adapter replaces the previous one on each response, so a refresh shows
                // only the latest result rather than appending to it.
                likeAdapter = new LikeListAdapter(EverActivity.this, likeListBean.getData().getData());
                everList.setAdapter(likeAdapter);
                pullRefresh.stopLoading();
            }

            @Override
            public void onFail(String toast, int type) throws Exception {
                super.onFail(toast, type);
                // Stopping on failure as well keeps the refresh indicator from spinning on after
                // an error.
                pullRefresh.stopLoading();
            }
        });
        likeListAsyPost.execute(this);
    }

    private void giftData() {
        giftListAsyPost = new GiftListAsyPost(dynamic_id, new AsyCallBack<GiftListBean>() {
            @Override
            public void onSuccess(String toast, int type, GiftListBean giftListBean) throws Exception {
                super.onSuccess(toast, type, giftListBean);
                giftAdapter = new GiftListAdapter(EverActivity.this, giftListBean.getData().getData());
                everList.setAdapter(giftAdapter);
                pullRefresh.stopLoading();
            }

            @Override
            public void onFail(String toast, int type) throws Exception {
                super.onFail(toast, type);
                pullRefresh.stopLoading();
            }
        });
        giftListAsyPost.execute(this);
    }

    @Override
    public void onPullDownToRefresh() {
        pull = true;
        // Each request field is non-null only when initData set the matching type, so these type
        // checks guard the execute calls.
        if (type.equals("1")) {
            likeListAsyPost.execute(this);
        } else if (type.equals("2")) {
            giftListAsyPost.execute(this);

        }

    }

    @Override
    public void onPullUpToRefresh() {
        // There is no paging, so a pull-up ends the loading state at once.
        pullRefresh.stopLoading();
    }
}
