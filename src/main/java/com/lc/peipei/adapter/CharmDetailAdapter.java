/*
 * Lists charm entries grouped under time headers. Each row shows its note, formatted creation time
 * and signed count, plus a header with its time value only when that value differs from the
 * previous row's. Rows come from the caller's list, which addAll appends to before redrawing
 * everything. Because each header depends on the row above, entries with the same time that are
 * not next to each other get one header per run.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.peipei.R;
import com.lc.peipei.bean.CharmDetailBean;
import com.torsarel.xlibrary.utils.StringUtil;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.List;

public class CharmDetailAdapter extends RecyclerView.Adapter<CharmDetailAdapter.ViewHolder>{

    private List<CharmDetailBean.DataBeanX.DataBean> lists;
    private LayoutInflater layoutInflater;
    private Activity activity;

    public CharmDetailAdapter(Activity activity,List<CharmDetailBean.DataBeanX.DataBean> lists) {
        this.lists = lists;
        this.activity = activity;
        layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) layoutInflater.inflate(R.layout.item_dm_detail, null));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Starts false, so a row whose time matches the row above hides the header.
        boolean isShow = false;
        // The first row always shows a header, since there is no row above to compare with.
        if (position == 0){
            holder.timeTitle.setVisibility(View.VISIBLE);
            holder.itemDmTime.setText(lists.get(position).getTime());
        }else {
            // Compares exactly with the previous entry's time string. Example: times "A", "A", "B"
            // give headers at positions 0 and 2 only.
            if (!lists.get(position).getTime().equals(lists.get(position-1).getTime())){
                isShow = true;
            }
            if (isShow){
                holder.timeTitle.setVisibility(View.VISIBLE);
                holder.itemDmTime.setText(lists.get(position).getTime());
            } else {
                // GONE removes the header's space; clearing the text stops a recycled holder from
                // showing an old time.
                holder.timeTitle.setVisibility(View.GONE);
                holder.itemDmTime.setText("");
            }
        }

        holder.detailContent.setText(lists.get(position).getNote());
        holder.detailTime.setText(StringUtil.getCustomDate(lists.get(position).getCreate_time(),"MM月dd日 HH:mm"));
        // Type "1" shows the count in price8151 with "+"; any other type shows it in text333 with
        // "-".
        if (lists.get(position).getType().equals("1")){
            holder.detailNumber.setTextColor(activity.getResources().getColor(R.color.price8151));
            holder.detailNumber.setText("+"+lists.get(position).getCount());
        }else {
            holder.detailNumber.setTextColor(activity.getResources().getColor(R.color.text333));
            holder.detailNumber.setText("-"+lists.get(position).getCount());
        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    // 动态加载
    public void addAll(List<CharmDetailBean.DataBeanX.DataBean> newList) {
        lists.addAll(newList);
        // Rebinds every row, which also recomputes the header at the join between old and new
        // entries.
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        protected LinearLayout timeTitle;
        protected TextView itemDmTime;
        protected TextView detailContent;
        protected TextView detailTime;
        protected TextView detailNumber;

        ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View rootView) {
            this.timeTitle = (LinearLayout) rootView.findViewById(R.id.time_title);
            this.itemDmTime = (TextView) rootView.findViewById(R.id.item_dm_time);
            this.detailContent = (TextView) rootView.findViewById(R.id.detail_content);
            this.detailTime = (TextView) rootView.findViewById(R.id.detail_time);
            this.detailNumber = (TextView) rootView.findViewById(R.id.detail_number);
        }
    }
}
