/*
 * Shows live rooms in three tabs (nearby, hot, following). Each tab is a pull-to-refresh
 * RecyclerView page in a ViewPager, with a MagicIndicator title strip, and a banner sits above
 * them. All three tabs load through one list request object; the shared fields currentType,
 * loadType and pull decide which tab a response fills and whether it replaces or extends that
 * list. Tapping a room fetches its details and enters LiveActivity as a guest. The video button
 * runs a chain of calls: identity status check, then EditActivity for a title, then open live,
 * then details, and then LiveActivity as host.
 */
package com.lc.peipei.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.adapter.LiveAdapter;
import com.lc.peipei.adapter.ViewPagerAdapter;
import com.lc.peipei.bean.BannerBean;
import com.lc.peipei.bean.LiveDetailsBean;
import com.lc.peipei.bean.LiveGetBean;
import com.lc.peipei.bean.LiveOpenBean;
import com.lc.peipei.conn.BannerGetAsyPost;
import com.lc.peipei.conn.IdentificationStatusAsyPost;
import com.lc.peipei.conn.LiveDetailsAsyPost;
import com.lc.peipei.conn.LiveGetAsyPost;
import com.lc.peipei.conn.LiveOpenAsyPost;
import com.lc.peipei.dialog.MyStyleDialog;
import com.lc.peipei.event.CloseAllActivityEvent;
import com.lc.peipei.tlive.LiveActivity;
import com.lc.peipei.tlive.model.CurLiveInfo;
import com.lc.peipei.utils.SwitchJumpHelper;
import com.tencent.qcloud.adapter.EAdapter;
import com.torsarel.xlibrary.magicindicator.MagicIndicator;
import com.torsarel.xlibrary.magicindicator.ViewPagerHelper;
import com.torsarel.xlibrary.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.torsarel.xlibrary.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.torsarel.xlibrary.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.torsarel.xlibrary.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.torsarel.xlibrary.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.torsarel.xlibrary.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.torsarel.xlibrary.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.torsarel.xlibrary.ptr2.PullToRefreshLayout;
import com.torsarel.xlibrary.utils.UIUtil;
import com.torsarel.xlibrary.view.Banner;
import com.torsarel.xlibrary.view.MyItemDecoration;
import com.mivinia.tim.model.MySelfInfo;
import com.zcx.helper.bound.BoundViewHelper;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilToast;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveListActivity extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate. The fields with click bindings route to
     * onViewClicked.
     */
    @Bind(R.id.charm_list)
    LinearLayout charmList;
    @Bind(R.id.contribution)
    LinearLayout contribution;
    @Bind(R.id.live_magic)
    MagicIndicator liveMagic;
    @Bind(R.id.live_pager)
    ViewPager livePager;
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.toolbar_video)
    ImageView toolbarVideo;
    @Bind(R.id.toolbar_search)
    ImageView toolbarSearch;
    @Bind(R.id.banner)
    Banner banner;
    /**
     * Shared by all three tabs. execute() overwrites every filter before each run.
     */
    LiveGetAsyPost liveGetAsyPost = new LiveGetAsyPost("", "", "", "", 1, new AsyCallBack<LiveGetBean>() {

        @Override
        public void onSuccess(String toast, int type, LiveGetBean info) throws Exception {
            super.onSuccess(toast, type, info);
            // Stored per tab so onPullUpToRefresh can compare that tab's current_page with
            // last_page. An appended page also overwrites the entry, so each load-more asks for
            // the page after the last one received.
            tabBeans.put(loadType, info);
            // When pull is true, a new adapter replaces the list. Otherwise the page is appended.
            // The result lands in the tab that sent the request.
            if (pull) {
                LiveAdapter adapter = new LiveAdapter(LiveListActivity.this, info.getData().getData());
                adapter.setOnItemClickedListener(itemClickedListener);
                recyclerViewList.get(loadType).setAdapter(adapter);
                // liveAdapter follows only the visible tab, because item clicks look positions up
                // in it. If the user has moved to another tab, onScrollChange picks this adapter
                // up when they return.
                if (loadType == currentType) {
                    liveAdapter = adapter;
                }
            } else {
                ((LiveAdapter) recyclerViewList.get(loadType).getAdapter()).addAll(info.getData().getData());
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            super.onEnd(toast, type);
            // Stops the spinner for both refresh and load-more on the tab that sent the request.
            pullToRefreshLayoutList.get(loadType).stopLoading();
        }
    });
    /**
     * Runs once from onCreate. On success the response is kept for banner clicks, and a
     * SwitchJumpHelper is built from it before the images and click listener are attached.
     */
    BannerGetAsyPost bannerGetAsyPost = new BannerGetAsyPost("2", "0", new AsyCallBack<BannerBean>() {

        @Override
        public void onSuccess(String toast, int type, BannerBean info) throws Exception {
            super.onSuccess(toast, type, info);
            bannerBean = info;
            jumpHelper = new SwitchJumpHelper(LiveListActivity.this, info);
            banner.setBannerStyle(1);
            banner.setDelayTime(3000);
            banner.setImages(info.getData(), new Banner.OnLoadImageListener() {
                @Override
                public void OnLoadImage(ImageView view, Object url) {
                    // Each banner item arrives as a BannerBean.DataBean, and its cover path is
                    // loaded into the slide with Glide.
                    String path = ((BannerBean.DataBean) url).getCover();
                    Glide.with(LiveListActivity.this)
                            .load(path)
                            .into(view);
                }
            });
            banner.setOnBannerClickListener(onBannerClickListener);
        }
    });
    CommonNavigator commonNavigator;
    LiveAdapter liveAdapter;
    BannerBean bannerBean;
    /**
     * The click position is treated as 1-based: position 1 reads data index 0 and passes index 0
     * to jump. Nothing happens while either the helper or the data is still null.
     */
    Banner.OnBannerClickListener onBannerClickListener = new Banner.OnBannerClickListener() {
        @Override
        public void OnBannerClick(View view, int position) {
            if (jumpHelper != null && bannerBean != null) {
                jumpHelper.jump(bannerBean.getData().get(position - 1).getType(), position - 1);
            }
        }
    };
    SwitchJumpHelper jumpHelper;
    /**
     * true when opening the user's own room, set by liveOpenAsyPost; false when entering a listed
     * room. liveDetailsAsyPost's callback branches on it.
     */
    private boolean createRoom = false;
    IdentificationStatusAsyPost identificationStatusAsyPost = new IdentificationStatusAsyPost(BaseApplication.basePreferences.getUserID(), new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String info) throws Exception {
            super.onSuccess(toast, type, info);
            // "-1" offers a dialog leading to IDActivity, "-2" and "-3" only show a toast, and any
            // other value opens EditActivity. That step continues in onActivityResult.
            switch (info) {
                case "-1":
                    new MyStyleDialog(LiveListActivity.this, getString(R.string.live), "取消", "去认证", "") {
                        @Override
                        protected void onCancel() {
                            dismiss();
                        }

                        @Override
                        protected void OnConfirm() {
                            startActivity(new Intent(LiveListActivity.this, IDActivity.class));
                            dismiss();
                        }
                    }.show();
                    break;
                case "-2":
                    UtilToast.show("身份认证审核中");
                    break;
                case "-3":
                    UtilToast.show("您的审核被拒绝");
                    break;
                default:
                    // Request code 1. onActivityResult does not check it and acts only on result
                    // code 200.
                    startActivityForResult(new Intent(LiveListActivity.this, EditActivity.class).putExtra("type", "8"), 1);
                    break;
            }
        }

        // Re-enables the video button that onViewClicked disabled, so it stays unclickable only
        // while this check is in flight.
        @Override
        public void onEnd(String toast, int type) throws Exception {
            super.onEnd(toast, type);
            toolbarVideo.setClickable(true);
        }
    });
    /**
     * title is set by onActivityResult just before execute. On success the call chains straight
     * into liveDetailsAsyPost with the new live id.
     */
    LiveOpenAsyPost liveOpenAsyPost = new LiveOpenAsyPost(BaseApplication.basePreferences.getUserID(), "", new AsyCallBack<LiveOpenBean>() {
        @Override
        public void onSuccess(String toast, int type, LiveOpenBean liveOpenBean) throws Exception {
            super.onSuccess(toast, type, liveOpenBean);
            UtilToast.show("正在为您开启直播间");
            // Must be set before the details request is sent so that its callback takes the host
            // branch.
            createRoom = true;
            liveDetailsAsyPost.live_id = String.valueOf(liveOpenBean.getLive_id());
            liveDetailsAsyPost.execute();
        }
    });
    /**
     * Both branches fill the MySelfInfo and CurLiveInfo singletons before starting LiveActivity.
     * The host branch sets id status 1 and the guest branch sets id status 0 with the Guest role.
     */
    LiveDetailsAsyPost liveDetailsAsyPost = new LiveDetailsAsyPost("", BaseApplication.basePreferences.getUserID(), new AsyCallBack<LiveDetailsBean>() {
        @Override
        public void onSuccess(String toast, int type, LiveDetailsBean info) throws Exception {
            super.onSuccess(toast, type, info);
            Intent intent;
            if (createRoom) {
                intent = new Intent(LiveListActivity.this, LiveActivity.class);
                MySelfInfo.getInstance().setIdStatus(1);
                MySelfInfo.getInstance().setJoinRoomWay(true);
                MySelfInfo.getInstance().setMyRoomRealId(info.getData().getId());
                CurLiveInfo.setHostID(String.valueOf(info.getData().getUser_id()));
                CurLiveInfo.setHostName(BaseApplication.basePreferences.getNICKNAME());
                CurLiveInfo.setHostAvator(BaseApplication.basePreferences.getAVATAR());
                CurLiveInfo.setRoomNum(info.getData().getNumber());
                // The room title is the one the user entered in EditActivity, kept on
                // liveOpenAsyPost by onActivityResult.
                CurLiveInfo.setTitle(liveOpenAsyPost.title);
                CurLiveInfo.setMembers(1);
                CurLiveInfo.setAdmires(info.getData().getTotal());
                startActivity(intent);
            } else {
                MySelfInfo.getInstance().setIdStatus(0);
                MySelfInfo.getInstance().setGuestRole("Guest");
                MySelfInfo.getInstance().writeToCache(LiveListActivity.this);
                MySelfInfo.getInstance().setMyRoomRealId(info.getData().getId());
                MySelfInfo.getInstance().setJoinRoomWay(false);
                CurLiveInfo.setHostID(info.getData().getUser_id());
                CurLiveInfo.setHostName(info.getData().getNickname());
                CurLiveInfo.setHostAvator(info.getData().getAvatar());
                CurLiveInfo.setRoomNum(info.getData().getNumber());
                CurLiveInfo.setMembers(1);
                CurLiveInfo.setAdmires(info.getData().getTotal());
                // Host focus is true only when the relation's star value equals "1".
                CurLiveInfo.setHostFocus(info.getUser_relation().getStar().equals("1"));
                intent = new Intent(LiveListActivity.this, LiveActivity.class);
                startActivity(intent);
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            super.onEnd(toast, type);
            // Clears the guard set in itemClickedListener so another room can be tapped, whether
            // or not the details call succeeded.
            running = false;
        }
    });
    /**
     * Index of the visible tab, 0 to 2, in CHANNELS order. Every switch on it uses that order.
     */
    private int currentType = 0;
    /**
     * Tab that sent the latest list request.
     */
    private int loadType = 0;
    /**
     * Latest list response per tab index.
     */
    private Map<Integer, LiveGetBean> tabBeans = new HashMap<>();
    /**
     * The three lists are indexed by tab and filled together in initView, so index i in each
     * belongs to the same page.
     */
    private List<RecyclerView> recyclerViewList = new ArrayList<>();
    private List<PullToRefreshLayout> pullToRefreshLayoutList = new ArrayList<>();
    private List<View> viewList = new ArrayList<>();


    /**
     * Finishes this screen when a CloseAllActivityEvent is posted, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void close(CloseAllActivityEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The order matters. The layout is set and scaled first, then views are bound and the tabs
     * built. onScrollChange(0) needs recyclerViewList filled by initView, and the pager listener
     * does not report the initial page, so tab 0 is loaded by hand here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_list);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initToolBarView();
        initView();
        onScrollChange(0);
        bannerGetAsyPost.execute(LiveListActivity.class);
    }

    /**
     * Uses the toolbar as the action bar but clears its navigation icon and title. Going back is
     * handled by the bound back view.
     */
    private void initToolBarView() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationIcon(null);
        mToolbar.setTitle("");
    }

    private void initView() {

        // Labels for the nearby, hot and following tabs. Their order fixes tab indices 0, 1 and 2.
        final String[] CHANNELS = new String[]{"附近", "热门", "关注"};
        commonNavigator = new CommonNavigator(this);

        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return CHANNELS.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(CHANNELS[index]);
                // Sizes go through ScaleScreenHelperFactory and are applied in pixels, so they
                // follow the screen scaling used for the layout.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleScreenHelperFactory.getInstance().getSize(26));
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#1c9afd"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title sets currentType and moves the pager. onPageSelected
                        // then calls onScrollChange, which loads the tab if it is new.
                        currentType = index;
                        livePager.setCurrentItem(currentType);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(Color.parseColor("#1c9afd"));
                indicator.setLineHeight(ScaleScreenHelperFactory.getInstance().getSize(4));
                indicator.setYOffset(ScaleScreenHelperFactory.getInstance().getSize(6));
                return indicator;
            }
        });
        liveMagic.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));

        // Inflates one page per channel. Every page shares onRefreshListener, which uses
        // currentType to know which tab was pulled.
        for (int i = 0; i < CHANNELS.length; i++) {
            ViewGroup viewGroup = (ViewGroup) getLayoutInflater().inflate(R.layout.view_pager_list, null);
            // loadViewGroup scales the inflated page, and its return value replaces viewGroup
            // before the child views are looked up.
            viewGroup = ScaleScreenHelperFactory.getInstance().loadViewGroup(viewGroup);
            RecyclerView recyclerView = (RecyclerView) viewGroup.findViewById(R.id.trends_list);
            PullToRefreshLayout pullToRefreshLayout = (PullToRefreshLayout) viewGroup.findViewById(R.id.pull_refresh);
            pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
            recyclerView.setLayoutManager(new LinearLayoutManager(LiveListActivity.this));
            recyclerView.addItemDecoration(new MyItemDecoration(0, 20, 0, 0));
            pullToRefreshLayoutList.add(pullToRefreshLayout);
            recyclerViewList.add(recyclerView);
            viewList.add(viewGroup);
        }
        livePager.setAdapter(new ViewPagerAdapter(viewList));
        livePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                onScrollChange(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Keeps the indicator's selection and line in step with pager scrolling.
        ViewPagerHelper.bind(liveMagic, livePager);
    }

    public void onScrollChange(int position) {
        currentType = position;
        // Each tab loads only on its first visit, while it still has no adapter, into an adapter
        // of its own. Later reloads come from pull-to-refresh.
        pull = true;
        // A tab that already has an adapter reuses it as liveAdapter, so item clicks resolve
        // against the visible list. For example, a first visit to tab 2 sends execute("", "", "1",
        // userID, 1), and the response builds tab 2's adapter.
        if (recyclerViewList.get(currentType).getAdapter() != null) {
            liveAdapter = (LiveAdapter) recyclerViewList.get(currentType).getAdapter();
        } else {
            // Filters per tab: 0 sends the stored latitude and longitude, 1 sends no filters, and
            // 2 sends attention "1" with the user id. onRefreshListener repeats the same filters.
            switch (currentType) {
                case 0:
                    execute(BaseApplication.basePreferences.getLATITUDE(), BaseApplication.basePreferences.getLONGITUDE(), "", "", 1);
                    break;
                case 1:
                    execute("", "", "", "", 1);
                    break;
                case 2:
                    execute("", "", "1", BaseApplication.basePreferences.getUserID(), 1);
                    break;
            }
        }
    }

    private void execute(String latitude, String longitude, String attention, String uid, int page) {
        // Records the requesting tab so the callbacks fill and stop the right page, even if the
        // user switches tabs before the response arrives.
        loadType = currentType;
        liveGetAsyPost.page = page;
        liveGetAsyPost.user_id = uid;
        liveGetAsyPost.latitude = latitude;
        liveGetAsyPost.longitude = longitude;
        liveGetAsyPost.attention = attention;
        liveGetAsyPost.execute(LiveListActivity.this);
    }

    /**
     * Blocks repeated room taps while a details request is running. liveDetailsAsyPost's onEnd
     * clears it.
     */
    boolean running = false;
    EAdapter.OnItemClickedListener itemClickedListener = new EAdapter.OnItemClickedListener() {
        @Override
        public void onItemClicked(int position) {
            if (!running) {
                running = true;
                // entering someone else's room as a guest
                createRoom = false;
                // The position is looked up in liveAdapter, which holds the adapter of the visible
                // tab.
                liveDetailsAsyPost.live_id = liveAdapter.get(position).getId();
                liveDetailsAsyPost.execute(LiveListActivity.class);
            }
        }
    };
    /**
     * Set just before each list request: true makes the response replace the tab's adapter, false
     * makes it append.
     */
    boolean pull = true;
    PullToRefreshLayout.OnRefreshListener onRefreshListener = new PullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {
            // Reloads page 1 of the visible tab, and the response replaces its adapter.
            pull = true;
            switch (currentType) {
                case 0:
                    execute(BaseApplication.basePreferences.getLATITUDE(), BaseApplication.basePreferences.getLONGITUDE(), "", "", 1);
                    break;
                case 1:
                    execute("", "", "", "", 1);
                    break;
                case 2:
                    execute("", "", "1", BaseApplication.basePreferences.getUserID(), 1);
                    break;
            }
        }

        @Override
        public void onPullUpToRefresh() {
            // With no response stored yet for this tab there is nothing to page from, so only the
            // spinner is stopped.
            LiveGetBean bean = tabBeans.get(currentType);
            if (bean == null) {
                pullToRefreshLayoutList.get(currentType).stopLoading();
                return;
            }
            pull = false;
            int page = bean.getData().getCurrent_page();
            // Example: with current_page 2 and last_page 5, page 3 is requested and appended. When
            // current_page equals last_page, a toast is shown and no request is sent.
            if (page == bean.getData().getLast_page()) {
                UtilToast.show("没有更多");
                pullToRefreshLayoutList.get(currentType).stopLoading();
            } else {
                int nowPage = page + 1;
                switch (currentType) {
                    case 0:
                        execute(BaseApplication.basePreferences.getLATITUDE(), BaseApplication.basePreferences.getLONGITUDE(), "", "", nowPage);
                        break;
                    case 1:
                        execute("", "", "", "", nowPage);
                        break;
                    case 2:
                        execute("", "", "1", BaseApplication.basePreferences.getUserID(), nowPage);
                        break;
                }
            }
        }
    };

    /**
     * ButterKnife binds these ids to this method, and it branches on the clicked view's id.
     */
    @OnClick({R.id.charm_list, R.id.contribution, R.id.back, R.id.toolbar_video, R.id.toolbar_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.charm_list:
                // Both rank entries open LiveRankActivity with askType "outside". The charm list
                // sends showType "1" and contribution sends "2".
                Intent intent = new Intent(LiveListActivity.this, LiveRankActivity.class);
                intent.putExtra("showType", "1");
                intent.putExtra("askType", "outside");
                startActivity(intent);
                break;
            case R.id.contribution:
                intent = new Intent(LiveListActivity.this, LiveRankActivity.class);
                intent.putExtra("showType", "2");
                intent.putExtra("askType", "outside");
                startActivity(intent);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.toolbar_video:
                // Disabled until the identity check's onEnd re-enables it, so repeated taps cannot
                // start overlapping checks.
                toolbarVideo.setClickable(false);
                identificationStatusAsyPost.execute(LiveListActivity.this);
                break;
            case R.id.toolbar_search:
                startActivity(new Intent(LiveListActivity.this, LiveSearchActivity.class));
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 with data continues, whatever the request code. The returned title
        // becomes liveOpenAsyPost.title and later the room title.
        if (resultCode == 200 && data != null) {
            liveOpenAsyPost.title = data.getStringExtra("title");
            liveOpenAsyPost.execute(LiveListActivity.this);
        }
    }

    /**
     * Every layout set through here is scaled. BoundViewHelper processes the decor view first,
     * then ScaleScreenHelperFactory scales it, before ButterKnife binds the views in onCreate.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) BoundViewHelper.boundView(this, getWindow().getDecorView()));
    }
}
