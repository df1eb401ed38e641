/*
 * Shows payable gifts as single-choice rows, each with an icon and a total and a blue border on
 * the chosen one. A tap clears is_chose on every item, sets it on the tapped one, stores that item
 * for getBean and redraws all rows. The adapter keeps the caller's list reference, so the is_chose
 * flags it changes are the caller's objects.
 */
package com.mivinia.tim.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torsarel.xlibrary.bean.PayGiftBean;
import com.mivinia.ntim.R;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.List;

public class GiftToPersonAdapter extends RecyclerView.Adapter<GiftToPersonAdapter.ViewHolder> {
    private List<PayGiftBean.DataBean> lists;
    private Activity activity;
    private LayoutInflater layoutInflater;
    private PayGiftBean.DataBean bean;

    public GiftToPersonAdapter(Activity activity, List<PayGiftBean.DataBean> list) {
        this.lists = list;
        this.activity = activity;
        layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated without a parent and passed through ScaleScreenHelperFactory's
        // loadViewGroup before it is wrapped in a ViewHolder.
        View view = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) layoutInflater.inflate(R.layout.item_pay_gift2, null));
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.giftIcon.setImageURI(lists.get(position).getIcon());
        holder.itemDimNumber.setText(lists.get(position).getTotal());
        // The border is chosen from the item's is_chose flag, so a recycled holder shows the
        // selection of its new item, not that of its old view.
        holder.giftLayout.setBackgroundResource(lists.get(position).is_chose ? R.drawable.gift_blue_border : R.drawable.gift_border);
        holder.giftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clearing every flag first leaves at most one item chosen. The full
                // notifyDataSetChanged is needed because the row that was chosen before must also
                // lose its blue border.
                setChose();
                lists.get(position).is_chose = true;
                bean = lists.get(position);
                notifyDataSetChanged();
            }
        });
    }

    //得到实体bean
    public PayGiftBean.DataBean getBean() {
        // Returns null until a row has been tapped, then the most recently tapped item.
        return bean;
    }

    /**
     * Clears the flag on every item; on an empty list it does nothing.
     */
    private void setChose() {
        for (PayGiftBean.DataBean bean : lists) {
            bean.is_chose = false;
        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        protected SimpleDraweeView giftIcon;
        protected TextView itemDimNumber;
        protected RelativeLayout giftLayout;

        ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View rootView) {
            giftIcon = (SimpleDraweeView) rootView.findViewById(R.id.gift_icon);
            itemDimNumber = (TextView) rootView.findViewById(R.id.item_dim_number);
            giftLayout = (RelativeLayout) rootView.findViewById(R.id.gift_layout);
        }
    }
}
