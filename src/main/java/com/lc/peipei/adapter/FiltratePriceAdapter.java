/*
 * Drives a row of price filter chips and keeps their selection in each bean's is_chose flag, so
 * the adapter's list is itself the selection state. Entry 0 is the catch-all choice: tapping it
 * clears every other chip and selects itself. Tapping any other chip toggles that chip and turns
 * entry 0 off, so several prices can be chosen at once. getChose then reads the flags back into
 * the filter value that a caller passes on.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.peipei.R;
import com.lc.peipei.bean.CategoryFiltrateBean;
import com.tencent.qcloud.adapter.EAdapter;

import java.util.List;

public class FiltratePriceAdapter extends EAdapter<CategoryFiltrateBean.DataBean.QualificationsPriceBean, FiltratePriceAdapter.ViewHolder> {

    public FiltratePriceAdapter(Activity activity, List list) {
        super(activity, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(uiUtil.loadView(R.layout.item_filtrate));
    }

    @Override
    public void bindView(final ViewHolder holder, final int position) {
        // Entry 0 shows its text as it is, and every other entry gets the 元 suffix, so a price of
        // 50 reads as 50元.
        if (position == 0) {
            holder.textview.setText(list.get(position).getPrice());
        } else {
            holder.textview.setText(list.get(position).getPrice() + "元");
        }

        // Chosen chips get the filled border and white text, the rest the plain border and gray
        // text. Both branches set both values because a recycled holder would otherwise keep the
        // previous row's look.
        if (list.get(position).is_chose) {
            holder.textview.setBackgroundResource(R.drawable.screen_border);
            holder.textview.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            holder.textview.setBackgroundResource(R.drawable.screen_border2);
            holder.textview.setTextColor(activity.getResources().getColor(R.color.gray666));
        }

        holder.textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (position == 0) {
                    clearChose();
                } else {
                    // Entry 0 is turned off before the toggle so the catch-all and a specific
                    // price never both show as chosen. Only the two rows touched are redrawn.
                    if (list.get(0).is_chose) {
                        list.get(0).is_chose = false;
                        notifyItemChanged(0);
                    }
                    list.get(position).is_chose = !list.get(position).is_chose;
                    notifyItemChanged(position);
                }
            }
        });
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textview;

        public ViewHolder(View itemView) {
            super(itemView);
            textview = (TextView) itemView.findViewById(R.id.filtrate_text);
        }
    }

    /**
     * The list must not be empty, since entry 0 is selected without a check. A full refresh
     * follows because any row may have changed.
     */
    public void clearChose() {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).is_chose = false;
        }
        list.get(0).is_chose = true;
        notifyDataSetChanged();
    }

    /**
     * Returns an empty string when entry 0 is chosen or when nothing is chosen. Otherwise it joins
     * the chosen prices with commas in list order, so choosing the 50 and 100 chips gives 50,100.
     */
    public String getChose() {
        String ss = "";
        if (list.get(0).is_chose) {
            ss = "";
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).is_chose) {
                    if (ss.equals("")) {
                        ss = list.get(i).getPrice();
                    } else {
                        ss = ss + "," + list.get(i).getPrice();
                    }
                }
            }
        }
        return ss;
    }
}
