/*
 * Shows a user's posts as a recycler list in which each row holds either a picture or a video
 * cover, the post text, the place and age of the post, and comment, like and gift counts. bindView
 * fills one holder from the list entry at its position. It then builds a fresh Listener that takes
 * over the click handlers of the row, the like control and the gift control. The Listener opens
 * the post's detail screen, passes like taps to a SetLikeHelper bound to that row's views, or
 * opens a PayGiftDialog for the post; notifyItem raises the stored gift count by one and rebinds
 * that row.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;
import com.lc.peipei.activity.DynamicDetailActivity;
import com.lc.peipei.bean.DynamicGetBean;
import com.lc.peipei.dialog.PayGiftDialog;
import com.lc.peipei.utils.SetLikeHelper;
import com.lc.peipei.view.PeriscopeLayout;
import com.tencent.qcloud.adapter.EAdapter;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

public class PersonDynamicAdapter extends EAdapter<DynamicGetBean.DataBeanX.DataBean, PersonDynamicAdapter.ViewHolder> {

    public PersonDynamicAdapter(Activity activity, List<DynamicGetBean.DataBeanX.DataBean> list) {
        super(activity, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(uiUtil.loadView(R.layout.item_person_dynamic));
    }

    @Override
    public void bindView(ViewHolder holder, int position) {
        // A cover whose URL contains neither ".png" nor ".jpg" anywhere is treated as video, so a
        // URL ending in ".mp4" shows the player and hides the picture. Both views get their
        // visibility set on every bind because holders are reused.
        if (!list.get(position).getCover().contains(".png") && !list.get(position).getCover().contains(".jpg")) {
            holder.itemDynamicPhoto.setVisibility(View.GONE);
            holder.jcVideoPlayer.setVisibility(View.VISIBLE);
            holder.jcVideoPlayer.setUp(list.get(position).getCover()
                    , 1, "");
        } else {
            holder.itemDynamicPhoto.setVisibility(View.VISIBLE);
            holder.jcVideoPlayer.setVisibility(View.GONE);
            holder.itemDynamicPhoto.setImageURI(list.get(position).getCover());
        }

        holder.itemDynamicName.setText(list.get(position).getContent());
        // The line reads address, a bar, then the age from setTime; for example, an address X with
        // a publish time of 90 gives "X | 1小时前".
        holder.itemDynamicTime.setText(list.get(position).getAddress() + " | " + setTime(list.get(position).getPublish_time(), position));
        holder.textComment.setText(list.get(position).getComment_total());
        holder.textZan.setText(list.get(position).getLike_total());
        holder.textGift.setText(list.get(position).getGift_total());
        // A like status ending in 0 shows dy_zan1, and any other ending shows dy_zan2.
        holder.imgZan.setImageResource(list.get(position).getLike_status().endsWith("0") ? R.mipmap.dy_zan1 : R.mipmap.dy_zan2);

        // The Listener is not kept in a field; its constructor registers it on the views, which
        // replaces whatever listener an earlier bind of this recycled holder set.
        new Listener(position, holder.imgZan, holder.textZan, holder.itemDynamicZan
                , holder.itemDynamicGift, holder.per, holder.personal_container);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        protected JCVideoPlayerStandard jcVideoPlayer;
        protected SimpleDraweeView itemDynamicPhoto;
        protected TextView itemDynamicName;
        protected TextView itemDynamicTime;
        protected TextView textComment;
        protected LinearLayout itemDynamicComment;
        protected ImageView imgZan;
        protected TextView textZan;
        protected LinearLayout itemDynamicZan;
        protected TextView textGift;
        protected LinearLayout itemDynamicGift;
        protected PeriscopeLayout per;
        protected RelativeLayout personal_container;

        ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {
            itemDynamicPhoto = (SimpleDraweeView) view.findViewById(R.id.item_dynamic_photo);
            jcVideoPlayer = (JCVideoPlayerStandard) view.findViewById(R.id.jc_video_player);
            itemDynamicName = (TextView) view.findViewById(R.id.item_dynamic_name);
            itemDynamicTime = (TextView) view.findViewById(R.id.item_dynamic_time);
            textComment = (TextView) view.findViewById(R.id.text_comment);
            itemDynamicComment = (LinearLayout) view.findViewById(R.id.item_dynamic_comment);
            imgZan = (ImageView) view.findViewById(R.id.img_zan);
            textZan = (TextView) view.findViewById(R.id.text_zan);
            itemDynamicZan = (LinearLayout) view.findViewById(R.id.item_dynamic_zan);
            textGift = (TextView) view.findViewById(R.id.text_gift);
            itemDynamicGift = (LinearLayout) view.findViewById(R.id.item_dynamic_gift);
            per = (PeriscopeLayout) view.findViewById(R.id.per);
            personal_container = (RelativeLayout) view.findViewById(R.id.personal_container);

        }
    }

    //设置时间
    private String setTime(String time, int position) {
        String dy_time = "";
        // The publish time is parsed as a whole number of minutes, so a non-numeric value throws
        // NumberFormatException. Integer division by 60 then gives whole hours: 30 gives 0 and 90
        // gives 1.
        int minute = Integer.parseInt(time);
        int time_since = minute / 60;

        // Below one hour the minute count is shown, from one up to 23 hours the hour count is
        // shown, and from 24 hours on (1440 minutes or more) the entry's create_time string is
        // shown as it is.
        if (time_since < 1) {
            dy_time = minute + "分钟前";
        } else if (time_since >= 1 && time_since < 24) {
            dy_time = time_since + "小时前";
        } else {
            dy_time = list.get(position).getCreate_time();
        }
        return dy_time;
    }


    /**
     * Holds one row's position and views for click handling; the position is captured when the row
     * is bound and is used for every later tap on that row.
     */
    private class Listener implements View.OnClickListener {
        int position;
        ImageView imgZan;
        TextView textZan;
        LinearLayout itemDynamicZan;
        PeriscopeLayout per;
        LinearLayout itemDynamicGift;
        SetLikeHelper setLikeHelper;
        RelativeLayout personal_container;

        public Listener(int position, ImageView imgZan, TextView textZan, LinearLayout itemDynamicZan
                , LinearLayout itemDynamicGift, PeriscopeLayout per, RelativeLayout personal_container) {
            this.position = position;
            this.imgZan = imgZan;
            this.textZan = textZan;
            this.itemDynamicZan = itemDynamicZan;
            this.per = per;
            this.itemDynamicGift = itemDynamicGift;
            this.personal_container = personal_container;

            this.personal_container.setOnClickListener(this);
            this.itemDynamicZan.setOnClickListener(this);
            this.itemDynamicGift.setOnClickListener(this);

            // Each bind creates a new SetLikeHelper for the post id and gives it this row's like
            // icon, count text and PeriscopeLayout.
            setLikeHelper = new SetLikeHelper(activity, list.get(position).getId(), this.imgZan
                    , this.textZan, this.per);
        }

        @Override
        public void onClick(View v) {
            // Taps are told apart by view id, so each registered view must keep the layout id
            // matched here.
            switch (v.getId()) {
                case R.id.personal_container:
                    activity.startActivity(new Intent(activity, DynamicDetailActivity.class)
                            .putExtra("dynamic_id", list.get(position).getId()));
                    break;
                case R.id.item_dynamic_zan:
                    if (setLikeHelper != null) {
                        setLikeHelper.setLikes();
                    }
                    break;
                case R.id.item_dynamic_gift:
                    // The dialog receives both the post id and the row position, which is the same
                    // index that notifyItem takes.
                    new PayGiftDialog(activity, list.get(position).getId(), position).show();
                    break;
                default:
                    break;
            }

        }
    }

    //礼物数加一并刷新该item
    public void notifyItem(int position) {
        // The gift total is stored as a string, so it is parsed, raised by one and written back
        // ("4" becomes "5"); notifyItemChanged then rebinds only this row so the new count shows.
        int gift_count = Integer.parseInt(list.get(position).getGift_total()) + 1;
        list.get(position).setGift_total(String.valueOf(gift_count));
        notifyItemChanged(position);
    }
}
