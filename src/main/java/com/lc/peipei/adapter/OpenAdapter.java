/*
 * Shows the categories already opened, each as a tile with a minus icon that appears only in
 * manage mode and removes the tile when tapped. A tap reports the category's id, pid and name
 * through the abstract del, removes the tile from the list and notifies the RecyclerView.
 * isDeleteAble then blocks further taps until a background thread resets it 500 ms later.
 * setIs_manage switches the mode and rebinds every row. getCategoryID joins the remaining ids into
 * one comma-separated string, skipping the three fixed ids that never get a remove icon.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lc.peipei.R;
import com.lc.peipei.bean.CategoryBean;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.List;

public abstract class OpenAdapter extends RecyclerView.Adapter<OpenAdapter.ViewHolder> {
    private List<CategoryBean.OpenBean> lists;
    private Activity activity;
    private LayoutInflater layoutInflater;
    private boolean isDeleteAble = true;
    /**
     * Whether remove icons are shown; it is set at construction and changed through setIs_manage.
     */
    private boolean is_manage;

    public OpenAdapter(Activity activity, List<CategoryBean.OpenBean> lists, boolean is_manage) {
        this.lists = lists;
        this.activity = activity;
        this.is_manage = is_manage;
        this.layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_category_open, null);
        view = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.categoryText.setText(lists.get(position).getCategory_name());

        if (is_manage) {
            holder.categoryImg.setVisibility(View.VISIBLE);
            holder.categoryImg.setImageResource(R.mipmap.cate_jian);
        } else {
            holder.categoryImg.setVisibility(View.INVISIBLE);
        }
        //不能删除的数据
        switch (lists.get(position).getId()) {
            case "777":
                holder.categoryImg.setVisibility(View.INVISIBLE);
                break;
            case "888":
                holder.categoryImg.setVisibility(View.INVISIBLE);
                break;
            case "999":
                holder.categoryImg.setVisibility(View.INVISIBLE);
                break;
        }
        ((View) holder.categoryImg.getParent()).setVisibility(holder.categoryImg.getVisibility());
        holder.categoryImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDeleteAble) {
                    isDeleteAble = false;
                    OpenAdapter.this.del(lists.get(position).getId(), lists.get(position).getPid(), lists.get(position).getCategory_name());
                    // Removing a tile shifts the later items down; notifyItemRangeChanged rebinds
                    // from this position on, so each click handler picks up its new index.
                    lists.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, getItemCount());
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // Setting the flag back re-enables taps; until then a tap on any tile
                            // of this adapter is ignored.
                            isDeleteAble = true;
                        }
                    }).start();
                }
            }
        });
    }

    public void setIs_manage(boolean is_manage) {
        this.is_manage = is_manage;
        // notifyDataSetChanged rebinds all rows, so each one picks up the icon visibility for the
        // new mode.
        notifyDataSetChanged();
    }

    public String getCategoryID() {
        // For example, ids "777", "5" and "12" give "5,12". An empty list, or one holding only the
        // fixed ids, gives "". A repeated id appears once for each time it occurs.
        String ds = "";
        for (CategoryBean.OpenBean bean : lists) {
            if (!bean.getId().equals("777") && !bean.getId().equals("888") && !bean.getId().equals("999")) {
                if (ds.equals("")) {
                    ds = bean.getId();
                } else {
                    ds = ds + "," + bean.getId();
                }
            }
        }
        return ds;
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.category_text)
        TextView categoryText;
        @Bind(R.id.category_img)
        ImageView categoryImg;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    protected abstract void del(String id, String pid, String category_name);
}
