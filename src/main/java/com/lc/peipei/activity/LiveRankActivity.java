/*
 * Shows two live ranking lists as the two pages of a ViewPager, with list1 and list2 acting as
 * tabs. askType from the launching intent decides the tab titles, the request parameters and
 * whether a live id is sent, and showType picks the first page. Selecting a page restyles the tabs
 * and runs that page's own LiveRankingAsyPost, but only while the page's adapter is empty. The
 * callback converts the returned LiveRankBean rows with changList. On a first load, resort folds
 * the top rows into one before they are added to the page's adapter.
 */
package com.lc.peipei.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lc.peipei.R;
import com.lc.peipei.adapter.RankAdapter;
import com.lc.peipei.adapter.ViewPagerAdapter;
import com.lc.peipei.bean.ChatroomRankBean;
import com.lc.peipei.bean.LiveRankBean;
import com.lc.peipei.conn.LiveRankingAsyPost;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;
import java.util.List;

public class LiveRankActivity extends BaseActivity {
    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.list1)
    TextView list1;
    @Bind(R.id.list2)
    TextView list2;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    /**
     * adapter1 belongs to page 0 and adapter2 to page 1. Both are created in initView, before any
     * request is started, and are read when a response arrives.
     */
    private RankAdapter adapter1;
    private RankAdapter adapter2;
    private List<View> viewList = new ArrayList<>();
    private List<RecyclerView> recyclerViewList = new ArrayList<>();
    private int currentPosition;
    /**
     * One request object per page. Its fields persist between calls, and each result goes to the
     * adapter of the page that requested it.
     */
    LiveRankingAsyPost liveRankingAsyPost = new LiveRankingAsyPost("", "", "", rankCallBack(0));
    LiveRankingAsyPost liveRankingAsyPost2 = new LiveRankingAsyPost("", "", "", rankCallBack(1));

    /**
     * Builds the callback for one page: position 0 feeds adapter1 and any other value feeds
     * adapter2, so the two posts must be built with 0 and 1. An empty result clears the page and
     * shows a toast, and the empty list is then still passed to addAll.
     */
    private AsyCallBack<LiveRankBean> rankCallBack(final int position) {
    return new AsyCallBack<LiveRankBean>() {
        @Override
        public void onSuccess(String toast, int type, LiveRankBean bean) throws Exception {
            super.onSuccess(toast, type, bean);
            if (position == 0) {
                if (bean.getData().size() == 0) {
                    adapter1.clear();
                    showToast("暂无排行");
                }
                // Only a first load, when the page holds no rows yet, goes through resort; rows
                // for a page that already has items are appended unmerged. Example: a first
                // response of five rows a to e shows as three rows, "a,b,c" then d and e.
                if (adapter1.getItemCount() == 0) {
                    adapter1.addAll(resort(changList(bean.getData())));
                } else {
                    adapter1.addAll(changList(bean.getData()));
                }
            } else {
                if (bean.getData().size() == 0) {
                    adapter2.clear();
                    showToast("暂无排行");
                }
                if (adapter2.getItemCount() == 0) {
                    adapter2.addAll(resort(changList(bean.getData())));
                } else {
                    adapter2.addAll(changList(bean.getData()));
                }

            }
        }
    };
    }
    String type = "";
    String ranking = "";
    String askType = "inside";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_rank);
        ButterKnife.bind(this);
        initTitle(titleView, "直播排行榜");
        // askType is replaced by the intent extra and later compared with equals against "inside"
        // and "outside", so the extra needs to be set.
        askType = getIntent().getStringExtra("askType");
        initView();

    }

    private void initView() {
        // For "inside", both posts carry the live_id from the intent. For any other value no live
        // id is set, and page 0 gets a different title.
        if (askType.equals("inside")) {
            list1.setText("贡献周榜");
            list2.setText("贡献总榜");
            liveRankingAsyPost.live_id = getIntent().getStringExtra("live_id");
            liveRankingAsyPost2.live_id = liveRankingAsyPost.live_id;
        } else {
            list1.setText("魅力周榜");
            list2.setText("贡献总榜");
        }
        // Each of the two pages inflates a recycler container, scales it through
        // ScaleScreenHelperFactory and gets its own RankAdapter. Index 0 becomes adapter1 and
        // index 1 adapter2, matching the positions used by the callbacks and setCurrentPosition.
        // Page 0's adapter is given 4 when askType is "inside" and 3 otherwise, while page 1's is
        // always given 4.
        for (int i = 0; i < 2; i++) {
            View view = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) getLayoutInflater().inflate(R.layout.recycler_container, null));
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            if (i == 0) {
                recyclerView.setAdapter(adapter1 = new RankAdapter(activity, new ArrayList<ChatroomRankBean.DataBean>(), askType.equals("inside") ? 4 : 3));
            } else {
                recyclerView.setAdapter(adapter2 = new RankAdapter(activity, new ArrayList<ChatroomRankBean.DataBean>(), 4));
            }
            recyclerViewList.add(recyclerView);
            viewList.add(view);
        }
        viewpager.setAdapter(new ViewPagerAdapter(viewList));
        // Swipes and tab taps both arrive at onPageSelected, the single place that loads and
        // restyles a page.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setCurrentPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A showType that is neither empty nor "1" opens page 1 through setCurrentItem, whose page
        // change fires onPageSelected. Otherwise the pager already sits on page 0, which ViewPager
        // does not report as a selection, so page 0 is loaded by calling setCurrentPosition
        // directly.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("showType")) && !getIntent().getStringExtra("showType").equals("1")) {
            viewpager.setCurrentItem(1);
        } else {
            setCurrentPosition(0);
        }
    }


    /**
     * A tab tap only moves the pager; loading and restyling follow from the page listener.
     */
    @OnClick({R.id.list1, R.id.list2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.list1:
                viewpager.setCurrentItem(0);
                break;
            case R.id.list2:
                viewpager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Fetching depends on an empty adapter, so returning to a page that has rows sends nothing. A
     * page whose last result was empty is requested again each time it is selected. The selected
     * tab gets white text and the selected-style background.
     */
    private void setCurrentPosition(int position) {
        currentPosition = position;
        if (position == 0) {
            if (adapter1.getItemCount() == 0) {
                // Page 0 asks for ranking "week" when askType is "inside", and for type "1" with
                // any other askType. These values stay set on the shared post object for later
                // calls.
                if (askType.equals("inside"))
                {
                    liveRankingAsyPost.ranking = "week";
                    liveRankingAsyPost.execute(activity);
                }
                else
                {
                    liveRankingAsyPost.type = "1";
                    liveRankingAsyPost.execute(activity);
                }

            }
            list1.setTextColor(Color.parseColor("#ffffff"));
            list2.setTextColor(getResources().getColor(R.color.subject));
            list1.setBackgroundResource(R.drawable.rank_border01);
            list2.setBackgroundResource(R.drawable.rank_border04);
        } else {
            if (adapter2.getItemCount() == 0) {
                // Page 1 uses type "2" only for "outside". Any other askType, including "inside",
                // sends ranking "".
                if (askType.equals("outside"))
                {
                    liveRankingAsyPost2.type = "2";
                    liveRankingAsyPost2.execute(activity);
                }
                else
                {
                    liveRankingAsyPost2.ranking = "";
                    liveRankingAsyPost2.execute(activity);
                }


            }
            list1.setTextColor(getResources().getColor(R.color.subject));
            list2.setTextColor(Color.parseColor("#ffffff"));
            list1.setBackgroundResource(R.drawable.rank_border02);
            list2.setBackgroundResource(R.drawable.rank_border03);
        }
    }

    /**
     * Copies ten fields of each LiveRankBean row, in order, into a new ChatroomRankBean row, the
     * type RankAdapter holds. An empty input gives an empty list.
     */
    public List<ChatroomRankBean.DataBean> changList(List<LiveRankBean.DataBean> newList) {
        List<ChatroomRankBean.DataBean> tempList = new ArrayList<>();
        for (int i = 0; i < newList.size(); i++) {
            ChatroomRankBean.DataBean data = new ChatroomRankBean.DataBean();
            LiveRankBean.DataBean data2 = newList.get(i);
            data.setUser_id(data2.getUser_id());
            data.setNickname(data2.getNickname());
            data.setSex(data2.getSex());
            data.setAvatar(data2.getAvatar());
            data.setNumber(data2.getNumber());
            data.setLevel(data2.getLevel());
            data.setAddress(data2.getAddress());
            data.setInvisible(data2.getInvisible());
            data.setTotal(data2.getTotal());
            data.setAge(data2.getAge());
            tempList.add(data);
        }
        return tempList;
    }

    /**
     * 把前两位或前三位合并到第一项，各字段用逗号分隔
     */
    private List<ChatroomRankBean.DataBean> resort(List<ChatroomRankBean.DataBean> list) {
        // length is the list size capped at 3. Case 3 joins row 1 into row 0 and removes it, then
        // falls through to case 2, which joins the new row 1. Example: nicknames a,b,c,d become
        // "a,b,c" and d, two rows become "a,b", and one or zero rows come back unchanged. The list
        // passed in is changed in place and returned.
        int length;
        if (list.size() > 3) {
            length = 3;
        } else {
            length = list.size();
        }
        switch (length) {
            case 3:
                //合并
                list.get(0)
                        .setUser_id(list.get(0).getUser_id() + "," + list.get(1).getUser_id());
                list.get(0)
                        .setNickname(list.get(0).getNickname() + "," + list.get(1).getNickname());
                list.get(0).setSex(list.get(0).getSex() + "," + list.get(1).getSex());
                list.get(0).setAvatar(list.get(0).getAvatar() + "," + list.get(1).getAvatar());
                list.get(0).setNumber(list.get(0).getNumber() + "," + list.get(1).getNumber());
                list.get(0).setLevel(list.get(0).getLevel() + "," + list.get(1).getLevel());
                list.get(0).setAge(list.get(0).getAge() + "," + list.get(1).getAge());
                list.get(0).setAddress(list.get(0).getAddress() + "," + list.get(1).getAddress());
                list.get(0).setInvisible(list.get(0).getInvisible() + "," + list.get(1).getInvisible());
                list.get(0).setIs_identification(list.get(0).getIs_identification() + "," + list.get(1).getIs_identification());
                list.get(0).setTotal(list.get(0).getTotal() + "," + list.get(1).getTotal());
                // Removing row 1 shifts the old row 2 into index 1, which case 2 then merges.
                list.remove(1);
            case 2:
                list.get(0).setUser_id(list.get(0).getUser_id() + "," + list.get(1).getUser_id());
                list.get(0)
                        .setNickname(list.get(0).getNickname() + "," + list.get(1).getNickname());
                list.get(0).setSex(list.get(0).getSex() + "," + list.get(1).getSex());
                list.get(0).setAvatar(list.get(0).getAvatar() + "," + list.get(1).getAvatar());
                list.get(0).setNumber(list.get(0).getNumber() + "," + list.get(1).getNumber());
                list.get(0).setLevel(list.get(0).getLevel() + "," + list.get(1).getLevel());
                list.get(0).setAge(list.get(0).getAge() + "," + list.get(1).getAge());
                list.get(0).setAddress(list.get(0).getAddress() + "," + list.get(1).getAddress());
                list.get(0).setInvisible(list.get(0).getInvisible() + "," + list.get(1).getInvisible());
                list.get(0).setIs_identification(list.get(0).getIs_identification() + "," + list.get(1).getIs_identification());
                list.get(0).setTotal(list.get(0).getTotal() + "," + list.get(1).getTotal());
                list.remove(1);
                break;
            default:
                break;
        }
        return list;
    }
}
