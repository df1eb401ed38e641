/*
 * Shows the public detail page for one user's skill listing, with profile, media, price, stats,
 * reviews and tags, and lets the viewer chat, open the profile, place an order or play an audio
 * clip. onCreate reads service_id and category_id from the intent and starts one request; its
 * success callback stores the response in bean, builds the share panel and fills every view. Click
 * handling and setTime read bean and service_id, so those actions depend on the load having
 * finished. EventBus events close the screen or reset the speaker icon, and the lifecycle
 * overrides release the video player and forward QQ share results.
 */
package com.lc.peipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.adapter.ReviewAdapter;
import com.lc.peipei.bean.QueueDetailsBean;
import com.lc.peipei.bean.SignOrderBean;
import com.lc.peipei.conn.QueueDetailsAsyPost;
import com.lc.peipei.eshare.EShare;
import com.lc.peipei.eshare.EShareParams;
import com.lc.peipei.eshare.SharePanel;
import com.lc.peipei.eshare.ShareTargetBean;
import com.lc.peipei.eshare.ShareType;
import com.lc.peipei.event.CloseAllActivityEvent;
import com.lc.peipei.event.GifEvent;
import com.lc.peipei.popwindow.TipsPopHelper;
import com.lc.peipei.utils.MediaPlayerUtil;
import com.lc.peipei.utils.STRUtils;
import com.tencent.TIMConversationType;
import com.tencent.tauth.Tencent;
import com.torsarel.xlibrary.utils.FrescoLoader;
import com.torsarel.xlibrary.utils.StringUtil;
import com.torsarel.xlibrary.utils.UtilTitleView;
import com.torsarel.xlibrary.view.TitleView;
import com.mivinia.tim.activity.ChatActivity;
import com.zcx.helper.bound.BoundViewHelper;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilToast;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * Must be started with a "service_id" extra, and normally a "category_id" extra; without
 * service_id the page opens but stays empty.
 */
public class UserSkillActivity extends AppCompatActivity {

