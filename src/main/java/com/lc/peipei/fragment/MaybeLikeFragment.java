/*
 * Shows a two-column grid of items for the current city, fetched a page at a time: pull-down
 * reloads from page one and pull-up appends the next page. One request object is reused for every
 * load. Its callback keeps the latest response and either rebuilds the adapter or appends to it,
 * depending on the pull flag that the listener sets before each request. A city-change event on
 * the event bus starts a refresh. Views are bound in onActivityCreated and unbound in
 * onDestroyView, so the callback checks them for null.
 */
package com.lc.peipei.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.adapter.MaybeAdapter;
import com.lc.peipei.bean.MaybeBean;
import com.lc.peipei.conn.QueueEnjoyAsyPost;
import com.lc.peipei.event.ChangeCityEvent;
import com.lc.peipei.view.MaybeLikeItemDecoration;
import com.torsarel.xlibrary.ptr2.PullToRefreshLayout;
import com.zcx.helper.fragment.AppV4Fragment;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class MaybeLikeFragment extends AppV4Fragment {
    @Bind(R.id.maybe_List)
    RecyclerView maybeList;
    @Bind(R.id.pull_refresh)
    PullToRefreshLayout pullRefresh;
    QueueEnjoyAsyPost queueEnjoy;
    MaybeBean maybeBean;
    MaybeAdapter adapter;
    /**
     * True makes the next response replace the list with a new adapter, and false makes it append.
     * It is set before each request, so it records which kind of load a response answers.
     */
    boolean pull = true;

    @Override
    protected int layoutId() {
        return R.layout.fragment_maybe;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, getView());
        GridLayoutManager girdManager = new GridLayoutManager(getActivity(), 2);
        girdManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 spans both columns, so the first item is full width and the rest sit
                // two per row.
                return (position == 0) ? 2 : 1;
            }
        });
        maybeList.setLayoutManager(girdManager);
        maybeList.setHasFixedSize(true);
        maybeList.addItemDecoration(new MaybeLikeItemDecoration());

        pullRefresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                pull = true;
                queueEnjoy.city = BaseApplication.basePreferences.getCurrentCity();
                // Going back to page 1 together with pull set to true makes the response start the
                // list afresh.
                queueEnjoy.page = 1;
                queueEnjoy.execute(getActivity());
            }

            @Override
            public void onPullUpToRefresh() {
                // With nothing loaded yet there is no page count to go on, so only the loading
                // indicator is stopped.
                if (maybeBean == null) {
                    pullRefresh.stopLoading();
                    return;
                }
                pull = false;
                // Compares the last requested page with the response's last page. For example,
                // page 5 with last_page 5 ends paging with a toast instead of making a request.
                if (queueEnjoy.page == maybeBean.getData().getLast_page()) {
                    UtilToast.show("没有更多");
                    pullRefresh.stopLoading();
                } else {
                    queueEnjoy.city = BaseApplication.basePreferences.getCurrentCity();
                    // The next page comes from the response, so current_page 3 requests page 4.
                    queueEnjoy.page = maybeBean.getData().getCurrent_page() + 1;
                    queueEnjoy.execute(getActivity());
                }
            }
        });
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void close(ChangeCityEvent event) {
        // Uses the pull-down refresh path, which reads the newly chosen city and restarts at page
        // 1.
        pullRefresh.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        queueEnjoy = new QueueEnjoyAsyPost(BaseApplication.basePreferences.getUserID(), "", 1, new AsyCallBack<MaybeBean>() {
            @Override
            public void onSuccess(String toast, int type, MaybeBean bean) throws Exception {
                super.onSuccess(toast, type, bean);
                maybeBean = bean;
                // The response may arrive after onDestroyView has unbound the views. The bean is
                // still kept in that case.
                if (maybeList == null) {
                    return;
                }
                if (pull) {
                    adapter = new MaybeAdapter(getActivity(), maybeBean.getData().getData());
                    maybeList.setAdapter(adapter);
                } else {
                    // Appends to the adapter built by the initial load or an earlier pull-down.
                    adapter.addAll(maybeBean.getData().getData());
                }
            }

            @Override
            public void onEnd(String toast, int type) throws Exception {
                super.onEnd(toast, type);
                // Stops the refresh indicator when the request ends, unless the views have already
                // been unbound.
                if (pullRefresh != null) {
                    pullRefresh.stopLoading();
                }
            }
        });
        // This first request uses the page 1 passed to the constructor, and pull starts out true,
        // so its response builds the adapter.
        queueEnjoy.city = BaseApplication.basePreferences.getCurrentCity();
        queueEnjoy.execute(getActivity());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
