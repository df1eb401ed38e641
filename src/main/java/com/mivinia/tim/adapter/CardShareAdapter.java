/*
 * Shows user cards as rows of avatar plus nickname in a RecyclerView, on the EAdapter base that
 * supplies the list, the uiUtil view loader and onItemClickedListener. bindView fills a row from
 * the item at its position and creates a Listener that registers itself on the row's container. A
 * tap then reports that row's position to onItemClickedListener.
 */
package com.mivinia.tim.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.qcloud.adapter.EAdapter;
import com.mivinia.ntim.R;
import com.mivinia.tim.model.UserCardBean;

import java.util.List;

public class CardShareAdapter extends EAdapter<UserCardBean.DataBean, CardShareAdapter.ViewHolder> {
    public CardShareAdapter(Activity activity, List<UserCardBean.DataBean> list) {
        super(activity, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(uiUtil.loadView(R.layout.item_card_share));
    }

    @Override
    public void bindView(ViewHolder holder, int position) {
        holder.avatar.setImageURI(list.get(position).getAvatar());
        holder.name.setText(list.get(position).getNickname());
        // The Listener is never read through this variable; its constructor attaches it to
        // holder.container. Each rebind therefore replaces the click handler with one holding the
        // holder's current position.
        Listener listener = new Listener(position,holder.container);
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
            avatar = (SimpleDraweeView) rootView.findViewById(R.id.avatar);
            name = (TextView) rootView.findViewById(R.id.name);
            container = (LinearLayout) rootView.findViewById(R.id.container);
        }
    }

    private class Listener implements View.OnClickListener {
        int position;
        LinearLayout container;
        public Listener(int p,LinearLayout container) {
            position = p;
            this.container = container;
            this.container.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // Taps do nothing until a listener has been set on the adapter.
            if (onItemClickedListener != null)
                onItemClickedListener.onItemClicked(position);
        }
    }
}
