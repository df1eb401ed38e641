/*
 * Lists the user's followed contacts, one row per entry with avatar, display name, sex-coloured
 * age badge, signature, public ID and a place-and-last-login line. A tap on a row opens a
 * one-to-one chat with that contact's user id.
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
import com.lc.peipei.bean.UserRelationMaillistBean;
import com.lc.peipei.utils.STRUtils;
import com.tencent.TIMConversationType;
import com.tencent.qcloud.adapter.EAdapter;
import com.mivinia.tim.activity.ChatActivity;
import com.mivinia.tim.utils.Constants;

import java.util.List;

public class ConnectsStarFriendAdapter extends EAdapter<UserRelationMaillistBean.DataBean,ConnectsStarFriendAdapter.ViewHolder> {
    public ConnectsStarFriendAdapter(Activity activity, List<UserRelationMaillistBean.DataBean> list) {
        super(activity, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row view comes from EAdapter's view loader.
        return new ViewHolder(uiUtil.loadView(R.layout.connects_star_friend_item));
    }

    @Override
    public void bindView(ViewHolder holder, int position) {
        UserRelationMaillistBean.DataBean dataBean = list.get(position);
        // The avatar URI is built from the contact's user id rather than stored in the entry.
        holder.avatar.setImageURI(Constants.getUserAvatr(dataBean.getAttentionInfo().getUser_id()));
        // An invisible flag of "1" shows the contact's address; any other value shows 隐身 in its
        // place. Either way, the formatted last login follows after " | ".
        if (dataBean.getAttentionInfo().getInvisible().equals("1")){
            holder.timeDistance.setText(dataBean.getAttentionInfo().getAddress()+" | "+STRUtils.getTime(dataBean.getLast_login()));
        }else {
            holder.timeDistance.setText("隐身"+" | "+STRUtils.getTime(dataBean.getLast_login()));
        }
        // Without an alias only the nickname is shown; with alias A and nickname N the row reads A
        // (N).
        if (dataBean.getAlias().equals("")){
            holder.nickname.setText(dataBean.getAttentionInfo().getNickname());
        }else {
            holder.nickname.setText(dataBean.getAlias()+" ("+dataBean.getAttentionInfo().getNickname()+")");
        }
        // Sex "1" gets the boy badge background, and every other value gets the girl one.
        if (dataBean.getAttentionInfo().getSex().equals("1")){
            holder.sexAge.setBackground(activity.getResources().getDrawable(R.mipmap.boy_bg));
        }else {
            holder.sexAge.setBackground(activity.getResources().getDrawable(R.mipmap.girl_bg));
        }
        holder.sexAge.setText(dataBean.getAttentionInfo().getAge());
        holder.selfSign.setText(dataBean.getAttentionInfo().getSign());
        // For example, number 123 shows as ID : 123.
        holder.number.setText("ID : "+dataBean.getAttentionInfo().getNumber());
        // The listener attaches itself to the container and keeps this row's position for the tap.
        new Listener(holder.container,position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        protected SimpleDraweeView avatar;
        protected TextView nickname;
        protected TextView sexAge;
        protected TextView selfSign;
        protected TextView timeDistance;
        protected LinearLayout container;
        protected TextView number;

        public ViewHolder(View itemView) {
            super(itemView);
            this.avatar = (SimpleDraweeView) itemView.findViewById(R.id.avatar);
            this.nickname = (TextView) itemView.findViewById(R.id.nickname);
            this.sexAge = (TextView) itemView.findViewById(R.id.sex_age);
            this.selfSign = (TextView) itemView.findViewById(R.id.self_sign);
            this.timeDistance = (TextView) itemView.findViewById(R.id.time_distance);
            this.container = (LinearLayout) itemView.findViewById(R.id.container);
            this.number = (TextView) itemView.findViewById(R.id.number);
        }


    }

    /**
     * Click handler for one row, holding the index it was bound with.
     */
    private class Listener implements View.OnClickListener {

        ViewGroup viewGroup;
        int position;

        public Listener(ViewGroup viewGroup, int position) {
            this.viewGroup = viewGroup;
            this.position = position;
            this.viewGroup.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // On each tap, looks up the entry at the bound position and opens a C2C conversation
            // with its user id.
            ChatActivity.navToChat(activity, list.get(position).getAttentionInfo().getUser_id(), TIMConversationType.C2C);
        }
    }
}
