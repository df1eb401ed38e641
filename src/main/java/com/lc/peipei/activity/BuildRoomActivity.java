/*
 * Creates a chat room, or edits an existing one, on the same form. initData looks for a serialized
 * "room_info" extra; when present it sets roomInfoBean and fills the form, and the title's save
 * item then routes to edit instead of submit. Both paths run the same three checks: name, notice,
 * and a password when the lock box is checked. They then fill a request object built once at
 * construction and execute it. The lock check box toggles the password input's visibility.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.bean.MyUserInfoBean;
import com.lc.peipei.conn.RoomSetInfoPost;
import com.lc.peipei.conn.RoomSetPost;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;

import java.io.FileNotFoundException;

public class BuildRoomActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.room_name)
    EditText roomName;
    @Bind(R.id.clear_room)
    ImageView clearRoom;
    @Bind(R.id.room_notice)
    EditText roomNotice;
    @Bind(R.id.clear_notice)
    ImageView clearNotice;
    @Bind(R.id.room_pass)
    TextView roomPass;
    @Bind(R.id.cb_pass)
    CheckBox cbPass;
    @Bind(R.id.set_pass_layout)
    LinearLayout setPassLayout;
    @Bind(R.id.cb_visible)
    CheckBox cbVisible;
    @Bind(R.id.set_room_layout)
    LinearLayout setRoomLayout;
    @Bind(R.id.edit_pass)
    EditText editPass;
    /**
     * Non-null only when the activity was opened with a "room_info" extra, and that is what
     * chooses edit over submit.
     */
    MyUserInfoBean.DataBean.ChatRoomInfoBean roomInfoBean;
    /**
     * Built once with empty strings and filled field by field in submit before each execute, so
     * repeated saves reuse this same request; it toasts and closes on both outcomes.
     */
    RoomSetPost roomSetPost = new RoomSetPost("", "", "", "", "", "", "", new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String s) throws Exception {
            super.onSuccess(toast, type, s);
            showToast(s);
            finish();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
            showToast(toast);
            finish();
        }
    });
    /**
     * Edit counterpart, also filled with chat_room_id by edit; on failure it only toasts, leaving
     * the form open.
     */
    RoomSetInfoPost roomSetInfo = new RoomSetInfoPost("", "", "", "", "", "", "", "", new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String s) throws Exception {
            super.onSuccess(toast, type, s);
            showToast(s);
            finish();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
            showToast(toast);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_build_room);
        ButterKnife.bind(this);
        initTitle(titleView, "创建房间", "保存");
        titleView.setOnTitleItemClickListener(new TitleView.OnTitleItemClickListener() {
            @Override
            public void onLeftItemClicked() {
                finish();
            }

            @Override
            public void onRightItemClicked() throws FileNotFoundException {
                // The branch depends only on whether initData loaded a room, so the same save item
                // serves both create and edit.
                if (roomInfoBean == null) {
                    submit();
                } else {
                    edit();
                }
            }
        });
        // Only visibility changes here; the password text itself is left as typed.
        cbPass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                editPass.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        // Runs after the check-box listener is set, so setChecked in initData also shows editPass
        // for a locked room.
        initData();
    }

    private void initData() {
        if (getIntent().hasExtra("room_info")) {
            roomInfoBean = (MyUserInfoBean.DataBean.ChatRoomInfoBean) getIntent().getSerializableExtra("room_info");
            if (roomInfoBean != null) {
                roomName.setText(roomInfoBean.getTitle());
                roomNotice.setText(roomInfoBean.getNotice());
                // Open "1" means visible and lock "2" means password-protected, the same codes
                // submit and edit send back.
                cbVisible.setChecked(roomInfoBean.getOpen().equals("1"));
                cbPass.setChecked(roomInfoBean.getLock().equals("2"));
            }
        }
    }

    /**
     * 创建房间
     */
    private void submit() {
        if (getText(roomName).equals("")) {
            showToast("请输入房间名称");
        } else if (getText(roomNotice).equals("")) {
            showToast("请输入房间公告");
        } else if (cbPass.isChecked() && editPass.getVisibility() == View.VISIBLE && getText(editPass).equals("")) {
            showToast("请输入房间密码");
        } else {
            roomSetPost.user_id = BaseApplication.basePreferences.getUserID();
            // The cover is the user's stored avatar, not something chosen on this form.
            roomSetPost.cover = BaseApplication.basePreferences.getAVATAR();
            roomSetPost.title = getText(roomName);
            roomSetPost.notice = getText(roomNotice);
            // Visibility follows cbVisible, as when editing.
            roomSetPost.open = cbVisible.isChecked() ? "1" : "2";
            // A checked cbPass sends lock "2" with the typed password; unchecked sends "1".
            roomSetPost.lock = cbPass.isChecked() ? "2" : "1";
            roomSetPost.password = getText(editPass);
            roomSetPost.execute(this);
        }
    }

    /**
     * 编辑房间
     */
    private void edit() {
        if (getText(roomName).equals("")) {
            showToast("请输入房间名称");
        } else if (getText(roomNotice).equals("")) {
            showToast("请输入房间公告");
        } else if (cbPass.isChecked() && editPass.getVisibility() == View.VISIBLE && getText(editPass).equals("")) {
            showToast("请输入房间密码");
        } else {
            roomSetInfo.user_id = BaseApplication.basePreferences.getUserID();
            // roomInfoBean is non-null here because onRightItemClicked only calls edit in that
            // case; its id ties the update to the room passed in.
            roomSetInfo.chat_room_id = roomInfoBean.getId();
            roomSetInfo.cover = BaseApplication.basePreferences.getAVATAR();
            roomSetInfo.title = getText(roomName);
            roomSetInfo.notice = getText(roomNotice);
            roomSetInfo.open = cbVisible.isChecked() ? "1" : "2";
            roomSetInfo.lock = cbPass.isChecked() ? "2" : "1";
            roomSetInfo.password = getText(editPass);
            roomSetInfo.execute(this);
        }
    }

    /**
     * Receives clicks from both clear icons through the view binder, and the view id selects the
     * case.
     */
    @OnClick({R.id.clear_room, R.id.clear_notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_room:
                break;
            case R.id.clear_notice:
                break;
        }
    }
}
