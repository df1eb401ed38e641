/*
 * Shows gifts in a RecyclerView and lets the user select one at a time. The selection lives in
 * each bean's is_chose flag and in the bean field. A click clears all flags, marks the tapped
 * gift, remembers it and redraws every row, so only that row shows the selected border. Callers
 * read the choice through getBean.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;
import com.torsarel.xlibrary.bean.PayGiftBean;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.List;

public class PayGiftAdapter extends RecyclerView.Adapter<PayGiftAdapter.ViewHolder>{

    private LayoutInflater layoutInflater;

    private List<PayGiftBean.DataBean> lists;

    /**
     * The last clicked gift; it is null until the first click and is not cleared if the list
     * changes.
     */
    private PayGiftBean.DataBean bean;

    private Activity activity;

    public PayGiftAdapter(Activity activity, List<PayGiftBean.DataBean> lists) {
        this.lists = lists;
        this.activity = activity;
        layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public PayGiftAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, then passed through the scaling helper before being wrapped
        // in a holder.
        ViewGroup groupView = (ViewGroup) layoutInflater.inflate(R.layout.item_pay_gift,null);
        View view = ScaleScreenHelperFactory.getInstance().loadViewGroup(groupView);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,final int position) {
        holder.giftIcon.setImageURI(lists.get(position).getIcon());
        holder.itemDimNumber.setText(lists.get(position).getTotal());
        holder.giftLayout.setBackgroundResource(lists.get(position).is_chose?R.drawable.gift_blue_border:R.drawable.gift_border);
        // The listener captures the bind position. The full notifyDataSetChanged redraws every
        // row, including the one that lost its selection, not just the clicked one.
        holder.giftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setChose();
                lists.get(position).is_chose = true;
                bean = lists.get(position);
                notifyDataSetChanged();
            }
        });
    }

    public PayGiftBean.DataBean getBean() {
        return bean;
    }

    /**
     * Resets every bean's flag, so after the click only the tapped gift is chosen.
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
            this.giftIcon = (SimpleDraweeView) rootView.findViewById(R.id.gift_icon);

            this.itemDimNumber = (TextView) rootView.findViewById(R.id.item_dim_number);

            this.giftLayout = (RelativeLayout) rootView.findViewById(R.id.gift_layout);
        }
    }
}
