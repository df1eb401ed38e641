/*
 * Renders feed posts from search results: author info, text, place and age of the post, counters,
 * and either an image or a video player. Each bind builds a ViewHolderListener that registers
 * itself on the avatar, follow button, comment, like, gift and detail areas. That listener also
 * holds a SetLikeHelper for the like icon, counter and PeriscopeLayout. Following an author posts
 * a request and, on success, sets attention_status to "1", while notifyItem raises a row's gift
 * counter. Both redraw through notifyItemChanged, which runs bindView again for that row.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.activity.DynamicDetailActivity;
import com.lc.peipei.activity.PersonalActivity;
import com.lc.peipei.bean.SearchHomeBean;
import com.lc.peipei.conn.UserRelationAddAttentionAsyPost;
import com.lc.peipei.dialog.PayGiftDialog;
import com.lc.peipei.utils.STRUtils;
import com.lc.peipei.utils.SetLikeHelper;
import com.lc.peipei.view.PeriscopeLayout;
import com.tencent.qcloud.adapter.EAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

public class SearchTrendsAdapter extends EAdapter<SearchHomeBean.SearchTrendsBean.DataBean,SearchTrendsAdapter.ViewHolder>{

    public SearchTrendsAdapter(Activity activity, List<SearchHomeBean.SearchTrendsBean.DataBean> list) {
        super(activity, list);
    }

    /**
     * When true, bindView hides the follow button on every row whatever the post's
     * attention_status.
     */
    private boolean isAttention = false;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent without being attached, so RecyclerView can attach it
        // later, and it passes through ScaleScreenHelperFactory's loadViewGroup before the holder
        // looks up its views.
        return new ViewHolder(ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) inflater.inflate(R.layout.item_trends, parent, false)));
    }

    @Override
    public void bindView(ViewHolder holder, final int position) {
        holder.itemTrendsAvatar.setImageURI(list.get(position).userInfo.avatar);
        holder.itemTrendsName.setText(list.get(position).userInfo.nickname);
        holder.itemTrendsAge.setText(list.get(position).userInfo.age);
        // Only sex "1" selects the boy background; any other value gives the girl one, and a null
        // sex throws.
        holder.itemTrendsAge.setBackgroundResource(list.get(position).userInfo.sex.equals("1") ? R.mipmap.boy_bg : R.mipmap.girl_bg);
        // STRUtils.setLevel turns the user's level into a drawable resource for the level badge.
        holder.itemTrendsLevel.setBackgroundResource(STRUtils.setLevel(list.get(position).userInfo.level));
        // The button shows only for attention_status "0". The check below hides it again on the
        // current user's own posts, so it has to stay after this line.
        holder.attention.setVisibility(list.get(position).attention_status.equals("0") ? View.VISIBLE : View.INVISIBLE);
        if (BaseApplication.basePreferences.getUserID().equals(list.get(position).user_id)) {
            holder.attention.setVisibility(View.INVISIBLE);
        }
        holder.itemTrendsContent.setText(list.get(position).content);
        // publish_time holds elapsed minutes and is turned into display text by setTime.
        holder.address_time.setText(list.get(position).address + " | " + setTime(list.get(position).publish_time, position));
        holder.commentText.setText(list.get(position).comment_total);
        holder.zanText.setText(list.get(position).like_total);
        holder.giftText.setText(list.get(position).gift_total);

        // A cover containing ".png" or ".jpg" anywhere is treated as an image, and any other cover
        // as a video URL. Both branches set both views' visibility because a reused holder may
        // have shown the other kind before.
        if (list.get(position).cover.contains(".png") || list.get(position).cover.contains(".jpg")) {
            holder.item_trends_img.setVisibility(View.VISIBLE);
            holder.jcVideoPlayer.setVisibility(View.GONE);
            holder.item_trends_img.setImageURI(list.get(position).cover);
        } else {
            holder.item_trends_img.setVisibility(View.GONE);
            holder.jcVideoPlayer.setVisibility(View.VISIBLE);
            holder.jcVideoPlayer.setUp(list.get(position).cover, 1, "");
            // Glide loads video_cover into the player's thumbnail, so a still image shows before
            // playback.
            Glide.with(activity).load(list.get(position).video_cover).into(holder.jcVideoPlayer.thumbImageView);
        }
        if (isAttention) {
            holder.attention.setVisibility(View.INVISIBLE);
        }

        // A fresh listener is built on every bind and re-registers itself on the views, replacing
        // the one from the holder's previous row; it keeps the position from this bind.
        new ViewHolderListener(position, holder.itemTrendsAvatar, holder.attention, holder.itemDynamicComment,
                holder.itemTrendsZan, holder.itemDynamicGift, holder.zanIcon, holder.zanText, holder.gotoDetail, holder.per);

    }

    /**
     * Returns "N分钟前" below one hour, "N小时前" below a day, and create_time otherwise. For example,
     * 45 gives "45分钟前", 150 gives hour 2 and "2小时前", and 1500 gives hour 25 and so create_time. A
     * non-numeric publish_time makes parseInt throw NumberFormatException.
     */
    private String setTime(String publish_time, int position) {
        int minutes = Integer.parseInt(publish_time);
        int hour = minutes / 60;

        String h = hour < 1 ? minutes + "分钟前" : (hour >= 1 && hour < 24 ? hour + "小时前" : list.get(position).create_time);
        return h;
    }

    /**
     * Raises the stored gift count by one and redraws the row, so "7" becomes "8"; gift_total must
     * parse as an int or a NumberFormatException is thrown.
     */
    public void notifyItem(int position) {
        int giftTotal = Integer.parseInt(list.get(position).gift_total) + 1;
        list.get(position).gift_total = String.valueOf(giftTotal);
        notifyItemChanged(position);
    }
    /**
     * Looks up every view once when the holder is created; bindView only fills them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        protected SimpleDraweeView itemTrendsAvatar;
        protected TextView itemTrendsName;
        protected TextView itemTrendsAge;
        protected ImageView itemTrendsLevel;
        protected JCVideoPlayerStandard jcVideoPlayer;
        protected PeriscopeLayout per;
        protected TextView itemTrendsContent;
        protected LinearLayout itemDynamicComment;
        protected LinearLayout itemTrendsZan;
        protected LinearLayout itemDynamicGift;
        protected LinearLayout gotoDetail;
        protected TextView attention;
        protected SimpleDraweeView item_trends_img;
        protected TextView address_time;
        protected TextView commentText;
        protected TextView zanText;
        protected TextView giftText;
        protected ImageView zanIcon;


        ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View rootView) {
            itemTrendsAvatar = (SimpleDraweeView) rootView.findViewById(R.id.item_trends_avatar);
            itemTrendsName = (TextView) rootView.findViewById(R.id.item_trends_name);
            itemTrendsAge = (TextView) rootView.findViewById(R.id.item_trends_age);
            itemTrendsLevel = (ImageView) rootView.findViewById(R.id.item_trends_level);
            jcVideoPlayer = (JCVideoPlayerStandard) rootView.findViewById(R.id.videocontroller);
            itemTrendsContent = (TextView) rootView.findViewById(R.id.item_trends_content);
            itemDynamicComment = (LinearLayout) rootView.findViewById(R.id.item_dynamic_comment);
            itemTrendsZan = (LinearLayout) rootView.findViewById(R.id.item_trends_zan);
            itemDynamicGift = (LinearLayout) rootView.findViewById(R.id.item_dynamic_gift);
            gotoDetail = (LinearLayout) rootView.findViewById(R.id.goto_detail);
            per = (PeriscopeLayout) rootView.findViewById(R.id.per);
            attention = (TextView) rootView.findViewById(R.id.attention);
            item_trends_img = (SimpleDraweeView) rootView.findViewById(R.id.item_trends_img);
            address_time = (TextView) rootView.findViewById(R.id.address_time);
            commentText = (TextView) rootView.findViewById(R.id.comment_text);
            zanText = (TextView) rootView.findViewById(R.id.zan_text);
            giftText = (TextView) rootView.findViewById(R.id.gift_text);
            zanIcon = (ImageView) rootView.findViewById(R.id.zan_icon);
        }

    }

    /**
     * One instance is made per bind. The constructor wires six click targets to itself, and
     * onClick routes by view id.
     */
    class ViewHolderListener implements View.OnClickListener {

        private int position;
        SimpleDraweeView itemTrendsAvatar;
        TextView attention;
        LinearLayout itemDynamicComment;
        LinearLayout itemTrendsZan;
        LinearLayout itemDynamicGift;
        ImageView zanIcon;
        LinearLayout gotoDetail;
        PeriscopeLayout per;
        TextView zanText;

        SetLikeHelper setLikeHelper;

        public ViewHolderListener(int position, SimpleDraweeView itemTrendsAvatar, TextView attention, LinearLayout itemDynamicComment,
                                  LinearLayout itemTrendsZan, LinearLayout itemDynamicGift, ImageView zanIcon, TextView zanText, LinearLayout gotoDetail
        , PeriscopeLayout per) {
            this.position = position;
            this.itemTrendsAvatar = itemTrendsAvatar;
            this.attention = attention;
            this.itemDynamicComment = itemDynamicComment;
            this.itemTrendsZan = itemTrendsZan;
            this.itemDynamicGift = itemDynamicGift;
            this.zanIcon = zanIcon;
            this.gotoDetail = gotoDetail;
            this.per = per;
            this.zanText = zanText;

            this.itemTrendsAvatar.setOnClickListener(this);
            this.attention.setOnClickListener(this);
            this.itemDynamicComment.setOnClickListener(this);
            this.itemTrendsZan.setOnClickListener(this);
            this.itemDynamicGift.setOnClickListener(this);
            this.gotoDetail.setOnClickListener(this);

            // Built for the post currently at this position, so after the holder is rebound to
            // another row a new helper takes over with the new post id.
            setLikeHelper = new SetLikeHelper(activity, list.get(position).id, this.zanIcon, this.zanText, this.per);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_trends_avatar://头像
                    activity.startActivity(new Intent(activity, PersonalActivity.class).putExtra("service_id", list.get(position).user_id));
                    break;
                case R.id.attention://关注
                    // Sends no request unless the status is still "0", so an author already
                    // followed is not followed again from this row.
                    if (!list.get(position).attention_status.equals("0")) {
                        return;
                    }
                    // The request goes from the current user to the post author. The flag changes
                    // only in onSuccess, so a failed request leaves the button showing.
                    new UserRelationAddAttentionAsyPost(BaseApplication.basePreferences.getUserID(), list.get(position).user_id, new AsyCallBack<String>() {
                        @Override
                        public void onSuccess(String toast, int type, String data) throws Exception {
                            super.onSuccess(toast, type, data);
                            showToast("添加关注成功");
                            list.get(position).attention_status = "1";
                            // Rebinding hides the button because the status is no longer "0".
                            notifyItemChanged(position);
                        }
                    }).execute(activity);
                    break;
                case R.id.item_dynamic_comment://评论
                    // Comment and goto_detail both open DynamicDetailActivity with the post's id
                    // under "dynamic_id".
                    activity.startActivity(new Intent(activity, DynamicDetailActivity.class).putExtra("dynamic_id", list.get(position).id));
                    break;
                case R.id.item_trends_zan://点赞
                    setLikeHelper.setLikes();
                    break;
                case R.id.item_dynamic_gift://礼物
                    // The dialog receives the post id together with the row position.
                    new PayGiftDialog(activity, list.get(position).id,position).show();
                    break;
                case R.id.goto_detail:
                    activity.startActivity(new Intent(activity, DynamicDetailActivity.class).putExtra("dynamic_id", list.get(position).id));
                    break;
            }
        }

    }
}
