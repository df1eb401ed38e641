/*
 * Shows a list of user id strings as a row of avatar images, and opens a profile screen for an id
 * when its avatar is tapped. bindView loads each avatar from the URI that Constants.getUserAvatr
 * builds from the id at that position, then attaches a Listener that remembers the position. On a
 * tap, the Listener starts PersonalActivity with the id at that position as its "service_id"
 * extra.
 */
package com.lc.peipei.tlive.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;
import com.lc.peipei.activity.PersonalActivity;
import com.tencent.qcloud.adapter.EAdapter;
import com.mivinia.tim.utils.Constants;

import java.util.List;

/**
 * 成员列表
 */

public class MemberListAdapter extends EAdapter<String,MemberListAdapter.ViewHolder> {
    public MemberListAdapter(Activity activity, List<String> list) {
        super(activity, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(uiUtil.loadView(R.layout.live_member_item));
    }

    @Override
    public void bindView(ViewHolder holder, int position) {
        holder.avatar.setImageURI(Constants.getUserAvatr(list.get(position)));
        // A new Listener is made on every bind and registers itself on the avatar in its
        // constructor. This replaces the listener left by an earlier bind of a recycled holder, so
        // a tap uses the latest bound position.
        new Listener(holder.avatar,position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        protected SimpleDraweeView avatar;

        public ViewHolder(View rootView) {
            super(rootView);
            avatar = (SimpleDraweeView) rootView.findViewById(R.id.avatar);
        }
    }

    private class Listener implements View.OnClickListener{

        SimpleDraweeView viewGroup;
        int position;
        public Listener(SimpleDraweeView viewGroup, int position) {
            this.viewGroup = viewGroup;
            this.position = position;
            this.viewGroup.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The id is read when the avatar is tapped, using the position captured at bind time.
            startActivity(new Intent(activity,PersonalActivity.class).putExtra("service_id",get(position)));
        }
    }
}
