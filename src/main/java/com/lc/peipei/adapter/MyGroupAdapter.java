/*
 * Lists the user's groups with a cover, a title and a review-status label. A tap opens the group
 * chat only for approved entries. bindView maps status "1", "2" and "3" to label text and attaches
 * a Listener to the row container. The Listener checks the status again at click time.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;
import com.lc.peipei.bean.MyGroupBean;
import com.tencent.TIMConversationType;
import com.tencent.qcloud.adapter.EAdapter;
import com.mivinia.tim.activity.ChatActivity;

import java.util.List;

public class MyGroupAdapter extends EAdapter<MyGroupBean.DataBeanX.DataBean, MyGroupAdapter.ViewHolder> {

    public MyGroupAdapter(Activity activity, List<MyGroupBean.DataBeanX.DataBean> list) {
        super(activity, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(uiUtil.loadView(R.layout.activity_my_group_item));
    }

    @Override
    public void bindView(ViewHolder holder, final int position) {
        holder.cover.setImageURI(Uri.parse(list.get(position).getCover()));
        holder.title.setText(list.get(position).getTitle());
        // Status "1" restores the layout's text. Any unlisted value leaves groupStatus as it was, so a
        // recycled view keeps whatever text it held before.
        switch(list.get(position).getStatus()){
            case "1":
                // Reuses the text captured in the ViewHolder constructor, because a recycled view
                // may already show the "2" or "3" text.
                holder.groupStatus.setText(holder.groupStatusText);
                break;
            case "2":
                holder.groupStatus.setText("审核中");
                break;
            case "3":
                holder.groupStatus.setText("被拒绝");
                break;
        }
        // A new Listener per bind overwrites the container's previous handler, so clicks use this
        // bind's position.
        new Listener(holder.container, position);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        protected SimpleDraweeView cover;
        protected TextView title;
        protected LinearLayout container;
        protected TextView groupStatus;
        protected CharSequence groupStatusText;

        public ViewHolder(View itemView) {
            super(itemView);
            cover = (SimpleDraweeView) itemView.findViewById(R.id.cover);
            title = (TextView) itemView.findViewById(R.id.title);
            container = (LinearLayout) itemView.findViewById(R.id.container);
            groupStatus = (TextView) itemView.findViewById(R.id.group_status);
            // Read once, before any bind changes the label, so it holds the text the layout
            // defines.
            groupStatusText = groupStatus.getText();
        }
    }

    private class Listener implements View.OnClickListener {
        ViewGroup viewGroup;
        int position;

        public Listener(ViewGroup viewGroup, int position) {
            this.viewGroup = viewGroup;
            this.position = position;
            this.viewGroup.setOnClickListener(Listener.this);
        }

        @Override
        public void onClick(View v) {
           // Statuses "2", "3" or any other value leave the tap with no effect. Only "1" passes
           // the entry's id to ChatActivity as a group conversation.
           if(list.get(position).getStatus().equals("1")) {
               ChatActivity.navToChat(activity, list.get(position).getId(), TIMConversationType.Group);
           }
        }
    }
}
