/*
 * Shows one post, chosen by the dynamic_id intent extra. The screen has the author header, the
 * text, a cover image or video, like and gift counts with their horizontal lists, and a paged
 * comment list with a reply box. onCreate binds the views, sets up the title and lists, starts the
 * details request, then builds and starts the first comment request. The details callback fills
 * the header and creates the more-menu dialog and the like helper. Every comment page goes through
 * one shared request object, and its page field together with the pull flag decides whether a
 * response replaces the list or extends it.
 */
package com.lc.peipei.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.adapter.DynamicCommentAdapter;
import com.lc.peipei.adapter.GiftAdapter;
import com.lc.peipei.adapter.ZanAdapter;
import com.lc.peipei.bean.DynamicCommentBean;
import com.lc.peipei.bean.DynamicDetailsBean;
import com.lc.peipei.conn.DynamicCommentAsyPost;
import com.lc.peipei.conn.DynamicDeletePost;
import com.lc.peipei.conn.DynamicDetailsAsyPost;
import com.lc.peipei.conn.DynamicSetCommentPost;
import com.lc.peipei.dialog.DeleteDialog;
import com.lc.peipei.dialog.PayGiftDialog;
import com.lc.peipei.event.RefreshGiftEvent;
import com.lc.peipei.utils.SetLikeHelper;
import com.lc.peipei.view.PeriscopeLayout;
import com.tencent.qcloud.adapter.EAdapter;
import com.torsarel.xlibrary.ptr2.PullToRefreshLayout;
import com.torsarel.xlibrary.utils.UtilTitleView;
import com.torsarel.xlibrary.utils.V7Dialog;
import com.torsarel.xlibrary.view.MyItemDecoration;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.bound.BoundViewHelper;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilToast;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class DynamicDetailActivity extends AppCompatActivity implements PullToRefreshLayout.OnRefreshListener {

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.per)
    PeriscopeLayout per;
    @Bind(R.id.comment_list)
    RecyclerView commentList;
    @Bind(R.id.pull_refresh)
    PullToRefreshLayout pullRefresh;
    @Bind(R.id.zan_more)
    ImageView zanMore;
    @Bind(R.id.gift_more)
    ImageView giftMore;
    @Bind(R.id.trends_avatar)
    SimpleDraweeView trendsAvatar;
    @Bind(R.id.trends_name)
    TextView trendsName;
    @Bind(R.id.trends_age)
    TextView trendsAge;
    @Bind(R.id.trends_level)
    ImageView trendsLevel;
    @Bind(R.id.follow)
    TextView follow;
    @Bind(R.id.dd_photo)
    SimpleDraweeView ddPhoto;
    @Bind(R.id.dd_name)
    TextView ddName;
    @Bind(R.id.dd_time)
    TextView ddTime;
    @Bind(R.id.zan)
    LinearLayout zan;
    @Bind(R.id.zan_img)
    ImageView zanImg;
    @Bind(R.id.zan_text)
    TextView zanText;
    @Bind(R.id.zan_list)
    RecyclerView zanList;
    @Bind(R.id.zan_layout)
    LinearLayout zanLayout;
    @Bind(R.id.videocontroller)
    JCVideoPlayerStandard videocontroller;


    /**
     * Null until the details request succeeds. RefreshGift and setTime read it, and the more menu
     * and the like helper are only created once it arrives.
     */
    DynamicDetailsBean detailsBean;
    @Bind(R.id.gift)
    LinearLayout gift;
    @Bind(R.id.gift_text)
    TextView giftText;
    @Bind(R.id.gift_list)
    RecyclerView giftList;
    @Bind(R.id.gift_layout)
    LinearLayout giftLayout;
    @Bind(R.id.comment_edit)
    EditText commentEdit;
    @Bind(R.id.send)
    TextView send;
    /**
     * One request object serves every comment page. Callers set its page field before each
     * execute.
     */
    DynamicCommentAsyPost commentAsyPost;
    /**
     * Latest comment page received. Its current_page and last_page drive onPullUpToRefresh, and it
     * stays null until the first page arrives.
     */
    DynamicCommentBean bean;
    /**
     * Null until details load, so before that the title's right icon does nothing. It becomes a
     * delete dialog for the post's author and a report dialog for anyone else.
     */
    DeleteDialog deleteDialog;

    /**
     * Stays empty unless the intent carries the extra. It is passed to both requests, the delete
     * call, the gift dialog and the navigation extras.
     */
    String dynamic_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_detail);
        // Registered here and unregistered in onDestroy, so gift events reach only a live screen.
        EventBus.getDefault().register(this);
        // Binding has to follow setContentView and come before initView, which uses the bound
        // title and lists.
        ButterKnife.bind(this);
        initView();
        // initData copies the intent's id into dynamic_id synchronously. initCommentData passes
        // dynamic_id into the comment request's constructor, so swapping these two calls would
        // request comments for an empty id.
        initData();
        initCommentData();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void RefreshGift(RefreshGiftEvent event){
        // Only events with position -1 apply here, which is the value this screen passes to
        // PayGiftDialog. Events that arrive before details load are ignored. Example: a gift_total
        // of "4" becomes "5" in both the bean and giftText.
        if (event != null && event.position == -1 && detailsBean != null) {
            int total = Integer.parseInt(detailsBean.getData().getGift_total()) + 1;
            detailsBean.getData().setGift_total(String.valueOf(total));
            giftText.setText(detailsBean.getData().getGift_total());
        }
    }

    private void initCommentData() {
        commentList.setLayoutManager(new LinearLayoutManager(this));
        // Turns off the list's own nested scrolling, leaving scrolling to its container.
        commentList.setNestedScrollingEnabled(false);
        pullRefresh.setOnRefreshListener(this);
        // The request starts at page 1. This callback handles every later page load as well as the
        // reload after sending a comment.
        commentAsyPost = new DynamicCommentAsyPost(dynamic_id, 1,
                new AsyCallBack<DynamicCommentBean>() {
                    @Override
                    public void onSuccess(String toast, int type, DynamicCommentBean dynamicCommentBean) throws Exception {
                        super.onSuccess(toast, type, dynamicCommentBean);
                        bean = dynamicCommentBean;
                        // When pull is true (first load, pull-down or after sending), a new
                        // adapter replaces the list. When it is false (pull-up), the new page is
                        // appended to the existing adapter.
                        if (pull) {
                            commentAdapter = new DynamicCommentAdapter(DynamicDetailActivity.this, bean.getData().getData());
                            commentList.setAdapter(commentAdapter);
                        } else {
                            commentAdapter.addAll(bean.getData().getData());
                        }
                        // The listener is set again on every success because a replacement adapter
                        // would not have it otherwise.
                        commentAdapter.setOnItemClickedListener(itemClickedListener);

                    }

                    @Override
                    public void onEnd(String toast, int type) throws Exception {
                        super.onEnd(toast, type);
                        pullRefresh.stopLoading();
                    }
                });
        commentAsyPost.execute(this);
    }

    DynamicCommentAdapter commentAdapter;

    @Override
    public void onPullDownToRefresh() {
        pull = true;
        commentAsyPost.page = 1;
        commentAsyPost.execute(this);
    }

    @Override
    public void onPullUpToRefresh() {

        // If no page has loaded yet, there is nothing to compare against, so the spinner just
        // stops.
        if (bean == null) {
            pullRefresh.stopLoading();
            return;
        }

        pull = false;

        // Example: with current_page 2 and last_page 5, page becomes 3. Once page equals 5,
        // further pulls only show the no-more-data toast.
        if (commentAsyPost.page == bean.getData().getLast_page()) {
            UtilToast.show("没有更多数据");
            pullRefresh.stopLoading();
        } else {
            // The next page comes from the server's current_page rather than from a local
            // increment.
            commentAsyPost.page = bean.getData().getCurrent_page() + 1;
            commentAsyPost.execute(this);
        }
    }

    private void initData() {
        if (getIntent().hasExtra("dynamic_id")) {
            dynamic_id = getIntent().getStringExtra("dynamic_id");
            // The current user id goes with the post id. The response's like_status and
            // attention_status set the icons below.
            new DynamicDetailsAsyPost(dynamic_id, BaseApplication.basePreferences.getUserID(), new AsyCallBack<DynamicDetailsBean>() {
                @Override
                public void onSuccess(String toast, int type, final DynamicDetailsBean bean) throws Exception {
                    super.onSuccess(toast, type, bean);
                    detailsBean = bean;
                    // Only the post's own author gets the delete option. Every other user gets the
                    // report option.
                    if (BaseApplication.basePreferences.getUserID().equals(bean.getData().getUserInfo().getUser_id())) {
                        deleteDialog = new DeleteDialog(DynamicDetailActivity.this, "删除") {
                            @Override
                            protected void onDelete() {
                                deleteDialog.dismiss();
                                // The menu dialog closes first, then a confirmation dialog asks
                                // before the delete request is sent.
                                V7Dialog.DialogFactory(DynamicDetailActivity.this, "温馨提示", "确定要删除动态?")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                new DynamicDeletePost(BaseApplication.basePreferences.getUserID(), dynamic_id, new AsyCallBack<String>() {
                                                    @Override
                                                    public void onSuccess(String toast, int type, String s) throws Exception {
                                                        super.onSuccess(toast, type, s);
                                                        UtilToast.show(s);
                                                        dismiss();
                                                        // On success the server's message is shown and the
                                                        // screen closes. On failure the screen stays open.
                                                        finish();
                                                    }

                                                    @Override
                                                    public void onFail(String toast, int type) throws Exception {
                                                        super.onFail(toast, type);
                                                        UtilToast.show(toast);
                                                        dismiss();
                                                    }
                                                }).execute(this);
                                            }
                                        })
                                        .show();
                            }
                        };
                    } else {
                        deleteDialog = new DeleteDialog(DynamicDetailActivity.this, "举报") {
                            @Override
                            protected void onDelete() {
                                Intent intent = new Intent(DynamicDetailActivity.this, ReportActivity.class);
                                // The report screen receives the author's id, type "2" and the
                                // post's id.
                                intent.putExtra("targetId", detailsBean.getData().getUserInfo().getUser_id());
                                intent.putExtra("type", "2");
                                intent.putExtra("relation_id", detailsBean.getData().getId());
                                startActivity(intent);
                                dismiss();
                            }
                        };
                    }
                    trendsAvatar.setImageURI(detailsBean.getData().getUserInfo().getAvatar());
                    trendsName.setText(detailsBean.getData().getUserInfo().getNickname());
                    trendsAge.setText(detailsBean.getData().getUserInfo().getAge());
                    // A sex of "1" picks the boy background; any other value picks the girl one.
                    trendsAge.setBackgroundResource(detailsBean.getData().getUserInfo().getSex().equals("1") ? R.mipmap.boy_bg : R.mipmap.girl_bg);
                    trendsLevel.setBackgroundResource(setLevel(detailsBean.getData().getUserInfo().getLevel()));
                    // INVISIBLE rather than GONE keeps the follow badge's space in the header.
                    follow.setVisibility(detailsBean.getData().getAttention_status().equals("1") ? View.VISIBLE : View.INVISIBLE);
                    zanText.setText(detailsBean.getData().getLike_total());
                    // A like_status of "0" shows dy_zan1; any other value shows dy_zan2.
                    zanImg.setImageResource(detailsBean.getData().getLike_status().equals("0") ? R.mipmap.dy_zan1 : R.mipmap.dy_zan2);
                    giftText.setText(detailsBean.getData().getGift_total());

                    zanList.setAdapter(new ZanAdapter(DynamicDetailActivity.this, bean.getData().getLike()));
                    giftList.setAdapter(new GiftAdapter(DynamicDetailActivity.this, bean.getData().getGift()));
                    ddName.setText(detailsBean.getData().getContent());
                    ddTime.setText(detailsBean.getData().getAddress() + " | " + setTime(detailsBean.getData().getPublish_time()));
                    String url = detailsBean.getData().getCover();
                    // An empty cover shows the photo view with no image set. A URL containing
                    // .png, .jpg or .jpeg anywhere goes to the photo view. Any other URL is played
                    // as a video, with video_cover loaded as its thumbnail.
                    if (!url.equals("")) {
                        if (url.contains(".png") || url.contains(".jpg") || url.contains(".jpeg")) {
                            ddPhoto.setVisibility(View.VISIBLE);
                            videocontroller.setVisibility(View.GONE);
                            ddPhoto.setImageURI(url);
                        } else {
                            videocontroller.setVisibility(View.VISIBLE);
                            videocontroller.setUp(url,
                                    JCVideoPlayerStandard.SCREEN_LAYOUT_LIST, "");
                            Glide.with(DynamicDetailActivity.this).load(detailsBean.getData().getVideo_cover()).into(videocontroller.thumbImageView);
                        }
                    } else {

                        ddPhoto.setVisibility(View.VISIBLE);
                        videocontroller.setVisibility(View.GONE);
                    }
                    // The like helper is created only here, so a zan click before details load
                    // does nothing.
                    setLikeHelper = new SetLikeHelper(DynamicDetailActivity.this, dynamic_id, zanImg, zanText, per);
                }

                @Override
                public void onFail(String toast, int type) throws Exception {
                    super.onFail(toast, type);
                    UtilToast.show(toast);
                }
            }).execute(this);
        }
    }

    // time is given in minutes since publishing; older than a day shows the creation time
    private String setTime(String time) {
        int i = Integer.parseInt(time);
        // Integer division truncates. Example: 45 gives 45 minutes ago, and 150 gives 150/60 = 2
        // hours ago. 1500 gives 25 hours, so create_time is returned instead.
        if (i / 60 < 1) {
            return i + "分钟前";
        }
        if (i / 60 >= 1 && i / 60 < 24) {
            return i / 60 + "小时前";
        }
        return detailsBean.getData().getCreate_time();
    }

    private void initView() {
        UtilTitleView.initTitle(this, titleView, "动态详情");
        titleView.setRightIcon(R.mipmap.more_point);
        titleView.setOnTitleItemClickListener(new TitleView.OnTitleItemClickListener() {

            @Override
            public void onLeftItemClicked() {
                finish();
            }

            @Override
            public void onRightItemClicked() {
                // The right icon opens the author's delete dialog or the report dialog, once
                // details have created one.
                if (deleteDialog != null)
                    deleteDialog.show();
            }
        });
        zanList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        giftList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // One decoration object is shared by both horizontal lists.
        MyItemDecoration itemDecoration = new MyItemDecoration(7, 0, 7, 0);
        zanList.addItemDecoration(itemDecoration);
        giftList.addItemDecoration(itemDecoration);
    }

    EAdapter.OnItemClickedListener itemClickedListener = new EAdapter.OnItemClickedListener() {
        @Override
        public void onItemClicked(int position) {
            // Tapping someone else's comment makes them the reply target and shows their nickname
            // as the hint. Tapping your own comment clears the reply target.
            if (!commentAdapter.get(position).getUser_id().equals(BaseApplication.basePreferences.getUserID())) {
                commentEdit.setHint("回复 " + commentAdapter.get(position).getUser_info().getNickname());
                reply_id = commentAdapter.get(position).getUser_id();
            } else {
                commentEdit.setHint("");
                reply_id = "";
            }
        }
    };
    /**
     * Starts true so that the first comment response creates the adapter.
     */
    boolean pull = true;

    /**
     * Maps the level strings "0" to "9" to the vip0 to vip9 icons. Any other string returns -1.
     */
    private int setLevel(String s) {
        switch (s) {
            case "0":
                return R.mipmap.vip0;

            case "1":
                return R.mipmap.vip1;

            case "2":
                return R.mipmap.vip2;

            case "3":
                return R.mipmap.vip3;

            case "4":
                return R.mipmap.vip4;

            case "5":
                return R.mipmap.vip5;

            case "6":
                return R.mipmap.vip6;

            case "7":
                return R.mipmap.vip7;

            case "8":
                return R.mipmap.vip8;

            case "9":
                return R.mipmap.vip9;
        }
        return -1;
    }

    SetLikeHelper setLikeHelper;

    /**
     * Built once with empty fields. onViewClicked fills dynamic_id, user_id, content and reply_id
     * before each execute.
     */
    DynamicSetCommentPost setCommentPost = new DynamicSetCommentPost("", "", "", "", new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String s) throws Exception {
            super.onSuccess(toast, type, s);
            UtilToast.show(s);
            // After a successful post, the box, the hint and the reply target are reset, so the
            // next comment is a top-level one.
            commentEdit.setText("");
            commentEdit.setHint("");
            reply_id = "";
            // Reloads the comments from page 1.
            pull = true;
            commentAsyPost.page = 1;
            commentAsyPost.execute(this);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
            UtilToast.show(toast);
        }
    });
    String reply_id = "";

    @OnClick({R.id.send, R.id.zan, R.id.zan_more, R.id.gift, R.id.gift_more})
    public void onViewClicked(View view) {
        // Any click clears only the hint. reply_id keeps its value until a comment is tapped
        // again or sent.
        commentEdit.setHint("");
        switch (view.getId()) {
            case R.id.send:
                // Input that is only whitespace is rejected, but accepted text is sent untrimmed.
                if (commentEdit.getText().toString().trim().equals("")) {
                    UtilToast.show("请输入评论内容");
                } else {
                    setCommentPost.dynamic_id = dynamic_id;
                    setCommentPost.user_id = BaseApplication.basePreferences.getUserID();
                    setCommentPost.content = commentEdit.getText().toString();
                    setCommentPost.reply_id = reply_id;
                    setCommentPost.execute(this);
                }
                break;
            case R.id.zan:
                if (setLikeHelper != null)
                    setLikeHelper.setLikes();
                break;
            case R.id.zan_more:
                // zan_more opens EverActivity with type "1", and gift_more opens it with type "2".
                // Both pass the post id.
                Intent intent = new Intent(this, EverActivity.class).putExtra("type", "1").putExtra("dynamic_id", dynamic_id);
                startActivity(intent);
                break;
            case R.id.gift:
                // The -1 here is the position that RefreshGift matches, so a gift sent from this
                // dialog raises the count shown on this screen.
                new PayGiftDialog(this, dynamic_id,-1).show();
                break;
            case R.id.gift_more:
                startActivity(new Intent(this, EverActivity.class).putExtra("type", "2").putExtra("dynamic_id", dynamic_id));
                break;
        }
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView call, including the one in onCreate, passes the decor view through
        // BoundViewHelper and then the scale helper's loadViewGroup.
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) BoundViewHelper.boundView(this,
                this.getWindow().getDecorView()));

    }

    @Override
    public void onBackPressed() {
        // Normal back handling runs only when JCVideoPlayer.backPress() returns false.
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every video player when the screen pauses, so playback does not continue behind
        // another screen.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in onCreate. It runs before super.onDestroy.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