    private final String TAG = UserSkillActivity.class.getSimpleName();

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.user_avatar)
    SimpleDraweeView userAvatar;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.user_age)
    TextView userAge;
    @Bind(R.id.user_level)
    ImageView userLevel;
    @Bind(R.id.is_approve)
    ImageView isApprove;
    @Bind(R.id.user_skill_cover)
    SimpleDraweeView userSkillCover;
    @Bind(R.id.user_skill_video)
    JCVideoPlayerStandard userSkillVideo;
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
    @Bind(R.id.skill_name)
    TextView skillName;
    @Bind(R.id.skill_label)
    TextView skillLabel;
    @Bind(R.id.skill_hui)
    ImageView skillHui;
    @Bind(R.id.skill_price)
    TextView skillPrice;
    @Bind(R.id.user_label)
    TextView userLabel;
    @Bind(R.id.skill_join_size)
    TextView skillJoinSize;
    @Bind(R.id.speak_time)
    TextView speakTime;
    @Bind(R.id.skill_content)
    TextView skillContent;
    @Bind(R.id.skill_review_list)
    RecyclerView skillReviewList;
    @Bind(R.id.talk)
    TextView talk;
    @Bind(R.id.goto_person)
    RelativeLayout gotoPerson;
    @Bind(R.id.sign_order)
    TextView signOrder;
    @Bind(R.id.talk_layout)
    LinearLayout talkLayout;
    @Bind(R.id.skill_time)
    TextView skillTime;
    @Bind(R.id.skill_audio)
    LinearLayout skillAudio;
    @Bind(R.id.orig_price)
    TextView origPrice;
    @Bind(R.id.star_num)
    TextView starNum;
    @Bind(R.id.all_comment_num)
    TextView allCommentNum;
    @Bind(R.id.tag_flow)
    TagFlowLayout tagFlow;
    @Bind(R.id.speaker)
    SimpleDraweeView speaker;
    @Bind(R.id.label)
    ImageView label;
    /**
     * Request object kept as a field; it is created and executed once in initData.
     */
    QueueDetailsAsyPost detailsPost;
    /**
     * Both start as empty strings so equals checks in click handling work before or without intent
     * data.
     */
    String service_id = "",category_id="";
    /**
     * Created only when the response carries a non-empty audio URL, so code that uses it must
     * check for null.
     */
    MediaPlayerUtil mediaPlayerUtil;
    /**
     * Holds the last successful response; it stays null until the request succeeds, and the order
     * button checks for that.
     */
    QueueDetailsBean bean;
    TipsPopHelper tipsPopHelper;
    SharePanel sharePanel;//分享面板

    /**
     * setContentView must come before ButterKnife.bind, because binding looks up views in the
     * inflated layout, and the overridden setContentView also rescales that layout first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_skill);
        // Registration here is paired with unregister in onDestroy, so the subscribers below
        // receive events for the whole life of the activity.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        UtilTitleView.initTitle(this, titleView, "技能资质");
        titleView.setRightIcon(R.mipmap.more_point);
        titleView.setOnTitleItemClickListener(new TitleView.OnTitleItemClickListener() {
            @Override
            public void onLeftItemClicked() {
                finish();
            }

            @Override
            public void onRightItemClicked() {
                // The share panel exists only after a successful load, so tapping the right icon
                // before that does nothing.
                if(sharePanel != null){
                    sharePanel.show();
                }
            }
        });
        if (getIntent().hasExtra("service_id")) {
            service_id = getIntent().getStringExtra("service_id");
            // category_id may come back null if the caller passes service_id without it; it is
            // used as-is in the request and the order data.
            category_id=getIntent().getStringExtra("category_id");
            // A present but empty or null service_id leaves nothing to show, so the screen closes
            // and nothing below runs.
            if (service_id==null || service_id.equals("")) {
                finish();
                return;
            }
            // When the listing belongs to the signed-in user, the chat and order bar is hidden so
            // users cannot message or order themselves.
            if (service_id.equals(BaseApplication.basePreferences.getUserID()))
                talkLayout.setVisibility(View.GONE);
            initData();
        }
        // Created outside the service_id check, so it exists even when no data is loaded.
        tipsPopHelper=new TipsPopHelper(this,talkLayout);
        speaker.setImageResource(R.mipmap.speaker);
    }

    /**
     * 关闭所有Activity
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void close(CloseAllActivityEvent event) {
        finish();
    }
    /**
     * 停止播放图标动画
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void speakerGif(GifEvent event) {
        speaker.setImageResource(R.mipmap.speaker);
    }
    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed activity and
        // lets it be released.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Sends the viewer's id and stored latitude and longitude with the category and service ids;
     * all view filling happens in the success callback, on the result passed to it.
     */
    private void initData() {
        detailsPost = new QueueDetailsAsyPost(BaseApplication.basePreferences.getUserID(), category_id, service_id, BaseApplication.basePreferences.getLATITUDE(), BaseApplication.basePreferences.getLONGITUDE(),new AsyCallBack<QueueDetailsBean>() {
            @Override
            public void onSuccess(String toast, int type, final QueueDetailsBean queueDetailsBean) throws Exception {
                super.onSuccess(toast, type, queueDetailsBean);
                //分享
                sharePanel = new SharePanel(UserSkillActivity.this, ShareType.WECHAT,
                        ShareType.WECHAT_MOMENT, ShareType.QQ, ShareType.QZONE) {
                    @Override
                    public ShareTargetBean getShareTargetBean() {
                        return new ShareTargetBean("陪陪来了的分享",queueDetailsBean.getData().getUser_info().getAvatar(),EShareParams.getSkillUrl(service_id,queueDetailsBean.getData().getCategory_id()),queueDetailsBean.getData().getUser_info().getNickname()+"["+queueDetailsBean.getData().getCategory_name()+"]"+"的技能首页");
                    }
                };
                // bean must be set before setTime is called below, because setTime reads
                // create_time from it.
                bean = queueDetailsBean;
                userAvatar.setImageURI(bean.getData().getUser_info().getAvatar());
                userName.setText(bean.getData().getUser_info().getNickname());
                userAge.setText(bean.getData().getUser_info().getAge());
                // A sex of "1" gets the boy background; every other value, including unexpected
                // ones, gets the girl background.
                userAge.setBackgroundResource(bean.getData().getUser_info().getSex().equals("1") ? R.mipmap.boy_bg : R.mipmap.girl_bg);
                userLevel.setImageResource(STRUtils.setLevel(bean.getData().getUser_info().getLevel()));
                // Only the exact string "0" hides the badge; any other value shows it.
                isApprove.setVisibility(bean.getData().getUser_info().getInvisible().equals("0") ? View.INVISIBLE : View.VISIBLE);
                //设置视频播放
                if (!bean.getData().getVideo().equals("")) {
                    userSkillVideo.setVisibility(View.VISIBLE);
                    userSkillVideo.setUp(bean.getData().getVideo(), JCVideoPlayerStandard.NORMAL_ORIENTATION, "");
                    Glide.with(UserSkillActivity.this)
                            .load(bean.getData().getImage())
                            .into(userSkillVideo.thumbImageView);
                } else {
                    userSkillCover.setImageURI(bean.getData().getImage());
                }
                skillLabel.setText(bean.getData().getGrade());
                skillName.setText(bean.getData().getCategory_name());
                userLabel.setText(bean.getData().getLabel());
                // Shows the order count, for example 12 orders gives "接单12次".
                skillJoinSize.setText("接单" + bean.getData().getIndent_total() + "次");
                skillTime.setText(bean.getData().getUser_info().getAddress() + " | " + setTime(bean.getData().getLast_login()));
                // An empty description hides its view instead of leaving a blank gap.
                if (bean.getData().getContent().equals("")) {
                    skillContent.setVisibility(View.GONE);
                } else {
                    skillContent.setText(bean.getData().getContent());
                }
                // Prices are compared as strings, so "50" and "50.0" count as different and would
                // show the discount badge and a struck-through original price.
                if (bean.getData().getDiscount_price().equals(bean.getData().getPrice())) {
                    skillHui.setVisibility(View.INVISIBLE);
                } else {
                    skillHui.setVisibility(View.VISIBLE);
                    // The original price is struck through over its full length, for example
                    // "60元/小时" with unit "小时".
                    SpannableString sp = new SpannableString(bean.getData().getPrice() + "元/" + bean.getData().getUnit());
                    StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                    sp.setSpan(strikethroughSpan, 0, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    origPrice.setText(sp);
                }
                // For a discount price "48" and unit "小时" the text is "￥48元/小时"; the span from 1
                // to 3 enlarges only "48", skipping the leading "￥".
                SpannableString sp = new SpannableString("￥" + bean.getData().getDiscount_price() + "元/" + bean.getData().getUnit());
                sp.setSpan(new AbsoluteSizeSpan((int) ScaleScreenHelperFactory.getInstance().getSize(34)), 1, bean.getData().getDiscount_price().length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                skillPrice.setText(sp);
                // Without an audio URL the audio row is hidden, so its click handler never sees a
                // null player.
                if (!bean.getData().getAudio().equals(""))
                    mediaPlayerUtil = new MediaPlayerUtil(speakTime, bean.getData().getAudio());
                else
                    skillAudio.setVisibility(View.GONE);
                allCommentNum.setText("全部评论(" + bean.getComment().getTotal() + ")条");
                // setNestedScrollingEnabled(false) keeps the list out of nested scrolling, so it
                // scrolls with its parent instead of on its own.
                skillReviewList.setLayoutManager(new LinearLayoutManager(UserSkillActivity.this));
                skillReviewList.setHasFixedSize(true);
                skillReviewList.setNestedScrollingEnabled(false);
                skillReviewList.setAdapter(new ReviewAdapter(UserSkillActivity.this, bean.getComment().getList()));
                // Each comment label gets a new TextView whose size, padding and margins are
                // scaled from design pixels by the screen helper.
                tagFlow.setAdapter(new TagAdapter<QueueDetailsBean.CommentBean.LabelBean>(bean.getComment().getLabel()) {
                    @Override
                    public View getView(FlowLayout parent, int position, QueueDetailsBean.CommentBean.LabelBean s) {
                        TextView textView = new TextView(UserSkillActivity.this);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleScreenHelperFactory.getInstance().getSize(26));
                        textView.setHeight(ScaleScreenHelperFactory.getInstance().getWidthHeight(60));
                        ScaleScreenHelperFactory.getInstance().loadViewPadding(textView, 20, 0, 20, 0);
                        ScaleScreenHelperFactory.getInstance().loadViewMargin(textView, 10, 10, 10, 10);
                        textView.setGravity(Gravity.CENTER);
                        textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.label_border));
                        textView.setTextColor(getResources().getColor(R.color.theme_blue));
                        textView.setText(s.getLabel_name());
                        return textView;
                    }
                });
                // With new_num 5, a listing with 3 orders gets the new badge; with 10 orders and
                // hot_total 20 against hot_num 15 it gets the hot badge; otherwise the badge is
                // hidden.
                if (bean.getData().getIndent_total() < bean.getData().getNew_num()) {
                    label.setImageResource(R.mipmap.skill_new);
                } else if (bean.getData().getHot_total() >= bean.getData().getHot_num()) {
                    label.setImageResource(R.mipmap.skill_hot);
                } else {
                    label.setVisibility(View.INVISIBLE);
                }
                // The comment grade is turned into filled and empty states across the five star
                // images.
                STRUtils.setStar(bean.getData().getComment_grade(), star1, star2, star3, star4, star5);
            }

            // Nothing is shown on failure beyond what the base callback does, so the page stays in
            // its unfilled layout.
            @Override
            public void onFail(String toast, int type) throws Exception {
                super.onFail(toast, type);
            }
        });
        detailsPost.execute(this);
    }

    /**
     * 根据last_login（分钟数）设置时间
     * @param publish_time
     * @return
     */
    private String setTime(String publish_time) {
        String result;
        // publish_time must be a whole number string; parseInt throws NumberFormatException
        // otherwise, and the exception leaves the success callback.
        int time=Integer.parseInt(publish_time);
        if((time/60) < 1){
            result=time+"分钟前";
        }else if((time/60)>=1 && (time/60)<24){
            result = (time/60)+"小时前";
        }else{
            // This branch formats create_time, not the last-login value passed in, so bean must
            // already be set.
            result = StringUtil.getCustomDate(bean.getData().getCreate_time(), "MM-dd HH:mm");
        }
        return result;
    }

    /**
     * Called both by the annotation binding and by the listeners the view binder attaches, and
     * dispatches on the clicked view's id.
     */
    @OnClick({R.id.talk, R.id.sign_order, R.id.goto_person, R.id.skill_audio})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.talk:
                // Opens a one-to-one chat addressed by the service owner's id; an empty id does
                // nothing.
                if(!service_id.equals("")) {
                    ChatActivity.navToChat(this, service_id, TIMConversationType.C2C);
                }
                break;
            case R.id.sign_order:
                // Until the details load, bean is null and the order button is ignored.
                if (bean == null) {
                    break;
                }
                // Only status "1" allows ordering; any other status shows a notice instead of
                // opening the order screen.
                if (bean.getData().getStatus().equals("1")) {
                    Intent intent = new Intent(this, SignOrderActivity.class);
                    SignOrderBean signBean = new SignOrderBean();
                    signBean.service_id = service_id;
                    signBean.category_id = category_id;
                    signBean.avatar = bean.getData().getUser_info().getAvatar();
                    signBean.user_name = bean.getData().getUser_info().getNickname();
                    signBean.category_name = bean.getData().getCategory_name();
                    signBean.unit = bean.getData().getUnit();
                    // The order screen starts with a quantity of one unit.
                    signBean.num = 1;
                    intent.putExtra("signOrderBean", signBean);
                    startActivity(intent);
                } else {
                    UtilToast.show("大神品类已关闭");
                }
                break;
            case R.id.goto_person:
                startActivity(new Intent(this, PersonalActivity.class).putExtra("service_id", service_id));
                break;
            case R.id.skill_audio:
                // Playback starts only when a player exists and reports it is prepared; taps
                // before then are ignored.
                if (mediaPlayerUtil != null && mediaPlayerUtil.isPrepared()) {
                    mediaPlayerUtil.playWithTime();
                    // 播放图标动画
                    FrescoLoader.loadGif(speaker, "res://" + getPackageName() + "/2130837938");
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases any playing video whenever the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e(TAG,"onRestart");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e(TAG,"onStart");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG,"onActivityResult requestCode="+requestCode+"  resultCode="+resultCode);
        // QQ share results come back through this callback and are passed to the QQ SDK with the
        // shared listener so the share outcome is reported.
        Tencent.onActivityResultData(requestCode,resultCode,data, EShare.qqShareListener);
    }

    @Override
    public void onBackPressed() {
        // If the video player uses the back press, for example to leave full screen, the activity
        // stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        //进行屏幕适配的代码
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) BoundViewHelper.boundView(this, getWindow().getDecorView()));
    }
}
