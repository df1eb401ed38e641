/*
 * Shows a grid of gifts, each as an icon with a count, and highlights the one at the inherited
 * currentPosition. Tapping a gift's layout stores its position as the current one and then reports
 * it to the item-click listener, if one is set. The highlight and the caller's selection therefore
 * follow the same index.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;
import com.lc.peipei.bean.Gift2Bean;
import com.tencent.qcloud.adapter.EAdapter;

import java.util.List;

public class Gift2Adapter extends EAdapter<Gift2Bean.DataBean, Gift2Adapter.ViewHolder> {

    public Gift2Adapter(Activity activity, List<Gift2Bean.DataBean> list) {
        super(activity, list);
    }

    @Override
    public Gift2Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Gift2Adapter.ViewHolder(uiUtil.loadView(R.layout.item_gift2));
    }

    @Override
    public void bindView(Gift2Adapter.ViewHolder holder, int position) {
        // Only the current row gets the bordered background. Other rows are set to null, so a
        // recycled holder loses an earlier highlight.
        if (currentPosition == position)

            holder.giftLayout.setBackground(getDrawable(R.drawable.shape_solid_ablue_stroke_gray_corner));

        else holder.giftLayout.setBackground(null);

        holder.giftIcon.setImageURI(Uri.parse(get(position).getIcon()));
        // Concatenating with an empty string turns the total into text for setText.
        holder.itemDimNumber.setText("" + get(position).getTotal());

        // The Listener attaches itself in its constructor, so the returned object need not be
        // kept. Each bind replaces the recycled layout's click handler with one for the new
        // position.
        new Listener(holder.giftLayout, position);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        protected SimpleDraweeView giftIcon;
        protected TextView itemDimNumber;
        protected RelativeLayout giftLayout;


        public ViewHolder(View rootView) {
            super(rootView);
            giftIcon = (SimpleDraweeView) rootView.findViewById(R.id.gift_icon);
            itemDimNumber = (TextView) rootView.findViewById(R.id.item_dim_number);
            giftLayout = (RelativeLayout) rootView.findViewById(R.id.gift_layout);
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
            switch (view.getId()) {


                // Only clicks from the view with the gift_layout id are handled, and that is the
                // id the holder's giftLayout is looked up by. The position is stored before the
                // callback fires.
                case R.id.gift_layout:

                    setCurrentPosition(position);

                    if (onItemClickedListener != null)
                        onItemClickedListener.onItemClicked(position);


                    break;
            }
        }
    }


}
