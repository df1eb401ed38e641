/*
 * Shows a pull-to-refresh list of nearby people, fetched page by page with the latitude and
 * longitude stored in preferences. One request object is reused for every fetch. Pull-down and a
 * changed filter reset it to page 1 and set pull, while pull-up moves it to the next page and
 * clears pull. The shared callback reads pull to decide whether to replace or append the list, and
 * stops the refresh indicator when the request ends.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.adapter.NearlyPersonAdapter;
import com.lc.peipei.bean.NearbyBean;
import com.lc.peipei.conn.QueueNearbyAsyPost;
import com.lc.peipei.popwindow.NearlyPopHelper;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.ptr2.PullToRefreshLayout;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.ArrayList;

public class NearlyPersonActivity extends BaseActivity {
    @Bind(R.id.title_view)
    TitleView titleView;

    @Bind(R.id.nearly_person_List)
    RecyclerView nearlyPersonList;
    @Bind(R.id.pull_refresh)
    PullToRefreshLayout pullRefresh;

    NearlyPersonAdapter adapter;
    /**
     * True when the next response should replace the list (first load, pull-down, filter change);
     * false when it should be appended after a pull-up.
     */
    boolean pull = true;
    NearlyPopHelper popupWindow;
    /**
     * Latest response; its page counts decide whether pull-up fetches more. It stays null until
     * the first success.
     */
    NearbyBean bean;
    /**
     * Built during field initialisation, so the location is read once, when the activity object is
     * constructed, and not again on each fetch.
     */
    QueueNearbyAsyPost queueNearbyAsyPost = new QueueNearbyAsyPost(BaseApplication.basePreferences.getLATITUDE(), BaseApplication.basePreferences.getLONGITUDE(), "", "", 1, new AsyCallBack<NearbyBean>() {
        @Override
        public void onSuccess(String toast, int type, NearbyBean o) throws Exception {
            super.onSuccess(toast, type, o);
            bean = o;

            // Page-1 requests replace the list and later pages append to it; both use the inner
            // list of the paged data.
            if (pull)
                adapter.replace(bean.getData().getData());
            else adapter.addAll(bean.getData().getData());

        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            super.onEnd(toast, type);
            // Ends the pull-to-refresh indicator once the request finishes.
            pullRefresh.stopLoading();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_nearly_person);
        ButterKnife.bind(this);
        initTitle(titleView, "附近的人");
        titleView.setRightIcon(R.mipmap.fz_select);
        titleView.setOnTitleItemClickListener(new TitleView.OnTitleItemClickListener() {
            @Override
            public void onLeftItemClicked() {
                finish();
            }

            @Override
            public void onRightItemClicked() {
                // popupWindow is assigned later in onCreate, before any click can reach this
                // listener.
                popupWindow.show();
            }
        });
        nearlyPersonList.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; the first response fills it through replace because pull is still true.
        nearlyPersonList.setAdapter(adapter = new NearlyPersonAdapter(this, new ArrayList<>()));

        popupWindow = new NearlyPopHelper(this, titleView) {
            @Override
            protected void confirm(String type, String sex) {
                // Refetches only when the type or sex changed, from the first page, and replaces the
                // list with the result.
                if (!queueNearbyAsyPost.type.equals(type) || !queueNearbyAsyPost.sex.equals(sex)) {
                    pull = true;
                    queueNearbyAsyPost.page = 1;
                    queueNearbyAsyPost.type = type;
                    queueNearbyAsyPost.sex = sex;
                    queueNearbyAsyPost.execute(activity);
                }

            }
        };
        pullRefresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                pull = true;
                queueNearbyAsyPost.page = 1;
                queueNearbyAsyPost.execute(activity);
            }

            @Override
            public void onPullUpToRefresh() {
                // Before any response there are no page counts, so the gesture is just ended.
                if (bean == null) {
                    pullRefresh.stopLoading();
                    return;
                }
                pull = false;
                // Compares the requested page with the last page. With last_page 3 and page 3 a
                // toast shows and nothing is fetched; with current_page 2 the next request asks
                // for 2 + 1 = 3.
                if (queueNearbyAsyPost.page == bean.getData().getLast_page()) {
                    UtilToast.show("没有更多");
                    pullRefresh.stopLoading();
                } else {
                    queueNearbyAsyPost.page = bean.getData().getCurrent_page() + 1;
                    queueNearbyAsyPost.execute(activity);
                }
            }
        });
        // Initial load at page 1 with pull at its initial true, so the result replaces the empty
        // list.
        queueNearbyAsyPost.execute(activity);

    }
}
