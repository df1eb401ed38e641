/*
 * Shows a family's details. onCreate puts the intent's group_id into the shared
 * GroupDetailsAsyPost and runs it. The response reaches injectData, which fills the header, owner
 * row, member count and member grid, stores the data in detailBean and builds the share helper.
 * Clicks on the owner, members and chat rows read detailBean, so they are ignored until the first
 * response arrives. onRestart runs the request again, so the screen reloads each time the user
 * returns.
 */
package com.lc.peipei.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.adapter.NearlyGroupDetailAdapter;
import com.lc.peipei.bean.NearlyGroupDetailBean;
import com.lc.peipei.bean.ShareHelperBean;
import com.lc.peipei.conn.GroupDetailsAsyPost;
import com.lc.peipei.eshare.ShareHelper;
import com.tencent.TIMConversationType;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.mivinia.tim.activity.ChatActivity;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;

public class FamilyDetailActivity extends BaseActivity implements TitleView.OnTitleItemClickListener {

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.group_cover)
    SimpleDraweeView groupCover;
    @Bind(R.id.group_name)
    TextView groupName;
    @Bind(R.id.group_intro)
    TextView groupIntro;
    @Bind(R.id.avatar)
    SimpleDraweeView avatar;
    @Bind(R.id.username)
    TextView username;
    @Bind(R.id.group_member_num)
    TextView groupMemberNum;
    @Bind(R.id.group_member_list)
    RecyclerView groupMemberList;//成员头像
    @Bind(R.id.group_member_more)
    RelativeLayout groupMemberMore;//更多成员
    @Bind(R.id.group_talk)
    LinearLayout groupTalk;//聊天
    @Bind(R.id.talkimg)
    ImageView talkimg;//聊天图片
    @Bind(R.id.subtext)
    TextView subtext;//聊天
    /**
     * adapter is created once in onCreate, and its contents are replaced on every load.
     * shareHelper stays null until the first response.
     */
    NearlyGroupDetailAdapter adapter;
    ShareHelper shareHelper;
    NearlyGroupDetailBean.DataBean detailBean;

    /**
     * Built during field initialisation, so location and user ID are read from preferences when
     * the activity object is created, not when the request runs. group_id is assigned later, in
     * onCreate.
     */
    GroupDetailsAsyPost groupDetailsAsyPost = new GroupDetailsAsyPost(BaseApplication.basePreferences.getLONGITUDE(), BaseApplication.basePreferences.getLATITUDE(),
            "", BaseApplication.basePreferences.getUserID(), new AsyCallBack<NearlyGroupDetailBean>() {
        @Override
        public void onSuccess(String toast, int type, NearlyGroupDetailBean info) throws Exception {
            super.onSuccess(toast, type, info);
            injectData(info.getData());
        }
    });

    private void injectData(NearlyGroupDetailBean.DataBean data) {
        detailBean = data;
        groupCover.setImageURI(Uri.parse(data.getCover()));
        groupName.setText(data.getTitle());
        groupIntro.setText(data.getDescribe());

        avatar.setImageURI(data.getUser_info().getAvatar());
        username.setText(data.getUser_info().getNickname());
        // For example, a people_count of 12 and a total of 50 display as 成员(12/50).
        groupMemberNum.setText("成员" + "(" + data.getPeople_count() + "/" + data.getTotal() + ")");
        adapter.replace(data.getGroup_user());
        ShareHelperBean shareHelperBean = new ShareHelperBean(data.getId());
        shareHelperBean.TargetName = data.getTitle();
        // A join status of "0" selects share mode "2", and any other value selects "1". A new
        // helper replaces the old one on each reload, so it follows the latest status.
        shareHelper = new ShareHelper(activity, data.getJoin_status().equals("0") ? "2" : "1", shareHelperBean);
        titleView.setRightIcon(R.mipmap.more_point);

        // For status "0" the chat icon and the more-members row are hidden, and the chat row
        // becomes a join request. onViewClicked checks the same status to decide where that row
        // leads.
        if (data.getJoin_status().equals("0")) {
            talkimg.setVisibility(View.GONE);
            groupMemberMore.setVisibility(View.GONE);

            subtext.setText("申请加入");


        } else {
            talkimg.setVisibility(View.VISIBLE);
            groupMemberMore.setVisibility(View.VISIBLE);

            subtext.setText("聊天");

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_detail);
        ButterKnife.bind(this);
        initTitle(titleView, "家族详情");
        titleView.setOnTitleItemClickListener(this);
        // Member avatars are laid out six per row. The adapter starts with an empty list until
        // injectData supplies the members.
        groupMemberList.setLayoutManager(new GridLayoutManager(activity, 6));
        groupMemberList.setAdapter(adapter = new NearlyGroupDetailAdapter(activity, new ArrayList<>()));
        // group_id must be set before execute, because the request object was built without it.
        groupDetailsAsyPost.group_id = getIntent().getStringExtra("group_id");
        groupDetailsAsyPost.execute(activity);
    }

    @OnClick({R.id.group_member_more, R.id.group_talk, R.id.avatar, R.id.username})
    public void onViewClicked(View view) {
        // detailBean is null until the first response, so taps before then do nothing instead of
        // reading missing data.
        if (detailBean == null) return;
        switch (view.getId()) {
            case R.id.group_member_more:
                Intent intent = new Intent(activity, GroupMemeberActivity.class);
                intent.putExtra("group_id", detailBean.getId());
                intent.putExtra("owner_id", detailBean.getUser_info().getUser_id());
                startActivity(intent);
                break;
            case R.id.group_talk:
                // When not joined, EditActivity opens with type "6" and the group id. When joined,
                // the group conversation opens, using the family's id as the conversation id.
                if (detailBean.getJoin_status().equals("0")) {
                    Intent intent1 = new Intent(activity, EditActivity.class);
                    intent1.putExtra("group_id", detailBean.getId());
                    intent1.putExtra("type", "6");
                    startActivity(intent1);
                } else {
                    ChatActivity.navToChat(context, detailBean.getId(), TIMConversationType.Group);
                }

                break;
            case R.id.avatar:
            case R.id.username:
                Intent intent2 = new Intent(activity, PersonalActivity.class);
                intent2.putExtra("service_id", detailBean.getUser_info().getUser_id());
                startActivity(intent2);

                break;
        }


    }

    @Override
    public void onLeftItemClicked() {
        finish();
    }

    @Override
    public void onRightItemClicked() {
        // The null check covers taps on the title bar's right icon before any data has loaded.
        if (shareHelper != null) shareHelper.show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-running the same request object with the stored group_id refreshes details such as
        // join status after the user returns from another screen.
        groupDetailsAsyPost.execute(activity);

    }
}
