/*
 * Shows a list of strings as selectable rows and reports the position of the tapped row to the
 * EAdapter item listener.
 */
package com.lc.peipei.tvioce.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.peipei.R;
import com.tencent.qcloud.adapter.EAdapter;

import java.util.List;

public class OperateDialogAdapter extends EAdapter<String, OperateDialogAdapter.ViewHolder> {

    public OperateDialogAdapter(Activity activity, List<String> list) {
        super(activity, list);
    }

    @Override
    public OperateDialogAdapter.ViewHolder onCreateViewHolder(ViewGroup top, int viewType) {
        return new ViewHolder(uiUtil.loadView(R.layout.dialog_opearte_item));
    }

    @Override
    public void bindView(OperateDialogAdapter.ViewHolder vh, int position) {
        vh.text.setText(list.get(position));
        // A new Listener is made on every bind and registers itself on the container, so a
        // recycled row reports the position from its latest bind.
        new Listener(vh.container, position);

    }

    private class Listener implements View.OnClickListener {
        ViewGroup viewGroup;
        int position;

        /**
         * Setting the click listener in the constructor is what wires the row; the object is not
         * stored anywhere else.
         */
        public Listener(ViewGroup viewGroup, int position) {
            this.viewGroup = viewGroup;
            this.position = position;
            this.viewGroup.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
           // When no listener is set, taps do nothing.
           if (onItemClickedListener != null) {
                onItemClickedListener.onItemClicked(position);
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView text;
        protected LinearLayout container;

        public ViewHolder(View rootView) {
            super(rootView);
            this.text = (TextView) rootView.findViewById(R.id.text);
            this.container = (LinearLayout) rootView.findViewById(R.id.container);
        }
    }
}
