/*
 * Presents cancel reasons as a single-choice list; each bean's aBoolean flag decides whether its
 * check image is visible. itemChose flips one flag and redraws that row. When an item-click
 * listener is set, a tap on a row first flips the previously recorded currentPosition, then
 * records the new position and reports it to the listener.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.peipei.R;
import com.lc.peipei.bean.CancelReasonBean;
import com.tencent.qcloud.adapter.EAdapter;

import java.util.List;

public class CancelReasonAdapter extends EAdapter<CancelReasonBean.DataBean, CancelReasonAdapter.ViewHolder>{

    public CancelReasonAdapter(Activity activity, List list) {
        super(activity, list);
    }

    @Override
    public CancelReasonAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CancelReasonAdapter.ViewHolder(uiUtil.loadView(R.layout.item_cancel_item));
    }

    @Override
    public void bindView(CancelReasonAdapter.ViewHolder holder, int position) {
        holder.cancelText.setText(list.get(position).getTitle());
        // INVISIBLE keeps the image's space, so the text does not shift when the check toggles.
        holder.cancelImg.setVisibility(list.get(position).aBoolean ? View.VISIBLE : View.INVISIBLE);
        new Listener(position, holder.itemClick);
    }

    public void itemChose(int position) {
        // Toggles rather than sets, so calling it twice on the same row restores the row's
        // original state.
        list.get(position).aBoolean = !list.get(position).aBoolean;
        notifyItemChanged(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        protected TextView cancelText;
        protected ImageView cancelImg;
        protected RelativeLayout itemClick;

        public ViewHolder(View itemView) {
            super(itemView);

            initView(itemView);
        }

        private void initView(View rootView) {
            this.cancelText = (TextView) rootView.findViewById(R.id.cancel_text);
            this.cancelImg = (ImageView) rootView.findViewById(R.id.cancel_img);
            this.itemClick = (RelativeLayout) rootView.findViewById(R.id.item_click);
        }
    }


    private class Listener implements View.OnClickListener {

        int position;
        RelativeLayout itemClick;

        public Listener(int position, RelativeLayout itemClick) {
            this.position = position;
            this.itemClick = itemClick;

            this.itemClick.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Without a listener, taps change nothing, not even currentPosition.
            if (onItemClickedListener != null) {

                // -1 means no row has been recorded yet. Example: after tapping row 2 and then row
                // 5, row 2 is flipped here and currentPosition becomes 5; this handler does not
                // flip row 5 itself.
                if (currentPosition != -1) {
                    itemChose(currentPosition);
                }

                currentPosition = position;

                onItemClickedListener.onItemClicked(position);
            }
        }
    }
}
