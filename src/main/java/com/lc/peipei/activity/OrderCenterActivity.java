/*
 * Lists the user's orders in a pull-to-refresh list, fetched in pages through one reused request
 * object. onCreate sets up the title bar, whose right item opens a dialog that picks one of three
 * categories. It then calls initData, which registers the refresh listener, builds the request and
 * runs the first fetch. A category choice or a pull-down resets to page 1 and sets pull, so the
 * callback builds a new adapter. Pull-up clears pull, and the callback appends to the existing
 * adapter instead.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.adapter.OrderCenterAdapter;
import com.lc.peipei.bean.OrderCenterBean;
import com.lc.peipei.conn.GetIndentListPost;
import com.lc.peipei.dialog.JoinScreenDialog;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.ptr2.PullToRefreshLayout;
import com.torsarel.xlibrary.view.MyItemDecoration;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;

import java.io.FileNotFoundException;

public class OrderCenterActivity extends BaseActivity {
    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.order_list)
    RecyclerView orderList;
    @Bind(R.id.pull_refresh)
    PullToRefreshLayout pullRefresh;

    /**
     * True when the next response starts a fresh list; false when it continues with the next page.
     */
    private boolean pull = true;
    OrderCenterAdapter orderCenterAdapter;
    /**
     * Latest response; null until the first success. Its page counts drive pull-up.
     */
    OrderCenterBean oBean;
    GetIndentListPost getIndentListPost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_center);
        ButterKnife.bind(this);
        initTitle(titleView, "订单中心", "筛选");
        orderList.setLayoutManager(new LinearLayoutManager(this));
        orderList.addItemDecoration(new MyItemDecoration(0, 20, 0, 0));

        titleView.setOnTitleItemClickListener(new TitleView.OnTitleItemClickListener() {
            @Override
            public void onLeftItemClicked() {
                finish();
            }

            @Override
            public void onRightItemClicked() {
                // A new dialog is built on each tap. Each option sets its category code, resets to
                // page 1, refetches, shows its label on the right of the title and closes the
                // dialog.
                JoinScreenDialog joinScreenDialog = new JoinScreenDialog(OrderCenterActivity.this) {
                    @Override
                    protected void onAll() {
                        getIndentListPost.category = "1";
                        getIndentListPost.page = 1;
                        pull = true;
                        // getIndentListPost is assigned in initData, which onCreate runs before
                        // any tap can arrive.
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
                };
                joinScreenDialog.show();
            }

        });

        initData();

    }

    private void initData() {
        // The listener is registered before getIndentListPost is built; the gestures only read it
        // when they fire, after initData has assigned it.
        pullRefresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                pull = true;
                getIndentListPost.page = 1;
                getIndentListPost.execute(this);
            }

            @Override
            public void onPullUpToRefresh() {
                // Without a first response there are no page counts, so the gesture just ends.
                if (oBean == null) {
                    pullRefresh.stopLoading();
                    return;
                }
                pull = false;
                // With page 2 and last_page 2, the toast shows and nothing is fetched. With
                // current_page 1 of 2, the next request asks for 1 + 1 = 2.
                if (getIndentListPost.page == oBean.getData().getLast_page()) {
                    showToast("没有更多数据");
                    pullRefresh.stopLoading();
                } else {
                    getIndentListPost.page = oBean.getData().getCurrent_page() + 1;
                    getIndentListPost.execute(this);
                }

            }

        });
        // Built once with the user id read from preferences; later fetches change only its page
        // and category fields.
        getIndentListPost = new GetIndentListPost(BaseApplication.basePreferences.getUserID(), "1", "1", 1, new AsyCallBack<OrderCenterBean>() {
            @Override
            public void onSuccess(String toast, int type, OrderCenterBean orderCenterBean) throws Exception {
                super.onSuccess(toast, type, orderCenterBean);
                oBean = orderCenterBean;
                // Every page-1 result gets a fresh adapter, so the list restarts. Later pages are
                // appended to the adapter built for page 1.
                if (pull) {
                    orderCenterAdapter = new OrderCenterAdapter(OrderCenterActivity.this, oBean.getData().getData());
                    orderList.setAdapter(orderCenterAdapter);
                } else {
                    // The adapter exists here because pull-up only proceeds once a response is
                    // stored, and the first response arrives while pull is still true.
                    orderCenterAdapter.addAll(oBean.getData().getData());
                }

            }

            @Override
            public void onEnd(String toast, int type) throws Exception {
                super.onEnd(toast, type);
                // Stops the refresh indicator once the request finishes.
                pullRefresh.stopLoading();
            }
        });
        // First load at page 1 with pull true, so the callback creates and sets the adapter.
        getIndentListPost.execute(this);


    }

    /**
     * Only calls the superclass, so the list is not reloaded when the activity comes back to the
     * foreground.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
