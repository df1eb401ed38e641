/*
 * Creates rows for a comment list, one per entry in the list the caller passes in, using the
 * all-comment item layout. Each ViewHolder looks up the avatar, name, time, five star images,
 * their container, the comment text and a label once. Binding can then reuse these references
 * instead of searching the view tree each time.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;
import com.lc.peipei.bean.AllCommentBean;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.List;

public class AllCommentAdapter extends RecyclerView.Adapter<AllCommentAdapter.ViewHolder>{

    /**
     * Held by reference; getItemCount reports its current size.
     */
    private List<AllCommentBean> lists;
    private LayoutInflater layoutInflater;
    private Activity activity;

    public AllCommentAdapter(Activity activity,List<AllCommentBean> lists) {
        this.lists = lists;
        this.activity = activity;
        layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated layout goes to the scale helper, which resizes the view group for the
        // screen before it becomes a row.
        View view = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) layoutInflater.inflate(R.layout.item_all_comment, null));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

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

        ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        /**
         * Runs once per created holder; findViewById returns null for any id absent from
         * item_all_comment, and the cast then leaves that field null.
         */
        private void initView(View rootView) {
            this.commentAvatar = (SimpleDraweeView) rootView.findViewById(R.id.comment_avatar);
            this.commentName = (TextView) rootView.findViewById(R.id.comment_name);
            this.commentTime = (TextView) rootView.findViewById(R.id.comment_time);
            this.star1 = (ImageView) rootView.findViewById(R.id.star1);
            this.star2 = (ImageView) rootView.findViewById(R.id.star2);
            this.star3 = (ImageView) rootView.findViewById(R.id.star3);
            this.star4 = (ImageView) rootView.findViewById(R.id.star4);
            this.star5 = (ImageView) rootView.findViewById(R.id.star5);
            this.itemStarLayout = (LinearLayout) rootView.findViewById(R.id.item_star_layout);
            this.commentText = (TextView) rootView.findViewById(R.id.comment_text);
            this.commentLabel = (TextView) rootView.findViewById(R.id.comment_label);
        }
    }
}
