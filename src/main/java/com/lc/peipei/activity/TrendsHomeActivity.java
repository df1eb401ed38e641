/*
 * Shows a three-tab feed (nearby, hot, followed), where each tab is a pull-to-refresh RecyclerView
 * page inside a ViewPager linked to a MagicIndicator tab strip. Changing tabs runs onScrollChange,
 * which sets currentType and loads page 1 only for a tab whose list has no adapter yet; pull-down
 * reloads page 1 and pull-up asks for the next page. All three paths go through execute, whose
 * callback is fixed to the tab and mode in effect when the request starts. The callback saves each
 * response in tabBeans, then replaces or extends that tab's TrendsAdapter, and updates the shared
 * bean and adapter only if that tab is still shown. The camera icon checks storage permission,
 * then opens an image/video selector whose result is forwarded to WriteTrendsActivity.
 */
package com.lc.peipei.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.adapter.TrendsAdapter;
import com.lc.peipei.adapter.ViewPagerAdapter;
import com.lc.peipei.bean.DynamicGetBean;
import com.lc.peipei.conn.DynamicGetAsyPost;
import com.lc.peipei.event.CloseAllActivityEvent;
import com.lc.peipei.event.RefreshGiftEvent;
import com.torsarel.xlibrary.iamge_selector.ImageBean;
import com.torsarel.xlibrary.iamge_selector.ImageConfig;
import com.torsarel.xlibrary.iamge_selector.ImageSelector;
import com.torsarel.xlibrary.iamge_selector.LoadImage;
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
import com.torsarel.xlibrary.utils.UtilTitleView;
import com.torsarel.xlibrary.view.MyItemDecoration;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.bound.BoundViewHelper;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilToast;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态首页
 */
