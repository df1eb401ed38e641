/*
 * Shows a paged, pull-to-refresh list of records fetched through one shared GetIndentListPost
 * request, with a title-bar dialog that filters by category. Every load sets the request's page
 * (and its category, for filters) and the pull flag, then executes the same request again.
 * onSuccess reads pull to either build a new adapter from the returned page or append that page to
 * the existing adapter. oBean keeps the last response, which pull-up uses to compute the next page
 * and detect the end of the list.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.adapter.JoinRecordAdapter;
import com.lc.peipei.bean.OrderCenterBean;
import com.lc.peipei.conn.GetIndentListPost;
import com.lc.peipei.dialog.JoinScreenDialog;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.ptr2.PullToRefreshLayout;
import com.torsarel.xlibrary.view.MyItemDecoration;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;

public class JoinRecordActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.record_list)
    RecyclerView recordList;
    @Bind(R.id.pull_refresh)
    PullToRefreshLayout pullRefresh;

    GetIndentListPost getIndentListPost;
    JoinRecordAdapter adapter;
    OrderCenterBean oBean;
    /**
     * True makes the next successful response replace the adapter, and false makes it append. It
     * starts true so the first load in initData creates the adapter.
     */
    private boolean pull = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_record);
        ButterKnife.bind(this);
        // The right-hand title text also serves as the label of the current filter; the dialog
        // handlers overwrite it.
        initTitle(titleView, "接单记录", "筛选");
        recordList.setLayoutManager(new LinearLayoutManager(this));
        recordList.addItemDecoration(new MyItemDecoration(0, 20, 0, 0));
        titleView.setOnTitleItemClickListener(new TitleView.OnTitleItemClickListener() {
            @Override
            public void onLeftItemClicked() {
                finish();
            }

            @Override
            public void onRightItemClicked() {
                // Inside this anonymous dialog, this refers to the dialog, so the dialog instance
                // is what execute receives in each handler.
                new JoinScreenDialog(JoinRecordActivity.this) {
                    @Override
                    protected void onAll() {
                        // Categories "1", "2" and "3" match the title labels all, unfinished and
                        // ended. The category is set and the list restarts from page 1 before
                        // re-sending.
                        getIndentListPost.category = "1";
                        getIndentListPost.page = 1;
                        pull = true;
                        getIndentListPost.execute(this);
                        titleView.setRightText("全部");
                        dismiss();
                    }

                    @Override
                    protected void onNone() {
                        getIndentListPost.category = "2";
                        getIndentListPost.page = 1;
                        pull = true;
                        getIndentListPost.execute(this);
                        titleView.setRightText("未完成");
                        dismiss();
                    }

                    @Override
                    protected void onOver() {
                        getIndentListPost.category = "3";
                        getIndentListPost.page = 1;
                        pull = true;
                        getIndentListPost.execute(this);
                        titleView.setRightText("已结束");
                        dismiss();
                    }
                }.show();
            }
        });
        // This constructs getIndentListPost, which the dialog, refresh and onRestart handlers all
        // use without a null check.
        initData();
    }

    private void initData() {
        pullRefresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Pull-down reloads page 1 and replaces the list, keeping whatever category the
                // last filter chose.
                pull = true;
                getIndentListPost.page = 1;
                getIndentListPost.execute(this);
            }

            @Override
            public void onPullUpToRefresh() {
                // oBean is null until the first success, so there is no page count yet; only the
                // spinner is stopped.
                if (oBean == null) {
                    pullRefresh.stopLoading();
                    return;
                }
                pull = false;
                // For example, with page 3 and last_page 3 the toast appears and nothing is sent;
                // with current_page 2 and last_page 3 the request goes out for page 3 with pull
                // false, so that page is appended.
                if (getIndentListPost.page >= oBean.getData().getLast_page()) {
                    showToast("没有更多数据");
                    pullRefresh.stopLoading();
                } else {
                    getIndentListPost.page = oBean.getData().getCurrent_page() + 1;
                    getIndentListPost.execute(this);
                }
            }
        });
        // Built once and reused for every load; later code changes only its page and category
        // fields before executing again.
        getIndentListPost = new GetIndentListPost(BaseApplication.basePreferences.getUserID(), "2", "1", 1, new AsyCallBack<OrderCenterBean>() {
            @Override
            public void onSuccess(String toast, int type, OrderCenterBean orderCenterBean) throws Exception {
                super.onSuccess(toast, type, orderCenterBean);
                oBean = orderCenterBean;
                // Page-1 loads (pull true) rebuild the adapter, and later pages are appended to
                // it.
                if (pull) {
                    adapter = new JoinRecordAdapter(JoinRecordActivity.this, oBean.getData().getData());
                    recordList.setAdapter(adapter);
                } else {
                    // The adapter already exists here, because pull-up only runs after oBean is
                    // set, and the first success ran with pull true.
                    adapter.addAll(oBean.getData().getData());
                }
            }

            @Override
            public void onEnd(String toast, int type) throws Exception {
                super.onEnd(toast, type);
                // Stopping the loading indicator when the request ends covers both pull
                // directions.
                pullRefresh.stopLoading();
            }
        });
        getIndentListPost.execute(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen reloads page 1 with the current category and replaces the
        // list.
        pull = true;
        getIndentListPost.page = 1;
        getIndentListPost.execute(this);
    }
}
