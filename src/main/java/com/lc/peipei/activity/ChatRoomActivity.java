/*
 * Shows voice chat rooms split across five channel tabs, with an image banner above them and
 * pull-to-refresh. onCreate binds the views, builds the tab indicator and one RecyclerView page
 * per channel, then sends the first-tab room request and the banner request. Switching tabs loads
 * a tab's first page only while its list has no adapter, and a pull reloads the current tab. Each
 * room request captures the tab index when it is sent, and the shared currentType and pull fields
 * decide which request goes out and whether results build a new adapter or are appended. Header
 * buttons open search or the contribution screen, and a CloseAllActivityEvent finishes the
 * activity.
 */
package com.lc.peipei.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.lc.peipei.R;
import com.lc.peipei.adapter.ChatRoomAdapter;
import com.lc.peipei.adapter.ViewPagerAdapter;
import com.lc.peipei.bean.BannerBean;
import com.lc.peipei.bean.ChatRoomBean;
import com.lc.peipei.conn.BannerGetAsyPost;
import com.lc.peipei.conn.ChatRoomGetAsyPost;
import com.lc.peipei.event.CloseAllActivityEvent;
import com.lc.peipei.tvioce.activity.ChatRoomContributeActivity;
import com.lc.peipei.tvioce.activity.ChatRoomSearchActivity;
import com.lc.peipei.utils.SwitchJumpHelper;
import com.torsarel.xlibrary.magicindicator.MagicIndicator;
import com.torsarel.xlibrary.magicindicator.ViewPagerHelper;
import com.torsarel.xlibrary.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.torsarel.xlibrary.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.torsarel.xlibrary.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.torsarel.xlibrary.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.torsarel.xlibrary.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.torsarel.xlibrary.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.torsarel.xlibrary.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.torsarel.xlibrary.utils.UIUtil;
import com.torsarel.xlibrary.view.Banner;
import com.zcx.helper.bound.BoundViewHelper;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天室界面（语音聊天室）
 */
