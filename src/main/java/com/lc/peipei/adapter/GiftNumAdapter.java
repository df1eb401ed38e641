/*
 * Shows a list of gift quantity options, each with a label from the bean's context field and its
 * number. Tapping a row's container forwards the position to the inherited item-click listener, if
 * one is set. The adapter keeps no selection of its own, so the caller maps the position back to a
 * bean.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.peipei.R;
import com.lc.peipei.bean.GiftNumBean;
import com.tencent.qcloud.adapter.EAdapter;

import java.util.List;

public class GiftNumAdapter extends EAdapter<GiftNumBean, GiftNumAdapter.ViewHolder> {

    public GiftNumAdapter(Activity activity, List<GiftNumBean> list) {
        super(activity, list);
    }

    @Override
    public GiftNumAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GiftNumAdapter.ViewHolder(uiUtil.loadView(R.layout.item_gift_num));
    }

    @Override
    public void bindView(GiftNumAdapter.ViewHolder holder, int position) {
        holder.context.setText(get(position).context);
        // Concatenating with an empty string turns num into text for setText.
        holder.num.setText("" + get(position).num);

        // The Listener registers itself on the container in its constructor. Binding again
        // replaces that handler, so a recycled row reports its new position.
        new Listener(holder.container,position);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        protected TextView context;
        protected TextView num;
        protected RelativeLayout container;

        public ViewHolder(View rootView) {
            super(rootView);
            context = (TextView) rootView.findViewById(R.id.context);
            num = (TextView) rootView.findViewById(R.id.num);
            container=(RelativeLayout)rootView.findViewById(R.id.container);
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

        public void onClick(View view) {
            // With no listener registered, the tap is ignored.
            if (onItemClickedListener != null)
                onItemClickedListener.onItemClicked(position);
        }
    }


}
