/*
 * Shows a banner and a paged, filterable list for the category id passed in the fragment's
 * arguments. One list request object is reused for every load: the page, city, location and filter
 * fields are written onto it before each execute. The pull flag decides whether the next response
 * replaces the adapter or is appended to it. Two rows of tab labels, head_ and sticky_, are
 * recoloured together, and a scroll listener shows stickyHead once stickyLayout reaches its
 * height. Results from the filter popup come back through EventBus into onFiltrate.
 */
package com.lc.peipei.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.adapter.ElseAdapter;
import com.lc.peipei.bean.BannerBean;
import com.lc.peipei.bean.ElseBean;
import com.lc.peipei.conn.BannerGetAsyPost;
import com.lc.peipei.conn.QueueGetAsyPost;
import com.lc.peipei.event.FiltrateEvent;
import com.lc.peipei.popwindow.HomeFiltratePopHelper;
import com.lc.peipei.utils.SwitchJumpHelper;
import com.torsarel.xlibrary.ptr2.PullToRefreshLayout;
import com.torsarel.xlibrary.view.Banner;
import com.zcx.helper.fragment.AppV4Fragment;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * @action 首页--其他
 */

public class ElseFragment extends AppV4Fragment {

    @Bind(R.id.else_banner)
    Banner elseBanner;
    @Bind(R.id.sticky_head)
    LinearLayout stickyHead;
    @Bind(R.id.sticky_layout)
    LinearLayout stickyLayout;
    @Bind(R.id.else_list)
    RecyclerView elseList;
    @Bind(R.id.my_scroll)
    NestedScrollView myScroll;
    @Bind(R.id.else_pull_refresh)
    PullToRefreshLayout elsePullRefresh;
    @Bind(R.id.sticky_smart)
    TextView stickySmart;
    @Bind(R.id.sticky_week)
    TextView stickyWeek;
    @Bind(R.id.sticky_month)
    TextView stickyMonth;
    @Bind(R.id.sticky_new)
    TextView stickyNew;
    @Bind(R.id.sticky_screen)
    TextView stickyScreen;
    @Bind(R.id.head_smart)
    TextView headSmart;
    @Bind(R.id.head_week)
    TextView headWeek;
    @Bind(R.id.head_month)
    TextView headMonth;
    @Bind(R.id.head_new)
    TextView headNew;
    @Bind(R.id.head_screen)
    TextView headScreen;


    /**
     * Created once in initData and mutated in place; pull-down, pull-up, tab clicks and filter
     * events all reuse this same instance.
     */
    QueueGetAsyPost queueGetAsyPost;
    BannerGetAsyPost bannerGetAsyPost;
    /**
     * Last list response received, null until the first success; pull-up reads its current and
     * last page numbers to decide what to fetch next.
     */
    ElseBean elseBean;
    ElseAdapter adapter;
    String category_id;
    HomeFiltratePopHelper filtratePopHelper;
    SwitchJumpHelper jumpHelper;
    /**
     * True means the next list response builds a fresh adapter (page 1); false means it is
     * appended to the existing adapter (later pages).
     */
    boolean pull;
    /**
     * The filter values from here to is_new are copied onto the request in executes; clearExecutes
     * resets the first four to "" and is_new to "0", and the new-tab toggles is_new between "0"
     * and "1".
     */
    String sex;
    String price;
    String grade;
    String ranking;
    String is_new;
    /**
     * Passed to ElseAdapter's constructor, so it only takes effect when a page-1 response builds a
     * new adapter.
     */
    boolean rank;

    @Override
    protected int layoutId() {
        return R.layout.simple_fragment_layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Binding must come before initData, which touches the bound views at once. getArguments()
        // must hold the arguments bundle, or the category_id read throws.
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(this, getView());
        EventBus.getDefault().register(this);
        category_id = getArguments().getString("category_id");
        initData();
    }

