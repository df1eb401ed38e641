/*
 * Shows a group's members as avatar images only. Tapping an avatar opens that member's profile.
 * bindView loads the avatar from a parsed URI and attaches a Listener straight to the image view,
 * since the row has no container. The Listener passes the member's user_id to PersonalActivity as
 * service_id.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;
import com.lc.peipei.activity.PersonalActivity;
import com.lc.peipei.bean.NearlyGroupDetailBean;
import com.tencent.qcloud.adapter.EAdapter;

import java.util.List;

public class NearlyGroupDetailAdapter extends EAdapter<NearlyGroupDetailBean.DataBean.GroupUserBean, NearlyGroupDetailAdapter.ViewHolder> {

    public NearlyGroupDetailAdapter(Activity activity, List<NearlyGroupDetailBean.DataBean.GroupUserBean> list) {
        super(activity, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(uiUtil.loadView(R.layout.activity_nearly_group_detail_item));
    }

    @Override
    public void bindView(ViewHolder holder, final int position) {
        holder.groupMember.setImageURI(Uri.parse(list.get(position).getAvatar()));
        // The image itself is the click target, and each bind replaces its previous handler with
        // one for this position.
        new Listener(holder.groupMember, position);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        protected SimpleDraweeView groupMember;

        public ViewHolder(View itemView) {
            super(itemView);
            groupMember = (SimpleDraweeView) itemView.findViewById(R.id.group_member);
        }
    }

    private class Listener implements View.OnClickListener {
        SimpleDraweeView viewGroup;
        int position;

        public Listener(SimpleDraweeView viewGroup, int position) {
            this.viewGroup = viewGroup;
            this.position = position;
            this.viewGroup.setOnClickListener(Listener.this);
        }

        @Override
        public void onClick(View v) {
            // Unlike the nearby and fans lists, no "state" extra is sent here, only the member's
            // user_id.
            startActivity(new Intent(activity, PersonalActivity.class).putExtra("service_id", list.get(position).getUser_id()));
        }
    }
}
