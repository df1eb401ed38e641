/*
 * Lets the user give another user a remark name. onCreate reads the targetId extra, asks the IM
 * SDK's friendship manager for that user's profile to show the nickname, and stores the ID in a
 * shared alias request. The save button trims and checks the input, copies it into the same
 * request and sends it. On success the new alias is posted on EventBus as a RefreshRemarkNameEvent
 * and the screen closes. On failure only the server's message is shown.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.conn.UserRelationSetAliasAsyPost;
import com.lc.peipei.event.RefreshRemarkNameEvent;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SetRemarkActivity extends BaseActivity implements TitleView.OnTitleItemClickListener{

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.edit_name)
    EditText editName;
    @Bind(R.id.real_name)
    TextView realName;

    /**
     * One request object is built when the activity is constructed and reused for every save. Its
     * user ID comes from preferences at that moment. attention_id is filled in onCreate and alias
     * on each save press, so both are set before execute runs.
     */
    UserRelationSetAliasAsyPost userRelationSetAliasAsyPost = new UserRelationSetAliasAsyPost(BaseApplication.basePreferences.getUserID(), "", "", new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String s) throws Exception {
            super.onSuccess(toast, type, s);
            showToast("设置成功");
            // Reads the alias back from the request, which holds the value set by the most recent
            // save press.
            EventBus.getDefault().post(new RefreshRemarkNameEvent(userRelationSetAliasAsyPost.alias));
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
        setContentView(R.layout.activity_set_remark);
        ButterKnife.bind(this);
        initTitle(titleView,"备注","保存");
        titleView.setOnTitleItemClickListener(this);
        ArrayList<String > list = new ArrayList<>();
        list.add(getIntent().getStringExtra("targetId"));
        // The list holds only the target ID, so the callback reads just the first returned
        // profile.
        TIMFriendshipManager.getInstance().getUsersProfile(list, new TIMValueCallBack<List<TIMUserProfile>>() {

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                realName.setText("用户昵称："+timUserProfiles.get(0).getNickName());
            }
        });
        // Set in onCreate so the request already carries the target before the user can press
        // save.
        userRelationSetAliasAsyPost.attention_id=getIntent().getStringExtra("targetId");
    }

    @Override
    public void onLeftItemClicked() {
        finish();
    }

    @Override
    public void onRightItemClicked() {
        String s = editName.getText().toString().trim();
        // Because of the trim, input such as "   " becomes empty and gets the empty-name toast
        // instead of being sent.
        if(TextUtils.isEmpty(s)){
            showToast("备注名不能为空");
            return;
        }else{
            userRelationSetAliasAsyPost.alias=s;
            userRelationSetAliasAsyPost.execute(activity);
        }

    }
}
