/*
 * Lets the user rate another user identified through indent_id. It loads that user's avatar and
 * nickname, takes a star score from 1 to 5, an anonymity flag and free-text content, and posts
 * them together. The UI state lives in three string fields (indent_id, starStr, anonymity), which
 * the click handler updates and the submit branch reads. The submit path validates through check,
 * sends BackCommentIndentPost, then broadcasts a CustomEvent and closes this screen together with
 * JoinDetailActivity.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.bean.CommentInfoBean;
import com.lc.peipei.conn.BackCommentIndentPost;
import com.lc.peipei.conn.CommentInfoPost;
import com.tencent.TIMConversationType;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.mivinia.tim.activity.ChatActivity;
import com.mivinia.tim.event.CustomEvent;
import com.zcx.helper.http.AsyCallBack;

import de.greenrobot.event.EventBus;

public class CommentUserActivity extends BaseActivity {


    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.user_avatar)
    SimpleDraweeView userAvatar;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.contact_user)
    TextView contactUser;
    @Bind(R.id.star1)
    ImageView star1;
    @Bind(R.id.star2)
    ImageView star2;
    @Bind(R.id.star3)
    ImageView star3;
    @Bind(R.id.star4)
    ImageView star4;
    @Bind(R.id.star5)
    ImageView star5;
    @Bind(R.id.star_text)
    TextView starText;
    @Bind(R.id.ftp_img)
    ImageView ftpImg;
    @Bind(R.id.submit)
    Button submit;
    @Bind(R.id.edit_content)
    EditText editContent;

    /**
     * Null until CommentInfoPost succeeds. The contact button ignores taps while it is null, which
     * includes the case where no indent_id was passed.
     */
    CommentInfoBean commentInfoBean;

    /**
     * Stays empty when the intent has no indent_id extra. In that case nothing is loaded, and
     * submit still sends the empty id.
     */
    String indent_id = "";
    @Bind(R.id.ftp)
    LinearLayout ftp;

    /**
     * Score sent on submit as a string from "1" to "5". The default "5" matches the five filled
     * stars drawn in onCreate.
     */
    String starStr = "5";
    /**
     * Toggled between "1" and "2" by the ftp row and sent unchanged with the comment.
     */
    String anonymity = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_user);
        ButterKnife.bind(this);
        initTitle(titleView, "评价用户");
        // initData runs only when an id was supplied, so without one the avatar and name are never
        // filled from the server.
        if (getIntent().hasExtra("indent_id")) {
            indent_id = getIntent().getStringExtra("indent_id");
            initData();
        }

        // Draws all stars filled so the first display agrees with starStr's default of 5.
        star1.setImageResource(R.mipmap.star);
        star2.setImageResource(R.mipmap.star);
        star3.setImageResource(R.mipmap.star);
        star4.setImageResource(R.mipmap.star);
        star5.setImageResource(R.mipmap.star);
    }

    private void initData() {
        // The callback keeps the bean for later use by the contact button and fills the avatar and
        // nickname from its data.
        new CommentInfoPost(indent_id, new AsyCallBack<CommentInfoBean>() {
            @Override
            public void onSuccess(String toast, int type, CommentInfoBean o) throws Exception {
                super.onSuccess(toast, type, o);
                commentInfoBean = o;
                userAvatar.setImageURI(commentInfoBean.getData().getAvatar());
                userName.setText(commentInfoBean.getData().getNickname());
            }
        }).execute(false);
    }

    /**
     * One handler for every clickable view wired in the ViewBinder, with each case chosen by view
     * id.
     */
    @OnClick({R.id.submit, R.id.contact_user, R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5, R.id.ftp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // check returns "" when the input passes and otherwise the message to toast, so
                // equals("") is the success test.
                String msg = check();
                if (msg.equals("")){
                    // Arguments go in this order: current user id, indent_id, comment text,
                    // starStr, anonymity.
                    new BackCommentIndentPost(BaseApplication.basePreferences.getUserID(), indent_id, getText(editContent), starStr,anonymity, new AsyCallBack<String>() {
                        @Override
                        public void onSuccess(String toast, int type, String s) throws Exception {
                            super.onSuccess(toast, type, s);
                            // On success it shows the returned string, posts CustomEvent(1) for
                            // EventBus subscribers, then finishes both this screen and
                            // JoinDetailActivity through the application object.
                            showToast(s);
                            EventBus.getDefault().post(new CustomEvent(1));

                            BaseApplication.INSTANCE.finishActivity(CommentUserActivity.class,JoinDetailActivity.class);

                        }
                    }).execute(this);
                }else showToast(msg);



                break;
            case R.id.contact_user:
                // Chat needs the other user's id from the loaded bean, so the tap does nothing
                // until initData has succeeded.
                if (commentInfoBean != null) {
                    ChatActivity.navToChat(context, commentInfoBean.getData().getUser_id(), TIMConversationType.C2C);
                }
                break;
            // Each star case resets all five stars to the empty image, then fills stars 1 to n and
            // stores n. For example, tapping star3 after the default 5 leaves stars 1 to 3 filled,
            // stars 4 and 5 empty, and starStr set to "3".
            case R.id.star1:
                resetStar();
                star1.setImageResource(R.mipmap.star);
                starText.setText("不满意");
                starStr = "1";
                break;
            case R.id.star2:
                resetStar();
                star1.setImageResource(R.mipmap.star);
                star2.setImageResource(R.mipmap.star);
                starText.setText("一般");
                starStr = "2";
                break;
            case R.id.star3:
                resetStar();
                star1.setImageResource(R.mipmap.star);
                star2.setImageResource(R.mipmap.star);
                star3.setImageResource(R.mipmap.star);
                starText.setText("满意");
                starStr = "3";
                break;
            case R.id.star4:
                resetStar();
                star1.setImageResource(R.mipmap.star);
                star2.setImageResource(R.mipmap.star);
                star3.setImageResource(R.mipmap.star);
                star4.setImageResource(R.mipmap.star);
                starText.setText("很满意");
                starStr = "4";
                break;
            case R.id.star5:
                resetStar();
                star1.setImageResource(R.mipmap.star);
                star2.setImageResource(R.mipmap.star);
                star3.setImageResource(R.mipmap.star);
                star4.setImageResource(R.mipmap.star);
                star5.setImageResource(R.mipmap.star);
                starText.setText("非常满意");
                starStr = "5";
                break;
            case R.id.ftp:
                // Flips the flag. From "1" it becomes "2" with the chose1 image, and from "2" it
                // goes back to "1" with chose2, so two taps restore the original value.
                if (anonymity.equals("1")){
                    ftpImg.setImageResource(R.mipmap.chose1);
                    anonymity = "2";
                }else{
                    ftpImg.setImageResource(R.mipmap.chose2);
                    anonymity = "1";
                }

                break;
        }
    }

    /**
     * Runs validations indexed by i. Only index 0 exists, and it rejects empty content. Returns ""
     * when every check passes.
     */
    private String check() {
        for (int i = 0; i < 1; i++) {
            switch (i) {

                case 0:
                    if (getText(editContent).equals("")) {
                        return "请输入评价内容";
                    }
                    break;
            }
        }
        return "";
    }

    /**
     * Sets every star to the star_2 image so that the star cases only need to fill the first n.
     */
    private void resetStar() {
        star1.setImageResource(R.mipmap.star_2);
        star2.setImageResource(R.mipmap.star_2);
        star3.setImageResource(R.mipmap.star_2);
        star4.setImageResource(R.mipmap.star_2);
        star5.setImageResource(R.mipmap.star_2);
    }
}
