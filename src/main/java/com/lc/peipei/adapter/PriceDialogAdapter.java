/*
 * Shows selectable price options as bordered text tags, with the chosen one styled white on one
 * border and the rest gray on another. A price can be chosen only when the user's total order
 * count, passed in at construction, reaches that option's astrict value; otherwise a toast states
 * the required count. Choosing clears every flag through reset, marks the tapped entry, redraws
 * all rows and reports the position.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.peipei.R;
import com.lc.peipei.bean.JoinBean;
import com.tencent.qcloud.adapter.EAdapter;
import com.zcx.helper.util.UtilToast;

import java.util.List;

public class PriceDialogAdapter extends EAdapter<JoinBean.DataBean.QualificationsPriceBean, PriceDialogAdapter.ViewHolder> {
    int total_indent;

    public PriceDialogAdapter(Activity activity, List list, int total_indent) {
        super(activity, list);
        this.total_indent = total_indent;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(uiUtil.loadView(R.layout.item_price_dialog));
    }

    @Override
    public void bindView(ViewHolder holder, final int position) {
        holder.textview.setText(list.get(position).getPrice());

        // is_chose is a public field on the bean; it is read here and written by the click handler
        // and by reset.
        if (list.get(position).is_chose) {
            holder.textview.setBackgroundResource(R.drawable.screen_border);
            holder.textview.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            holder.textview.setBackgroundResource(R.drawable.screen_border2);
            holder.textview.setTextColor(activity.getResources().getColor(R.color.gray666));
        }

        holder.textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With total_indent 10, an option whose astrict is 20 shows the toast and stays
                // unselected, while an option whose astrict is 5 becomes the only chosen entry.
                if (total_indent < list.get(position).getAstrict()) {
                    UtilToast.show("累计成单达到" + list.get(position).getAstrict() + ",可设置此价格");
                } else {
                    reset();
                    list.get(position).is_chose = true;
                    notifyDataSetChanged();
                    if (onItemClickedListener != null) {
                        onItemClickedListener.onItemClicked(position);
                    }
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

    //点击切换重置正常
    public void reset() {
        // Only clears the flags and does not refresh the view; the click handler calls
        // notifyDataSetChanged afterwards.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).is_chose = false;
        }
    }
}
