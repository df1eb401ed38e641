/*
 * Hosts the home screen: a city label, a row of category tabs above a pager of category pages, and
 * buttons for picking a city, searching, opening an order screen that depends on status, and
 * editing categories. Once the activity is created it binds views, registers for events and asks
 * the server for open and not-open categories. The tab navigator, the page fragments and the pager
 * are built only in that request's success callback, so they wait on the data. The selected tab
 * index lives in currentType, which both tab clicks and page swipes update. A city picked on the
 * location screen or accepted in the prompt is stored as the current city, resets the pager to its
 * first page and is broadcast as a ChangeCityEvent.
 */
package com.lc.peipei.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.activity.HomeMapOrderActivity;
import com.lc.peipei.activity.LocationActivity;
import com.lc.peipei.activity.SearchActivity;
import com.lc.peipei.activity.WaitingGodsActivity;
import com.lc.peipei.adapter.MyFragmentAdapter;
import com.lc.peipei.bean.CategoryBean;
import com.lc.peipei.conn.CategoryCreateAsyPost;
import com.lc.peipei.conn.CategoryGetAsyPost;
import com.lc.peipei.conn.SendStatusAsyPost;
import com.lc.peipei.event.ChangeCityEvent;
import com.lc.peipei.event.RefreshLocationEvent;
import com.lc.peipei.popwindow.HomePopHelper;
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
import com.torsarel.xlibrary.utils.V7Dialog;
import com.zcx.helper.fragment.AppV4Fragment;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends AppV4Fragment {


    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.text_city)
    TextView textCity;
    @Bind(R.id.left_container)
    LinearLayout leftContainer;
    @Bind(R.id.image_search)
    ImageView imageSearch;
    @Bind(R.id.image_flash)
    ImageView imageFlash;
    @Bind(R.id.edit_classify)
    ImageView editClassify;
    @Bind(R.id.title_view)
    RelativeLayout titleView;

    /**
     * Index of the selected category page. Tab clicks and the pager's page listener write it, and
     * init reads it when the pager is first set up.
     */
    private int currentType = 0;
    /**
     * One page per open category, in the same order as openBeanList. The pager adapter is built
     * over this same list instance, so refilling it in place and notifying the adapter changes the
     * pages.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Both category lists are filled from the server response and passed, as the same list
     * instances, to HomePopHelper.
     */
    private List<CategoryBean.OpenBean> openBeanList = new ArrayList<>();
    private List<CategoryBean.NotOpenBean> notOpenBeanList = new ArrayList<>();

    private CommonNavigator commonNavigator;

    private MyFragmentAdapter fragmentAdapter;

    /**
     * Created only in init, after the categories have loaded. The classify button uses it.
     */
    private HomePopHelper homePopHelper;

    @Override
    protected int layoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views must be bound before getData and the city label below use them.
        ButterKnife.bind(this, getView());
        EventBus.getDefault().register(this);
        // The request is asynchronous, so init runs later, when the response arrives.
        getData();
        // Shows the stored current city when there is one. An empty current city falls back to the
        // value from getCITY.
        if (BaseApplication.basePreferences.getCurrentCity().equals(""))
            textCity.setText(BaseApplication.basePreferences.getCITY());
        else
            textCity.setText(BaseApplication.basePreferences.getCurrentCity());
        // Runs the city-mismatch check on first display. Otherwise onHiddenChanged is only called
        // when the fragment's hidden state changes.
        onHiddenChanged(false);
    }

    private void getData() {
        // Fetches the category lists for the current user. On success both parts are appended to
        // the lists and init builds the tabs and pages. On failure only the default handling runs,
        // so no tabs or pages are built.
        new CategoryGetAsyPost(BaseApplication.basePreferences.getUserID(), new AsyCallBack<CategoryBean>() {

            @Override
            public void onSuccess(String toast, int type, CategoryBean categoryBean) throws Exception {
                openBeanList.addAll(categoryBean.open);
                notOpenBeanList.addAll(categoryBean.notOpen);
                init();
            }

            @Override
            public void onFail(String toast, int type) throws Exception {
                super.onFail(toast, type);
            }
        }).execute(this);
    }

    /**
     * Delivered on the main thread, so the label is updated directly. The event's city is only
     * shown, not stored as the current city.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refreshLocation(RefreshLocationEvent e) {
        textCity.setText(e.getLocation_city());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onActivityCreated.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Cleared once the user answers the city prompt with either button. After that the prompt does
     * not appear again for this fragment instance.
     */
    private boolean promptCityChange = true;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Prompts only when the fragment is visible, a current city is stored, and that city
        // differs from the value from getCITY. Example: current city A and getCITY value B show a
        // dialog offering to switch to B. An empty current city, or one already equal to B, shows
        // nothing.
        if (promptCityChange && !hidden && !BaseApplication.basePreferences.getCurrentCity().equals("")
                && !BaseApplication.basePreferences.getCurrentCity().equals(BaseApplication.basePreferences.getCITY())) {
            new V7Dialog().DialogFactory(getActivity(), "当前定位城市为" + BaseApplication.basePreferences.getCITY(),
                    "是否切换到" + BaseApplication.basePreferences.getCITY() + "?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Accepting makes getCITY's value the current city, jumps to the first
                            // page without animation and posts ChangeCityEvent so that listeners
                            // can react to the new city.
                            textCity.setText(BaseApplication.basePreferences.getCITY());
                            BaseApplication.basePreferences.setCurrentCity(BaseApplication.basePreferences.getCITY());
                            viewPager.setCurrentItem(0, false);
                            promptCityChange = false;
                            EventBus.getDefault().post(new ChangeCityEvent());
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    promptCityChange = false;
                }
            }).show();
        }
    }

    /**
     * Builds the tab strip from openBeanList: one colour-fading title per open category, each
     * selecting its matching page, with a line indicator under the selected title. It then creates
     * one page per category, sets up the pager, ties the indicator to the pager's scrolling and
     * selects currentType. Last, it creates the category-editing popup anchored to the title bar.
     */
    private void init() {
        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return openBeanList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(openBeanList.get(index).getCategory_name());
                // Text size unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size is in pixels taken
                // from the screen scaling helper.
                simplePagerTitleView.setTextSize(0, ScaleScreenHelperFactory.getInstance().getSize(30));
                // Unselected titles use white with partial alpha; the selected title is opaque
                // white.
                simplePagerTitleView.setNormalColor(Color.parseColor("#C3FFFFFF"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Records the tapped index, then jumps straight to that page without a
                        // scroll animation.
                        currentType = index;
                        viewPager.setCurrentItem(currentType, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(Color.parseColor("#ffffff"));
                indicator.setLineHeight(ScaleScreenHelperFactory.getInstance().getSize(4));
                indicator.setYOffset(ScaleScreenHelperFactory.getInstance().getSize(6));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers appear only between titles, inset by 15 dp converted to pixels.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(getActivity(), 15));

        initFragments();
        // The adapter receives fragmentList itself, which the category-created callback later
        // clears and refills.
        fragmentAdapter = new MyFragmentAdapter(getFragmentManager(), fragmentList, true);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentType in step with swipes, not only with tab clicks.
                currentType = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // On first load currentType is still 0, so the first category is shown.
        viewPager.setCurrentItem(currentType, false);

        // The popup gets the same list instances as the tabs and pages, and reports its result
        // through myDismissListener.
        homePopHelper = new HomePopHelper(titleView, getActivity(), openBeanList, notOpenBeanList);
        homePopHelper.setOnMyDismissListener(myDismissListener);
    }

    /**
     * Appends one page per open category by position. Indexes 0, 1 and 2 always get the fixed
     * MaybeLike, Hot and Nearby pages, whatever those categories are. Every later index gets an
     * ElseFragment whose category_id argument is that category's id. Example: five open categories
     * give the three fixed pages plus ElseFragments for indexes 3 and 4. Nothing is cleared first,
     * so a rebuild must empty fragmentList beforehand.
     */
    private void initFragments() {
        for (int i = 0; i < openBeanList.size(); i++) {
            switch (i) {
                case 0:
                    MaybeLikeFragment maybeLikeFragment = new MaybeLikeFragment();
                    fragmentList.add(maybeLikeFragment);
                    break;
                case 1:
                    HotFragment hotFragment = new HotFragment();
                    fragmentList.add(hotFragment);
                    break;
                case 2:
                    NearbyFragment nearbyFragment = new NearbyFragment();
                    fragmentList.add(nearbyFragment);
                    break;
                default:
                    ElseFragment elseFragment = new ElseFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("category_id", openBeanList.get(i).getId());
                    elseFragment.setArguments(bundle);
                    fragmentList.add(elseFragment);
                    break;
            }
        }
    }

    @OnClick({R.id.left_container, R.id.image_search, R.id.image_flash, R.id.edit_classify})
    public void onViewClicked(View view) {
        // The ids handled here are the same four that the view binder attaches click listeners to.
        switch (view.getId()) {
            case R.id.left_container:
                // Request code 1 is what onActivityResult checks before applying the picked city.
                startActivityForResult(new Intent(getActivity(), LocationActivity.class), 1);
                break;
            case R.id.image_search:
                startVerifyActivity(SearchActivity.class);
                break;
            case R.id.image_flash:
                // Asks the server for the user's send status. A time of 0 opens the map order
                // screen, and any other value opens the waiting screen; both receive send_id and
                // time as extras.
                new SendStatusAsyPost(BaseApplication.basePreferences.getUserID(), new AsyCallBack<SendStatusAsyPost.SendStatusInfo>() {
                    @Override
                    public void onSuccess(String toast, int type, SendStatusAsyPost.SendStatusInfo sendStatusInfo) throws Exception {
                        super.onSuccess(toast, type, sendStatusInfo);
                        startVerifyActivity(sendStatusInfo.time == 0 ? HomeMapOrderActivity.class : WaitingGodsActivity.class, new Intent()
                                .putExtra("send_id", sendStatusInfo.send_id)
                                .putExtra("time", sendStatusInfo.time));
                    }
                }).execute(false);
                break;
            case R.id.edit_classify:
                // The category popup opens on every tap. The help overlay is added over it only
                // while the isPop preference is false, and the flag is set right after.
                homePopHelper.show();
                if (!BaseApplication.basePreferences.getIsPop()) {
                    initHelpPop();
                    BaseApplication.basePreferences.setIsPop(true);
                }
                break;
        }
    }

    /**
     * Receives the category id chosen in the popup. After the server accepts it, the pages are
     * rebuilt from openBeanList, and both the tab navigator and the pager adapter are refreshed,
     * so titles and pages are regenerated from the same list.
     */
    private HomePopHelper.MyDismissListener myDismissListener = new HomePopHelper.MyDismissListener() {
        @Override
        public void onFinish(String categoryId) {
            new CategoryCreateAsyPost(BaseApplication.basePreferences.getUserID(), categoryId, new AsyCallBack<String>() {
                @Override
                public void onSuccess(String toast, int type, String s) throws Exception {
                    super.onSuccess(toast, type, s);
                    fragmentList.clear();
                    initFragments();
                    commonNavigator.notifyDataSetChanged();
                    fragmentAdapter.notifyDataSetChanged();
                }
            }).execute(getActivity());
        }
    };


    /**
     * Shows a focusable help overlay as a popup; width and height of -1 are MATCH_PARENT. It is
     * placed at offset 0,0 using the title bar's window, and its i_know button dismisses it.
     */
    private void initHelpPop() {
        final PopupWindow helpPop;
        View popView = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.pop_help, null));
        helpPop = new PopupWindow(popView, -1, -1, true);
        helpPop.setOutsideTouchable(true);
        helpPop.setTouchable(true);
        helpPop.setFocusable(true);
        popView.findViewById(R.id.i_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                helpPop.dismiss();
            }
        });
        helpPop.showAtLocation(titleView, Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies only a result for request code 1 with result code 200 and a non-null city extra.
        // The city is then stored, shown, the pager returns to page 0 and ChangeCityEvent is
        // posted, the same steps as accepting the city prompt.
        if (requestCode == 1 && resultCode == 200) {
            if (data.getStringExtra("city") == null)
                return;
            String city = data.getStringExtra("city");
            BaseApplication.basePreferences.setCurrentCity(city);
            textCity.setText(city);
            viewPager.setCurrentItem(0, false);
            EventBus.getDefault().post(new ChangeCityEvent());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field, undoing the bind done in onActivityCreated.
        ButterKnife.unbind(this);
    }

}
