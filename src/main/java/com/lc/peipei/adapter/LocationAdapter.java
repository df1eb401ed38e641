/*
 * Lists cities under alphabetical letter headers on top of EAdapter, which supplies the list, the
 * uiUtil loader and the item click listener. A row shows its letter only when it starts a new
 * letter group, and tapping the city name reports the row position.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.peipei.R;
import com.lc.peipei.bean.SundryBean;
import com.tencent.qcloud.adapter.EAdapter;

import java.util.List;

public class LocationAdapter extends EAdapter<SundryBean.DataBean, LocationAdapter.ViewHolder> {
    public LocationAdapter(Activity activity, List<SundryBean.DataBean> list) {
        super(activity, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(uiUtil.loadView(R.layout.item_location));
    }

    @Override
    public void bindView(ViewHolder holder, int position) {
        SundryBean.DataBean dataBean = list.get(position);
        // The header letter appears on the first row and wherever the letter changes from the
        // previous row, so the list must be grouped by letter. For letters A, A, B, rows 0 and 2
        // show a header and row 1 hides it.
        if (position == 0) {
            holder.letter.setVisibility(View.VISIBLE);
            holder.letter.setText(dataBean.getLetter());
        } else {
            if (list.get(position).getLetter().equals(list.get(position - 1).getLetter())) {
                // Visibility is set on both branches because recycled holders keep the state of
                // the row they showed before.
                holder.letter.setVisibility(View.GONE);
            } else {
                holder.letter.setVisibility(View.VISIBLE);
                holder.letter.setText(dataBean.getLetter());
            }
        }
        holder.city.setText(dataBean.getName());
        // Only the city text is clickable, not the whole container.
        new Listener(holder.city, position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        protected TextView letter;
        protected TextView city;
        protected LinearLayout container;

        public ViewHolder(View convertView) {
            super(convertView);
            letter = (TextView) convertView.findViewById(R.id.letter);
            city = (TextView) convertView.findViewById(R.id.city);
            container = (LinearLayout) convertView.findViewById(R.id.container);

        }
    }

    private class Listener implements View.OnClickListener {
        TextView viewGroup;
        int position;

        public Listener(TextView viewGroup, int position) {
            this.viewGroup = viewGroup;
            this.position = position;
            this.viewGroup.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (null != onItemClickedListener) {
                onItemClickedListener.onItemClicked(position);
            }
        }
    }
}
