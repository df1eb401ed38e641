/*
 * Lists online service users with their avatar and nickname, and opens a one-to-one chat with the
 * user that is tapped. bindView fills the row from the inherited list by position and sets a new
 * click listener on the container each time. That listener passes the user's id and the C2C
 * conversation type to ChatActivity.navToChat.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;
import com.lc.peipei.bean.OnlineBean;
import com.tencent.TIMConversationType;
import com.tencent.qcloud.adapter.EAdapter;
import com.mivinia.tim.activity.ChatActivity;

import java.util.List;

public class OnlineServiceAdapter extends EAdapter<OnlineBean.DataBean, OnlineServiceAdapter.ViewHolder> {
    public OnlineServiceAdapter(Activity activity, List list) {
        super(activity, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(uiUtil.loadView(R.layout.item_online_service));
    }

    @Override
    public void bindView(final ViewHolder holder, final int position) {
        // The avatar string is passed straight to setImageURI, with no parsing step here.
        holder.avatar.setImageURI(list.get(position).getAvatar());
        holder.name.setText(list.get(position).getNickname());

        // Setting a listener on every bind replaces the one from this recycled row's previous use,
        // so taps follow the current position.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id is read from the list when the click happens, not when the row is
                // bound.
                ChatActivity.navToChat(activity, list.get(position).getUser_id(), TIMConversationType.C2C);
            }
        });

    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        protected SimpleDraweeView avatar;
        protected TextView name;
        protected LinearLayout container;

        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View rootView) {
            this.avatar = (SimpleDraweeView) rootView.findViewById(R.id.avatar);
            this.name = (TextView) rootView.findViewById(R.id.name);
            this.container = (LinearLayout) rootView.findViewById(R.id.container);
        }
    }
}
