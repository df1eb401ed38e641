/*
 * Rows of community addresses with a check icon. bindView shows the icon only on the row whose
 * position equals currentPosition, which comes from EAdapter. Tapping a row passes its position to
 * setCurrentPosition. Only the check icon is bound here; nothing from the TrendsChoseAddBean items
 * is put on the row.
 */
package com.lc.peipei.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lc.peipei.R;
import com.lc.peipei.bean.TrendsChoseAddBean;
import com.tencent.qcloud.adapter.EAdapter;

import java.util.List;

/**
 * Community address rows with a single choice: tapping a row marks it and unmarks the others.
 */
public class TrendsChoseAddAdapter extends EAdapter<TrendsChoseAddBean, TrendsChoseAddAdapter.ViewHolder> {

    public TrendsChoseAddAdapter(Activity activity, List<TrendsChoseAddBean> list) {
        super(activity, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(uiUtil.loadView(R.layout.item_trends_chose_add));
    }

    @Override
    public void bindView(ViewHolder holder, final int position) {
        // INVISIBLE rather than GONE keeps the icon's space, so rows keep their layout when the
        // mark moves.
        holder.check.setVisibility(position == currentPosition ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is final, so the listener keeps the position the row had when it was
                // bound.
                setCurrentPosition(position);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        protected ImageView check;

        public ViewHolder(View itemView) {
            super(itemView);
            check = (ImageView) itemView.findViewById(R.id.check);
        }
    }
}
