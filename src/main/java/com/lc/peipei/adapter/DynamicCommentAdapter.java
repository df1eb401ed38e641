/*
 * Shows the comments under a dynamic post, where each row is a gift, a reply to another user, or a
 * plain comment. bindView picks the content form in that order of priority and formats the time
 * from publish_time or create_time. Tapping the avatar opens PersonalActivity, and taps on the
 * reply area go to the inherited onItemClickedListener. list, activity and uiUtil come from
 * EAdapter.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.activity.PersonalActivity;
import com.lc.peipei.bean.DynamicCommentBean;
import com.tencent.qcloud.adapter.EAdapter;
import com.torsarel.xlibrary.utils.StringUtil;

import java.util.List;

public class DynamicCommentAdapter extends EAdapter<DynamicCommentBean.DataBeanX.DataBean, DynamicCommentAdapter.ViewHolder> {

    public DynamicCommentAdapter(Activity activity, final List<DynamicCommentBean.DataBeanX.DataBean> list) {
        super(activity, list);
    }

    @Override
    public DynamicCommentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        DynamicCommentAdapter.ViewHolder viewHolder = new DynamicCommentAdapter.ViewHolder(uiUtil.loadView(R.layout.item_comment));
        return viewHolder;
    }

    @Override
    public void bindView(DynamicCommentAdapter.ViewHolder holder, final int position) {


        holder.commentAvatar.setImageURI(list.get(position).getUser_info().getAvatar());
        holder.commentName.setText(list.get(position).getUser_info().getNickname());
        // gift_img is hidden first because holders are recycled; only the gift branch shows it
        // again.
        holder.gift_img.setVisibility(View.GONE);
        // A gift_id other than "0" wins over a reply, so a row with both shows only the gift text
        // and icon. reply_id is checked only when there is no gift.
        if (!list.get(position).getGift_id().equals("0")) {
            holder.commentContent.setText("送了一个 ");
            holder.gift_img.setVisibility(View.VISIBLE);
            holder.gift_img.setImageURI(list.get(position).getGift_icon());
        } else if (!list.get(position).getReply_id().equals("0")) {
            holder.commentContent.setText(setColorContent(list.get(position).getReply_nickname(), list.get(position).getContent()));
        } else {
            holder.commentContent.setText(list.get(position).getContent());
        }

        holder.commentTime.setText(setTime(list.get(position).getPublish_time(), position));
        holder.commentAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(activity, PersonalActivity.class);
                intent.putExtra("service_id", list.get(position).getUser_id());
                // state is "1" when the commenter's user_id equals the stored user id, and "2"
                // otherwise.
                intent.putExtra("state", list.get(position).getUser_id().equals(BaseApplication.basePreferences.getUserID()) ? "1" : "2");
                activity.startActivity(intent);

            }
        });

        holder.replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional: with none set the tap does nothing. The position
                // passed is the one captured at bind time.
                if (onItemClickedListener != null) {
                    onItemClickedListener.onItemClicked(position);
                }
            }
        });
    }

    /**
     * Builds "回复:" plus nickname, a space, then content, and colours only the nickname. The prefix
     * is three characters, so the span runs from 3 to 3 plus the nickname's length, for example 3
     * to 6 for a three-letter name.
     */
    private SpannableString setColorContent(String reply_nickname, String content) {

        SpannableString sp = new SpannableString("回复:" + reply_nickname + " " + content);
        ForegroundColorSpan fcs = new ForegroundColorSpan(activity.getResources().getColor(R.color.theme_blue));
        sp.setSpan(fcs, 3, reply_nickname.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * Treats publish_time as minutes. Below 60 it shows minutes, from 60 to 1439 whole hours, and
     * from 1440 on the formatted create_time of the item at position. For example, 45 gives 45
     * minutes, 150 gives 2 hours by integer division, and 1500 falls back to the date. A
     * non-numeric value makes parseInt throw NumberFormatException.
     */
    private String setTime(String publish_time, int position) {
        String str;
        //  发布时间小于一小时
        int earlierTime = Integer.parseInt(publish_time);
        if (earlierTime / 60 < 1) {
            str = (earlierTime) + "分钟前";
        }
        //  发布时间大于等于一小时  和 小于一天
        else if ((earlierTime / 60) >= 1 && (earlierTime / 60) < 24) {
            str = (earlierTime / 60) + "小时前";
        } else {
            str = StringUtil.getCustomDate(list.get(position).getCreate_time(), "MM月dd日 HH:mm");
        }

        return str;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        protected SimpleDraweeView commentAvatar;
        protected TextView commentName;
        protected TextView commentContent;
        protected TextView commentTime;
        protected RelativeLayout replay;
        protected SimpleDraweeView gift_img;

        ViewHolder(View itemView) {
            super(itemView);
            this.initView(itemView);
        }

        private void initView(View rootView) {
            commentAvatar = (SimpleDraweeView) rootView.findViewById(R.id.comment_avatar);
            commentName = (TextView) rootView.findViewById(R.id.comment_name);
            commentContent = (TextView) rootView.findViewById(R.id.comment_content);
            commentTime = (TextView) rootView.findViewById(R.id.comment_time);
            gift_img = (SimpleDraweeView) rootView.findViewById(R.id.gift_img);
            replay = (RelativeLayout) rootView.findViewById(R.id.replay);
        }

    }


}
