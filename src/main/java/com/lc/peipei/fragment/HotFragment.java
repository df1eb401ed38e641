/*
 * Shows a paged list of hot queue entries for the current city, with pull-down refresh and pull-up
 * loading of later pages. One reusable request object carries the page number and city. Each pull
 * sets those fields and runs it again, and the pull flag tells the shared success callback whether
 * to replace the list adapter or append to it. The first page is fetched as soon as the views are
 * bound.
 */
package com.lc.peipei.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.adapter.HotAdapter;
import com.lc.peipei.bean.HomeHotBean;
import com.lc.peipei.conn.QueueHotAsyPost;
import com.torsarel.xlibrary.ptr2.PullToRefreshLayout;
import com.torsarel.xlibrary.view.MyItemDecoration;
import com.zcx.helper.fragment.AppV4Fragment;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class HotFragment extends AppV4Fragment {
    @Bind(R.id.hot_lists)
    RecyclerView hotLists;
    @Bind(R.id.hot_pull_refresh)
    PullToRefreshLayout hotPullRefresh;

    QueueHotAsyPost queueHotAsyPost;
    HomeHotBean homeHotBean;

    HotAdapter hotAdapter;

    @Override
    protected int layoutId() {
        return R.layout.fragment_hot;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(this, getView());
        initData();
    }

    private void initData() {
        hotLists.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Sets the list's layout manager and spacing once, before any data arrives.
        hotLists.addItemDecoration(new MyItemDecoration(0, 0, 0, 10));
        hotPullRefresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // A refresh always restarts at page 1 and uses the current city, which may have
                // changed since the last load.
                pull = true;
                queueHotAsyPost.page = 1;
                queueHotAsyPost.city = BaseApplication.basePreferences.getCurrentCity();
                queueHotAsyPost.execute(getActivity());
            }

            @Override
            public void onPullUpToRefresh() {
                // Before any response there is no page information, so the loading indicator is
                // just stopped.
                if (homeHotBean == null) {
                    hotPullRefresh.stopLoading();
                    return;
                }
                pull = false;
                // Stops at the last page the server reported; otherwise asks for the page after
                // the one last returned. Example: current_page 2 and last_page 5 request page 3,
                // while current page 5 of 5 shows the no-more toast.
                if (queueHotAsyPost.page == homeHotBean.getData().getLast_page()) {
                    UtilToast.show("没有更多");
                    hotPullRefresh.stopLoading();
                } else {
                    queueHotAsyPost.page = homeHotBean.getData().getCurrent_page() + 1;
                    queueHotAsyPost.city = BaseApplication.basePreferences.getCurrentCity();
                    queueHotAsyPost.execute(getActivity());
                }
            }
        });
        // The empty city given here is replaced by the current city before every execute.
        queueHotAsyPost = new QueueHotAsyPost(BaseApplication.basePreferences.getUserID(), "", 1, new AsyCallBack<HomeHotBean>() {

            @Override
            public void onSuccess(String toast, int type, HomeHotBean homeHotBean) throws Exception {
                super.onSuccess(toast, type, homeHotBean);
                HotFragment.this.homeHotBean = homeHotBean;
                // A response can arrive after the view is unbound. Then the list field is null and
                // only the data is kept.
                if (hotLists == null) {
                    return;
                }
                // A refresh replaces the adapter with the new page's items; the first load counts
                // as one because pull starts true. Loading more appends to the existing adapter
                // instead.
                if (pull) {
                    hotAdapter = new HotAdapter(getActivity(), HotFragment.this.homeHotBean.getData().getData());
                    hotLists.setAdapter(hotAdapter);
                } else {
                    hotAdapter.addAll(HotFragment.this.homeHotBean.getData().getData());
                }
            }

            @Override
            public void onEnd(String toast, int type) throws Exception {
                super.onEnd(toast, type);
                // Stops the loading indicator when the request ends, but only while the view is
                // still bound.
                if (hotPullRefresh != null) {
                    hotPullRefresh.stopLoading();
                }
            }
        });
        queueHotAsyPost.city = BaseApplication.basePreferences.getCurrentCity();
        queueHotAsyPost.execute(getActivity());
    }

    /**
     * True for the first load and for pull-down refreshes, and false while loading more pages.
     */
    boolean pull = true;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls both bound view fields, which the response callbacks check before touching the
        // views.
        ButterKnife.unbind(this);
    }
}
