/*
 * Family group settings screen with three actions: receive group messages, block them, or leave
 * the group. onCreate copies group_id from the intent into both request objects. onViewClicked
 * sets the mute request's ope flag ("1" for receive, "2" for block) or asks for confirmation
 * before leaving. The mute callback reads ope back to set the two switch icons, so they change
 * only after the server reports success.
 */
package com.lc.peipei.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.conn.GroupLeaveAsyPost;
import com.lc.peipei.conn.GroupMuteAsyPost;
import com.lc.peipei.utils.V7Dialog;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;

/**
 * 聊天设置(群)
 */
public class GroupSettingActivity extends BaseActivity {

    @Bind(R.id.titleview)
    TitleView titleview;
    @Bind(R.id.recepet_switch)
    ImageView recepetSwitch;
    @Bind(R.id.recepet_group_message)
    RelativeLayout recepetGroupMessage;
    @Bind(R.id.shield_switch)
    ImageView shieldSwitch;
    @Bind(R.id.shield_message)
    RelativeLayout shieldMessage;
    @Bind(R.id.out_group)
    TextView utGroup;

    String group_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activit_group_setting);
        ButterKnife.bind(this);
        initTitle(titleview, "家族设置");
        // Both requests need the group id before any click can send them.
        group_id = getIntent().getStringExtra("group_id");

        groupLeaveAsyPost.group_id = group_id;
        groupMuteAsyPost.group_id = group_id;
    }

    @OnClick({R.id.recepet_group_message, R.id.shield_message, R.id.out_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recepet_group_message://接收
                groupMuteAsyPost.ope = "1";
                groupMuteAsyPost.execute(activity);
                break;
            case R.id.shield_message://屏蔽
                groupMuteAsyPost.ope = "2";
                groupMuteAsyPost.execute(activity);
                break;
            case R.id.out_group://退出
                // Leaving goes through a confirmation dialog, and the request is sent only from
                // the dialog's callback.
                V7Dialog.show(activity, "您确定要退出该家族吗?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        groupLeaveAsyPost.execute(activity);
                    }
                });
                break;
        }
    }

    /**
     * The user id is read once, when this activity instance is constructed, so both requests carry
     * the user who was logged in at that time.
     */
    GroupLeaveAsyPost groupLeaveAsyPost = new GroupLeaveAsyPost(BaseApplication.basePreferences.getUserID(), "", new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String o) throws Exception {
            super.onSuccess(toast, type, o);
            showToast("您已退出该家族");
            finish();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
            showToast(toast);
        }
    });

    GroupMuteAsyPost groupMuteAsyPost = new GroupMuteAsyPost(BaseApplication.basePreferences.getUserID(), "", "", new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String s) throws Exception {
            super.onSuccess(toast, type, s);
            // ope still holds the value set by the click that sent this request: "1" turns the
            // receive switch on and the block switch off, and "2" does the reverse.
            boolean receive = groupMuteAsyPost.ope.equals("1");
            recepetSwitch.setImageResource(receive ? R.mipmap.check_open : R.mipmap.check_close);
            shieldSwitch.setImageResource(receive ? R.mipmap.check_close : R.mipmap.check_open);
        }
    });
}
