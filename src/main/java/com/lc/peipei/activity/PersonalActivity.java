/*
 * Shows a user's profile page: a header carousel of photos or a video, name and badge details, and
 * three tabs of fragments below. onCreate binds views, reads the service_id extra to decide
 * whether the profile is the viewer's own (state "1") or another user's (state "2"), and starts
 * userIndexAsyPost. When that request succeeds, its callback stores the UserIndexBean in bean,
 * builds the ShareHelper, and only then fills the header, tab fragments and carousel. Follow,
 * chat, order and post buttons all go through onViewClicked. EventBus events update the displayed
 * name or close the screen.
 */
package com.lc.peipei.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.adapter.MyFragmentAdapter;
import com.lc.peipei.adapter.ViewPagerAdapter;
import com.lc.peipei.bean.ShareHelperBean;
import com.lc.peipei.bean.SignOrderBean;
import com.lc.peipei.bean.UserIndexBean;
import com.lc.peipei.conn.UserIndexAsyPost;
import com.lc.peipei.eshare.EShareParams;
import com.lc.peipei.eshare.ShareBean;
import com.lc.peipei.eshare.ShareHelper;
import com.lc.peipei.eshare.SharePanel;
import com.lc.peipei.eshare.ShareTargetBean;
import com.lc.peipei.eshare.ShareType;
import com.lc.peipei.event.CloseAllActivityEvent;
import com.lc.peipei.event.RefreshRemarkNameEvent;
import com.lc.peipei.fragment.PersonDataFragment;
import com.lc.peipei.fragment.PersonDynamicFragment;
import com.lc.peipei.fragment.PersonSkillFragment;
import com.lc.peipei.utils.STRUtils;
import com.tencent.TIMConversationType;
import com.torsarel.xlibrary.iamge_selector.ImageBean;
import com.torsarel.xlibrary.iamge_selector.ImageConfig;
import com.torsarel.xlibrary.iamge_selector.ImageSelector;
import com.torsarel.xlibrary.iamge_selector.LoadImage;
import com.torsarel.xlibrary.magicindicator.MagicIndicator;
import com.torsarel.xlibrary.magicindicator.ScaleCircleNavigator;
import com.torsarel.xlibrary.magicindicator.ViewPagerHelper;
import com.torsarel.xlibrary.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.torsarel.xlibrary.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.torsarel.xlibrary.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.torsarel.xlibrary.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.torsarel.xlibrary.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.torsarel.xlibrary.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.torsarel.xlibrary.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.torsarel.xlibrary.utils.UIUtil;
import com.mivinia.tim.activity.ChatActivity;
import com.zcx.helper.bound.BoundViewHelper;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class PersonalActivity extends AppCompatActivity {
    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.view_pager_down)
    ViewPager viewPagerDown;
    @Bind(R.id.write_dynamic)
    ImageView writeDynamic;
    @Bind(R.id.view_pager_up)
    ViewPager viewPagerUp;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.user_age)
    TextView userAge;
    @Bind(R.id.user_level)
    ImageView userLevel;
    @Bind(R.id.is_approve)
    ImageView isApprove;
    @Bind(R.id.user_signature)
    TextView userSignature;
    @Bind(R.id.location_state)
    TextView locationState;
    @Bind(R.id.magic_indicator_up)
    MagicIndicator magicIndicatorUp;
    @Bind(R.id.fans_num)
    TextView fansNum;
    @Bind(R.id.follow)
    ImageView follow;
    @Bind(R.id.talk_order)
    LinearLayout talkOrder;
    @Bind(R.id.talk)
    TextView talk;
    @Bind(R.id.sign_order)
    TextView signOrder;
    UserIndexBean bean;
    /**
     * Created with the logged-in user's id; initData overwrites service_id with the profile being
     * viewed before calling execute.
     */
    UserIndexAsyPost userIndexAsyPost = new UserIndexAsyPost(BaseApplication.basePreferences.getUserID(), "", new AsyCallBack<UserIndexBean>() {
        @Override
        public void onSuccess(String toast, int type, UserIndexBean userIndexBean) throws Exception {
            // The body runs in a fixed order: bean must be set before the three init methods read
            // it. initFragment also relies on fragmentAdapterDown, which initDownView creates
            // during onCreate.
            super.onSuccess(toast, type, userIndexBean);
            bean = userIndexBean;
            ShareHelperBean shareHelperBean = new ShareHelperBean(bean.getData().getUser_id());
            shareHelperBean.TargetName = bean.getData().getNickname();
            shareHelperBean.type = "1";
            // The follow flag comes from getCancel, the same value initUserView reads as "1"
            // meaning already followed.
            shareHelperBean.Foucs = userIndexBean.getUser_relation().getCancel();
            shareHelperBean.BlackList = userIndexBean.getUser_relation().getBlacklist();
            shareHelperBean.StarFocus = userIndexBean.getUser_relation().getStar();
            // shareHelper stays null until this point, which is why the menu and follow handlers
            // check it before use.
            shareHelper = new ShareHelper(PersonalActivity.this, shareHelperBean);
            shareHelper.setOnShareFinishCallback(finishCallback);
            initUserView();
            initFragment();
            initUPView();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
        }
    });
    ShareHelper shareHelper;
    /**
     * Keeps the follow icon in sync after ShareHelper reports a focus or cancel-focus action; any
     * other custom type leaves the icon unchanged.
     */
    ShareHelper.OnShareFinishCallback finishCallback = new ShareHelper.OnShareFinishCallback() {
        @Override
        public void onSuccess(ShareHelper.CustomType customType) {
            switch (customType) {
                case FOCUS:
                    follow.setImageResource(R.mipmap.followed);
                    break;
                case CANCEL_FOCUS:
                    follow.setImageResource(R.mipmap.follow01);
                    break;
            }
        }
    };

    /**
     * Tab order matters: index 0, 1 and 2 match the fragments created in initFragment, and
     * onPageSelected treats index 2 as the tab where the post button appears.
     */
    private static final String[] CHANNELS = new String[]{"资料", "技能", "动态"};
    /**
     * Tracks the lower pager's selected tab; it is updated both by title clicks and by page
     * swipes.
     */
    private int currentTypeDown = 0;
    /**
     * Starts empty and is handed to fragmentAdapterDown in initDownView; initFragment fills it
     * after the request returns and then notifies the adapter.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private CommonNavigator commonNavigatorDown;
    private MyFragmentAdapter fragmentAdapterDown;
    List<View> viewList = new ArrayList<>();

    //    类型
    private String state = "";
    //    用户ID
    private String service_id = "";
    /**
     * Only created for the viewer's own profile; the share menu item that uses it is defined in
     * the menu inflated for that case.
     */
    SharePanel sharePanel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind so the views exist, and bind must run
        // before initData, which already touches follow and talkOrder.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initData();
        initToolBarView();
        initDownView();
    }


    /**
     * With no service_id extra, state stays "", no request is sent, and the page is set up as if
     * it were another user's profile.
     */
    private void initData() {
        Intent i = getIntent();
        if (i.hasExtra("service_id")) {
            service_id = i.getStringExtra("service_id");
            // Compares the requested id with the logged-in user's id. For example, opening one's
            // own id gives state "1", the share panel and the own-profile menu, while any other id
            // gives state "2".
            if (service_id.equals(BaseApplication.basePreferences.getUserID())) {
                state = "1";
                sharePanel = new SharePanel(PersonalActivity.this, ShareType.WECHAT, ShareType.WECHAT_MOMENT, ShareType.QQ, ShareType.QZONE) {
                    @Override
                    public ShareTargetBean getShareTargetBean() {
                        return new ShareTargetBean("陪陪来了的分享", BaseApplication.basePreferences.getAVATAR(), EShareParams.getUserUrl(BaseApplication.basePreferences.getUserID()), BaseApplication.basePreferences.getNICKNAME() + "的个人首页");
                    }
                };
            } else {
                state = "2";
            }
            userIndexAsyPost.service_id = service_id;
            userIndexAsyPost.execute(PersonalActivity.this);
        }
        //自己
        if (state.equals("1")) {
            // Hides both the follow icon and its parent, so no empty container is left in the
            // header on one's own page.
            follow.setVisibility(View.GONE);
            ((View) follow.getParent()).setVisibility(View.GONE);
            talkOrder.setVisibility(View.GONE);
        }
        //别人
        else {
            talkOrder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The navigation icon behaves like the back key. Menu clicks are dispatched by item id; which
     * items exist depends on the menu chosen in onCreateOptionsMenu.
     */
    private void initToolBarView() {
        /*初始化ToolBar*/
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //menu点击事件设置
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.more:
                        // Before the profile request returns there is no ShareHelper, so tapping
                        // "more" does nothing.
                        if (shareHelper != null) {
                            shareHelper.show();
                        }
                        break;
                    case R.id.share:
                        sharePanel.show();
                        break;
                    case R.id.edit:
                        startActivity(new Intent(PersonalActivity.this, EditPersonalActivity.class));
                        break;
                }
                // Returns false for every item, including the handled ones.
                return false;
            }
        });

    }

    /**
     * Fills the header from bean and must only run after the request has set it.
     */
    private void initUserView() {
        //        昵称
        userName.setText(TextUtils.isEmpty(bean.getData().getAlias()) ? bean.getData().getNickname() : bean.getData().getAlias());
//        性别-年龄
        userAge.setText(bean.getData().getAge());
        // Sex "1" selects the boy background; any other value, including unexpected ones, falls
        // back to the girl background.
        userAge.setBackgroundResource(bean.getData().getSex().equals("1") ? R.mipmap.boy_bg : R.mipmap.girl_bg);
//        等级
        userLevel.setImageResource(STRUtils.setLevel(bean.getData().getLevel()));
//        认证
        isApprove.setVisibility(bean.getData().getIs_identification().equals("0") ? View.INVISIBLE : View.VISIBLE);
//        签名
        userSignature.setText(bean.getData().getSign());
//        城市
        locationState.setText(bean.getData().getAddress());
//        粉丝
        fansNum.setText("粉丝数 " + bean.getData().getFans_count());
//        是否关注
        if (bean.getUser_relation().getCancel().equals("1")) {
            follow.setImageResource(R.mipmap.followed);
        } else {
            follow.setImageResource(R.mipmap.follow01);
        }
    }

    /**
     * Builds the three-tab navigator and the lower pager during onCreate, before any data exists.
     * The pager starts with an empty fragment list that initFragment fills later.
     */
    private void initDownView() {
        commonNavigatorDown = new CommonNavigator(this);
        // Adjust mode spreads the three titles across the full width instead of letting them
        // scroll.
        commonNavigatorDown.setAdjustMode(true);
        commonNavigatorDown.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return CHANNELS.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                    SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                    simplePagerTitleView.setText(CHANNELS[index]);
                    simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleScreenHelperFactory.getInstance().getSize(26));
                    simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                    simplePagerTitleView.setSelectedColor(Color.parseColor("#1c9afd"));
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A title tap updates currentTypeDown and moves the pager;
                            // onPageSelected then sets the same value again.
                            currentTypeDown = index;
                            viewPagerDown.setCurrentItem(currentTypeDown);
                        }
                    });
                    return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(Color.parseColor("#1c9afd"));
                indicator.setLineHeight(ScaleScreenHelperFactory.getInstance().getSize(3));
                return indicator;
            }

        });
        magicIndicator.setNavigator(commonNavigatorDown);
        LinearLayout titleContainer = commonNavigatorDown.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        // Shares fragmentList by reference, so the fragments added later in initFragment reach the
        // adapter once notifyDataSetChanged is called.
        fragmentAdapterDown = new MyFragmentAdapter(getSupportFragmentManager(), fragmentList, false);
        viewPagerDown.setAdapter(fragmentAdapterDown);
        viewPagerDown.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentTypeDown = position;
                // Only the owner's page ever shows the post button. It is shown on tab 2 and
                // hidden on the others, and its parent copies the same visibility.
                if (state.equals("1")) {
                    if (currentTypeDown == 2) {
                        writeDynamic.setVisibility(View.VISIBLE);
                    } else {
                        writeDynamic.setVisibility(View.INVISIBLE);
                    }
                    ((View) writeDynamic.getParent()).setVisibility(writeDynamic.getVisibility());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Links indicator and pager so a swipe moves the indicator and the selected title follows
        // the page.
        ViewPagerHelper.bind(magicIndicator, viewPagerDown);
        viewPagerDown.setCurrentItem(currentTypeDown);
    }

    /**
     * Keeps the five image URLs in fixed slots, including empty ones, so a slot index can be
     * passed to the preview screen.
     */
    ArrayList<String> imgLists = new ArrayList<>();

    /**
     * Builds one carousel page per non-empty image URL, with the avatar first, and sizes the dot
     * indicator to match.
     */
    private void initUPView() {
//        是否有视频
        boolean hasVideo;
        if (!bean.getData().getVideo().equals("")) {
            hasVideo = true;
        } else {
            hasVideo = false;
        }
        // Slot 0 is always the avatar and slots 1 to 4 are the drawings, added in order.
        imgLists.add(bean.getData().getAvatar());
        imgLists.add(bean.getData().getImage_drawing1());
        imgLists.add(bean.getData().getImage_drawing2());
        imgLists.add(bean.getData().getImage_drawing3());
        imgLists.add(bean.getData().getImage_drawing4());
        for (int i = 0; i < imgLists.size(); i++) {
            // Empty URLs get no page but keep their slot in imgLists. For example, avatar "a",
            // drawing1 "", drawing2 "c" gives pages for slots 0 and 2, and tapping the second page
            // passes position 2, which is where "c" sits in imgLists.
            if (!imgLists.get(i).equals("")) {
                View view = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) getLayoutInflater().inflate(R.layout.view_personal_image, null));
                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.view_pager_img);
                ImageView imageView = (ImageView) view.findViewById(R.id.play_video);
                // When a video exists, only the avatar page shows the play icon, and tapping it
                // opens the video instead of the image preview. If the avatar URL is empty, no
                // page offers the video.
                if (hasVideo && i == 0) {
                    imageView.setVisibility(View.VISIBLE);
                    simpleDraweeView.setImageURI(imgLists.get(i));
                    simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(PersonalActivity.this, WatchVideoActivity.class).putExtra("video_url", bean.getData().getVideo()));
                        }
                    });
                } else {
                    imageView.setVisibility(View.GONE);

                    simpleDraweeView.setImageURI(imgLists.get(i));
                    // A final copy of i is needed for the click listener and records the slot
                    // index, not the page index.
                    final int position = i;
                    simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(PersonalActivity.this, AppPreviewActivity.class)
                                    .putExtra("imgLists", imgLists).putExtra("position", position));
                        }
                    });
                }

                viewList.add(view);
            }
        }
        Log.e("imgLists", viewList.size() + "/after");
        ViewPagerAdapter adapter = new ViewPagerAdapter(viewList);
        viewPagerUp.setAdapter(adapter);
        ScaleCircleNavigator scaleCircleNavigator = new ScaleCircleNavigator(this);
        scaleCircleNavigator.setCircleCount(viewList.size());
        scaleCircleNavigator.setNormalCircleColor(Color.LTGRAY);
        scaleCircleNavigator.setSelectedCircleColor(Color.WHITE);
        magicIndicatorUp.setNavigator(scaleCircleNavigator);
        // With zero or one page the dots are hidden, but INVISIBLE keeps their space in the
        // header.
        if (viewList.size() <= 1) {
            magicIndicatorUp.setVisibility(View.INVISIBLE);
        }
        ViewPagerHelper.bind(magicIndicatorUp, viewPagerUp);
    }


    /**
     * Creates the fragment for each tab in CHANNELS order. The data and skill tabs receive the
     * whole bean as a serializable argument; the dynamic tab only receives service_id.
     */
    private void initFragment() {
        for (int i = 0; i < CHANNELS.length; i++) {
            switch (i) {
                case 0:
                    PersonDataFragment dataFragment = new PersonDataFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("userIndexBean", bean);
                    dataFragment.setArguments(bundle);
                    fragmentList.add(dataFragment);
                    break;
                case 1:
                    PersonSkillFragment skillFragment = new PersonSkillFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("userIndexBean", bean);
                    skillFragment.setArguments(bundle2);
                    fragmentList.add(skillFragment);
                    // A user with no qualifications has nothing to order, so the order button is
                    // removed.
                    if (bean.getData().getUser_qualifications().size() == 0) {
                        signOrder.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    PersonDynamicFragment dynamicFragment = new PersonDynamicFragment();
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("service_id", service_id);
                    dynamicFragment.setArguments(bundle3);
                    fragmentList.add(dynamicFragment);
                    break;

            }
        }
        // Needed because the adapter was created over an empty list in initDownView.
        fragmentAdapterDown.notifyDataSetChanged();
    }

    /**
     * Handles the four clickable views, which are also wired through the binder's debounced
     * listeners.
     */
    @OnClick({R.id.write_dynamic, R.id.follow, R.id.talk, R.id.sign_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.write_dynamic:
                 ImageConfig.Builder builder = new ImageConfig.Builder(PersonalActivity.this, new LoadImage());
                // Allows one image or video and uses index 201, the request code onActivityResult
                // checks before opening WriteTrendsActivity.
                builder.setSelectMaxSize(1).setIndex(201).isVideo(true).isImage(true);
                ImageConfig imageConfig = builder.build();
                ImageSelector.open(imageConfig);
                break;
            case R.id.follow:
                if (shareHelper != null) {
                    // Simulates choosing the focus item in the ShareHelper menu; the icon change
                    // arrives later through finishCallback.
                    shareHelper.onCustomItemClickListener.onClicked(new ShareBean("", -1, ShareType.CUSTOM, ShareHelper.CustomType.FOCUS));
                }
                break;
            case R.id.talk:
                // Skipped when no service_id extra was given, so a chat is only opened for a known
                // user, as a one-to-one conversation.
                if (!service_id.equals("")) {
                    ChatActivity.navToChat(PersonalActivity.this, service_id, TIMConversationType.C2C);
                }
                break;
            case R.id.sign_order:
                // Builds the order from the first qualification only, with a quantity of 1, plus
                // the profile's avatar and nickname.
                if (bean != null && bean.getData().getUser_qualifications().size() > 0) {
                    UserIndexBean.DataBean.UserQualificationsBean userQualificationsBean = bean.getData().getUser_qualifications().get(0);
                    Intent i = new Intent(PersonalActivity.this, SignOrderActivity.class);
                    SignOrderBean signOrderBean = new SignOrderBean();
                    signOrderBean.service_id = userQualificationsBean.getUser_id();
                    signOrderBean.category_id = userQualificationsBean.getCategory_id();
                    signOrderBean.avatar = bean.getData().getAvatar();
                    signOrderBean.user_name = bean.getData().getNickname();
                    signOrderBean.category_name = userQualificationsBean.getCategory_name();
                    signOrderBean.unit = userQualificationsBean.getUnit();
                    signOrderBean.num = 1;
                    i.putExtra("signOrderBean", signOrderBean);
                    startActivity(i);
                }
                break;
        }
    }

   @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Runs against state after onCreate has set it. The own profile gets toolbar_menu and
        // other profiles get toolbar_menu_2.
        if (state.equals("1")) {
            getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        } else {
            getMenuInflater().inflate(R.menu.toolbar_menu_2, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * 动态布局重写
     *
     * @param layoutResID
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after super so the inflated layout exists, then passes the decor view through
        // BoundViewHelper and the screen-scaling helper. onCreate's later bind sees the
        // already-processed views.
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) BoundViewHelper.boundView(this, getWindow().getDecorView()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to the selector opened with index 201. Result code 3000 forwards an
        // ImageBean and 4001 forwards a crop URI to WriteTrendsActivity; any other result code
        // opens nothing.
        if (requestCode == 201) {
            Intent i = new Intent(PersonalActivity.this, WriteTrendsActivity.class);
            if (resultCode == 3000) {
                // This local bean shadows the profile field of the same name.
                ImageBean bean = (ImageBean) data.getSerializableExtra("ImageBean");
                i.putExtra("ImageBean", bean);
                startActivity(i);
            } else if (resultCode == 4001) {
                i.putExtra("CropImageUri", data.getStringExtra("CropImageUri"));
                startActivity(i);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void setRemarkName(RefreshRemarkNameEvent event) {
        // Runs on the main thread and replaces whatever name initUserView showed.
        userName.setText(event.remarkName);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void close(CloseAllActivityEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in onCreate, so the event methods stop receiving events once
        // the activity is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
