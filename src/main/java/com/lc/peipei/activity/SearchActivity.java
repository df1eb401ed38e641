/*
 * Search screen that switches between a history panel and three result tabs: users, families and
 * trends. A keyboard search, a tap on a history entry or a tab change all go through execute.
 * execute sets the type and user id on the one shared SearchHomePost and sends it, or queues the
 * search if a request is already in flight. The response callback fills the adapter of the tab
 * named by currentType and swaps the history panel for the results panel. History is kept in
 * BaseApplication.basePreferences and is reloaded into a fresh adapter after every change, and the
 * activity listens on EventBus between onCreate and onDestroy for trends-row refreshes.
 */
package com.lc.peipei.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.adapter.SearchGroupAdapter;
import com.lc.peipei.adapter.SearchHistoryAdapter;
import com.lc.peipei.adapter.SearchPersonAdapter;
import com.lc.peipei.adapter.SearchTrendsAdapter;
import com.lc.peipei.adapter.ViewPagerAdapter;
import com.lc.peipei.bean.SearchHomeBean;
import com.lc.peipei.conn.SearchHomePost;
import com.lc.peipei.event.RefreshGiftEvent;
import com.torsarel.xlibrary.activity.BaseActivity;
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
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.view.AppAdaptRecycler;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {
    @Bind(R.id.search_edit)
    EditText searchEdit;
    @Bind(R.id.clear_edit)
    ImageView clearEdit;
    @Bind(R.id.search_btn)
    TextView searchBtn;
    @Bind(R.id.history_list)
    AppAdaptRecycler historyList;
    @Bind(R.id.clear_history)
    LinearLayout clearHistory;
    @Bind(R.id.search_before)
    LinearLayout searchBefore;
    @Bind(R.id.search_later)
    LinearLayout searchLater;
    @Bind(R.id.search_magic)
    MagicIndicator searchMagic;
    @Bind(R.id.search_pager)
    ViewPager searchPager;


    /**
     * One adapter per tab, all created in initView. The response callback and the clear-edit
     * handler call them without null checks, so initView must run before any search can be sent or
     * cleared.
     */
    SearchPersonAdapter personAdapter;
    SearchGroupAdapter groupAdapter;
    SearchTrendsAdapter trendsAdapter;

    /**
     * Filled in tab order by initView, so index i holds tab i's list and page view.
     */
    private List<RecyclerView> recyclerViewList = new ArrayList<>();
    private List<View> viewList = new ArrayList<>();

    /**
     * Index of the selected tab, 0 to 2. A search sends currentType + 1 as the request type (tab 2
     * sends "3"), and the callback uses it to choose which adapter to fill.
     */
    private int currentType = 0;

    /**
     * Number of searches asked for whose response has not been shown. One is sent at a time (the
     * request object is shared); only the response that brings this back to zero is shown.
     */
    private int pendingSearches = 0;

    /**
     * Set only when lastSearch accepts a response, so it always holds the newest search's results.
     */
    SearchHomeBean homeBean;

    /**
     * One request object is reused for every search. Its search, type and user_id fields are
     * overwritten before each send, which is why a second search waits in pendingSearches instead
     * of being sent alongside the first.
     */
    SearchHomePost searchHomePost = new SearchHomePost("", "", "", "","", new AsyCallBack<SearchHomeBean>() {
        @Override
        public void onSuccess(String toast, int type, SearchHomeBean searchHomeBean) throws Exception {
            super.onSuccess(toast, type, searchHomeBean);
            // A reply to an older search is dropped here; lastSearch has already re-sent the
            // request with the newest fields.
            if (!lastSearch()) {
                return;
            }
            homeBean = searchHomeBean;
            searchBefore.setVisibility(View.GONE);
            searchLater.setVisibility(View.VISIBLE);
            // Only the current tab's adapter is replaced, and the other tabs keep earlier results.
            // A missing or empty section shows a toast and leaves that adapter unchanged.
            switch (currentType) {
                case 0:
                    if(homeBean.personBean != null && homeBean.personBean.data.size()>0)
                    personAdapter.replace(homeBean.personBean.data);
                    else
                        showToast("无搜索结果");
                    break;
                case 1:
                    if(homeBean.groupBean != null && homeBean.groupBean.data.size()>0)
                    groupAdapter.replace(homeBean.groupBean.data);
                    else
                        showToast("无搜索结果");
                    break;
                case 2:
                    if(homeBean.trendsBean != null && homeBean.trendsBean.data.size()>0)
                    trendsAdapter.replace(homeBean.trendsBean.data);
                    else
                        showToast("无搜索结果");
                    break;
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
            // A failure lowers pendingSearches just as a success does, so a failed stale request
            // still triggers the queued resend.
            if (!lastSearch()) {
                return;
            }
            showToast(toast);
        }
    });

    SearchHistoryAdapter searchHistoryAdapter;


    /**
     * Tapping an entry fills the box and searches that text on the current tab without adding it
     * to history again, unlike the keyboard search. Tapping the entry's own button deletes it.
     */
    SearchHistoryAdapter.MyOnItemClickListener onItemClicked = new SearchHistoryAdapter.MyOnItemClickListener() {
        @Override
        public void onItemClicked(int position) {
            searchEdit.setText(listsHistory.get(position));
            searchHomePost.search = listsHistory.get(position);
            execute(String.valueOf(currentType + 1));
        }

        @Override
        public void onViewClicked(int position) {
            ClearHistory(position);
        }
    };

    private List<String> listsHistory = new ArrayList<String>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_search);
        EventBus.getDefault().register(this);

        // Must come before initSearchBtn and initView, because both dereference the bound views.
        ButterKnife.bind(this);

        initSearchBtn();

        initView();

        // The layout manager is set once here, and loadHistory then attaches an adapter each time
        // it runs.
        historyList.setLayoutManager(new LinearLayoutManager(this));
        loadHistory();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void RefreshGift(RefreshGiftEvent event) {
        // A position of -1 means there is no row to refresh, and an event that arrives while
        // trendsAdapter is still null is ignored.
        if (event == null || trendsAdapter == null || event.position == -1) {
            return;
        } else {
            trendsAdapter.notifyItem(event.position);
        }
    }

    /**
     * 搜索按钮
     */
    private void initSearchBtn() {
        searchBefore.setVisibility(View.VISIBLE);
        searchLater.setVisibility(View.GONE);

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action triggers a search; returning false still lets
                // the editor run its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The query is saved and the list reloaded before sending, so the new entry
                    // appears before any response arrives.
                    BaseApplication.basePreferences.putHistory(textView.getText().toString(), 10);
                    loadHistory();
                    searchHomePost.search = textView.getText().toString();
                    execute(String.valueOf(currentType + 1));
                }
                return false;
            }
        });
    }

    /**
     * 加载所有历史记录
     */
    private void loadHistory() {
        // Refills the same list object that onItemClicked indexes into, then builds a new adapter
        // over it instead of notifying the old one.
        listsHistory.clear();
        listsHistory.addAll(BaseApplication.basePreferences.getHistory());
        searchHistoryAdapter = new SearchHistoryAdapter(this, listsHistory);
        searchHistoryAdapter.setMyOnItemClickListener(onItemClicked);
        historyList.setAdapter(searchHistoryAdapter);
    }

    /**
     * 清空搜索记录
     */
    private void ClearHistory() {
        BaseApplication.basePreferences.clearHistory();
        loadHistory();
    }

    /**
     * 删除某条记录
     */
    private void ClearHistory(int position) {
        // Removes one entry by clearing stored history and writing back the remaining entries one
        // by one in list order, then reloading the list from storage.
        BaseApplication.basePreferences.clearHistory();
        listsHistory.remove(position);
        for (int i = 0; i < listsHistory.size(); i++) {
            BaseApplication.basePreferences.putHistory(listsHistory.get(i), 10);
        }
        loadHistory();
    }

    private void execute(String type) {
        searchHomePost.type = type;
        searchHomePost.user_id = BaseApplication.basePreferences.getUserID();
        // The post-increment sends the request only when the count was 0; otherwise the count
        // grows and the fields just set wait for lastSearch. Example: a search on tab 0 is sent
        // (count 0 to 1), then switching to tab 1 before the reply sets type "2" and raises the
        // count to 2 without sending.
        if (pendingSearches++ == 0) {
            searchHomePost.execute(this);
        }
    }

    /** Whether the response is the last search's; else that search, which waited for it, is sent now. */
    private boolean lastSearch() {
        // Continuing the example, the first reply drops the count to 1, so it is discarded, the
        // count is reset to 1 and the request goes out again with type "2". That reply drops the
        // count to 0 and is shown, so any number of queued searches collapse into one resend with
        // the latest fields.
        if (--pendingSearches == 0) {
            return true;
        }
        pendingSearches = 1;
        searchHomePost.execute(this);
        return false;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate, so the bus keeps no reference to the activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private CommonNavigator commonNavigator;  //导航对象

    /**
     * 界面加载
     */
    private void initView() {
        // The order of these tabs fixes the meaning of each index, used by currentType, the
        // adapter switch below and the request type (index + 1).
        final String[] CHANNELS = new String[]{"用户", "家族", "动态"};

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
                // A unit of 0 is TypedValue.COMPLEX_UNIT_PX, so the size is the raw pixel value
                // returned by the screen-scale helper.
                simplePagerTitleView.setTextSize(0, ScaleScreenHelperFactory.getInstance().getSize(26));
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#1c9afd"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Setting currentType and then moving the pager leads to onPageSelected,
                        // which runs the search for this tab.
                        currentType = index;
                        searchPager.setCurrentItem(currentType);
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
        searchMagic.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));


        for (int i = 0; i < CHANNELS.length; i++) {
            // Each page inflates its own copy of view_pager_recycler and passes it through the
            // screen-scale helper before its RecyclerView is looked up.
            ViewGroup vp = (ViewGroup) getLayoutInflater().inflate(R.layout.view_pager_recycler, null);
            View v = ScaleScreenHelperFactory.getInstance().loadViewGroup(vp);
            RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);

            // Each adapter starts with an empty list; results arrive later through replace in the
            // response callback.
            switch (i) {
                case 0:
                    personAdapter = new SearchPersonAdapter(this, new ArrayList<>());
                    recyclerView.setAdapter(personAdapter);
                    break;
                case 1:
                    groupAdapter = new SearchGroupAdapter(this, new ArrayList<>());
                    recyclerView.setAdapter(groupAdapter);
                    break;
                case 2:
                    trendsAdapter = new SearchTrendsAdapter(this, new ArrayList<>());
                    recyclerView.setAdapter(trendsAdapter);
                    break;
            }

            recyclerViewList.add(recyclerView);
            viewList.add(v);
        }

        searchPager.setAdapter(new ViewPagerAdapter(viewList));
        // Only onPageSelected does anything, and it starts a search whenever a page becomes
        // current, whether by swipe or by a title tap.
        searchPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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

        // Keeps the indicator's highlight in step with the pager's scrolling and selection.
        ViewPagerHelper.bind(searchMagic, searchPager);

    }

    /**
     * Maps tabs 0 to 2 to request types "1" to "3", the same mapping as currentType + 1 elsewhere;
     * any other position sends nothing.
     */
    public void onScrollChange(int position) {
        currentType = position;
        switch (currentType) {
            case 0:
                execute("1");
                break;
            case 1:
                execute("2");
                break;
            case 2:
                execute("3");
                break;
        }
    }

    @OnClick({R.id.search_btn, R.id.clear_history, R.id.clear_edit})
    public void onViewClicked(View view) {
        // clear_edit returns to the history panel and empties all three tabs, search_btn closes
        // the screen because searching runs from the keyboard action, and clear_history wipes all
        // stored history.
        switch (view.getId()) {
            case R.id.clear_edit:
                searchEdit.setText("");
                searchBefore.setVisibility(View.VISIBLE);
                searchLater.setVisibility(View.GONE);
                personAdapter.clear();
                groupAdapter.clear();
                trendsAdapter.clear();
                break;
            case R.id.search_btn:
                finish();
                break;
            case R.id.clear_history:
                ClearHistory();
                break;
        }
    }
}