public class ChatRoomActivity extends AppCompatActivity {
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.toolbar_search)
    ImageView toolbarSearch;
    @Bind(R.id.chat_magic)
    MagicIndicator chatMagic;
    @Bind(R.id.chat_pager)
    ViewPager chatPager;
    @Bind(R.id.charm_list)
    LinearLayout charmList;
    @Bind(R.id.contribution)
    LinearLayout contribution;
    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.refresh)
    SwipeRefreshLayout refresh;
    ChatRoomBean chatRoomBean;//语聊房列表实体
    ChatRoomAdapter chatRoomAdapter;//语聊房适配器
    private List<RecyclerView> recyclerViewList = new ArrayList<>();
    private List<View> viewList = new ArrayList<>();
    CommonNavigator commonNavigator;
    AppBarLayout appBarLayout;//试试刷新使用
    BannerBean bannerBean;//banner实体
    SwitchJumpHelper jumpHelper;
    /**
     * Request for the first tab on start. execute() sends a new request for each later load.
     * The initial "" and 1 load the first tab, "热门", on start.
     */
    ChatRoomGetAsyPost chatRoomGetAsyPost = new ChatRoomGetAsyPost("",1,chatRoomCallBack(0));

    /**
     * The tab index is fixed when the request is built, not when the response arrives. For
     * example, a request sent on tab 2 sets recyclerViewList.get(2) even if the user has moved to
     * tab 4 by then.
     */
    private AsyCallBack<ChatRoomBean> chatRoomCallBack(final int tab) {
        return new AsyCallBack<ChatRoomBean>() {
        @Override
        public void onSuccess(String toast, int type, ChatRoomBean bean) throws Exception {
            super.onSuccess(toast, type, bean);
            // chatRoomBean keeps only the latest response, from whichever tab sent it.
            chatRoomBean=bean;
          // When pull is set, the result builds a new adapter. That adapter goes to the tab
          // that was current when the request was sent. Otherwise the
          // items are appended to the existing adapter.
          if(pull){
              chatRoomAdapter = new ChatRoomAdapter(ChatRoomActivity.this,chatRoomBean.getData().getData());
              recyclerViewList.get(tab).setAdapter(chatRoomAdapter);
          }else{
              chatRoomAdapter.addAll(chatRoomBean.getData().getData());
          }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            super.onEnd(toast, type);
            // Stops the spinner that a pull started once the request has finished.
            refresh.setRefreshing(false);
        }
        };
    }

    BannerGetAsyPost bannerGetAsyPost = new BannerGetAsyPost("3", "0", new AsyCallBack<BannerBean>() {
        @Override
        public void onSuccess(String toast, int type, BannerBean info) throws Exception {
            super.onSuccess(toast, type, info);
            bannerBean=info;
            // jumpHelper is built from the same bean the banner displays, so click positions index
            // into the same list.
            jumpHelper = new SwitchJumpHelper(ChatRoomActivity.this,bannerBean);
            banner.setBannerStyle(1);
            banner.setDelayTime(3000);
            banner.setImages(info.getData(), new Banner.OnLoadImageListener() {
                @Override
                public void OnLoadImage(ImageView view, Object url) {
                    // Each banner item comes back as url, typed as a BannerBean.DataBean. Its
                    // cover path is what Glide loads into that slide's ImageView.
                    String path = ((BannerBean.DataBean) url).getCover();
                    Glide.with(ChatRoomActivity.this).load(path).into(view);
                }
            });
            banner.setOnBannerClickListener(onBannerClickListener);
        }
    });
    Banner.OnBannerClickListener onBannerClickListener = new Banner.OnBannerClickListener() {
        @Override
        public void OnBannerClick(View view, int position) {
            if(jumpHelper!=null){
                // The click position is one higher than the index into bannerBean's data. For
                // example, position 1 reads item 0 and passes 0 along with that item's type.
                jumpHelper.jump(bannerBean.getData().get(position-1).getType(), position-1);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The override below scales the inflated layout. ButterKnife.bind must come after it,
        // because the views it looks up only exist once the layout is inflated.
        setContentView(R.layout.activity_chatroom);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so close can receive
        // CloseAllActivityEvent for the activity's whole life.
        EventBus.getDefault().register(this);
        initToolBarView();
        initView();
        // This request targets tab 0 and pull starts true, so its response creates tab 0's
        // adapter. After that, onScrollChange no longer reloads tab 0.
        chatRoomGetAsyPost.execute(this);
        bannerGetAsyPost.execute(this);
    }

    /**
     * 初始化toolBar视图
     */
    private void initToolBarView() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        //设置HomeAsUp家目录的图标
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Removing the navigation icon hides the home-as-up arrow while the toolbar still serves
        // as the action bar; the layout's own back view calls finish.
        mToolbar.setNavigationIcon(null);
        //设置Toolbar的标题，优先级比Activity的android:label高
        mToolbar.setTitle("");
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void close(CloseAllActivityEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 初始化试图
     */
    private void initView() {
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Refresh is enabled only while the app bar is fully expanded, at offset 0. Once
                // the bar collapses the offset goes negative, and a downward drag scrolls the
                // content instead of starting a refresh.
                if (verticalOffset >= 0) {
                    refresh.setEnabled(true);
                } else {
                    refresh.setEnabled(false);
                }
            }
        });

        refresh.setProgressViewOffset(true, -20, 50);
        refresh.setColorSchemeResources(R.color.theme_blue);
        // The order of this array fixes the type string sent for each tab. Index 0 sends "" and
        // indexes 1 to 4 send "1" to "4", both in onScrollChange and in the refresh listener.
        final String[] CHANNELS = new String[]{"热门", "派单", "广播", "交友", "K歌"};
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
                // Title text size and the indicator's line height and offset go through the scale
                // helper, so they follow the same screen scaling as the layout.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleScreenHelperFactory.getInstance().getSize(26));
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#1c9afd"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // currentType is set before the pager moves, so it stays correct even when
                        // onPageSelected does not fire, such as when tapping the tab already
                        // shown.
                        currentType = index;
                        chatPager.setCurrentItem(currentType);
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
        chatMagic.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        // Builds one page per channel. recyclerViewList and viewList are filled in the same order,
        // so index i in either list is tab i, which the callbacks and onScrollChange rely on.
        for (int i = 0; i < CHANNELS.length; i++) {
            // Each page is scaled on its own because it is inflated outside the decor view that
            // setContentView scales.
            View recyclerLayoutView = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) getLayoutInflater().inflate(R.layout.view_pager_recycler, null));
            RecyclerView recyclerView = (RecyclerView) recyclerLayoutView.findViewById(R.id.recycler_view);

            recyclerView.setLayoutManager(new LinearLayoutManager(ChatRoomActivity.this));
            recyclerViewList.add(recyclerView);
            viewList.add(recyclerLayoutView);

        }
        chatPager.setAdapter(new ViewPagerAdapter(viewList));
        chatPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        // Links the indicator to the pager, so swiping pages moves the indicator and its title
        // colors.
        ViewPagerHelper.bind(chatMagic, chatPager);

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // pull tells the callback to build a new adapter from the first page instead of
                // appending to the existing one.
                pull = true;
                switch (currentType) {
                    case 0:
                        execute("", 1);
                        break;
                    case 1:
                        execute("1", 1);
                        break;
                    case 2:
                        execute("2", 1);
                        break;
                    case 3:
                        execute("3", 1);
                        break;
                    case 4:
                        execute("4", 1);
                        break;
                }
            }
        });
    }

    private int currentType;

    /**
     * 各个选项卡切换时发送请求
     */
    public void onScrollChange(int size) {
        // size is the selected page index. Storing it in currentType makes a later refresh target
        // this tab.
        currentType = size;
        // A tab loads only while its list has no adapter, so returning to a tab that has already
        // loaded reuses its list and sends no request.
        if(recyclerViewList.get(currentType).getAdapter()==null){
            switch (currentType) {
                case 0:
                    execute("", 1);
                    break;
                case 1:
                    execute("1", 1);
                    break;
                case 2:
                    execute("2", 1);
                    break;
                case 3:
                    execute("3", 1);
                    break;
                case 4:
                    execute("4", 1);
                    break;
            }
        }
    }


    @OnClick({R.id.back, R.id.charm_list, R.id.contribution, R.id.toolbar_search,})
    public void onViewClicked(View view) {
        // charm_list and contribution both open the contribution screen with roomId "0" and
        // askType "outside". Only showType differs: "1" for the charm list and "2" for
        // contribution.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.toolbar_search:
                startActivity(new Intent(ChatRoomActivity.this, ChatRoomSearchActivity.class));
                break;
            case R.id.charm_list:
                Intent intent1 = new Intent(ChatRoomActivity.this, ChatRoomContributeActivity.class);
                intent1.putExtra("roomId","0");
                intent1.putExtra("askType","outside");
                intent1.putExtra("showType","1");
                startActivity(intent1);
                break;
            case R.id.contribution:
                Intent intent = new Intent(ChatRoomActivity.this, ChatRoomContributeActivity.class);
                intent.putExtra("roomId","0");
                intent.putExtra("askType","outside");
                intent.putExtra("showType","2");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * pull starts true, so the first response builds an adapter rather than appending to one that
     * does not exist yet.
     */
    boolean pull=true;
    /**
     * Sends a new request for the given type and page. The response is attached to the tab
     * that is current when it is sent.
     */
    private void execute(String type,int page) {
        // Each call creates a new request object, and currentType is read now, so the response
        // lands on the tab shown when it was sent. Every call in this class passes page 1.
        new ChatRoomGetAsyPost(type, page, chatRoomCallBack(currentType)).execute(this);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // After inflation, the decor view, passed through BoundViewHelper, goes to the scale
        // helper, so every view in the layout is resized before onCreate binds them.
        super.setContentView(layoutResID);
        //屏幕适配
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) BoundViewHelper.boundView(this, getWindow().getDecorView()));
    }
}
