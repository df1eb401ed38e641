/*
 * Shows the detail page for one provider picked from a list. The serialized list item arrives in
 * the intent under "godsBean". Its category id and user id, plus the stored user id and location,
 * are posted in a details request, and the success callback fills the bound views from the
 * response. onViewClicked drives audio playback, the animated speaker icon and the popup for
 * choosing this provider, and a GifEvent on the EventBus puts the still speaker icon back. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy, and the response is
 * kept in qBean so that setTime can read it.
 */
package com.lc.peipei.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import com.lc.peipei.bean.WaitingGodsBean;
import com.lc.peipei.conn.QueueDetailsAsyPost;
import com.lc.peipei.event.GifEvent;
import com.lc.peipei.popwindow.PopWindowHelper;
import com.lc.peipei.utils.MediaPlayerUtil;
import com.lc.peipei.utils.STRUtils;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.utils.FrescoLoader;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.view.AppAdaptRecycler;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * Function:大神详情）
 */
public class GodsQualificationActivity extends BaseActivity {
    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.gods_avatar)
    SimpleDraweeView godsAvatar;
    @Bind(R.id.gods_name)
    TextView godsName;
    @Bind(R.id.gods_sex)
    TextView godsSex;
    @Bind(R.id.gods_level)
    TextView godsLevel;
    @Bind(R.id.gods_approve)
    TextView godsApprove;
    @Bind(R.id.speak_time)
    TextView speakTime;
    @Bind(R.id.qualifi_type)
    TextView qualifiType;
    @Bind(R.id.hui_price)
    TextView huiPrice;
    @Bind(R.id.old_price)
    TextView oldPrice;
    @Bind(R.id.gods_label)
    TextView godsLabel;
    @Bind(R.id.star_num)
    TextView starNum;
    @Bind(R.id.review_lists)
    AppAdaptRecycler reviewLists;

    @Bind(R.id.scroll_view)
    ScrollView scroll_view;
    @Bind(R.id.chose_ta)
    Button choseTa;
    @Bind(R.id.gods_video)
    JCVideoPlayerStandard godsVideo;
    @Bind(R.id.gods_image)
    SimpleDraweeView godsImage;
    @Bind(R.id.skill_icon)
    SimpleDraweeView skillIcon;
    @Bind(R.id.gods_address)
    TextView godsAddress;
    @Bind(R.id.gods_size)
    TextView godsSize;
    @Bind(R.id.all_comment_num)
    TextView allCommentNum;
    @Bind(R.id.audio_btn)
    LinearLayout audioBtn;

    @Bind(R.id.speaker)
    SimpleDraweeView speaker;
    @Bind(R.id.label)
    ImageView label;

    /**
     * This is created only when the response carries a non-empty audio URL and stays null
     * otherwise, which onViewClicked checks before playing.
     */
    MediaPlayerUtil mediaPlayerUtil;
    /**
     * This is the list item passed in the intent; it stays null when the extra is absent, and then
     * the choose button does nothing.
     */
    WaitingGodsBean.DataBean wBean;
    /**
     * This holds the latest details response; setTime reads create_time from it, so it must be
     * assigned before setTime runs, as it is in onSuccess.
     */
    QueueDetailsBean qBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gods_qualifi);
        // Registering here means GifEvent posts reach this page for its whole life; the unregister
        // in onDestroy undoes it.
        EventBus.getDefault().register(this);
        // Binding has to follow setContentView, because every bound view is looked up in the
        // layout that call installs.
        ButterKnife.bind(this);
        initTitle(titleView, "大神资质");
        initData();
    }

    private void initData() {
        // Without this extra no request is sent, and the page keeps the defaults from its layout.
        if (getIntent().hasExtra("godsBean")) {
            wBean = (WaitingGodsBean.DataBean) getIntent().getSerializableExtra("godsBean");
            // The arguments are, in order: the current user id, the item's category id and user
            // id, then the stored latitude and longitude; execute(this) sends the request, and
            // onSuccess receives the parsed bean.
            new QueueDetailsAsyPost(BaseApplication.basePreferences.getUserID(),
                    wBean.getCategory_id(), wBean.getUser_id(),
                    BaseApplication.basePreferences.getLATITUDE(),
                    BaseApplication.basePreferences.getLONGITUDE(),
                    new AsyCallBack<QueueDetailsBean>() {
                        @Override
                        public void onSuccess(String toast, int type, QueueDetailsBean bean) throws Exception {
                            super.onSuccess(toast, type, bean);
                            qBean = bean;
                            //用户信息
                            godsAvatar.setImageURI(qBean.getData().getUser_info().getAvatar());
                            godsName.setText(qBean.getData().getUser_info().getNickname());
                            godsSex.setText(qBean.getData().getUser_info().getAge());
                            // Sex "1" selects the boy background and any other value the girl
                            // background, while the text itself shows the age.
                            godsSex.setBackgroundResource(qBean.getData().getUser_info().getSex().equals("1") ? R.mipmap.boy_bg : R.mipmap.girl_bg);
                            godsLevel.setBackgroundResource(STRUtils.setLevel(qBean.getData().getUser_info().getLevel()));
                            // Identification "0" hides the badge with INVISIBLE, so the badge
                            // keeps its space in the row.
                            godsApprove.setVisibility(qBean.getData().getUser_info()
                                    .getIs_identification().equals("0") ? View.INVISIBLE : View.VISIBLE);

                            // A non-empty video URL shows the player and loads the item image into
                            // its thumbnail with Glide; otherwise the image goes into the still
                            // image view instead.
                            if (!qBean.getData().getVideo().equals("")) {
                                godsVideo.setVisibility(View.VISIBLE);
                                godsVideo.setUp(qBean.getData().getVideo(), 1, "");
                                Glide.with((Activity) activity).load(qBean.getData().getImage()).into(godsVideo.thumbImageView);
                            } else {
                                godsImage.setImageURI(qBean.getData().getImage());
                            }
                            //音频
                            if (!bean.getData().getAudio().equals("")) {
                                // The utility receives speakTime along with the audio URL, and
                                // playback later waits for isPrepared in onViewClicked.
                                mediaPlayerUtil = new MediaPlayerUtil(speakTime, bean.getData().getAudio());
                            }
                            skillIcon.setImageURI(qBean.getData().getIcon());
                            starNum.setText(qBean.getData().getComment_grade());
                            qualifiType.setText(qBean.getData().getCategory_name());
                            // The discounted price goes through setBalance so that only the number
                            // is enlarged, while the original price is shown as plain text.
                            setBalance(qBean.getData().getDiscount_price(), "元/" + qBean.getData().getUnit());
                            oldPrice.setText(qBean.getData().getPrice() + "元/" + qBean.getData().getUnit());
                            // The last-login value is converted by setTime; for example, "150"
                            // becomes "2小时前".
                            godsAddress.setText(qBean.getData().getUser_info().getAddress() + " | "
                                    + setTime(qBean.getData().getLast_login()));
                            godsSize.setText("接单" + qBean.getData().getIndent_total() + "次");
                            godsLabel.setText(qBean.getData().getLabel());
                            allCommentNum.setText("全部评论(" + qBean.getComment().getTotal() + ")");
                            speaker.setImageResource(R.mipmap.speaker);
                            //评论列表
                            reviewLists.setLayoutManager(new LinearLayoutManager(GodsQualificationActivity.this));
                            reviewLists.setHasFixedSize(true);
                            // Nested scrolling is turned off so the list moves with the
                            // surrounding ScrollView instead of scrolling on its own.
                            reviewLists.setNestedScrollingEnabled(false);
                            reviewLists.setAdapter(new ReviewAdapter(GodsQualificationActivity.this, qBean.getComment().getList()));

                            // An order count below new_num marks the provider as new; otherwise
                            // hot_total at or above hot_num marks it as hot, and if neither holds
                            // the label is hidden. For example, with new_num 10, an indent_total
                            // of 3 gives new, while an indent_total of 12 with hot_total 50 and
                            // hot_num 30 gives hot.
                            if (bean.getData().getIndent_total() < bean.getData().getNew_num()) {
                                label.setImageResource(R.mipmap.skill_new);
                            } else {
                                if (bean.getData().getHot_total() >= bean.getData().getHot_num()) {
                                    label.setImageResource(R.mipmap.skill_hot);
                                } else {
                                    label.setVisibility(View.INVISIBLE);
                                }
                            }

                        }
                    }).execute(this);
        }
    }

    /**
     * 设置价格样式
     */
    private void setBalance(String d_price, String sub_text) {
        // For example, d_price "30" and sub_text "元/小时" give "30元/小时"; the span covers indices 0
        // to 2, so only "30" takes the size scaled from 38, and the unit keeps the view's own
        // size.
        SpannableString sp = new SpannableString(d_price + sub_text);
        sp.setSpan(new AbsoluteSizeSpan((int) ScaleScreenHelperFactory.getInstance().getSize(38)), 0,
                d_price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        huiPrice.setText(sp);
    }

    /**
     * This takes a count of minutes as a string; parseInt throws NumberFormatException on a
     * non-numeric value, and that exception escapes through onSuccess.
     */
    private String setTime(String publish_time) {
        int int_time = Integer.parseInt(publish_time);
        // Integer division gives whole hours. For example, 45 gives 0 and shows "45分钟前", 150 gives
        // 2 and shows "2小时前", and 1500 gives 25, so the code falls back to the create time from
        // qBean.
        int avg_time = int_time / 60;
        String showTime = "";
        if (avg_time < 1) {
            showTime = int_time + "分钟前";
        } else if (avg_time >= 1 && avg_time < 24) {
            showTime = avg_time + "小时前";
        } else {
            showTime = qBean.getData().getCreate_time();
        }
        return showTime;
    }

    /**
     * This runs on the main thread because it changes a view; it swaps the animated speaker back
     * to the still icon.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void speakerGif(GifEvent event) {
        speaker.setImageResource(R.mipmap.speaker);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the register call in onCreate, so the bus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.audio_btn, R.id.chose_ta})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chose_ta:
                // wBean is null when the page was opened without the extra, and then the popup is
                // skipped; otherwise the popup is anchored to the title view.
                if (wBean != null) {
                    PopWindowHelper helper = new PopWindowHelper(GodsQualificationActivity.this, wBean);
                    helper.show(titleView);
                }
                break;
            case R.id.audio_btn:
                // Both a created player and a finished prepare are required, so until then a tap
                // does nothing and the animation never starts without playback.
                if (mediaPlayerUtil != null && mediaPlayerUtil.isPrepared()) {
                    mediaPlayerUtil.playWithTime();
                    // The speaker switches to an animated image loaded from this package's
                    // resources, and the GifEvent subscriber later restores the still icon.
                    FrescoLoader.loadGif(speaker, "res://" + getPackageName() + "/2130837938");
                }
                break;
        }
    }
}
