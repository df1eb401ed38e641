/*
 * Shows a paged, filterable list of wallet account log entries. onCreate binds the views, wires
 * the title bar and pull-to-refresh in initView, then initData builds one WalletAccountLogAsyPost
 * and runs it for page 1 with path "0". That one request object is reused: pull-down, pull-up and
 * filter taps change its page and path fields and execute it again. The shared pull flag tells the
 * success callback whether to replace the list or append to it. The latest response is kept in
 * bean and drives the paging decisions.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.adapter.AccountDetailAdapter;
import com.lc.peipei.bean.AccountDetailBean;
import com.lc.peipei.conn.WalletAccountLogAsyPost;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.ptr2.PullToRefreshLayout;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class AccountDetailActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.detail_list)
    RecyclerView detailList;
    @Bind(R.id.pull_refresh)
    PullToRefreshLayout pullRefresh;

    /**
     * True means the next response replaces the list with a new adapter; false means it is
     * appended. Each trigger sets this before it executes the request.
     */
    private boolean pull=true;
    /**
     * Latest response, or null until the first request succeeds, which is why pull-up checks it
     * first.
     */
    AccountDetailBean bean;
    AccountDetailAdapter accountAdapter;
    PopupWindow popScreen;
    /**
     * Filter entries shown in the popup; getLists fills it when the popup is first built.
     */
    List<PathBean> lists=new ArrayList<>();
    /**
     * Shared request whose page and path fields persist between executions, so a chosen filter
     * stays active for later refreshes.
     */
    WalletAccountLogAsyPost walletAccountlogAsyPost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_detail);
        ButterKnife.bind(this);
        initTitle(titleView,"交易明细","筛选");
        initView();
        initData();
    }

    private void initData() {
        walletAccountlogAsyPost=new WalletAccountLogAsyPost(BaseApplication.basePreferences.getUserID(), "", 1, new AsyCallBack<AccountDetailBean>() {
            @Override
            public void onSuccess(String toast, int type, AccountDetailBean accountDetailBean) throws Exception {
                super.onSuccess(toast, type, accountDetailBean);
                bean=accountDetailBean;
                // In replace mode a fresh adapter resets the list to the page just loaded. Append
                // mode relies on an earlier success having created accountAdapter.
                if (pull){
                    accountAdapter=new AccountDetailAdapter(AccountDetailActivity.this,bean.getData().getData());
                    detailList.setAdapter(accountAdapter);
                }else {
                    accountAdapter.addAll(bean.getData().getData());
                }
            }

            @Override
            public void onEnd(String toast, int type) throws Exception {
                super.onEnd(toast, type);
                pullRefresh.stopLoading();
            }
        });
        // Path "0" matches the first filter entry in getLists, so the first load corresponds to
        // that entry.
        walletAccountlogAsyPost.path="0";
        walletAccountlogAsyPost.execute(this);
    }

    private void initView() {
        titleView.setOnTitleItemClickListener(new TitleView.OnTitleItemClickListener() {
            @Override
            public void onLeftItemClicked() {
                finish();
            }

            @Override
            public void onRightItemClicked() {
                // The popup is built on the first tap and reused after that, so getLists runs once
                // and lists gets no duplicate entries.
                if (null==popScreen){
                    initPopWindow();
                }
                popScreen.showAsDropDown(titleView);
            }
        });
        detailList.setLayoutManager(new LinearLayoutManager(this));
        pullRefresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                pull=true;
                walletAccountlogAsyPost.page=1;
                walletAccountlogAsyPost.execute(activity);
            }

            @Override
            public void onPullUpToRefresh() {
                // With no response yet there is no paging information, so the gesture only stops
                // the indicator.
                if (bean==null){
                    pullRefresh.stopLoading();
                    return;
                }
                pull=false;
                // For example, if page is 3 and last_page is 3, no request is sent and a toast is
                // shown. Otherwise the next page is the response's current_page plus one, so
                // current_page 2 asks for page 3.
                if (walletAccountlogAsyPost.page==bean.getData().getLast_page()){
                    showToast("没有更多数据");
                    pullRefresh.stopLoading();
                    return;
                }
                walletAccountlogAsyPost.page=bean.getData().getCurrent_page()+1;
                walletAccountlogAsyPost.execute(activity);
            }
        });
    }

    private void initPopWindow() {
        View popView= ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) getLayoutInflater().inflate(R.layout.pop_detail_screen,null));
        // Each -1 is MATCH_PARENT, so the popup fills width and height below its anchor, and the
        // final true makes it focusable.
        popScreen=new PopupWindow(popView,-1,-1,true);
        popScreen.setOutsideTouchable(true);
        popScreen.setTouchable(true);
        popScreen.setFocusable(true);
        // The view with id outside acts as a backdrop, and a tap on it closes the popup.
        popView.findViewById(R.id.outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popScreen.dismiss();
            }
        });
        TagFlowLayout flowLayout= (TagFlowLayout) popView.findViewById(R.id.screen_flow);
        getLists();
        // Each tag is a TextView whose text size, height, padding and margins come from the scale
        // helper, with its result used as pixels for the text size.
        flowLayout.setAdapter(new TagAdapter<PathBean>(lists) {
            @Override
            public View getView(FlowLayout parent, int position, PathBean s) {
                TextView textView=new TextView(AccountDetailActivity.this);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleScreenHelperFactory.getInstance().getSize(26));
                textView.setHeight(ScaleScreenHelperFactory.getInstance().getWidthHeight(70));
                ScaleScreenHelperFactory.getInstance().loadViewPadding(textView,20,0,20,0);
                ScaleScreenHelperFactory.getInstance().loadViewMargin(textView,10,10,10,10);
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.flowlayout_screen));
                textView.setTextColor(getResources().getColorStateList(R.color.text_color));
                textView.setText(s.title);
                return textView;
            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The chosen entry's title goes to the right side of the title bar, and the
                // request resets to page 1 in replace mode with the entry's path. That path then
                // stays on the request for later pull-down and pull-up.
                titleView.setRightText(lists.get(position).title);
                pull=true;
                walletAccountlogAsyPost.page=1;
                walletAccountlogAsyPost.path=lists.get(position).path;
                walletAccountlogAsyPost.execute(activity);
                popScreen.dismiss();
                return false;
            }
        });
    }

    /**
     * Appends entries rather than resetting the list, so a second call would duplicate them;
     * initPopWindow calls it only once.
     */
    public void getLists(){
        lists.add(new PathBean("所有","0"));
        lists.add(new PathBean("全部收入","1"));
        lists.add(new PathBean("全部支出","2"));
        lists.add(new PathBean("订单","3"));
        lists.add(new PathBean("充值","4"));
        lists.add(new PathBean("提现","5"));
        lists.add(new PathBean("购买钻石","6"));
    }
    /**
     * Pairs a label shown in the popup with the path code put on the request.
     */
    private class PathBean{
        public String title;
        public String path;

        public PathBean(String title, String path) {
            this.title = title;
            this.path = path;
        }
    }
}
