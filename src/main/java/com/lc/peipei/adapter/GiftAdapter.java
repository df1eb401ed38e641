/*
 * Lists the avatars attached to a dynamic's gifts; tapping an avatar opens PersonalActivity for
 * that avatar's user. Each bind installs a listener that captures the bound position and looks up
 * the user id only when tapped.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;
import com.lc.peipei.activity.PersonalActivity;
import com.lc.peipei.bean.DynamicDetailsBean;
import com.tencent.qcloud.adapter.EAdapter;

import java.util.List;

public class GiftAdapter extends EAdapter<DynamicDetailsBean.DataBean.GiftBean, GiftAdapter.ViewHolder> {


    public GiftAdapter(Activity activity, List<DynamicDetailsBean.DataBean.GiftBean> lists) {
        super(activity, lists);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(uiUtil.loadView(R.layout.item_circle_avatar));
    }

    @Override
    public void bindView(ViewHolder holder, final int position) {
        holder.circleAvatar.setImageURI(list.get(position).getAvatar());
        holder.circleAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state extra is always "2" here, and service_id carries the gift's user id.
                // Unlike GiftListAdapter, this listener does not compare that id with the stored
                // user id.
                startActivity(new Intent(activity,PersonalActivity.class).putExtra("state","2").putExtra("service_id",list.get(position).getUser_id()));
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        protected SimpleDraweeView circleAvatar;

        ViewHolder(View itemView) {
            super(itemView);
            circleAvatar = (SimpleDraweeView) itemView.findViewById(R.id.circle_avatar);
        }

    }

}
