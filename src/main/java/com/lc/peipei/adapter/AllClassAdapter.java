/*
 * Creates rows for a category list, one per entry in the list passed in, each built from the
 * not-open category layout. Each ViewHolder has its title and inner list bound by ButterKnife and
 * gives that inner list a four-column grid.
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
import com.lc.peipei.bean.AllClassBean;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.view.AppAdaptRecycler;

import java.util.List;

public class AllClassAdapter extends RecyclerView.Adapter<AllClassAdapter.ViewHolder>{

    private List<AllClassBean> lists;
    private LayoutInflater layoutInflater;
    private Activity activity;

    public AllClassAdapter(Activity activity,List<AllClassBean> lists) {
        this.lists = lists;
        this.activity = activity;
        layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent and then resized by the screen scale helper.
        View view = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) layoutInflater.inflate(R.layout.item_category_notopen, null));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.not_open_title)
        TextView   notOpenTitle;
        @Bind(R.id.not_list)
        AppAdaptRecycler notList;

        ViewHolder(View itemView) {
            super(itemView);
            // Must run before the next line, because notList is null until ButterKnife fills it.
            ButterKnife.bind(this,itemView);
            // The holder is an inner class, so it can use the adapter's activity to build a grid
            // layout manager with four columns per row.
            notList.setLayoutManager(new GridLayoutManager(activity, 4));
        }
    }
}
