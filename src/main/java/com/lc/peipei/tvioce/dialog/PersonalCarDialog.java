/*
 * Shows a profile card for one user and lets the viewer follow or unfollow them, open a gift
 * panel, or go to their personal page. Calling show(String) copies the target id into all three
 * reusable requests and starts the profile request. When the profile arrives, its callback fills
 * the views and sets the shared attentioned flag. The follow and unfollow callbacks keep that flag
 * and the button label in step. Use show(String) rather than plain show(), or the requests keep
 * their empty ids.
 */
package com.lc.peipei.tvioce.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.activity.PersonalActivity;
import com.lc.peipei.bean.UserIndexBean;
import com.lc.peipei.conn.CancelAttentionAsyPost;
import com.lc.peipei.conn.UserIndexAsyPost;
import com.lc.peipei.conn.UserRelationAddAttentionAsyPost;
import com.lc.peipei.tvioce.event.ShowGiftPanelEvent;
import com.lc.peipei.utils.STRUtils;
import com.zcx.helper.dialog.AppDialog;
import com.zcx.helper.http.AsyCallBack;

import de.greenrobot.event.EventBus;

public class PersonalCarDialog extends AppDialog implements View.OnClickListener {
    protected SimpleDraweeView avatar;
    protected TextView userName;
    protected TextView userSign;
    protected TextView fansNum;
    protected TextView userAge;
    protected ImageView userLevel;
    protected ImageView isApprove;
    protected TextView pay;
    protected TextView attention;
    protected TextView goHome;
    /**
     * Decides which request the attention button sends. The profile response and the follow and
     * unfollow callbacks set it.
     */
    boolean attentioned = false;
    /**
     * The current user id is read once, when the dialog is built. The target id starts empty and
     * show(String) fills it in before each run.
     */
    UserIndexAsyPost userInfoSetAsyPost = new UserIndexAsyPost(BaseApplication.basePreferences.getUserID(), "", new AsyCallBack<UserIndexBean>() {
        @Override
        public void onSuccess(String toast, int type, UserIndexBean info) throws Exception {
            super.onSuccess(toast, type, info);
            UserIndexBean.DataBean dataBean = info.getData();
            avatar.setImageURI(dataBean.getAvatar());
            userName.setText(dataBean.getNickname());
            userSign.setText(dataBean.getSign());
            fansNum.setText(dataBean.getFans_count() + "粉丝");
            // A sex of "1" picks the boy background. Any other value picks the girl background.
            userAge.setBackgroundResource(dataBean.getSex().equals("1") ? R.mipmap.boy_bg : R.mipmap.girl_bg);
            userAge.setText(dataBean.getAge());
            userLevel.setBackgroundResource(STRUtils.setLevel(dataBean.getLevel()));
            // An identification value of "0" hides the badge. Any other value shows it.
            isApprove.setVisibility(dataBean.getIs_identification().equals("0") ? View.GONE : View.VISIBLE);
            // A relation cancel value of "1" means the viewer already follows this user. The label
            // below is set from the same test.
            attentioned = info.getUser_relation().getCancel().equals("1");
            if (info.getUser_relation().getCancel().equals("1")) {
                attention.setText("已关注");
            } else {
                attention.setText("+关注");

            }
        }
    });
    /**
     * Follow request. Its target is set in show(String), and success flips the flag and label to
     * followed.
     */
    UserRelationAddAttentionAsyPost userRelationAddAttentionAsyPost = new UserRelationAddAttentionAsyPost(BaseApplication.basePreferences.getUserID(), "", new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String result) throws Exception {
            super.onSuccess(toast, type, result);
            attentioned = true;
            attention.setText("已关注");
        }
    });
    /**
     * Unfollow request. It has the same target, and success flips the flag and label back to not
     * followed.
     */
    CancelAttentionAsyPost cancelAttentionAsyPost = new CancelAttentionAsyPost(BaseApplication.basePreferences.getUserID(), "", new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String result) throws Exception {
            super.onSuccess(toast, type, result);
            attentioned = false;
            attention.setText("+关注");
        }
    });

    Activity activity;

    /**
     * Stays empty until show(String) is called. The go-home click skips opening a page while it is
     * empty.
     */
    private String service_id = "";

    /**
     * Binds the views once. A touch outside the card closes it.
     */
    public PersonalCarDialog(Activity activity) {
        super(activity, R.style.STDialog);
        this.activity = activity;
        setContentView(R.layout.dialog_chat_card);

        setCanceledOnTouchOutside(true);
        initView();
    }

    /**
     * The dialog appears at once, and the views fill only when the response comes back. A reused
     * dialog therefore shows the previous user's data until then.
     */
    public void show(String service_id) {
        this.service_id = service_id;
        userRelationAddAttentionAsyPost.attention_id = service_id;
        cancelAttentionAsyPost.attention_id = service_id;
        userInfoSetAsyPost.service_id = service_id;
        userInfoSetAsyPost.execute(getContext());
        show();
    }

    @Override
    public void onClick(View v) {
        // Posts the target id on the default EventBus for a subscriber to open the gift panel,
        // then closes the card.
        if (v.getId() == R.id.pay) {
            EventBus.getDefault().post(new ShowGiftPanelEvent(service_id));
            dismiss();
        } else if (v.getId() == R.id.attention) {
            // The flag changes only in the success callbacks. So until a response arrives, another
            // tap sends the same request again.
            if (attentioned)
                cancelAttentionAsyPost.execute(activity);
            else
                userRelationAddAttentionAsyPost.execute(activity);
        } else if (v.getId() == R.id.go_home) {
            // Passes the id under the "service_id" extra, and closes the card either way.
            if (!TextUtils.isEmpty(service_id))
                activity.startActivity(new Intent(activity, PersonalActivity.class).putExtra("service_id", service_id));
            dismiss();
        }
    }

    /**
     * Only the three action views get this dialog as their click listener. The rest display data
     * only.
     */
    private void initView() {
        avatar = (SimpleDraweeView) findViewById(R.id.avatar);
        userName = (TextView) findViewById(R.id.user_name);
        userSign = (TextView) findViewById(R.id.user_sign);
        fansNum = (TextView) findViewById(R.id.fans_num);
        userAge = (TextView) findViewById(R.id.user_age);
        userLevel = (ImageView) findViewById(R.id.user_level);
        isApprove = (ImageView) findViewById(R.id.is_approve);
        pay = (TextView) findViewById(R.id.pay);
        pay.setOnClickListener(this);
        attention = (TextView) findViewById(R.id.attention);
        attention.setOnClickListener(this);
        goHome = (TextView) findViewById(R.id.go_home);
        goHome.setOnClickListener(this);
    }
}
