/*
 * Lets the user pick one profession from a list. Each row shows the profession name and a mark
 * that is visible while its is_chose flag is set. Tapping a row clears every flag, sets the tapped
 * row's flag and redraws the list. getJob then reports the chosen name.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.peipei.R;
import com.lc.peipei.bean.JobBean;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.List;

public class JobAdapter extends RecyclerView.Adapter<JobAdapter.ViewHolder> {

    private List<JobBean.DataBean> lists;
    private Activity activity;
    private LayoutInflater layoutInflater;

    public JobAdapter(Activity activity, List<JobBean.DataBean> lists) {
        this.lists = lists;
        this.activity = activity;
        layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View vg = layoutInflater.inflate(R.layout.item_job, null);
        vg = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) vg);
        return new ViewHolder(vg);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemJobText.setText(lists.get(position).getProfession_name());
        // INVISIBLE keeps the mark's space, so names line up whether or not they are chosen.
        holder.itemJobChose.setVisibility(lists.get(position).is_chose ? View.VISIBLE : View.INVISIBLE);
        // The click handler keeps the position from this bind and uses it to pick the row.
        holder.itemJob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every flag is cleared before the tapped row's flag is set, so after any tap
                // exactly one row is chosen.
                setChose();
                lists.get(position).is_chose = true;
                notifyDataSetChanged();
            }
        });
    }

    private void setChose() {
        for (JobBean.DataBean dataBean : lists) {
            dataBean.is_chose = false;
        }
    }

    /**
     * Returns the name of the first chosen row, or "" when no row is chosen, for example before
     * any tap if no item starts with is_chose set.
     */
    public String getJob() {
        for (JobBean.DataBean dataBean : lists) {
            if (dataBean.is_chose) {
                return dataBean.getProfession_name();
            }
        }
        return "";
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView itemJobText;
        ImageView itemJobChose;
        RelativeLayout itemJob;

        ViewHolder(View inflate) {
            super(inflate);
            itemJobText = (TextView) inflate.findViewById(R.id.item_job_text);
            itemJobChose = (ImageView) inflate.findViewById(R.id.item_job_chose);
            itemJob = (RelativeLayout) inflate.findViewById(R.id.item_job);
        }
    }
}
