/*
 * Shows the child categories of one group as tappable "add" tiles, and takes a tile out of the
 * list once it is tapped. Each bind sets the name, the plus icon and the fixed label, and attaches
 * a click handler to the icon. On a tap the handler reports the child's id and name through the
 * abstract add, removes the item from the shared list and notifies the RecyclerView. It then
 * reports through isEmpty whether the list is now empty. The isDeleteAble flag is cleared on a tap
 * and set back by a background thread 500 ms later, so taps within that window do nothing.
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

public abstract class NotOpenChildAdapter extends RecyclerView.Adapter<NotOpenChildAdapter.ViewHolder> {
    private List<CategoryBean.NotOpenBean.ChildBean> lists;
    private Activity activity;
    private LayoutInflater layoutInflater;
    /**
     * One gate shared by all tiles of this adapter; while it is false, clicks skip both the add
     * and the removal.
     */
    private boolean isDeleteAble = true;

    public NotOpenChildAdapter(Activity activity, List<CategoryBean.NotOpenBean.ChildBean> lists) {
        this.lists = lists;
        this.activity = activity;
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
        holder.categoryImg.setImageResource(R.mipmap.cate_jia);
        ((TextView) holder.itemView.findViewById(R.id.category_word)).setText("添加");
        holder.categoryImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDeleteAble) {
                    isDeleteAble = false;
                    // The values are read before lists.remove(position), so the callback gets the
                    // tapped child's data and not the next item's.
                    NotOpenChildAdapter.this.add(lists.get(position).getId(), lists.get(position).getCategory_name());
                    lists.remove(position);
                    notifyItemRemoved(position);
                    // After a removal, later items shift down by one. For example, removing index
                    // 1 of 4 leaves 3 items, and rebinding from index 1 onward gives the former
                    // index 2 a handler that uses position 1.
                    notifyItemRangeChanged(position, getItemCount());
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            isDeleteAble = true;
                        }
                    }).start();
                }
                // This runs on every tap, even one the gate ignored; after the last tile is
                // removed, lists.size() is 0 and true is reported.
                isEmpty(lists.size() == 0);
            }
        });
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

    /**
     * @param id:点击的值id,用于传递给被点击者
     */
    protected abstract void add(String id, String category_name);

    /**
     * @param isEmpty: 用于判断当前子集是否为空，如果是则隐藏
     */
    protected abstract void isEmpty(boolean isEmpty);
}
