/*
 * Lists the members of one family group and lets the user act on them from a drop-down menu whose
 * entries depend on whether the logged-in user is the owner. onCreate reads owner_id and group_id
 * from the intent, fills operateList, prepares four request objects and loads the members. A menu
 * choice switches the member adapter into a selection mode (2 for kicking, 1 for handing over
 * ownership) and shows the submit/cancel bar. Submit builds the matching request from the
 * adapter's selection, and each request's callback then reloads the list, rebuilds the menu or
 * closes the screen.
 */
package com.lc.peipei.activity;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.adapter.GroupMemeberAdapter;
import com.lc.peipei.adapter.PopAdapterAdapter;
import com.lc.peipei.bean.GroupMemeberBean;
import com.lc.peipei.conn.GroupChangeAsyPost;
import com.lc.peipei.conn.GroupKickAsyPost;
import com.lc.peipei.conn.GroupLeaveAsyPost;
import com.lc.peipei.conn.GroupUserListAsyPost;
import com.lc.peipei.event.QuiteGroupEvent;
import com.lc.peipei.utils.V7Dialog;
import com.tencent.qcloud.adapter.EAdapter;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 聊天设置(群成员)
 */
public class GroupMemeberActivity extends BaseActivity implements TitleView.OnTitleItemClickListener {

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Member list adapter; its choose mode (0, 1 or 2) decides what the submit button does.
     */
    GroupMemeberAdapter adapter;
    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.cancel)
    TextView cancel;
    @Bind(R.id.operat_container)
    LinearLayout operat_container;

    /**
     * Built the first time the title's right icon is tapped and reused after that; set back to
     * null after an ownership transfer so the next tap builds a new one.
     */
    PopupWindow listPopupWindow;
    RecyclerView popRecyclerView;
    PopAdapterAdapter popAdapterAdapter;

    /**
     * Owner's user id, first from the intent and replaced after a successful transfer; compared
     * with the logged-in user id to set ownerModel.
     */
    String owner_id;

    /**
     * 获取群成员的接口
     */
    GroupUserListAsyPost groupUserListAsyPost = new GroupUserListAsyPost("", "", "", new AsyCallBack<GroupMemeberBean>() {
        @Override
        public void onSuccess(String toast, int type, GroupMemeberBean info) throws Exception {
            super.onSuccess(toast, type, info);
            // Replaces the whole member list with the server's data rather than appending to it.
            adapter.replace(info.getData());
        }
    });

    /**
     * 将用户踢出群的接口
     */
    GroupKickAsyPost groupKickAsyPost = new GroupKickAsyPost("", "", "", new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String s) throws Exception {
            super.onSuccess(toast, type, s);
            showToast("操作成功");
            // Reloads the member list so the kicked users disappear from it.
            groupUserListAsyPost.execute(activity);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            showToast(toast);
        }
    });

    /**
     * 转移群的接口
     */
    GroupChangeAsyPost groupChangeAsyPost = new GroupChangeAsyPost("", "", "", new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String s) throws Exception {
            super.onSuccess(toast, type, s);
            showToast("家族移交成功");
            // member still holds the id that was sent as the new owner, so after success it
            // becomes owner_id, and ownerModel turns false for the user who gave up ownership.
            owner_id = groupChangeAsyPost.member;
            ownerModel = BaseApplication.basePreferences.getUserID().equals(owner_id);
            //重建弹出列表
            operateList.clear();
            if (ownerModel) {
                operateList.add("踢人出家族");
                operateList.add("移交族长");
            } else {
                operateList.add("退出家族");
            }
            // Dropping the window makes onRightItemClicked inflate a new one on the next tap.
            listPopupWindow = null;

            operat_container.setVisibility(View.GONE);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
            showToast(toast);
        }
    });

    /**
     * Leave request; its user_id is set just before execute, inside the confirm dialog.
     */
    GroupLeaveAsyPost groupLeaveAsyPost = new GroupLeaveAsyPost("", "", new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String o) throws Exception {
            super.onSuccess(toast, type, o);
            showToast("您已退出该家族");
            // Posts the leaving user's id on the default EventBus so subscribers elsewhere can
            // react, then closes this screen.
            EventBus.getDefault().post(new QuiteGroupEvent(groupLeaveAsyPost.user_id));

            finish();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
            showToast(toast);
        }
    });

    /**
     * True when the logged-in user owns the group; decides which menu entries exist and what menu
     * position 0 does.
     */
    boolean ownerModel = false;
    /**
     * Menu entries: an owner gets kick then transfer, anyone else gets only leave; these positions
     * match the cases in popListener.
     */
    ArrayList<String> operateList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_memeber);
        ButterKnife.bind(this);
        initTitle(titleView, "家族成员");
        titleView.setRightIcon(R.mipmap.more_point);
        titleView.setOnTitleItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new GroupMemeberAdapter(activity, new ArrayList<GroupMemeberBean.DataBean>());
        recyclerView.setAdapter(adapter);

        // A missing extra leaves owner_id null, and equals(null) returns false, so ownerModel is
        // then false.
        owner_id = getIntent().getStringExtra("owner_id");
        ownerModel = BaseApplication.basePreferences.getUserID().equals(owner_id);

        if (ownerModel) {
            operateList.add("踢人出家族");
            operateList.add("移交族长");
        } else {
            operateList.add("退出家族");
        }


        popAdapterAdapter = new PopAdapterAdapter(activity, operateList);
        popAdapterAdapter.setOnItemClickedListener(popListener);

        // Every request reads group_id from the intent; only the member list request also sends
        // the stored latitude and longitude.
        groupUserListAsyPost.group_id = getIntent().getStringExtra("group_id");
        groupUserListAsyPost.latitude = BaseApplication.basePreferences.getLATITUDE();
        groupUserListAsyPost.longitude = BaseApplication.basePreferences.getLONGITUDE();
        groupUserListAsyPost.execute(activity);


        // Kick and transfer both send the owner id taken from the intent; submit sets the transfer
        // owner again before each send.
        groupKickAsyPost.group_id = getIntent().getStringExtra("group_id");
        groupKickAsyPost.owner = owner_id;

        groupChangeAsyPost.group_id = getIntent().getStringExtra("group_id");
        groupChangeAsyPost.owner = owner_id;

        groupLeaveAsyPost.group_id = getIntent().getStringExtra("group_id");

        // One listener serves both buttons and branches on the view id.
        submit.setOnClickListener(submitClickListener);
        cancel.setOnClickListener(submitClickListener);
    }


    View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.submit://提交
                    // Mode 2 joins the checked members' ids into a comma-separated string; for
                    // example, checked users 5 and 9 give "5,9".
                    if (adapter.getChoseModel() == 2) {//踢人
                        String tempArray = "";
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            if (adapter.get(i).checked) {
                                if (adapter.get(i).getUser_id().equals(owner_id)) {
                                    showToast("族长不能退出家族");
                                    // A checked owner ends the scan with a toast, and nobody is kicked.
                                    tempArray = "";
                                    break;
                                } else {
                                    // The first id is stored as it is so the string has no leading
                                    // comma.
                                    if (tempArray.equals("")) {
                                        tempArray = adapter.get(i).getUser_id();
                                    } else {
                                        tempArray += "," + adapter.get(i).getUser_id();
                                    }
                                }
                            }
                        }
                        // Nothing is sent when no member is checked or when the owner was among
                        // the checked ones.
                        if (!tempArray.equals("")) {
                            groupKickAsyPost.member = tempArray;
                            groupKickAsyPost.execute(activity);
                        }
                    } else if (adapter.getChoseModel() == 1) {//选一个成员，作移交
                        // Needs a selected member with a non-empty user id; otherwise the user is
                        // asked to pick one.
                        if (adapter.getCurrentItem() != null && !TextUtils.isEmpty(adapter.getCurrentItem().getUser_id())) {
                            // Picking the current owner is refused, since that would transfer
                            // ownership to the same user.
                            if (owner_id.equals(adapter.getCurrentItem().getUser_id())) {
                                showToast("您不能选择您自己");
                            } else {
                                groupChangeAsyPost.owner = owner_id;
                                groupChangeAsyPost.member = adapter.getCurrentItem().getUser_id();
                                groupChangeAsyPost.execute(activity);
                            }
                        } else {
                            showToast("请选择要移交的族长");
                        }
                    }
                    break;
                case R.id.cancel://取消
                    // Cancel puts the adapter back in mode 0 and hides the bar without sending
                    // anything.
                    adapter.setChoseModel(0);
                    operat_container.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    public void onLeftItemClicked() {
        finish();
    }

    @Override
    public void onRightItemClicked() {
        if (listPopupWindow == null) {
            View view = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) getLayoutInflater().inflate(R.layout.pop_operalist, null));
            listPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            listPopupWindow.setOutsideTouchable(true);
            // With a background drawable set and outside touch enabled, a tap outside the popup
            // dismisses it.
            listPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            popRecyclerView = (RecyclerView) view.findViewById(R.id.pop_recycler);
            popRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            popRecyclerView.setAdapter(popAdapterAdapter);
            listPopupWindow.setContentView(view);
        }
        // Drops the menu down from the title's right icon.
        listPopupWindow.showAsDropDown(titleView.rightImage);
    }

    EAdapter.OnItemClickedListener popListener = new EAdapter.OnItemClickedListener() {
        @Override
        public void onItemClicked(int position) {
            // Positions index operateList: position 0 means kick for an owner and leave for anyone
            // else, and position 1 exists only for an owner.
            switch (position) {
                case 0:
                    if (ownerModel) {//踢人
                        adapter.setChoseModel(2);
                        operat_container.setVisibility(View.VISIBLE);
                    } else {//退出
                        V7Dialog.show(activity, "您确定要退出该家族吗?", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Sends the logged-in user's id and removes that user's rows from
                                // the list right away, without waiting for the server's reply.
                                groupLeaveAsyPost.user_id = BaseApplication.basePreferences.getUserID();
                                groupLeaveAsyPost.execute(activity);
                                for (int i = 0; i < adapter.getItemCount(); i++) {
                                    if (adapter.get(i).getUser_id().equals(groupLeaveAsyPost.user_id)) {
                                        adapter.removeItem(i);
                                    }
                                }
                            }
                        });
                    }
                    break;
                case 1://移交族长
                    adapter.setChoseModel(1);
                    operat_container.setVisibility(View.VISIBLE);
                    break;
            }
            // Dismisses the menu after any choice, even while the leave confirmation is still
            // showing.
            listPopupWindow.dismiss();
        }
    };
}
