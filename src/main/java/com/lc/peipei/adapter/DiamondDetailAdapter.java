/*
 * Shows diamond transaction history grouped under date headers. onBindViewHolder shows a row's
 * header only when its time differs from the row above. It also writes the note and the formatted
 * create_time, and signs the count by type. addAll appends a further page to the same list and
 * redraws.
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
import com.lc.peipei.bean.DiamondDetailBean;
import com.torsarel.xlibrary.utils.StringUtil;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.List;

public class DiamondDetailAdapter extends RecyclerView.Adapter<DiamondDetailAdapter.ViewHolder> {

    private Activity activity;
    private LayoutInflater layoutInflater;
    private List<DiamondDetailBean.DataBeanX.DataBean> lists;

    public DiamondDetailAdapter(Activity activity, List<DiamondDetailBean.DataBeanX.DataBean> lists) {
        this.lists = lists;
        this.activity = activity;
        layoutInflater = activity.getLayoutInflater();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) layoutInflater.inflate(R.layout.item_dm_detail, null));

        ViewHolder viewHolder = new ViewHolder(v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Position 0 always gets a header. Every later row compares its time string with the
        // previous item's, so items are expected in grouped order. For times A, A, B, headers show
        // on rows 0 and 2 only.
        boolean isTitle;
        if (position == 0) {
            holder.timeTitle.setVisibility(View.VISIBLE);
            holder.itemDmTime.setText(lists.get(position).getTime());
        } else {
            isTitle = !lists.get(position).getTime().equals(lists.get(position - 1).getTime());
            if (isTitle) {
                holder.timeTitle.setVisibility(View.VISIBLE);
                holder.itemDmTime.setText(lists.get(position).getTime());
            } else {
                holder.timeTitle.setVisibility(View.GONE);
                // The header text is cleared as well as hidden, because the recycled holder may
                // have shown another group's time before.
                holder.itemDmTime.setText("");
            }
        }

        holder.detailContent.setText(lists.get(position).getNote());
        holder.detailTime.setText(StringUtil.getCustomDate(lists.get(position).getCreate_time(),"MM月dd日 HH:mm"));
        // Type "1" is drawn as a gain, with a plus sign and the price colour. Any other type is
        // drawn as a spend with a minus sign, so a count of 50 shows as +50 or -50.
        if (lists.get(position).getType().equals("1")) {
            holder.detailNumber.setTextColor(activity.getResources().getColor(R.color.price8151));
            holder.detailNumber.setText("+" + lists.get(position).getCount());
        } else {
            holder.detailNumber.setTextColor(activity.getResources().getColor(R.color.text333));
            holder.detailNumber.setText("-" + lists.get(position).getCount());
        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        protected LinearLayout timeTitle;
        protected TextView itemDmTime;
        protected TextView detailContent;
        protected TextView detailTime;
        protected TextView detailNumber;

        ViewHolder(View itemView) {

            super(itemView);
            this.initView(itemView);
        }

        private void initView(View rootView) {

            timeTitle = (LinearLayout) rootView.findViewById(R.id.time_title);
            itemDmTime = (TextView) rootView.findViewById(R.id.item_dm_time);
            detailContent = (TextView) rootView.findViewById(R.id.detail_content);
            detailTime = (TextView) rootView.findViewById(R.id.detail_time);
            detailNumber = (TextView) rootView.findViewById(R.id.detail_number);

        }

    }

    /**
     * Appends rather than replaces, so paging keeps earlier rows. Because the header test looks at
     * the previous item, a new page whose first time matches the last old row continues that group
     * without a new header.
     */
    public void addAll(List<DiamondDetailBean.DataBeanX.DataBean> detailList) {

        lists.addAll(detailList);
        DiamondDetailAdapter.this.notifyDataSetChanged();
    }


}