public class TrendsHomeActivity extends AppCompatActivity implements PullToRefreshLayout.OnRefreshListener {
    /**
     * These three views are filled in by ButterKnife.bind in onCreate, through the generated
     * ViewBinder.
     */
    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.title_view)
    TitleView titleView;
    /**
     * These three lists run in parallel with the tabs: entry i of each list belongs to tab i.
     * initView fills them once, in tab order.
     */
    private List<RecyclerView> recyclerViewList = new ArrayList<>();
    private List<PullToRefreshLayout> pullToRefreshLayoutList = new ArrayList<>();
    private List<View> viewList = new ArrayList<>();
    /**
     * Index (0 to 2) of the tab being shown. It picks the list, the stored response and the
     * request parameters used by refresh and paging.
     */
    private int currentType = 0;
    private CommonNavigator commonNavigator;
    /**
     * The current tab's TrendsAdapter. onScrollChange sets it when the tab already has one;
     * otherwise the tab's first page-1 response sets it.
     */
    private TrendsAdapter adapter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trends_home);
        // This registration is paired with the unregister in onDestroy, so the subscriber methods
        // below only receive events while the activity exists.
        EventBus.getDefault().register(this);
        // Must run before initTitle and initView, which both use the bound views.
        ButterKnife.bind(this);
        initTitle();
        initView();

    }

    /**
     * Any CloseAllActivityEvent that is posted finishes this activity, delivered on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void close(CloseAllActivityEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void RefreshGift(RefreshGiftEvent event) {
        // A position of -1 means there is no item to refresh. Any other position is updated in the
        // current tab's adapter only.
        if (event != null) {
            if (event.position != -1) {
                adapter.notifyItem(event.position);
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The latest response for the visible tab. onPullUpToRefresh reads its current_page and
     * last_page to decide whether another page exists.
     */
    DynamicGetBean bean;
    /**
     * The latest response for each tab, by tab index. Switching back to a tab restores bean from
     * here without a new request.
     */
    private DynamicGetBean[] tabBeans = new DynamicGetBean[3];
    /**
     * Tells execute whether the next response is appended (true) or replaces the list (false). It
     * is read when the callback is created, not when the response arrives.
     */
    private boolean loadMore = false;

    /**
     * execute creates a new request object for each call and overwrites its fields.
     * The result is applied to the tab that was current when the request was made.
     */
    DynamicGetAsyPost dynamicGetAsyPost = new DynamicGetAsyPost(1, "", "", "", "",  "", newCallBack(0, false));

    /**
     * The tab and mode are captured as finals, so a response that arrives after the user has
     * switched tabs still lands in the list it was requested for. When more is false, a new
     * TrendsAdapter is built and the list is replaced; when more is true, the rows are appended to
     * the adapter that page 1 installed. Success and failure both stop the loading indicator of
     * the captured tab, which may differ from the current one.
     */
    private AsyCallBack<DynamicGetBean> newCallBack(final int tab, final boolean more) {
        return new AsyCallBack<DynamicGetBean>() {
            @Override
            public void onSuccess(String toast, int type, DynamicGetBean dynamicGetBean) throws Exception {
                super.onSuccess(toast, type, dynamicGetBean);
                // bean follows only the visible tab; responses for other tabs are kept in tabBeans
                // alone.
                if (tab == currentType) {
                    bean = dynamicGetBean;
                }
                tabBeans[tab] = dynamicGetBean;
                if (more) {
                    ((TrendsAdapter) recyclerViewList.get(tab).getAdapter()).addAll(dynamicGetBean.getData().getData());
                } else {
                    TrendsAdapter tabAdapter = new TrendsAdapter(TrendsHomeActivity.this, dynamicGetBean.getData().getData());
                    // Tab 2, the followed tab, gets an adapter with isAttention set to true.
                    if (tab == 2) {
                        tabAdapter.isAttention(true);
                    }
                    recyclerViewList.get(tab).setAdapter(tabAdapter);
                    if (tab == currentType) {
                        adapter = tabAdapter;
                    }
                }
                pullToRefreshLayoutList.get(tab).stopLoading();
            }

            @Override
            public void onFail(String toast, int type) {
                pullToRefreshLayoutList.get(tab).stopLoading();
            }
        };
    }

    /**
     * Builds a fresh request on every call, so earlier requests keep their own callbacks. The tab
     * and append mode come from currentType and loadMore at this moment, so callers must set those
     * first. Example: onPullUpToRefresh sets loadMore to true, then calls execute with
     * current_page + 1, and the callback appends to that tab's list.
     */
    private void execute(String latitude, String longitude, String attention, int page) {
        dynamicGetAsyPost = new DynamicGetAsyPost(1, "", "", "", "",  "", newCallBack(currentType, loadMore));
        dynamicGetAsyPost.page = page;
        dynamicGetAsyPost.user_id = BaseApplication.basePreferences.getUserID();
        dynamicGetAsyPost.service_id = "";
        dynamicGetAsyPost.latitude = latitude;
        dynamicGetAsyPost.longitude = longitude;
        dynamicGetAsyPost.attention = attention;
        dynamicGetAsyPost.execute(this);
    }

    /**
     * 初始化Title
     */
    private void initTitle() {
        // Sets the title text and puts the camera icon in the right-hand slot of the title bar.
        UtilTitleView.initTitle(this, titleView, "动态");
        titleView.setRightIcon(R.mipmap.camera);
        titleView.setOnTitleItemClickListener(new TitleView.OnTitleItemClickListener() {
            @Override
            public void onLeftItemClicked() {
                finish();
            }

            @Override
            public void onRightItemClicked() {
                // If READ_EXTERNAL_STORAGE is not granted, it is requested with code 400 and the
                // answer arrives in onRequestPermissionsResult. Otherwise the selector opens at
                // once.
                int permission_write = ContextCompat.checkSelfPermission(TrendsHomeActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (permission_write != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(TrendsHomeActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 400);
                } else {
                    toJump();

                }

            }
        });
    }


    /**
     * 权限申请回调接口
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // requestCode is not checked here. If read permission was granted, the selector opens; any
        // other outcome shows a toast and opens this app's system settings page.
        if (permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            toJump();

        } else {
            UtilToast.show("您未给予读取权限,请到设置里手动设置!");
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        }
    }


    /**
     * 打开图片选择器
     */
    private void toJump() {
        ImageConfig.Builder builder = new ImageConfig.Builder(TrendsHomeActivity.this, new LoadImage());
        // The selector allows one item, either an image or a video. The index 201 is the same
        // value that onActivityResult checks.
        builder.setSelectMaxSize(1).setIndex(201).isImage(true).isVideo(true);
        ImageConfig imageConfig = builder.build();
        ImageSelector.open(imageConfig);

        
    }

    private void initView() {
        // There are three labels. The tab strip, the pages, tabBeans and the 0 to 2 switch cases
        // all rely on this count.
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
                // Each title is a color-transition view, grey when not selected and blue when
                // selected, with a size scaled from 26 by the screen helper. A click sets
                // currentType and moves the pager; if the page actually changes, onPageSelected
                // then runs onScrollChange.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(CHANNELS[index]);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleScreenHelperFactory.getInstance().getSize(26));
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#1c9afd"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentType = index;
                        viewPager.setCurrentItem(currentType);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setColors(Color.parseColor("#1c9afd"));
                indicator.setLineHeight(ScaleScreenHelperFactory.getInstance().getSize(4));
                indicator.setYOffset(ScaleScreenHelperFactory.getInstance().getSize(6));
                return indicator;
            }
        });


        magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator, 因为内部是动态添加view
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));

        // Builds one page per channel. It inflates view_pager_list, scales it on its own
        // (setContentView's scaling ran before these pages existed), sets a linear layout and item
        // spacing, sends refresh gestures to this activity, and appends to the three parallel
        // lists at index i.
        for (int i = 0; i < CHANNELS.length; i++) {
            View view = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) getLayoutInflater().inflate(R.layout.view_pager_list, null));
            PullToRefreshLayout pullRefresh = (PullToRefreshLayout) view.findViewById(R.id.pull_refresh);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.trends_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new MyItemDecoration(0, 20, 0, 0));
            pullRefresh.setOnRefreshListener(this);
            pullToRefreshLayoutList.add(pullRefresh);
            recyclerViewList.add(recyclerView);
            viewList.add(view);
        }

        viewPager.setAdapter(new ViewPagerAdapter(viewList));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each page change updates currentType and related state, and loads the new tab if
                // it has never been loaded.
                onScrollChange(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Links the indicator to the pager, so swiping moves the highlighted title.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // The page-change listener reacts only to changes, so the first tab is loaded here
        // directly.
        onScrollChange(0);

    }

    /**
     * Switches the shared state to the tab at position. A tab that already has an adapter is
     * reused with no request. A tab without one requests page 1 with its own parameters: tab 0
     * sends the stored latitude and longitude, tab 1 sends nothing, and tab 2 sends attention "1".
     * Example: the first switch to tab 2 calls execute("", "", "1", 1), and the callback installs
     * a TrendsAdapter with isAttention set.
     */
    public void onScrollChange(int position) {
        currentType = position;
        // adapter, bean and loadMore follow the tab shown
        loadMore = false;
        bean = tabBeans[currentType];
        // Having an adapter is what marks a tab as already loaded.
        if (recyclerViewList.get(currentType).getAdapter() != null) {
            adapter = (TrendsAdapter) recyclerViewList.get(currentType).getAdapter();
        } else {
            switch (currentType) {
                case 0:
                    execute(BaseApplication.basePreferences.getLATITUDE(), BaseApplication.basePreferences.getLONGITUDE(), "", 1);
                    break;
                case 1:
                    execute("", "", "", 1);
                    break;
                case 2:
                    execute("", "", "1", 1);
                    break;
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 201 matches the selector index set in toJump. Result code 3000 forwards the selected
        // ImageBean; 4001 forwards the crop path string. Any other result code starts nothing.
        if (requestCode == 201) {
            //写动态
            Intent targetIntent = new Intent(this, WriteTrendsActivity.class);
            if (resultCode == 3000) {
                ImageBean bean = (ImageBean) data.getSerializableExtra("ImageBean");
                targetIntent.putExtra("ImageBean", bean);
                startActivity(targetIntent);
            } else if (resultCode == 4001) {
                //最终输出的裁切地址
                targetIntent.putExtra("CropImageUri", data.getStringExtra("CropImageUri"));
                Log.e("WriteTrendsActivity","最后输出路径  = "+data.getStringExtra("CropImageUri"));
                startActivity(targetIntent);

            }
        }
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);

        // Passes the decor view through BoundViewHelper, then scales the returned view group.
        // Because setContentView is overridden, this happens in onCreate before the views are
        // bound.
        ViewGroup rootViewGroup = (ViewGroup) BoundViewHelper.boundView(this, getWindow().getDecorView());

        ScaleScreenHelperFactory.getInstance().loadViewGroup(rootViewGroup);

    }

    @Override
    public void onBackPressed() {
        // When JCVideoPlayer.backPress() returns true, the player has used the back press, so the
        // activity stays open.
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every video player whenever the activity leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onPullDownToRefresh() {
        // Clears loadMore so the callback replaces the tab's list with page 1. The parameters per
        // tab match those in onScrollChange.
        loadMore = false;
        switch (currentType) {
            case 0:
                execute(BaseApplication.basePreferences.getLATITUDE(), BaseApplication.basePreferences.getLONGITUDE(), "", 1);
                break;
            case 1:
                execute("", "", "", 1);
                break;
            case 2:
                execute("", "", "1", 1);
                break;
        }
    }

    @Override
    public void onPullUpToRefresh() {
        // If there is no next page, loadMore is reset before returning, so a later refresh does
        // not append by mistake. A null bean means the current tab has no response yet, which is
        // also treated as "no more".
        loadMore = true;
        // Compares the tab's current page with its last_page. Example: last_page 3 and page 3
        // gives "no more" without a request.
        if (bean == null || bean.getData().getCurrent_page() == bean.getData().getLast_page()) {
            UtilToast.show("没有更多");
            pullToRefreshLayoutList.get(currentType).stopLoading();
            loadMore = false;
        } else {
            // Asks for current_page + 1 with the tab's parameters. Example: current 1 and last 3
            // request page 2, and the rows are appended.
            loadMore = true;
            switch (currentType) {
                case 0:
                    execute(BaseApplication.basePreferences.getLATITUDE(), BaseApplication.basePreferences.getLONGITUDE(), "", bean.getData().getCurrent_page() + 1);
                    break;
                case 1:
                    execute("", "", "", bean.getData().getCurrent_page() + 1);
                    break;
                case 2:
                    execute("", "", "1", bean.getData().getCurrent_page() + 1);
                    break;
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
