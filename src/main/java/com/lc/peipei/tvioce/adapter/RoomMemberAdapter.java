/*
 * Shows room members as rows with an avatar, a name, a gender badge holding the age text and a VIP
 * image. A tapped row's position is reported to the EAdapter item listener. PersonlUpMicActivity
 * fills the adapter through replace and reads the tapped member back by position.
 */
package com.lc.peipei.tvioce.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;
import com.lc.peipei.tvioce.model.RoomMemberBean;
import com.lc.peipei.utils.STRUtils;
import com.tencent.qcloud.adapter.EAdapter;

import java.util.List;

public class RoomMemberAdapter extends EAdapter<RoomMemberBean, RoomMemberAdapter.ViewHolder> {

    public RoomMemberAdapter(Activity activity, List<RoomMemberBean> list) {
        super(activity, list);
    }

    @Override
    public RoomMemberAdapter.ViewHolder onCreateViewHolder(ViewGroup top, int viewType) {
        return new ViewHolder(uiUtil.loadView(R.layout.fragment_room_member_item));
    }

    @Override
    public void bindView(RoomMemberAdapter.ViewHolder vh, final int position) {
        //用于替换头像显示的URL
        vh.avatar.setImageURI(list.get(position).avatar);
        //昵称
        vh.name.setText(list.get(position).name);
        // A sex value of "1" selects the boy background and any other value selects the girl one;
        // PersonlUpMicActivity produces "1" or "0" from the profile gender.
        if (list.get(position).sex.equals("1")) {
            vh.sexAge.setBackgroundResource(R.mipmap.boy_bg);
        } else {
            vh.sexAge.setBackgroundResource(R.mipmap.girl_bg);
        }
        // The age string is shown as is, with no conversion.
        vh.sexAge.setText(list.get(position).age);

        // STRUtils.setVipImg receives the activity, the member's level value and the target
        // ImageView.
        STRUtils.setVipImg(activity, list.get(position).level, vh.vip);
        // The Listener attaches itself to the container, replacing any listener left from an
        // earlier bind of this recycled holder.
        new Listener(vh.container, position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        protected SimpleDraweeView avatar;
        protected TextView name;
        protected TextView sexAge;
        protected ImageView vip;
        protected RelativeLayout container;

        public ViewHolder(View rootView) {
            super(rootView);
            this.avatar = (SimpleDraweeView) rootView.findViewById(R.id.avatar);
            this.name = (TextView) rootView.findViewById(R.id.name);
            this.sexAge = (TextView) rootView.findViewById(R.id.sex_age);
            this.vip = (ImageView) rootView.findViewById(R.id.vip);
            this.container = (RelativeLayout) rootView.findViewById(R.id.container);
        }
    }


    private class Listener implements View.OnClickListener {
        ViewGroup viewGroup;
        int position;

        public Listener(ViewGroup viewGroup, int position) {
            this.viewGroup = viewGroup;
            this.position = position;
            this.viewGroup.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Reports the position captured at bind time; nothing happens when no listener is set.
            if (onItemClickedListener != null) {
                onItemClickedListener.onItemClicked(position);
            }
        }
    }
}