    private void initData() {
        elseList.setLayoutManager(new LinearLayoutManager(getActivity()));
        elseList.setHasFixedSize(true);
        elseList.setNestedScrollingEnabled(false);

        // The string arguments are placeholders: executes overwrites the filter, location and city
        // fields before the first request is sent.
        queueGetAsyPost = new QueueGetAsyPost(1, "", "", "", "", "", "", "", "", "", new AsyCallBack<ElseBean>() {
            @Override
            public void onSuccess(String toast, int type, ElseBean elseBean) throws Exception {
                super.onSuccess(toast, type, elseBean);
                ElseFragment.this.elseBean = elseBean;
                // The response can arrive after onDestroyView has nulled the views, so it is
                // dropped here; the response itself is still kept for paging.
                if (elseList == null) {
                    return;
                }
                // For example, the first load and pull-down set pull true and replace the list
                // with page 1, while a pull-up sets it false and page 2 is added after page 1.
                if (pull) {
                    adapter = new ElseAdapter(getActivity(), elseBean.getData().getData(), rank);
                    elseList.setAdapter(adapter);
                } else {
                    adapter.addAll(ElseFragment.this.elseBean.getData().getData());
                }
            }

            @Override
            public void onEnd(String toast, int type) throws Exception {
                super.onEnd(toast, type);
                // Ends the pull-down or pull-up animation once the request completes, unless the
                // view has already been unbound.
                if (elsePullRefresh != null) {
                    elsePullRefresh.stopLoading();
                }
            }
        });
        // The banner is requested once per view creation, with the same category id as the list.
        bannerGetAsyPost = new BannerGetAsyPost("1", category_id, new AsyCallBack<BannerBean>() {
            @Override
            public void onSuccess(String toast, int type, final BannerBean bannerBean) throws Exception {
                super.onSuccess(toast, type, bannerBean);
                if (elseBanner == null) {
                    return;
                }
                // An empty banner list leaves the banner's visibility as the layout set it, with
                // no images and no click handling.
                if (bannerBean.getData().size() > 0) {
                    elseBanner.setVisibility(View.VISIBLE);
                    elseBanner.setBannerStyle(1);
                    elseBanner.setIndicatorGravity(7);
                    //设置轮播时间
                    elseBanner.setDelayTime(3000);
                    elseBanner.setImages(bannerBean.getData(), new Banner.OnLoadImageListener() {
                        @Override
                        public void OnLoadImage(ImageView view, Object object) {
                            // Each banner item is a BannerBean.DataBean whose cover URL Glide
                            // loads into the slot's ImageView.
                            String path = ((BannerBean.DataBean) object).getCover();
                            Glide.with(getActivity()).load(path).into(view);
                        }
                    });

                    jumpHelper = new SwitchJumpHelper(getActivity(), bannerBean);
                    elseBanner.setOnBannerClickListener(new Banner.OnBannerClickListener() {
                        @Override
                        public void OnBannerClick(View view, int position) {
                            //跳转逻辑
                            jumpHelper.jump(bannerBean.getData().get(position - 1).getType(), position - 1);
                        }
                    });
                }
            }
        });

        myScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] location1 = new int[2];
                int[] location2 = new int[2];
                // INVISIBLE rather than GONE keeps stickyHead laid out, so its window position
                // stays measurable on every scroll event.
                stickyLayout.getLocationInWindow(location1);
                stickyHead.getLocationInWindow(location2);
                if (location1[1] <= location2[1]) {
                    stickyHead.setVisibility(View.VISIBLE);
                } else {
                    stickyHead.setVisibility(View.INVISIBLE);
                }
            }
        });

        elsePullRefresh.setPullUpEnable(true);
        elsePullRefresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Reloads page 1 with whatever filters are already on the request; only the city
                // is reread.
                pull = true;
                queueGetAsyPost.page = 1;
                queueGetAsyPost.city = BaseApplication.basePreferences.getCurrentCity();
                queueGetAsyPost.execute(getActivity());
            }

            @Override
            public void onPullUpToRefresh() {
                // Nothing to page until a list response has arrived.
                if (elseBean == null) {
                    elsePullRefresh.stopLoading();
                    return;
                }
                pull = false;
                // Example: with current_page 2 and last_page 5 the next request asks for page 3;
                // once the requested page equals last_page, a toast is shown instead and nothing
                // is fetched.
                if (queueGetAsyPost.page == elseBean.getData().getLast_page()) {
                    UtilToast.show("没有更多数据");
                    elsePullRefresh.stopLoading();
                } else {
                    queueGetAsyPost.page = elseBean.getData().getCurrent_page() + 1;
                    queueGetAsyPost.city = BaseApplication.basePreferences.getCurrentCity();
                    queueGetAsyPost.execute(getActivity());
                }
            }
        });

        filtratePopHelper = new HomeFiltratePopHelper(getActivity(), category_id);

        // Sends the first list request with default filters; queueGetAsyPost must already exist at
        // this point.
        clearExecutes();

        // The banner request is sent once here; refreshes do not resend it.
        bannerGetAsyPost.execute(false);

        // Highlights the smart tab pair to match the default state that clearExecutes just
        // requested.
        headSmart.setTextColor(getResources().getColor(R.color.theme_blue));
        stickySmart.setTextColor(getResources().getColor(R.color.theme_blue));
    }

    /**
     * Delivered on the main thread, so it can update fields and start the request directly; it
     * only arrives while the fragment is registered, between onActivityCreated and onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onFiltrate(FiltrateEvent event) {
        sex = event.sex;
        price = event.price;
        grade = event.grade;
        // Only sex, price and grade change here; ranking and is_new keep their current values.
        executes(rank);
    }

    /**
     * Copies every filter field into the request on each call and starts again from page 1 with a
     * replacing response. Location and city are reread from
     * preferences each time.
     */
    private void executes(boolean rank) {
        // pull is set true so the response replaces the list with a new adapter built with this
        // rank value.
        this.rank = rank;
        queueGetAsyPost.page = 1;
        pull = true;
        queueGetAsyPost.category_id = category_id;
        queueGetAsyPost.sex = sex;
        queueGetAsyPost.price = price;
        queueGetAsyPost.grade = grade;
        queueGetAsyPost.is_new = is_new;
        queueGetAsyPost.latitude = BaseApplication.basePreferences.getLATITUDE();
        queueGetAsyPost.longitude = BaseApplication.basePreferences.getLONGITUDE();
        queueGetAsyPost.ranking = ranking;
        queueGetAsyPost.city = BaseApplication.basePreferences.getCurrentCity();
        queueGetAsyPost.execute(getActivity());
    }

    /**
     * Puts every filter back to its default and reloads page 1 with rank false; used for the first
     * load and for the smart tab.
     */
    private void clearExecutes() {
        queueGetAsyPost.page = 1;
        queueGetAsyPost.city = BaseApplication.basePreferences.getCurrentCity();
        sex = "";
        price = "";
        grade = "";
        ranking = "";
        is_new = "0";
        pull = true;
        executes(false);
    }


    /**
     * Resets all ten tab labels to grey, so that onViewClicked then highlights only the pair that
     * was tapped.
     */
    private void clearColor() {
        headNew.setTextColor(getResources().getColor(R.color.gray666));
        stickyNew.setTextColor(getResources().getColor(R.color.gray666));
        headWeek.setTextColor(getResources().getColor(R.color.gray666));
        stickyWeek.setTextColor(getResources().getColor(R.color.gray666));
        headMonth.setTextColor(getResources().getColor(R.color.gray666));
        stickyMonth.setTextColor(getResources().getColor(R.color.gray666));
        headSmart.setTextColor(getResources().getColor(R.color.gray666));
        stickySmart.setTextColor(getResources().getColor(R.color.gray666));
        stickyScreen.setTextColor(getResources().getColor(R.color.gray666));
        headScreen.setTextColor(getResources().getColor(R.color.gray666));
    }

    @OnClick({R.id.sticky_smart, R.id.sticky_week, R.id.sticky_month, R.id.sticky_new, R.id.sticky_screen, R.id.head_smart, R.id.head_week, R.id.head_month, R.id.head_new, R.id.head_screen})
    public void onViewClicked(View view) {
        // Each case covers both the sticky_ and head_ id of a tab, so the two rows always show the
        // same selection.
        clearColor();
        switch (view.getId()) {
            case R.id.sticky_smart:
            case R.id.head_smart:
                headSmart.setTextColor(getResources().getColor(R.color.theme_blue));
                stickySmart.setTextColor(getResources().getColor(R.color.theme_blue));
                clearExecutes();
                break;
            case R.id.sticky_week:
            case R.id.head_week:
                headWeek.setTextColor(getResources().getColor(R.color.theme_blue));
                stickyWeek.setTextColor(getResources().getColor(R.color.theme_blue));
                // Week and month both reload page 1 with rank true and differ only in the ranking
                // value sent.
                rank = true;
                ranking = "week";
                executes(true);
                break;
            case R.id.sticky_month:
            case R.id.head_month:
                headMonth.setTextColor(getResources().getColor(R.color.theme_blue));
                stickyMonth.setTextColor(getResources().getColor(R.color.theme_blue));
                ranking = "month";
                executes(true);
                break;
            case R.id.sticky_new:
            case R.id.head_new:
                // Toggles the new-only filter without touching ranking or rank; a second tap
                // reverts to "0" and greys the pair again.
                if (is_new.equals("0")) {
                    is_new = "1";
                    headNew.setTextColor(getResources().getColor(R.color.theme_blue));
                    stickyNew.setTextColor(getResources().getColor(R.color.theme_blue));
                } else {
                    is_new = "0";
                    headNew.setTextColor(getResources().getColor(R.color.gray666));
                    stickyNew.setTextColor(getResources().getColor(R.color.gray666));
                }
                executes(rank);
                break;
            case R.id.sticky_screen:
                stickyScreen.setTextColor(getResources().getColor(R.color.theme_blue));
                // Only opens the filter popup, anchored below the row that was tapped; the reload
                // happens later, when its FiltrateEvent reaches onFiltrate.
                filtratePopHelper.show(stickyLayout);
                break;
            case R.id.head_screen:
                headScreen.setTextColor(getResources().getColor(R.color.theme_blue));
                filtratePopHelper.show(stickyHead);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the bound views makes the pending request callbacks above skip their UI work;
        // unregistering stops filter events from reaching this fragment once it has no views.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
