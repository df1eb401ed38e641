/*
 * Lists diamond exchange packages and keeps a single choice in each bean's isChose flag. A tap
 * marks only that package as chosen and redraws every row so the old highlight clears. It then
 * passes the package's money and number to setPrice, which each concrete subclass must supply to
 * react to the choice. Rows are inflated from item_diamond_charge, passed through the screen
 * scaling helper and bound to their fields with ButterKnife.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lc.peipei.R;
import com.lc.peipei.bean.WalletDiamondsBean;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.List;

public abstract class GiftExchangeAdapter extends RecyclerView.Adapter<GiftExchangeAdapter.ViewHolder> {

    private List<WalletDiamondsBean.DataBean> lists;

    private Activity activity;

    private LayoutInflater layoutInflater;

    public GiftExchangeAdapter(Activity activity, List<WalletDiamondsBean.DataBean> lists) {
        this.lists = lists;
        this.activity = activity;
        layoutInflater = activity.getLayoutInflater();

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) layoutInflater.inflate(R.layout.item_diamond_charge, null));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Chosen rows get the exchange border, white count and light blue price, and other rows
        // get the edit border and gray text. Both branches set all three values so a recycled
        // holder does not keep another row's colors.
        if (lists.get(position).isChose) {

            holder.itemDiamondBg.setBackgroundResource(R.drawable.exchange_border);
            holder.exchange.setTextColor(activity.getResources().getColor(R.color.white));
            holder.money.setTextColor(Color.parseColor("#a1d5ff"));

        } else {
            holder.itemDiamondBg.setBackgroundResource(R.drawable.exchange_edit_border);
            holder.exchange.setTextColor(activity.getResources().getColor(R.color.text333));
            holder.money.setTextColor(activity.getResources().getColor(R.color.color_grey_999999));
        }
        holder.exchange.setText(lists.get(position).getNumber());
        // Shows the price after a slash with the 魅力值 unit, so money 10 gives /10魅力值.
        holder.money.setText("/" + lists.get(position).getMoney() + "魅力值");

        holder.itemDiamondBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is updated and redrawn before setPrice runs, so the subclass is
                // called with the new choice already in place.
                setChose(position);
                notifyDataSetChanged();
                setPrice(lists.get(position).getMoney(), lists.get(position).getNumber());
            }
        });

    }

    public abstract void setPrice(String price, String number);

    /**
     * Clears every flag and then sets the one at index p, so at most one package is chosen
     * afterwards. p must be a valid index into lists.
     */
    private void setChose(int p) {
        for (WalletDiamondsBean.DataBean dataBean : lists) {
            dataBean.isChose = false;
        }
        lists.get(p).isChose = true;
    }


    @Override
    public int getItemCount() {
        return lists.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The fields are package-private so the ViewBinder in this package can assign them.
         */
        @Bind(R.id.exchange)
        TextView exchange;
        @Bind(R.id.money)
        TextView money;
        @Bind(R.id.item_diamond_bg)
        LinearLayout itemDiamondBg;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
