/*
 * Collects a rating for the order whose indent_id arrives in the intent. It first loads the
 * service side's avatar, nickname and comma-separated tag list, then lets the user pick a
 * one-to-five star score, tags, an anonymity flag and comment text. The click handler keeps the
 * choices in string fields (starStr, anonymity, label, labels) and reads them back on submit.
 * Submitting runs check, joins the selected tag indexes into a comma list and posts everything. On
 * success it toasts the server reply, posts a CustomEvent on EventBus and finishes.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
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
import com.lc.peipei.conn.CommentIndentPost;
import com.lc.peipei.conn.CommentInfoPost;
import com.tencent.TIMConversationType;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.mivinia.tim.activity.ChatActivity;
import com.mivinia.tim.event.CustomEvent;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.greenrobot.event.EventBus;

import java.util.Iterator;

public class CommentGodActivity extends BaseActivity {
    /**
     * Stays empty when the intent carries no indent_id; then nothing is loaded, and a submit still
     * sends the empty id.
     */
    String indent_id = "";
    /**
     * Starts at "5" to match the five filled stars drawn in onCreate; each star click overwrites
     * it with that star's count.
     */
    String starStr = "5";
    /**
     * Flipped between "1" and "2" by the ftp click and sent as is with the comment.
     */
    String anonymity = "1";
    /**
     * Rebuilt from the selected tags on every submit.
     */
    String label = "";
    /**
     * Stays empty until the loaded label string is split; check relies on a zero length here to
     * skip the tag requirement when no tags exist.
     */
    String[] labels = new String[0];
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
    @Bind(R.id.tag_flow)
    TagFlowLayout tagFlow;
    @Bind(R.id.ftp_img)
    ImageView ftpImg;
    @Bind(R.id.ftp)
    LinearLayout ftp;
    @Bind(R.id.submit)
    Button submit;
    @Bind(R.id.edit_content)
    EditText editContent;
    /**
     * Null until CommentInfoPost succeeds, so the contact click checks it before use.
     */
    CommentInfoBean commentInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_god);
        ButterKnife.bind(this);
        initTitle(titleView, "评价大神");
        // initData runs only when an order id was passed; otherwise the header and tags stay
        // blank.
        if (getIntent().hasExtra("indent_id")) {
            indent_id = getIntent().getStringExtra("indent_id");
            initData();
        }
        // All five stars start filled, in step with the default starStr of "5".
        star1.setImageResource(R.mipmap.star);
        star2.setImageResource(R.mipmap.star);
        star3.setImageResource(R.mipmap.star);
        star4.setImageResource(R.mipmap.star);
        star5.setImageResource(R.mipmap.star);
    }

    /**
     * Requests the order's comment info. On success it fills the avatar and name and builds the
     * tag list from the label string.
     */
    private void initData() {
        new CommentInfoPost(indent_id, new AsyCallBack<CommentInfoBean>() {
            @Override
            public void onSuccess(String toast, int type, CommentInfoBean bean) throws Exception {
                super.onSuccess(toast, type, bean);
                commentInfoBean = bean;
                userAvatar.setImageURI(commentInfoBean.getData().getService_avatar());
                userName.setText(commentInfoBean.getData().getService_nickname());
                // An empty label string hides the tag area and keeps labels at length 0.
                // Otherwise, for example, "fast,kind" splits into two tags at indexes 0 and 1, and
                // submit later maps selections back to text by those indexes. split drops trailing
                // empty entries, so "fast,kind," also gives two.
                if (!bean.getData().getLabel().equals("")) {
                    labels = bean.getData().getLabel().split(",");
                    tagFlow.setAdapter(new TagAdapter<String>(labels) {

                        @Override
                        public View getView(FlowLayout parent, int position, String t) {
                            TextView tv = new TextView(CommentGodActivity.this);
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleScreenHelperFactory.getInstance().getSize(26));
                            tv.setHeight(ScaleScreenHelperFactory.getInstance().getWidthHeight(60));
                            ScaleScreenHelperFactory.getInstance().loadViewPadding(tv, 20, 0, 20, 0);
                            ScaleScreenHelperFactory.getInstance().loadViewMargin(tv, 10, 10, 10, 10);
                            tv.setGravity(Gravity.CENTER);
                            tv.setMaxLines(1);
                            tv.setEllipsize(TextUtils.TruncateAt.END);

                            tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.flowlayout_shap));
                            tv.setTextColor(getResources().getColorStateList(R.color.theme_blue));

                            tv.setText(t);
                            return tv;
                        }
                    });
                } else {
                    // INVISIBLE keeps the tag area's space in the layout, unlike GONE.
                    tagFlow.setVisibility(View.INVISIBLE);
                }
            }
        }).execute(false);
    }

    @OnClick({R.id.submit,R.id.contact_user,R.id.star1,R.id.star2,R.id.star3,R.id.star4,R.id.star5,R.id.ftp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // check returns an empty string when the input passes, otherwise the message to
                // show.
                String s = check();
                if (s.equals("")) {
                    //选择标签
                    Iterator<Integer> iterator = tagFlow.getSelectedList().iterator();
                    // Cleared first so a second submit, after a failed request, does not append to
                    // the previous list.
                    label = "";
                    // Joins the chosen tag texts with commas in the iterator's order. For example,
                    // selected indexes 0 and 2 over labels [a, b, c], iterated in that order, give
                    // "a,c".
                    while (iterator.hasNext()) {
                        int i = iterator.next();
                        if (label.equals("")){
                            label = labels[i];
                        }else {
                            label = label+","+labels[i];
                        }
                    }
                    // Sends user id, order id, comment text, tags, anonymity flag and star count.
                    // On success the returned string is toasted, CustomEvent(1) is posted on the
                    // default EventBus, and the activity finishes.
                    new CommentIndentPost(BaseApplication.basePreferences.getUserID(), indent_id, getText(editContent), label, anonymity, starStr, new AsyCallBack<String>() {
                        @Override
                        public void onSuccess(String toast, int type, String s) throws Exception {
                            super.onSuccess(toast, type, s);
                            showToast(s);
                            EventBus.getDefault().post(new CustomEvent(1));
                            finish();
                        }
                    }).execute(CommentGodActivity.this);
                } else {
                    showToast(s);
                }
                break;
            case R.id.contact_user:
                // Without loaded info the click does nothing, since the chat needs the service id
                // taken from it.
                if (commentInfoBean!=null){
                    ChatActivity.navToChat(context,commentInfoBean.getData().getService_id(), TIMConversationType.C2C);
                }
                break;
            case R.id.star1:
                // Every star case clears all five to the empty image first, then fills stars 1 to
                // N and sets starStr to N. For example, star3 leaves stars 4 and 5 empty and sets
                // starStr to "3".
                resetStar();
                star1.setImageResource(R.mipmap.star);
                starStr = "1";
                break;
            case R.id.star2:
                resetStar();
                star1.setImageResource(R.mipmap.star);
                star2.setImageResource(R.mipmap.star);
                starStr = "2";
                break;
            case R.id.star3:
                resetStar();
                star1.setImageResource(R.mipmap.star);
                star2.setImageResource(R.mipmap.star);
                star3.setImageResource(R.mipmap.star);
                starStr = "3";
                break;
            case R.id.star4:
                resetStar();
                star1.setImageResource(R.mipmap.star);
                star2.setImageResource(R.mipmap.star);
                star3.setImageResource(R.mipmap.star);
                star4.setImageResource(R.mipmap.star);
                starStr = "4";
                break;
            case R.id.star5:
                resetStar();
                star1.setImageResource(R.mipmap.star);
                star2.setImageResource(R.mipmap.star);
                star3.setImageResource(R.mipmap.star);
                star4.setImageResource(R.mipmap.star);
                star5.setImageResource(R.mipmap.star);
                starStr = "5";
                break;

            case R.id.ftp:
                // The first click shows chose1 and sets "2", the next shows chose2 and sets "1";
                // no image is set for the starting "1" state in this class.
                if (anonymity.equals("1")) {
                    ftpImg.setImageResource(R.mipmap.chose1);
                    anonymity = "2";
                } else {
                    ftpImg.setImageResource(R.mipmap.chose2);
                    anonymity = "1";
                }
                break;
        }
    }

    /**
     * The cases have no break, so both checks run in order: the text must not be empty, then at
     * least one tag must be selected when any labels were loaded.
     */
    private String check() {
        // switch (1) always enters at case 1.
        switch (1) {
            case 1:
                if (getText(editContent).equals("")) {
                    return "请输入评价内容";
                }
            case 2:
                if (labels.length > 0 && tagFlow.getSelectedList().size() == 0) {
                    return "请给大神评价个标签吧~";
                }
        }
        // Reached only when both checks pass.
        return "";
    }

    /**
     * Draws all five stars as empty; callers then refill the ones up to the chosen score.
     */
    private void resetStar() {
        star1.setImageResource(R.mipmap.star_2);
        star2.setImageResource(R.mipmap.star_2);
        star3.setImageResource(R.mipmap.star_2);
        star4.setImageResource(R.mipmap.star_2);
        star5.setImageResource(R.mipmap.star_2);
    }
}
