/*
 * Shows people near the stored location in a pull-to-refresh list, driven by one reusable
 * QueueNearbyAsyPost. A pull down resets it to page 1, reloads the location and replaces the
 * adapter. A pull up asks for the page after the last one loaded and appends to the adapter. The
 * pull flag, set just before each request, tells the shared callback which of the two to do, and
 * onEnd stops the refresh spinner either way.
 */
package com.lc.peipei.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.adapter.NearbyAdapter;
import com.lc.peipei.bean.NearbyBean;
import com.lc.peipei.conn.QueueNearbyAsyPost;
import com.torsarel.xlibrary.ptr2.PullToRefreshLayout;
import com.zcx.helper.fragment.AppV4Fragment;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

/**
 * Home page "附近": people near the stored location, everyone of either sex. Pulling down reloads
 * page 1, pulling up appends the next page.
 */
public class NearbyFragment extends AppV4Fragment {

    RecyclerView nearbyLists;
    PullToRefreshLayout nearbyPullRefresh;

    QueueNearbyAsyPost queueNearbyAsyPost;
    NearbyBean nearbyBean;
    NearbyAdapter nearbyAdapter;
    /**
     * True for a full reload and false for an appended page. It starts true so the first load
     * builds the adapter.
     */
    boolean pull = true;

    @Override
    protected int layoutId() {
        return R.layout.fragment_nearby;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        nearbyLists = (RecyclerView) getView().findViewById(R.id.nearby_lists);
        nearbyPullRefresh = (PullToRefreshLayout) getView().findViewById(R.id.nearby_pull_refresh);
        nearbyLists.setLayoutManager(new LinearLayoutManager(getActivity()));
        nearbyPullRefresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                pull = true;
                queueNearbyAsyPost.page = 1;
                setLocation();
                queueNearbyAsyPost.execute(getActivity());
            }

            @Override
            public void onPullUpToRefresh() {
                // Before the first successful load nearbyBean is null, so a pull up only shows the
                // toast. For example, current_page 2 with last_page 3 asks for page 3, while
                // current_page 3 with last_page 3 stops here.
                if (nearbyBean == null || nearbyBean.getData().getCurrent_page() >= nearbyBean.getData().getLast_page()) {
                    UtilToast.show("没有更多");
                    nearbyPullRefresh.stopLoading();
                } else {
                    pull = false;
                    // The location is not reloaded here, so appended pages use the coordinates set
                    // for page 1.
                    queueNearbyAsyPost.page = nearbyBean.getData().getCurrent_page() + 1;
                    queueNearbyAsyPost.execute(getActivity());
                }
            }
        });
        queueNearbyAsyPost = new QueueNearbyAsyPost("", "", "0", "0", 1, new AsyCallBack<NearbyBean>() {
            @Override
            public void onSuccess(String toast, int type, NearbyBean bean) throws Exception {
                super.onSuccess(toast, type, bean);
                nearbyBean = bean;
                if (pull) {
                    nearbyAdapter = new NearbyAdapter(getActivity(), bean.getData().getData());
                    nearbyLists.setAdapter(nearbyAdapter);
                } else {
                    // nearbyAdapter exists by now: a pull up needs a non-null nearbyBean, which is
                    // first set by a success that had pull true and built the adapter.
                    nearbyAdapter.addAll(bean.getData().getData());
                }
            }

            @Override
            public void onEnd(String toast, int type) throws Exception {
                super.onEnd(toast, type);
                nearbyPullRefresh.stopLoading();
            }
        });
        setLocation();
        queueNearbyAsyPost.execute(getActivity());
    }

    private void setLocation() {
        queueNearbyAsyPost.latitude = BaseApplication.basePreferences.getLATITUDE();
        queueNearbyAsyPost.longitude = BaseApplication.basePreferences.getLONGITUDE();
    }
}
