/*
 * Shows two ranking lists for one chat room in a two-page swiper, each page a RecyclerView with
 * its own RankAdapter and its own request object. onCreate reads roomId, askType and showType from
 * the intent, sets the room on both requests and labels the tabs, then initView builds the pages
 * and picks the start page. Every page choice, by swipe or by tab click, goes through
 * setCurrentPosition, which styles the tabs and sends that page's request only while its adapter
 * is empty. Each response lands in rankCallBack, where the first fill of a page runs resort to
 * fold the top three rows into one.
 */
package com.lc.peipei.tvioce.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lc.peipei.R;
import com.lc.peipei.adapter.RankAdapter;
import com.lc.peipei.adapter.ViewPagerAdapter;
import com.lc.peipei.bean.ChatroomRankBean;
import com.lc.peipei.conn.ChatroomRankingAsyPost;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomContributeActivity extends BaseActivity {
    @Bind(R.id.week_list)
    TextView week_list;
    @Bind(R.id.all_list)
    TextView all_list;
    /**
     * 滑动切换
     */
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.left_image)
    ImageView leftImage;
    @Bind(R.id.left_container)
    LinearLayout leftContainer;
    @Bind(R.id.common_title)
    TextView commonTitle;
    private List<View> viewList;
    private int currentPosition;
    private String roomId;
    /**
     * With "inside", both pages request week rankings; with any other value, ranking is sent
     * empty, though only "outside" changes the labels.
     */
    private String askType;
    /**
     * "1" opens on the first page and "2" on the second; any other value shows the first page
     * without loading it or styling the tabs.
     */
    private String showType;
    private RankAdapter adapter1;
    private RankAdapter adapter2;
    private final String TAG = com.lc.peipei.tvioce.activity.ChatRoomContributeActivity.class.getSimpleName();
    /**
     * One request object per page, each filling only its own page. setCurrentPosition sets type
     * and ranking just before each execute. onCreate sets chat_room_id before any request runs.
     */
    ChatroomRankingAsyPost chatroomRankingAsyPost = new ChatroomRankingAsyPost("", "", "", rankCallBack(0));
    ChatroomRankingAsyPost chatroomRankingAsyPost2 = new ChatroomRankingAsyPost("", "", "", rankCallBack(1));

    /**
     * Builds the callback for one page; position is captured, so the one body sends results to
     * adapter1 for 0 and to adapter2 for any other value.
     */
    private AsyCallBack<ChatroomRankBean> rankCallBack(final int position) {
    return new AsyCallBack<ChatroomRankBean>() {

        @Override
        public void onSuccess(String toast, int type, ChatroomRankBean bean) throws Exception {
            super.onSuccess(toast, type, bean);
            //判断是哪一页请求的数据
            if (position == 0) {
                //去判断data是否为空，当data.size长度为零代表为空
                if (bean.getData().size() == 0) {
                    adapter1.clear();
                    showToast("暂无排行");
                }
                // The response goes to the page that requested it. Only the first
                // fill of an empty adapter passes through resort, so the top-three merge happens
                // once. An empty response clears the list first and then adds nothing.
                if (adapter1.getItemCount() == 0) {
                    adapter1.addAll(resort(bean.getData()));
                } else {
                    adapter1.addAll(bean.getData());
                }
            } else {
                if (bean.getData().size() == 0) {
                    adapter2.clear();
                    showToast("暂无排行");
                }
                if (adapter2.getItemCount() == 0) {
                    adapter2.addAll(resort(bean.getData()));
                } else {
                    adapter2.addAll(bean.getData());
                }
            }
        }
    };
    }

    ColorDrawable tran = new ColorDrawable(Color.parseColor("#00000000"));

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_char_room_contribute);
        ButterKnife.bind(this);
        // All three extras are read without a default and compared with equals right away, so
        // callers must pass askType and showType.
        roomId = getIntent().getStringExtra("roomId");
        askType = getIntent().getStringExtra("askType");
        showType = getIntent().getStringExtra("showType");
        // The room id is set here, before initView can trigger the first request.
        chatroomRankingAsyPost.chat_room_id = roomId;
        chatroomRankingAsyPost2.chat_room_id = roomId;
        // For an askType other than inside or outside, the tab and title texts stay as the layout
        // defines them.
        if (askType.equals("inside")) {
            week_list.setText("魅力周榜");
            all_list.setText("贡献周榜");
            commonTitle.setText("贡献榜");
        } else if (askType.equals("outside")) {
            week_list.setText("魅力总榜");
            all_list.setText("贡献总榜");
            commonTitle.setText("榜单");
        }
        initView();
    }

    private void initView() {
        viewList = new ArrayList<>();
        // Both pages are built the same way: inflate the shared recycler layout, scale it through
        // the helper, and keep only the RecyclerView as the page view.
        for (int i = 0; i < 2; i++) {
            RecyclerView recycler = (RecyclerView) ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) getLayoutInflater().inflate(R.layout.recycler_container, null)).findViewById(R.id.recycler);
            recycler.setLayoutManager(new LinearLayoutManager(activity));
            if (i == 0) {
                // Page 0 gets adapter1 in mode 1 and page 1 gets adapter2 in mode 2. The callbacks
                // and setCurrentPosition reach the lists only through these two fields.
                recycler.setAdapter(adapter1 = new RankAdapter(activity, new ArrayList<ChatroomRankBean.DataBean>(), 1));
            } else {
                recycler.setAdapter(adapter2 = new RankAdapter(activity, new ArrayList<ChatroomRankBean.DataBean>(), 2));
            }
            viewList.add(recycler);
            viewpager.setAdapter(new ViewPagerAdapter(viewList));
        }
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Fires on swipes and on any setCurrentItem call that changes the page, so every page
            // change loads and restyles through setCurrentPosition.
            @Override
            public void onPageSelected(int position) {
                setCurrentPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The pager already shows page 0, so setCurrentItem(0) would not fire onPageSelected; page
        // 0 is loaded by a direct call instead. For "2", moving to page 1 fires the listener,
        // which loads that page.
        if (showType.equals("1")) {
            setCurrentPosition(0);
        } else if (showType.equals("2")) {
            viewpager.setCurrentItem(1);
        }
    }

    /**
     * Tab clicks only move the pager, and the page change listener does the loading and styling. A
     * click on the tab already shown therefore does nothing more.
     */
    @OnClick({R.id.left_container, R.id.week_list, R.id.all_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_container:
                finish();
                break;
            case R.id.week_list:
                viewpager.setCurrentItem(0);
                break;
            case R.id.all_list:
                viewpager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Once a page's adapter holds rows, going back to it sends no new request. A page whose
     * response was empty stays empty and asks again on the next visit.
     */
    private void setCurrentPosition(int position) {
        currentPosition = position;
        if (position == 0) {
            //加载数据
            if (adapter1.getItemCount() == 0) {
                if (askType.equals("inside")) {
                    // Page 0 always sends type 1 and page 1 type 2; both send ranking "week" for
                    // inside and an empty ranking otherwise.
                    chatroomRankingAsyPost.type = "1";
                    chatroomRankingAsyPost.ranking = "week";
                    chatroomRankingAsyPost.execute(activity);
                } else {
                    chatroomRankingAsyPost.type = "1";
                    chatroomRankingAsyPost.ranking = "";
                    chatroomRankingAsyPost.execute(activity);
                }
            }
            //设置选中样式
            week_list.setTextColor(Color.parseColor("#ffffff"));
            all_list.setTextColor(Color.parseColor("#9b9997"));
            // The selected tab takes the rounded gray background and the other tab the transparent
            // one, matching the text colors set just above.
            week_list.setBackground(getResources().getDrawable(R.drawable.gray_left_corner));
            all_list.setBackground(tran);
        } else if (position == 1) {
            if (adapter2.getItemCount() == 0) {
                if (askType.equals("inside")) {
                    chatroomRankingAsyPost2.type = "2";
                    chatroomRankingAsyPost2.ranking = "week";
                    chatroomRankingAsyPost2.execute(activity);
                } else {
                    chatroomRankingAsyPost2.type = "2";
                    chatroomRankingAsyPost2.ranking = "";
                    chatroomRankingAsyPost2.execute(activity);
                }
            }
            week_list.setTextColor(Color.parseColor("#9b9997"));
            all_list.setTextColor(Color.parseColor("#ffffff"));
            week_list.setBackground(tran);
            all_list.setBackground(getResources().getDrawable(R.drawable.gray_right_corner));
        }
    }

    /**
     * 对集合里面的元素用，进行拼接
     */
    private List<ChatroomRankBean.DataBean> resort(List<ChatroomRankBean.DataBean> list) {
        // Folds the first three entries into the first. Each string field of item 0 becomes its
        // own value joined by commas with those of items 1 and 2, and those two items are removed.
        // Example with rows A,B,C,D,E: case 3 merges B into A, then falls through to case 2, which
        // merges C, leaving A (user_id "a,b,c"), D, E. Two rows become one row "a,b"; one or zero
        // rows pass through unchanged. The list is changed in place and returned.
        int length = 0;
        if (list.size() > 3) {
            length = 3;
        } else {
            length = list.size();
        }
        switch (length) {
            case 3:
                list.get(0).setUser_id(list.get(0).getUser_id() + "," + list.get(1).getUser_id());
                list.get(0).setNickname(list.get(0).getNickname() + "," + list.get(1).getNickname());
                list.get(0).setSex(list.get(0).getSex() + "," + list.get(1).getSex());
                list.get(0).setAvatar(list.get(0).getAvatar() + "," + list.get(1).getAvatar());
                list.get(0).setNumber(list.get(0).getNumber() + "," + list.get(1).getNumber());
                list.get(0).setLevel(list.get(0).getLevel() + "," + list.get(1).getLevel());
                list.get(0).setAge(list.get(0).getAge() + "," + list.get(1).getAge());
                list.get(0).setAddress(list.get(0).getAddress() + "," + list.get(1).getAddress());
                list.get(0).setInvisible(list.get(0).getInvisible() + "," + list.get(1).getInvisible());
                list.get(0).setIs_identification(list.get(0).getIs_identification() + "," + list.get(1).getIs_identification());
                list.get(0).setTotal(list.get(0).getTotal() + "," + list.get(1).getTotal());
                // No break here: after item 1 is removed, the old item 2 sits at index 1, and case
                // 2 merges it as well.
                list.remove(1);
            case 2:
                list.get(0).setUser_id(list.get(0).getUser_id() + "," + list.get(1).getUser_id());
                list.get(0).setNickname(list.get(0).getNickname() + "," + list.get(1).getNickname());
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
        }
        return list;
    }
}
