/*
 * Binds comment records from a queue-details reply to rows of item_review. Each row shows the
 * reviewer's avatar and nickname, the grade with a score suffix, the comment text and the creation
 * time. The list and uiUtil are inherited from EAdapter; this class only inflates the row layout
 * and fills the holder's views from the list entry at the bound position.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;
import com.lc.peipei.bean.QueueDetailsBean;
import com.tencent.qcloud.adapter.EAdapter;

import java.util.List;

/**
 * Reviews of a god's skill: the reviewer, the grade they gave, their words and the day.
 */
public class ReviewAdapter extends EAdapter<QueueDetailsBean.CommentBean.ListBean, ReviewAdapter.ViewHolder> {

    public ReviewAdapter(Activity activity, List<QueueDetailsBean.CommentBean.ListBean> list) {
        super(activity, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(uiUtil.loadView(R.layout.item_review));
    }

    @Override
    public void bindView(ViewHolder holder, int position) {
        QueueDetailsBean.CommentBean.ListBean item = list.get(position);
        holder.avatar.setImageURI(item.getAvatar());
        holder.nickname.setText(item.getNickname());
        // The grade is joined to the 分 suffix as text, so a grade of "4" shows as "4分".
        holder.grade.setText(item.getBack_grade() + "分");
        holder.content.setText(item.getBack_content());
        holder.time.setText(item.getCreate_time());
    }

    /**
     * Finds the five row views once for each inflated row, so bindView only sets values on them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        protected SimpleDraweeView avatar;
        protected TextView nickname;
        protected TextView grade;
        protected TextView content;
        protected TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.avatar);
            nickname = (TextView) itemView.findViewById(R.id.nickname);
            grade = (TextView) itemView.findViewById(R.id.grade);
            content = (TextView) itemView.findViewById(R.id.content);
            time = (TextView) itemView.findViewById(R.id.time);
        }
    }
}
