/*
 * Shows search results as RecyclerView rows on top of the EAdapter base class, which supplies the
 * list, the uiUtil view loader and the onItemClickedListener used here. Each bind fills a row from
 * one bean and wires the row's container so that a tap reports the row position back through that
 * listener.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;
import com.lc.peipei.bean.LiveSearchBean;
import com.tencent.qcloud.adapter.EAdapter;

import java.util.List;

public class LiveSearchAdapter extends EAdapter<LiveSearchBean.DataBeanX.DataBean, LiveSearchAdapter.ViewHolder> {
    public LiveSearchAdapter(Activity activity, List<LiveSearchBean.DataBeanX.DataBean> list) {
        super(activity, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, and viewType is ignored.
        return new ViewHolder(uiUtil.loadView(R.layout.item_live_search));
    }

    @Override
    public void bindView(ViewHolder holder, int position) {
        LiveSearchBean.DataBeanX.DataBean bean = list.get(position);
        holder.cover.setImageURI(bean.getAvatar());
        holder.nickname.setText(bean.getNickname());
        holder.sexAge.setText(bean.getAge());
        // Only the exact string "1" picks boy_bg; any other value, such as "2" or an empty string,
        // gets girl_bg.
        holder.sexAge.setBackgroundResource(bean.getSex().equals("1") ? R.mipmap.boy_bg : R.mipmap.girl_bg);
        // Prefixes the room number, so number 8866 shows as "ID 8866".
        holder.roomNumber.setText("ID " + bean.getNumber());
        // The listener registers itself on the container in its constructor, so it needs no
        // variable. Rebinding a recycled holder replaces the previous listener and its stale
        // position.
        new Listener(holder.container, position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        protected SimpleDraweeView cover;
        protected TextView nickname;
        protected TextView sexAge;
        protected TextView roomNumber;
        protected TextView focus;
        protected RelativeLayout container;

        public ViewHolder(View convertView) {
            super(convertView);
            cover = (SimpleDraweeView) convertView.findViewById(R.id.cover);
            nickname = (TextView) convertView.findViewById(R.id.nickname);
            sexAge = (TextView) convertView.findViewById(R.id.sex_age);
            roomNumber = (TextView) convertView.findViewById(R.id.room_number);
            focus = (TextView) convertView.findViewById(R.id.focus);
            container = (RelativeLayout) convertView.findViewById(R.id.container);

        }
    }

    /**
     * Captures the position at bind time, so a click reports that captured value rather than the
     * holder's current adapter position.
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
            switch (v.getId()) {
                case R.id.container:
                    // Clicks are dropped while no item listener is set.
                    if (onItemClickedListener != null) {
                        onItemClickedListener.onItemClicked(position);
                    }
                    break;
            }
        }
    }
}
