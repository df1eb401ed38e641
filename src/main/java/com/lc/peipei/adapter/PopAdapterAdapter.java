/*
 * Shows a list of plain strings, one TextView per row, and reports the index of a tapped row to
 * the item listener inherited from EAdapter.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.peipei.R;
import com.tencent.qcloud.adapter.EAdapter;

import java.util.List;

public class PopAdapterAdapter extends EAdapter<String, PopAdapterAdapter.ViewHolder> {

    public PopAdapterAdapter(Activity activity, List<String> list) {
        super(activity, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(uiUtil.loadView(R.layout.pop_operalist_item));
    }

    @Override
    public void bindView(ViewHolder holder, int position) {
        holder.operaText.setText(list.get(position));
        // A new Listener is built on each bind and registers itself on the text view, which
        // replaces the handler from any earlier bind of the holder.
        new Listener(holder.operaText, position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView operaText;

        public ViewHolder(View itemView) {
            super(itemView);
            operaText = (TextView) itemView.findViewById(R.id.opera_text);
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
        public void onClick(View view) {
            // When no item listener is set, taps do nothing; the position passed is the one
            // captured at bind time.
            if (onItemClickedListener != null) {
                onItemClickedListener.onItemClicked(position);
            }
        }
    }

}
