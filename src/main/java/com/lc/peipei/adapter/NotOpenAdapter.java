/*
 * Shows groups of not-yet-opened categories; each row is a title over a four-column grid of that
 * group's child categories, served by a NotOpenChildAdapter. Each bind builds a new child adapter
 * for the group's child list and wires its callbacks back here. A child that is added is passed
 * up, together with the group's pid, through the abstract adds that a subclass implements. A child
 * list that becomes empty hides the title. The holder binds its views with ButterKnife and sets up
 * the grid once per holder.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lc.peipei.R;
import com.lc.peipei.bean.CategoryBean;
import com.torsarel.xlibrary.view.MyItemDecoration;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.view.AppAdaptRecycler;

import java.util.List;

public abstract class NotOpenAdapter extends RecyclerView.Adapter<NotOpenAdapter.ViewHolder> {
    private List<CategoryBean.NotOpenBean> lists;
    private Activity activity;
    private LayoutInflater layoutInflater;

    public NotOpenAdapter(Activity activity, List<CategoryBean.NotOpenBean> lists) {
        this.lists = lists;
        this.activity = activity;
        this.layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_category_notopen, null);
        // The inflated layout goes through the screen-scale helper, and the view it returns is the
        // one the holder wraps.
        view = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.notOpenTitle.setText(lists.get(position).getCategory_name());
        //子布局
        NotOpenChildAdapter notOpenChildAdapter = new NotOpenChildAdapter(activity, lists.get(position).child) {
            @Override
            protected void add(String id, String category_name) {
                // Combines the child's id and name with the parent group's pid, which is read by
                // position from this adapter's list.
                NotOpenAdapter.this.adds(id, lists.get(position).getPid(), category_name);
            }

            @Override
            protected void isEmpty(boolean b) {
                if (b) {
                    holder.notOpenTitle.setVisibility(View.GONE);
                } else {
                    holder.notOpenTitle.setVisibility(View.VISIBLE);
                }
            }
        };
        holder.notList.setAdapter(notOpenChildAdapter);
        // Title visibility is also set at bind time, because isEmpty only fires after a child is
        // tapped; a group with zero children shows no title.
        if (lists.get(position).child.size() == 0) {
            holder.notOpenTitle.setVisibility(View.GONE);
        } else {
            holder.notOpenTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.not_open_title)
        TextView notOpenTitle;
        @Bind(R.id.not_list)
        AppAdaptRecycler notList;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The grid layout manager and the item decoration are added once, in the constructor;
            // adding the decoration in onBindViewHolder would stack another one on every rebind.
            notList.setLayoutManager(new GridLayoutManager(activity, 4));

            notList.addItemDecoration(new MyItemDecoration(15, 0, 0, 10));
        }
    }

    protected abstract void adds(String id, String pid, String category_name);
}
