/*
 * Shows grade options as toggleable text chips backed by each item's is_chose flag, where item 0
 * is a choice that excludes all the others. Clicking item 0 resets every flag and selects only
 * item 0; clicking any other item clears item 0 and toggles that item. getChose turns the current
 * flags into a comma-separated string of grade names, or an empty string when item 0 is selected.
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

public class FiltrateGradeAdapter extends EAdapter<CategoryFiltrateBean.DataBean.QualificationsGradeBean, FiltrateGradeAdapter.ViewHolder> {
    public FiltrateGradeAdapter(Activity activity, List list) {
        super(activity, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(uiUtil.loadView(R.layout.item_filtrate));
    }

    @Override
    public void bindView(ViewHolder holder, final int position) {
        holder.textview.setText(list.get(position).getGrade_name());

        // Selected chips get the screen_border background and white text, and the others get
        // screen_border2 and gray666; both branches set both values because holders are reused.
        if(list.get(position).is_chose){
            holder.textview.setBackgroundResource(R.drawable.screen_border);
            holder.textview.setTextColor(activity.getResources().getColor(R.color.white));
        }else{
            holder.textview.setBackgroundResource(R.drawable.screen_border2);
            holder.textview.setTextColor(activity.getResources().getColor(R.color.gray666));
        }
        holder.textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(position == 0){
                    clearChose();
                }else{
                    // Choosing a specific grade deselects item 0 first, so after a click item 0
                    // and the individual grades are never selected together.
                    if(list.get(0).is_chose) {
                        list.get(0).is_chose = false;
                        notifyItemChanged(0);
                    }
                    list.get(position).is_chose = !list.get(position).is_chose;
                    notifyItemChanged(position);
                }
            }
        });
    }


    /**
     * Needs a non-empty list, because item 0 is set afterwards; redraws all rows because any flag
     * may have changed.
     */
    public void clearChose(){
        for (int i = 0;i<list.size();i++){
            list.get(i).is_chose = false;
        }
        list.get(0).is_chose = true;
        notifyDataSetChanged();
    }

    public String getChose(){
        String category_id="";
        // If item 0 is selected the result is "". Otherwise the chosen names are joined in list
        // order: with items 2 and 4 chosen and named A and B, the result is "A,B", and with none
        // chosen it also stays "".
        if(list.get(0).is_chose){
            category_id = "";
        }else{
            for (int i = 0;i<list.size();i++){
                if(list.get(i).is_chose){
                    if(category_id.equals(""))
                        category_id = list.get(i).getGrade_name();
                    else
                        category_id += ","+list.get(i).getGrade_name();
                }
            }
        }
        return category_id;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textview;
        public ViewHolder(View itemView) {
            super(itemView);
            textview = (TextView) itemView.findViewById(R.id.filtrate_text);
        }
    }
}
