/*
 * Lists diamond packages as selectable rows and reports the one the user taps. Each DataBean
 * carries an isChose flag. A tap clears every flag, sets the tapped one, and redraws the whole
 * list so only that row is highlighted. It then calls the abstract setPrice with the row's money
 * and number, which a subclass must supply. clear() drops the selection without calling setPrice.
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

public abstract class DiamondChargeAdapter extends RecyclerView.Adapter<DiamondChargeAdapter.ViewHolder> {

    private List<WalletDiamondsBean.DataBean> lists;
    private LayoutInflater layoutInflater;
    private Activity activity;

    public DiamondChargeAdapter(Activity activity, List<WalletDiamondsBean.DataBean> lists) {
        this.lists = lists;
        this.activity = activity;
        layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public DiamondChargeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) layoutInflater.inflate(R.layout.item_diamond_charge, null));

        DiamondChargeAdapter.ViewHolder viewHolder = new DiamondChargeAdapter.ViewHolder(v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DiamondChargeAdapter.ViewHolder holder, final int position) {

        // Rows are recycled, so both branches set the background and both text colours; if either
        // branch skipped one, a previous row's highlight would stay behind.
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
        // Money is shown after a slash and yuan sign, so a money of 6 reads /￥6.
        holder.money.setText("/￥" + lists.get(position).getMoney());

        holder.itemDiamondBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setChose must run before notifyDataSetChanged so the redraw already sees the new
                // flags. The redraw is what turns off the previously chosen row.
                setChose(position);
                DiamondChargeAdapter.this.notifyDataSetChanged();
                setPrice(lists.get(position).getMoney(), lists.get(position).getNumber());
            }
        });

    }

    /**
     * Keeps at most one DataBean chosen: every flag is reset before the one at position is set, so
     * tapping the same row twice leaves it chosen.
     */
    private void setChose(int position) {

        //全部重置为默认
        for (WalletDiamondsBean.DataBean dateBean : lists) {
            dateBean.isChose = false;
        }

        //仅仅点亮选中的item
        lists.get(position).isChose = true;


    }

    /**
     * Unselects every row and redraws. Unlike a tap, it does not call setPrice.
     */
    public void clear(){
        for (WalletDiamondsBean.DataBean dateBean : lists) {
            dateBean.isChose = false;
        }
        DiamondChargeAdapter.this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.exchange)
        TextView exchange;
        @Bind(R.id.money)
        TextView money;
        @Bind(R.id.item_diamond_bg)
        LinearLayout itemDiamondBg;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public abstract void setPrice(String money,String number);
}
