/*
 * Shows a list of consumer comments in a RecyclerView, with one row per
 * ConsumerBean.DataBeanX.DataBean. The adapter inflates item_all_comment through the inherited
 * uiUtil. The nested ViewHolder looks up the row's views once, and bindView fills them from the
 * item at the given position of the inherited list.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;
import com.lc.peipei.bean.ConsumerBean;
import com.lc.peipei.utils.STRUtils;
import com.tencent.qcloud.adapter.EAdapter;
import com.torsarel.xlibrary.utils.StringUtil;

import java.util.List;

public class ConsumerCommentAdapter extends EAdapter<ConsumerBean.DataBeanX.DataBean, ConsumerCommentAdapter.ViewHolder> {

    /**
     * The raw list is handed straight to EAdapter, and bindView reads each element as a
     * ConsumerBean.DataBeanX.DataBean.
     */
    public ConsumerCommentAdapter(Activity activity, final List list) {
        super(activity, list);
    }

    @Override
    public ConsumerCommentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ConsumerCommentAdapter.ViewHolder viewHolder = new ConsumerCommentAdapter.ViewHolder(uiUtil.loadView(R.layout.item_all_comment));

        return viewHolder;
    }

    @Override
    public void bindView(ConsumerCommentAdapter.ViewHolder holder, final int position) {

        holder.commentAvatar.setImageURI(list.get(position).getAvatar());
        holder.commentName.setText(list.get(position).getNickname());
        // create_time is formatted as month-day, a bar, then 24-hour hour and minute, all on one
        // line of the row.
        holder.commentTime.setText(StringUtil.getCustomDate(list.get(position).getCreate_time(),"MM-dd | HH:mm"));
        holder.commentText.setText(list.get(position).getBack_content());
        // The grade and all five star views are passed to STRUtils.setStar together, so the star
        // row depends only on this item's back_grade.
        STRUtils.setStar(list.get(position).getBack_grade(),holder.star1,holder.star2,holder.star3,holder.star4,holder.star5);

    }

    /**
     * Keeps the row's views so the findViewById lookups run once per inflated row rather than on
     * every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        protected SimpleDraweeView commentAvatar;
        protected TextView commentName;
        protected TextView commentTime;
        protected ImageView star1;
        protected ImageView star2;
        protected ImageView star3;
        protected ImageView star4;
        protected ImageView star5;
        protected LinearLayout itemStarLayout;
        protected TextView commentText;
        protected TextView commentLabel;

        public ViewHolder(View itemView) {
            super(itemView);
            this.initView(itemView);
        }

        private void initView(View rootView) {
            commentAvatar = (SimpleDraweeView) rootView.findViewById(R.id.comment_avatar);
            commentName = (TextView) rootView.findViewById(R.id.comment_name);
            commentTime = (TextView) rootView.findViewById(R.id.comment_time);
            star1 = (ImageView) rootView.findViewById(R.id.star1);
            star2 = (ImageView) rootView.findViewById(R.id.star2);
            star3 = (ImageView) rootView.findViewById(R.id.star3);
            star4 = (ImageView) rootView.findViewById(R.id.star4);
            star5 = (ImageView) rootView.findViewById(R.id.star5);
            itemStarLayout = (LinearLayout) rootView.findViewById(R.id.item_star_layout);
            commentText = (TextView) rootView.findViewById(R.id.comment_text);
            commentLabel = (TextView) rootView.findViewById(R.id.comment_label);

        }

    }

}
