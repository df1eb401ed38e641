/*
 * Shows a list of report reasons, each row with its title and a mark image whose visibility
 * follows the row's aBoolean flag. bindView attaches a fresh Listener to each row. A click flips
 * the flag of the previously recorded row through itemChose, stores the clicked position in
 * currentPosition and passes it to onItemClickedListener. The newly clicked row's flag is not
 * flipped here.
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
import com.lc.peipei.bean.ReportBean;
import com.tencent.qcloud.adapter.EAdapter;

import java.util.List;

public class ReportAdapter extends EAdapter<ReportBean.DataBean,ReportAdapter.ViewHolder>{
    public ReportAdapter(Activity activity, List<ReportBean.DataBean> list) {
        super(activity, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(uiUtil.loadView(R.layout.item_cancel_item));
    }

    @Override
    public void bindView(final ViewHolder holder, final int position) {
        holder.cancelText.setText(list.get(position).getTitle());

        // INVISIBLE rather than GONE keeps the row's layout the same size whether or not the row
        // is marked.
        holder.cancelImg.setVisibility(list.get(position).aBoolean ? View.VISIBLE : View.INVISIBLE);

        new Listener(position, holder.itemClick);

    }

    /**
     * Flips the flag instead of setting it, so two calls on one row restore the first state;
     * notifyItemChanged makes bindView run again for that row to redraw the image.
     */
    public void itemChose(int position) {//刷新选中的图片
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
            cancelText = (TextView) rootView.findViewById(R.id.cancel_text);
            cancelImg = (ImageView) rootView.findViewById(R.id.cancel_img);
            itemClick = (RelativeLayout) rootView.findViewById(R.id.item_click);
        }
    }

    /**
     * Registers itself on the row in its constructor, so constructing it is enough to wire the
     * click; it keeps the position from bind time.
     */
    private class Listener implements View.OnClickListener {//内部类设置监听
        int position;
        RelativeLayout itemClick;

        public Listener(int position, RelativeLayout itemClick) {
            this.position = position;
            this.itemClick = itemClick;
            this.itemClick.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (onItemClickedListener != null) {
                // -1 means no row has been recorded yet, so the first click flips nothing; with
                // row 2 recorded, clicking row 5 flips row 2 and records 5, and clicking row 2
                // again flips row 2 itself.
                if (currentPosition != -1) {
                    itemChose(currentPosition);
                }
                currentPosition = position;
                onItemClickedListener.onItemClicked(position);
            }
        }
    }

}
